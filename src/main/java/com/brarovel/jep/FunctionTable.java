package com.brarovel.jep;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stores function implementations.
 * 
 */
public class FunctionTable implements JepComponent {
    /**
     * Default Serialization Version ID
     */
    private static final long serialVersionUID = 1L;
    /**
     * Map of function objects keyed by strings representing the function names.
     */
    protected Map<String, PostfixMathCommandI> table = new HashMap<String,PostfixMathCommandI>();

    /**
     * Add a function with an explicit key.
     * The functions name is also set.
     * @param name the name of the function
     * @param pfmc the function object
     * @return the previous function ref at key name
     */
    public PostfixMathCommandI addFunction(String name,PostfixMathCommandI pfmc)
    {
        // Renames the function object to the key, so one object added under two names ends up with
        // the last name.
        if (pfmc!=null) pfmc.setName(name);
        return table.put(name,pfmc);
    }

    /**
     * Clears the function table
     */
    public void clear() {
        table.clear();
    }

    /**
     * Check is a key is in the table
     * @param key the searched key
     * @return true if key in table
     */
    public boolean containsKey(String key) {
        return table.containsKey(key);
    }

    /**
     * Checks if a value is in the table
     * @param value The searched value
     * @return true if value in the table
     */
    public boolean containsValue(PostfixMathCommandI value) {
        return table.containsValue(value);
    }

    /**
     * Return the entry set of the table.
     * @return set of map entries
     */
    public Set<Map.Entry<String, PostfixMathCommandI>> entrySet() {
        return table.entrySet();
    }

    /**
     * Get a function object by name
     * @param name function name
     * @return function object
     */
    public PostfixMathCommandI getFunction(String name) {
        return table.get(name);
    }

    /**
     * Get a light weight instance of this object.
     * Always returns itself.
     */
    @Override
    public JepComponent getLightWeightInstance() {
        return this;
    }

    /**
     * Does nothing.
     */
    @Override
    public void init(Jep j) {
    }

    /**
     * Test if the function table is empty.
     * @return true iff the table contains no entries.
     */
    public boolean isEmpty()
    {
        return table.isEmpty();
    }

    /**
     * Return the set of keys
     * @return set of keys
     */
    public Set<String> keySet() {
        return table.keySet();
    }

    /**
     * Remove a function.
     * @param name name of the function to remove
     * @return prev object at key name
     */
    public PostfixMathCommandI remove(String name) {
        // Returns null when name was not present.
        return table.remove(name);
    }

    /**
     * Returns a shallow copy of the function table.
     * The mapping between strings and function objects is copied but the function
     * objects themselves are not.
     */
    public FunctionTable shallowCopy() {
        // Copies through addFunction, which resets each shared function's name to its key.
        FunctionTable ft=new FunctionTable();
        for (Map.Entry<String,PostfixMathCommandI> e:table.entrySet()) {
            ft.addFunction(e.getKey(), e.getValue());
        }
        return ft;
    }

    /**
     * Get the number of functions in the table
     * @return the table size
     */
    public int size() {
        return table.size();
    }

    /**
     * Implement Object.toString
     * @return string function table of this form
     *          Functions: c1,c2,c3,..
     */
    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder("Functions: ");
        int c=0;
        for(String fun:table.keySet()) {
            // Comma goes before every name except the first; order follows the HashMap and is not
            // stable.
            if(c++!=0) sb.append(',');
            sb.append(fun);
        }
        sb.append('\n');
        return sb.toString();
    }
    
    /**
     * Returns the function objects in the table
     * @return collection of function objects
     */
    public Collection<PostfixMathCommandI> values()
    {
        return table.values();
    }
}
