package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 *Standard arcsine function.
 * 
 * <b>Note:</b> The non-strict version returns a {@link Complex } number
 * if the real result is undefined; the strict version, the default, returns NaN.
 * 
 *
 */
public class ArcSine extends UnaryFunction implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;
	private final boolean strict;
	
	public ArcSine() {
		this.strict = true;
	}
	
	public ArcSine(boolean strict) {
		this.strict = strict;
	}
	
	public Object asin(Object num) throws EvaluationException {
	    if(num instanceof Number) {
	    	double dnum=((Number)num).doubleValue();
	        // Inside [-1,1] the real result is defined, e.g. asin(1) is PI/2.
	        if(Math.abs(dnum)<=1) {
	            return Math.asin(dnum);
	        } 
	        // NaN gives NaN even when non-strict.
	        if(Double.isNaN(dnum)) return Double.NaN;
	        if(strict) {
	        	return Double.NaN;
	        }
	        return new Complex(dnum).asin();
	    } else if(num instanceof Complex) {
           return ((Complex)num).asin();
        }
        throw new  IllegalParameterException(this, 0, num);
	}

	@Override
	public Object eval(Object obj) throws EvaluationException {
		return asin(obj);
	}
	@Override
	public double evaluate(double num) {
		// Out-of-range input gives NaN here, as in strict mode.
		return Math.asin(num);
	}
}
