/*
 * Computes inverse hyperbolic sine as log(x+sqrt(x*x+1)). The root argument is at least 1, so real
 * input needs no NaN or Complex fallback.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * ArcHSine function, also called asinh.
 *  
 */
public class ArcSineH extends UnaryFunction implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;

    public Object asinh(Object num) throws EvaluationException {
        if(num instanceof Number) {
        	double d = ((Number) num).doubleValue();
            // Example: x=0 gives log(0+1)=0. Any Number is widened to double, and the result is
            // boxed as a Double.
            return Math.log(d+Math.sqrt(d*d+1.0));
        } else if(num instanceof Complex) {
           return ((Complex)num).asinh();
        }
        throw new  IllegalParameterException(this, 0, num);
    }
    
	@Override
	public Object eval(Object obj) throws EvaluationException {
		return asinh(obj);
	}

	@Override
	public double evaluate(double num) {
		return Math.log(Math.sqrt(num*num+1.0)+num);
	}
}
