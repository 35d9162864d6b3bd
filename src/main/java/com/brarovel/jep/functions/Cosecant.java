/*
 * Computes cosecant as the reciprocal of sine. A Number is widened to double, a Complex goes
 * through its own sin and reciprocal, and evaluate repeats the real formula for a bare double.
 * eval just delegates to cosec.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * The cosecant trig function.
 * Accepts Double, Float, Integer or Complex.
 *
 */
public class Cosecant extends UnaryFunction implements RealUnaryFunction {
	private static final long serialVersionUID = 300L;

	/** 
	 * @see com.brarovel.jep.functions.UnaryFunction#eval(Object)
	 */
	public Object cosec(Object param) throws EvaluationException {
		Object ans = null; 
		if(param instanceof Number) {
			double c = ((Number)param).doubleValue();
			// This is plain double division, so an argument of 0 gives Infinity rather than an
			// exception, and Math.PI gives a very large finite value.
			ans = 1/Math.sin(c); 
		} else if(param instanceof Complex) {
			Complex c = (Complex)param;
			ans = c.sin().reciprocal();
		} else 
			throw new IllegalParameterException(this,0,param);
		return ans;
	}
	
	@Override
	public Object eval(Object param) throws EvaluationException {
		return cosec(param);
	}

	@Override
	public double evaluate(double arg) {
		return 1.0/Math.sin(arg);
	}
}
