/*
 * Rounds a Number argument up to a whole value, widening it to double first, so Integer 3 gives
 * Double 3.0. evaluate applies the same rounding to a bare double. Other types raise
 * IllegalParameterException.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;

/**
 * 
 * The ceiling operator
 * 
 */
public class Ceil extends UnaryFunction implements RealUnaryFunction {
	private static final long serialVersionUID = 300L;

	/**
	 * @see com.brarovel.jep.functions.UnaryFunction#eval
	 */
	@Override
	public Object eval(Object param) throws EvaluationException {
		if(param instanceof Number) 
			return Math.ceil(((Number) param).doubleValue());
		throw new IllegalParameterException(this,0,param);
	}

	@Override
	public double evaluate(double arg) {
		return Math.ceil(arg);
	}

}
