package com.brarovel.jep.reals;

/**
 * A function of two arguments that the RealEvaluator can call with plain doubles.
 */
public interface RealBinaryFunction {
	/**
	 * Takes both arguments as plain doubles, so no Double boxing is needed.
	 */
	public double evaluate(double l, double r);
}
