/*
 * Turns parsed text and Java numeric values into Double objects for the evaluator, passing a
 * Complex through unchanged and mapping booleans to the shared ONE and ZERO constants. It keeps no
 * state, so init does nothing and the same instance serves as its own lightweight copy.
 */
package com.brarovel.jep.standard;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.NumberFactory;
import com.brarovel.jep.ParseException;

/**
 * A NumberFactory that makes every number a java.lang.Double; a Complex stays a Complex.
 */
public class DoubleNumberFactory implements NumberFactory {
	private static final long serialVersionUID = 300L;

	public static final Double ZERO = Double.valueOf(0.0);
	public static final Double ONE = Double.valueOf(1.0);
	public static final Double TWO = Double.valueOf(2.0);
	public static final Double MINUSONE = Double.valueOf(-1.0);

	/**
	 * @throws ParseException if the string is not a number
	 */
	public Object createNumber(String value) throws ParseException {
		try {
			return Double.valueOf(value);
		} catch (NumberFormatException e) {
			// A NumberFormatException from Double.valueOf, e.g. for "1.2.3", is rethrown as the
			// parser's ParseException with the offending text in the message.
			throw new ParseException("Illegal number: " + value);
		}
	}

	public Object createNumber(Complex value) {
		return value;
	}

	public Object createNumber(double value) {
		return Double.valueOf(value);
	}

	public Object createNumber(long value) {
		return Double.valueOf(value);
	}

	public Object createNumber(boolean value) {
		return value ? ONE : ZERO;
	}

	public Object createNumber(float value) {
		return Double.valueOf(value);
	}

	public Object createNumber(int value) {
		return Double.valueOf(value);
	}

	public Object createNumber(short value) {
		return Double.valueOf(value);
	}

	public Object createNumber(Number value) {
		// Any Number is narrowed to its double value, so a long above 2^53 or a BigInteger can
		// lose precision.
		return Double.valueOf(value.doubleValue());
	}

	public Object getOne() {
		return ONE;
	}

	public Object getTwo() {
		return TWO;
	}

	public Object getZero() {
		return ZERO;
	}

	public Object getMinusOne() {
		return MINUSONE;
	}

	public void init(Jep jep) {
	}

	public JepComponent getLightWeightInstance() {
		return this;
	}
}
