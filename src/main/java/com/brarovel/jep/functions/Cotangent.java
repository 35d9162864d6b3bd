/*
 * Computes cotangent as the reciprocal of tangent. A Number is widened to double, a Complex goes
 * through its own tan and reciprocal, and evaluate uses the same real formula for a bare double.
 * eval just delegates to cot.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Returns the cotangent of the passed Double value.
 * Accepts Double (or Float or Integer) or Complex.
 *
 */
public class Cotangent extends UnaryFunction implements RealUnaryFunction {
	private static final long serialVersionUID = 300L;

	/** 
	 * @see com.brarovel.jep.functions.UnaryFunction#eval(Object)
	 */
	public Object cot(Object param) throws EvaluationException {
		Object ans = null; 
		if(param instanceof Number) {
			double c = ((Number)param).doubleValue();
			// An argument of 0 gives Infinity. At Math.PI/2, tan is huge but finite, so the result
			// is a tiny nonzero value rather than exactly 0.
			ans = 1/Math.tan(c); 
		} else if(param instanceof Complex) { 
			Complex c = (Complex)param;
			ans = c.tan().reciprocal();
		} else 
			throw new IllegalParameterException(this,0,param);
		return ans;
	}
	
	@Override
	public Object eval(Object param) throws EvaluationException {
		return cot(param);
	}

	@Override
	public double evaluate(double a) {
		return 1/Math.tan(a);
	}
}
