package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.UnaryFunction;

/**
 * An IsNaN function that returns true when a Float or Double parameter is NaN and false otherwise.
 */
public class IsNaN extends UnaryFunction {

	private static final long serialVersionUID = 320L;

	public IsNaN() {
		super();
	}
	
	@Override
	public Object eval(Object arg) throws EvaluationException {
		// Only Double and Float can be NaN here; integers, other types and null give false.
		if (arg instanceof Double) {
			if (((Double)arg).isNaN()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		} else if (arg instanceof Float) {
			if (((Float)arg).isNaN()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		}
		return Boolean.FALSE;
	}
}
