/*
 * Computes the cosine of a Number, widened to double, or of a Complex value. eval delegates to
 * cos, and evaluate serves the primitive double path. Any other argument type raises
 * IllegalParameterException for parameter index 0.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Returns the cosin of a Double (or Float or Integer) or Complex
 *
 */
public class Cosine extends UnaryFunction implements RealUnaryFunction{
	private static final long serialVersionUID = 300L;

	/** 
	 * @see com.brarovel.jep.functions.UnaryFunction#eval(Object)
	 */
	public Object cos(Object param) throws EvaluationException {
		Object ans = null; 
		if(param instanceof Number) {
			ans = Math.cos(((Number)param).doubleValue());
		} else if(param instanceof Complex) {
			// A Complex argument uses the Complex type's own cos, so the result stays Complex.
			ans = (((Complex)param)).cos();
		} else 
			throw new IllegalParameterException(this,0,param);
		return ans;
	}
	
	@Override
	public Object eval(Object param) throws EvaluationException {
		return cos(param);
	}

	@Override
	public double evaluate(double f) {
		return Math.cos(f);
	}
}
