package com.brarovel.jep;

import java.io.Serializable;
import java.util.Stack;

/**
 * Interface required of postfix operators and functions.
 */
public interface PostfixMathCommandI extends Serializable {

	/**
	 * Set the name of the operator/function.
	 * @param name name of the operator/function
	 */
	public abstract void setName(String name);
	
	
	/**
	 * Set the expected number of parameters.
	 * A number of -1 indicates and unknown (flexible) number.
	 * @param i expected number of parameters
	 */
	public abstract void setCurNumberOfParameters(int i);


	/**
	 * Check to see if the number of parameters is allowed.
	 * If the implementing class catches this condition then it can be
	 * sure that the correct number of parameters have been given
	 * in {@link #run(Stack)}
	 * @param n number of parameters expected 
	 * @return true if the number of parameters verifies the criteria. 
	 */ 
	public abstract boolean checkNumberOfParameters(int n);

	/**
	 * Get the next expected number of parameters.
	 * A numberOfParameters of -1 indicates and unknown (flexible) number.
	 * @return the number of parameters
	 */
	public abstract int getNumberOfParameters();

	/**
	 * Executes a function with error checking.
	 * Arguments are
	 * popped off the stack and the result/return value is pushed onto the stack. 
	 * @param s Stack to get arguments from and to push result onto.
	 * @throws EvaluationException on evaluation error
	 */

	public abstract void run(Stack<Object> s) throws EvaluationException;

	/**
	 * Get the name associated with this operator/function.
	 * @return name of the operator or function.
	*/
	public abstract String getName();

}
