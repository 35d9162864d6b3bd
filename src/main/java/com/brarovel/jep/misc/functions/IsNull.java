package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.UnaryFunction;

/**
 * An IsNull function that returns true for null and false otherwise.
 */
public class IsNull extends UnaryFunction {

	private static final long serialVersionUID = 320L;

	public IsNull() {
		super();
	}
	
	@Override
	public Object eval(Object arg) throws EvaluationException {
		// Only the reference is tested, so a NaN or empty value is not null.
		return arg == null ? Boolean.TRUE : Boolean.FALSE;
	}
}
