package com.brarovel.jep;

import com.brarovel.jep.standard.Complex;

/**
 * Interface for number factories.
 * Number factories create numeric objects from primitive types
 * and Strings.
 */
public interface NumberFactory extends JepComponent {

	/**
	 * Create a new Number object corresponding to the input String.
	 * @param stringVal the String containing the value to create.
	 * @return the Number object corresponding to the appropriate value.
	 */
	Object createNumber(String stringVal) throws ParseException;

	/**
	 * Create a new object representing input value.
	 * @param value the value of object to create
	 * @return the Number object corresponding to the appropriate value.
	 */
	Object createNumber(Complex value) throws ParseException;

	/**
	 * Create a new object representing input value.
	 * @param doubleValue the value of object to create
	 * @return the Number object corresponding to the appropriate value.
	 */
	Object createNumber(double doubleValue) throws ParseException;

	/**
	 * Create a new object representing input value.
	 * @param longValue the value of object to create
	 * @return the Number object corresponding to the appropriate value.
	 */
	Object createNumber(long longValue) throws ParseException;

	/**
	 * Creates the number.
	 * @param boolValue the value of object to create
	 * @return new object
	 */
	Object createNumber(boolean boolValue) throws ParseException;

	/**
	 * Create a new object representing input value.
	 * @param floatValue the value of object to create
	 * @return the Number object corresponding to the appropriate value.
	 */
	Object createNumber(float floatValue) throws ParseException;

	/**
	 * Create a new object representing input value.
	 * @param intValue the value of object to create
	 * @return the Number object corresponding to the appropriate value.
	 */
	Object createNumber(int intValue) throws ParseException;

	/**
	 * Create a new object representing input value.
	 * @param shortValue the value of object to create
	 * @return the Number object corresponding to the appropriate value.
	 */
	Object createNumber(short shortValue) throws ParseException;

	/**
	 * Create a new object representing input value.
	 * @param value the value of object to create
	 * @return the Number object corresponding to the appropriate value.
	 */
	Object createNumber(Number value) throws ParseException;

	/**
	 * Return the constant with value 1.
	 * @return the object representing 1.
	 */
	Object getOne();

	/**
	 * Return the constant with value 2.
	 * @return the object representing 2.
	 */
	Object getTwo();

	/**
	 * Return the constant with value 0.
	 * @return the object representing 0.
	 */
	Object getZero();

	/**
	 * Return the constant with value -1.
	 * @return the object representing -1.
	 */
	Object getMinusOne();

}
