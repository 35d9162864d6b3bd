package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.misc.nullwrapper.functions.NullWrappedIf;

import java.util.Map;

/**
 * An extension of FunctionTable.
 * <p>
 * On construction every function of the given table is copied
 * in a null wrapped version, with special replacements such as for "if". </p>
 */
public class NullWrapperFunctionTable extends FunctionTable {

	private static final long serialVersionUID = 340L;
	
	FunctionTable root;

	protected PostfixMathCommandI getSpecialFunction(String name, PostfixMathCommandI pfmc) {
		// Special replacements take precedence over generic wrapping; a null return means no
		// replacement exists.
		if(name.equals("if")) {
			return new NullWrappedIf();
		}
		return null;
	}
	
	/**
	 * Constructor.
	 */
	public NullWrapperFunctionTable(FunctionTable ft2) {
		super();
		root = ft2;
		
		for(Map.Entry<String, PostfixMathCommandI> entry : ft2.entrySet()) {
			String name = entry.getKey();
			PostfixMathCommandI pfmc = entry.getValue();
			PostfixMathCommandI pfmc2 = getSpecialFunction(name, pfmc);
			if(pfmc2==null) {
				// This may be null for callback functions, in which case the name is added with a
				// null function.
				pfmc2 = NullWrapperFunctionFactory.getWrappedFunction(pfmc);
			}
			addFunction(name, pfmc2);
		}
	}

	

}
