package com.brarovel.jep.functions;

import com.brarovel.jep.reals.RealUnaryFunction;

/**
 * Gives its argument unchanged, used for the unary plus.
 */
public class Identity extends UnaryFunction implements RealUnaryFunction {
	private static final long serialVersionUID = 300L;

	@Override
	public Object eval(Object param) {
		return param;
	}

	public double evaluate(double val) {
		// Same as eval, for callers working on plain doubles.
		return val;
	}
}
