package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 *  The random function. 
 */
public class Random extends PostfixMathCommand {
	private static final long serialVersionUID = 300L;
	/**
	 * No parameters are declared, so run pops nothing and only pushes a value.
	 */
	public Random() {
	numberOfParameters = 0;
    }

  /**
   *  Evaluates the function.
   *  Takes no parameters and returns a random number between 0 and 1.
   *  @param inStack Stack to push the result onto.
   *  @exception EvaluationException thrown if stack argument is null.
   */
  @Override
  public void run(Stack<Object> inStack) throws EvaluationException  {
    checkStack(inStack);// check the stack
    // Math.random gives a value in [0,1).
    inStack.push(new Double(Math.random()));
  }  
}
