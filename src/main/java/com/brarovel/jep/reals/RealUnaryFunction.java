package com.brarovel.jep.reals;

/**
 * A function of one argument that the RealEvaluator can call with plain doubles.
 */
public interface RealUnaryFunction {
	/**
	 * Takes the one argument as a plain double, without Double boxing.
	 */
	public double evaluate(double val);
}
