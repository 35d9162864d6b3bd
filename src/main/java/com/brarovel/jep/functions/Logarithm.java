package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Base 10 logarithm. 
 * If passed a negative argument and strict is set to {@code false}, 
 * then the complex result is calculated.
 * Otherwise Double NaN is returned.
 * 
 */
@SuppressWarnings("javadoc")
public class Logarithm extends UnaryFunction implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;

	protected final boolean strict;

	public Logarithm() {
		this.strict = false;
	}

	public Logarithm(boolean strict) {
		this.strict = strict;
	}

	@Override
	public Object eval(Object x) throws EvaluationException {
		return log(x);
	}

	@Override
	public double evaluate(double x) {
		return Math.log10(x);
	}

	public Object log(Object param) throws EvaluationException 
	{
		Object result;

		if(param instanceof Number) {
			double d = ((Number)param).doubleValue();
			if(d>=0)
				result = Math.log10(d);
			else if(Double.isNaN(d))
				result = NaN;
			else if(strict)
				result = NaN;
			else 
				result = new Complex(Math.log10(-d), Math.PI / Math.log(10));
			
		}
		else if(param instanceof Complex) {
			Complex c = (Complex)param;
			// ln(c)/ln10: the argument in radians is scaled by 1/ln10 too.
			result = new Complex(Math.log10(c.abs()), c.arg() / Math.log(10));
		}
		else throw new IllegalParameterException(this, 0, param);
		return result;
	}
}
