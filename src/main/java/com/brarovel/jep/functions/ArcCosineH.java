/*
 * Computes inverse hyperbolic cosine as log(x+sqrt(x*x-1)). For boxed input below 1, strict mode
 * gives NaN and non-strict mode gives a Complex result. The double path always returns NaN there.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * ArcHCosine function, also called acosh.
 * Real version implemented for speed.
 * 
 *
 */
public class ArcCosineH extends UnaryFunction implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;
	
	final boolean strict;
	
	public ArcCosineH() {
		// Non-strict by default: below 1 a Complex is returned, strict gives NaN.
		this.strict = false;
	}
	
	public ArcCosineH(boolean strict) {
		this.strict = strict;
	}
	
	   public Object acosh(Object num) throws EvaluationException {
	        if(num instanceof Number) {
	        	double lnum = ((Number) num).doubleValue();
	            // At x=1 the root is 0, so the result is log(1)=0. A NaN input fails this test and
	            // takes the below-1 branches.
	            if(lnum >= 1)
	                return (Math.log(lnum+Math.sqrt(lnum*lnum-1.0)));
	            else if(strict)
	                return Double.NaN;
	            else
	                return new Complex(((Number)num).doubleValue(),0.0).acosh();
	        } else if(num instanceof Complex) {
	           return ((Complex)num).acosh();
	        }
	        throw new  IllegalParameterException(this, 0, num);
	    }

	@Override
	public Object eval(Object obj) throws EvaluationException {
		return acosh(obj);
	}

	@Override
	public double evaluate(double num) {
		if(num >= 1)
			return (Math.log(Math.sqrt(num*num-1.0)+num));
		else
			return Double.NaN;
	}
}
