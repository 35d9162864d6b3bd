package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

/**
 * Logical not. A number counts as false when it is zero.
 */
public class Not extends UnaryFunction {
	private static final long serialVersionUID = 300L;

	@Override
	public Object eval(Object param) throws EvaluationException {
		// Zero gives true and any other number false.
		return !asBool(0, param, true);
	}
}
