package com.brarovel.jep.reals;

/**
 * A function of no arguments that the RealEvaluator can call with plain doubles.
 */
public interface RealNullaryFunction {
	/**
	 * Called with no arguments; the result comes back as a plain double.
	 */
	public double evaluate();
}
