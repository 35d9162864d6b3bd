package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.UnaryFunction;

/**
 * An IsInfinite function that returns true when a Float or Double parameter is +-Inf and false otherwise.
 */
public class IsInfinite extends UnaryFunction {

	private static final long serialVersionUID = 320L;

	public IsInfinite() {
		super();
	}
	
	@Override
	public Object eval(Object arg) throws EvaluationException {
		// Only Double and Float are checked; any other Number, or null, gives false.
		if(arg instanceof Double) {
			if (((Double)arg).isInfinite()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		} else if (arg instanceof Float) {
			if (((Float)arg).isInfinite()) {
				return Boolean.TRUE;
			} else {
				return Boolean.FALSE;
			}
		}
		return Boolean.FALSE;
	}
}
