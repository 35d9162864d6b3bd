/*
 * Returns the floating-point remainder of two values converted to double. The sign follows the
 * dividend, so -7 mod 3 is -1.0 and 7 mod -3 is 1.0, and a zero divisor gives NaN.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealBinaryFunction;

/**
 * Implements the modulus operator using the floating point remainder.
 * 
 */
@SuppressWarnings("javadoc")
public class Modulus extends BinaryFunction implements RealBinaryFunction {

	private static final long serialVersionUID = 300L;

	@Override
	public Object eval(Object x, Object y) throws EvaluationException {
		return mod(x, y);
	}

	@Override
	public double evaluate(double x, double y) {
		return x%y;
	}


	public Object mod(Object o1, Object o2) throws EvaluationException {
	 double d1 = asDouble(0, o1);
	 double d2 = asDouble(1, o2);
	 return d1%d2;
	}	
}
