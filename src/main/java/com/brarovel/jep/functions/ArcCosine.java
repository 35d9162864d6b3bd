package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 *Standard ArcCosine function.
 * Real version implemented for speed.
 * 
 * <b>Note:</b> The non-strict version returns a {@link Complex } number
 * if the real result is undefined; the strict version, the default, returns NaN.
 * 
 *
 */
public class ArcCosine extends UnaryFunction implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;

	private final boolean strict;
	
	public ArcCosine() {
		this.strict = true;
	}
	
	public ArcCosine(boolean strict) {
		this.strict = strict;
	}
	
	public Object acos(Object num) throws EvaluationException {
		if(num instanceof Number) {
			double dnum = ((Number)num).doubleValue();
			// Inside [-1,1] the real result is defined, e.g. acos(1) is 0.0.
			if(Math.abs(dnum)<=1) return Math.acos(((Number)num).doubleValue());
			// NaN gives NaN even when non-strict, before any Complex is built.
			if(Double.isNaN(dnum)) return Double.NaN;
			if(strict) return Double.NaN;
			return new Complex(dnum).acos();
		} else if(num instanceof Complex) {
			return ((Complex)num).acos();
		}
		throw new IllegalParameterException(this,0,num);
	}
	
	@Override
	public Object eval(Object obj) throws EvaluationException {
		return acos(obj);
	}

	@Override
	public double evaluate(double num) {
		// Fast path: out-of-range input gives NaN, as in strict mode.
		return Math.acos(num);
	}
}
