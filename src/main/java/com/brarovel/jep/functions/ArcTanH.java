/*
 * Computes inverse hyperbolic tangent as 0.5*log((1+x)/(1-x)) on the open interval -1<x<1. Outside
 * it, the boxed path gives NaN when strict and a Complex otherwise, and the double path gives NaN.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * ArcHTangent function, also called atanh.
 * Real valued version.
 * 
 * <b>Note:</b> Real versions will by default return a {@link Complex } number
 * if the real result is undefined.
 * 
 *
 */
public class ArcTanH extends UnaryFunction implements RealUnaryFunction {

	private static final long serialVersionUID = 330L;

	private final boolean strict;
	
	/**
	 * Non-strict by default, so out-of-range Number input returns a Complex.
	 */
	public ArcTanH() {
		this.strict = false;
	}
	
	public ArcTanH(boolean strict) {
		this.strict = strict;
	}
	
	
    public Object atanh(Object num) throws EvaluationException {
        if(num instanceof Number) {
        	double d = ((Number) num).doubleValue();
            // The bounds are exclusive because x=1 would divide by zero. Example: x=0.5 gives
            // 0.5*log(3), about 0.549.
            if(d>-1 && d<1) {
                return Double.valueOf(0.5*Math.log((1.0+d)/(1.0-d)));
            } if(Double.isNaN(d)) return Double.NaN;
            if(strict) return Double.NaN;
            return new Complex(d,0).atanh();
        } else if(num instanceof Complex) {
           return ((Complex)num).atanh();
        }
        throw new  IllegalParameterException(this, 0, num);
    }

	@Override
	public Object eval(Object obj) throws EvaluationException {
		return atanh(obj);
	}

	@Override
	public double evaluate(double num) {
		if(num>-1 && num<1) {
			return 0.5*Math.log((1.0+num)/(1.0-num));
		} else {
			return Double.NaN;
		}
	}
}
