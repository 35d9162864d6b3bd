package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;
import com.brarovel.jep.functions.IllegalParameterException;
import com.brarovel.jep.reals.RealBinaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * A log function that takes a second argument, the base.
 */
public class LogTwoArg extends BinaryFunction implements RealBinaryFunction {



	private static final long serialVersionUID = 330L;
	private final boolean strict;

	/**
	 * Not strict.
	 */
	public LogTwoArg() {
		this.strict=false;
	}

	/**
	 * Construct either a strict or non-strict log function.
	 * @param strict if true then negative values give NaN rather than a complex result
	 */
	public LogTwoArg(boolean strict) {
		this.strict=strict;
	}

	@Override
	public Object eval(Object arg1, Object arg2) throws EvaluationException {
		return log(arg1,arg2);
	}
	
	@Override
	public double evaluate(double arg1, double arg2) {
		// A base of 1 makes the divisor 0, so the result is infinite or NaN.
		return Math.log(arg1)/Math.log(arg2);
	}
	
	/**
	 * Performs the log calculation.
	 * 
	 * @param arg1 the value we want the log of
	 * @param arg2 the base to use
	 * @return the result
	 * @throws EvaluationException on error
	 */
	public Object log(Object arg1, Object arg2) throws EvaluationException {
		// The base is checked for sign only; a base of 0 or 1 is passed on to the division.
		double baseval = asDouble(1,arg2);
		
		Object result = null;
		if(baseval<0) {
			throw new EvaluationException(getName()+": the second argument must be positive");
		} 
		double baseln = Math.log(baseval);

		if (arg1 instanceof Number) {
			double d = ((Number) arg1).doubleValue();
			// Zero falls here and gives negative infinity before dividing by baseln.
			if (d >= 0) {
				result = Math.log(d)/baseln;
			} else {
				if(Double.isNaN(d)) {
					result = NaN;
				} else if (strict) {
					result = NaN;
				} else  {
					// In non-strict mode a negative value gives a complex log, so log(-8,2) is 3
					// plus an imaginary part of pi/ln 2.
					result = new Complex(d).log().div(new Complex(baseln));
				}
			}
		} else if (arg1 instanceof Complex) {
			Complex cc = (Complex) arg1;
			result = cc.log().div(new Complex(baseln));
		} else {
			throw new IllegalParameterException(this, 0, arg1);
		}
		return result;
	}

}
