package com.brarovel.jep.reals;

/**
 * A function of any number of arguments that the RealEvaluator can call with plain doubles.
 */
public interface RealNaryFunction {
	/**
	 * All arguments arrive in vals, one element each.
	 */
	public double evaluate(double[] vals);
}
