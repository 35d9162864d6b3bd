package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.UnaryFunction;

/**
 * Function that returns true if the parameter is an implementer of the specified class and false otherwise.
 */
public class IsType extends UnaryFunction {

	private static final long serialVersionUID = 320L;
	Class<?> classType;
	
	/**
	 * Constructor.
	 * @param c the class to test for.
	 */
	public IsType(Class<?> c) {
		super();
		classType = c;
	}
	
	@Override
	public Object eval(Object arg) throws EvaluationException {
		// isInstance is false for null, so IsType never reports a null argument as being of the
		// type.
		return  classType.isInstance(arg) ? Boolean.TRUE : Boolean.FALSE;
	}
	
	
}
