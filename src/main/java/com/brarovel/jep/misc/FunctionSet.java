package com.brarovel.jep.misc;

import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.PostfixMathCommandI;

import java.util.HashMap;
import java.util.Map;

/**
 * A class to encapsulate the definitions of a standard
 * set of functions.
 *
 */
public class FunctionSet implements JepComponent {
    private static final long serialVersionUID = 330L;
    /**
     * hash map for storing functions
     */
    protected Map<String, PostfixMathCommandI> functions;

    /**
     *  Default constructor
     */
    public FunctionSet() {
        super();
        functions = new HashMap<String, PostfixMathCommandI>();
    }

    public PostfixMathCommandI get(Object key) {
        return functions.get(key);
    }

    public JepComponent getLightWeightInstance() {
        // The same instance is shared, so lightweight copies share the function map.
        return this;
    }

    /**
     *  Add the functions in this set to those in the supplied Jep object.
     *  Note this may affect the supplied function table.
     */
    public void init(Jep jep) {
        FunctionTable ftab = jep.getFunctionTable();

        for(Map.Entry<String, PostfixMathCommandI> e:functions.entrySet()) {
            String name=e.getKey();
            PostfixMathCommandI pfmc = e.getValue();
            // Component functions are initialised before they are registered, so they are ready
            // when they are first found.
            if(pfmc instanceof JepComponent) {
                ((JepComponent)pfmc).init(jep);
            }
            // If the table already holds this exact object, it is not added a second time.
            if(pfmc!=ftab.getFunction(name))
                ftab.addFunction(name, pfmc);
        }
    }

    public PostfixMathCommandI put(String key, PostfixMathCommandI value) {
        return functions.put(key, value);
    }

    public PostfixMathCommandI remove(Object key) {
        return functions.remove(key);
    }
}
