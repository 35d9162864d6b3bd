/*
 * Computes e raised to a number, as a double for real input or as a complex result for Complex
 * input; eval routes through exp, while evaluate serves the plain double path.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * This finds the exponential of a number
 * 
 */
@SuppressWarnings("javadoc")
public class Exp extends UnaryFunction implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;

	@Override
	public Object eval(Object param) throws EvaluationException {
		return exp(param);
	}
	
	@Override
	public double evaluate(double x) {
		return Math.exp(x);
	}

		
	public Object exp(Object param) throws EvaluationException {
		Object result;

		if(param instanceof Number)
			result = Math.exp(((Number)param).doubleValue());
		else if (param instanceof Complex) {
			Complex c = (Complex)param;
			double re = c.re();
			double im = c.im();
			// Uses e^(re+i·im) = e^re·(cos im + i·sin im); for example re=0, im=π gives about (-1,
			// 0).
			double m = Math.exp(re);
			result = new Complex(m*Math.cos(im), m*Math.sin(im));
		}
		else throw new IllegalParameterException(this, curNumberOfParameters, param);
		return result;
	}
}
