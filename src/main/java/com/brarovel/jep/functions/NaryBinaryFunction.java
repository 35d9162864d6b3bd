package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 * Abstract class for functions with n inputs which can be computed
 * using the binary eval function (which is itself implemented using eval(Object,Object))
 * multiple times - an evaluation of the binary function is required for each input
 * variable. For example sum(4,6,2,3) = (4 + 6) + 2 + 3.
 *
 * Derived classes must implement a new eval or eval method 
 * as appropriate for the input types.
 * <p> 
 **/
public abstract class NaryBinaryFunction extends 
                                PostfixMathCommand  {

  private static final long serialVersionUID = 330L;  
  
  /**
   * Constructor 
   **/
  public NaryBinaryFunction() {
	  // -1 marks an unlimited parameter count; the real count comes later through
	  // setCurNumberOfParameters.
	  super(-1);
  }

  /**
   * We only return true when the number of parameters is greater than 1.
   */
  @Override
  public boolean checkNumberOfParameters(int n) { 
	  // Needs at least two arguments because run and eval fold starting from one value plus one
	  // more.
	  return n > 1;
  }

  /**
   * Abstract eval method required for all derived classes. 
   **/
  public abstract Object eval(Object param1, Object param2) 
                        throws EvaluationException;

  /**
   * Evaluates the command for array of parameters.
   * Calls eval(Object, Object) repeatedly, folding from the left.
   *  @param param Array of parameters for the function.
   *  @return Result of evaluating the function with given parameters.
   *  @exception EvaluationException Thrown if can't evaluate the function.
   */
  public final Object eval(Object[] param) throws EvaluationException {
	Object res = param[0];
	// Folds left to right over the first curNumberOfParameters entries only, so sum(4,6,2) is
	// eval(eval(4,6),2); an empty array throws at param[0].
	for(int i=1; i<curNumberOfParameters; i++)
	    res = eval(res, param[i]);
	return res;
  }

  /**
   *  This method calls the binary eval method for the current
   *  number of params taken from the Stack. Then it pushes the result
   *  onto the Stack.
   *  @param inStack Stack to perform operation on.
   *  @exception EvaluationException Thrown if the function can't be evaluated.
   */
  @Override
  public final void run(Stack<Object> inStack) throws EvaluationException  {
	// The last argument is on top of the stack, so it is popped first and each earlier argument
	// becomes the left operand; this keeps the left-to-right order of eval(Object[]).
	Object res = inStack.pop();
	for(int i=1; i<curNumberOfParameters; i++)
	    res = eval(inStack.pop(),res);
    
	inStack.push( res) ;  // push the result on the inStack
  }  
}
