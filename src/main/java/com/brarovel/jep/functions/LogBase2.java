/*
 * Computes a logarithm as the natural log divided by the log of a base, which is 2 unless another
 * base is given. Negative reals give NaN when strict, and a complex result otherwise.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * log to the base 2
 * 
 */
@SuppressWarnings("javadoc")
public class LogBase2 extends UnaryFunction implements RealUnaryFunction {

	private static final long serialVersionUID = 330L;

	boolean strict = false;

	/**
	 * Natural log of the base, fixed at construction; CLOGN holds the same value as a Complex for
	 * the complex division.
	 */
	final private double LOGN ;
	
	final private Complex CLOGN;

	public LogBase2() {
		LOGN =  Math.log(2);
		CLOGN = new Complex(LOGN, 0);
	}
	
	public LogBase2(double base, boolean strict) {
		LOGN = Math.log(base);
		CLOGN = new Complex(LOGN, 0);
		this.strict = strict;
	}
	
	public LogBase2(boolean strict) {
		this();
		this.strict = strict;
	}

	@Override
	public Object eval(Object x) throws EvaluationException {
		return logbase2(x);
	}

	@Override
	public double evaluate(double x) {
		return Math.log(x)/LOGN;
	}

	
	public Object logbase2(Object param) throws EvaluationException 
	{
		Object result;

		if(param instanceof Number) {
			double d = ((Number)param).doubleValue();
			// Zero takes this branch and gives negative infinity. NaN fails d>=0 and is caught
			// next. Non-strict -8 gives ln8/ln2 + i·π/ln2, about 3 + 4.53i.
			if(d>=0)
				result = Math.log(d)/LOGN;
			else if(Double.isNaN(d))
				result = NaN;
			else if(strict)
				result = NaN;
			else	
				result = new Complex(d).log().div(CLOGN);

		}
		else if(param instanceof Complex) {
			result = ((Complex)param).log().div(CLOGN);
		}
		else throw new IllegalParameterException(this, 0, param);
		return result;
	}
}
