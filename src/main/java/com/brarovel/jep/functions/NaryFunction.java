package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 * Abstract class for functions with n input variables which must
 * all be passed at the same time, such as max, 
 * whose value is the maximum of n input variables.
 *
 * Derived classes must implement a new eval or eval method 
 * as appropriate for the input types.
 * <p> 
 **/
public abstract class NaryFunction extends 
                                PostfixMathCommand  {

  private static final long serialVersionUID = 330L;
  
  /**
   * Constructor 
   **/
  public NaryFunction() {
	  super(-1);
  }
  
  /**
   * Constructor to define number of parameters.
   * @param np number of parameters
   */
  public NaryFunction(int np) {
	  super(np);
  }

  /**
   * Abstract eval method required for all derived classes. 
   **/
  public abstract Object eval(Object[] param) 
                        throws EvaluationException;

  /**
   *  This method calls the eval method with array of params
   *  with current number of params. Then it pushes the result
   *  onto the Stack.
   *  @param inStack Stack to perform operation on.
   *  @exception EvaluationException Thrown if the function can't be evaluated.
   */
  @Override
  public void run(Stack<Object> inStack) throws EvaluationException  {
    // get the parameter(s) from the inStack and put them in the parameters array
	  Object[] args = new Object[curNumberOfParameters];
	  // Fills the array from the end because the stack top holds the last argument, so args keeps
	  // the written order.
	  for (int i = curNumberOfParameters-1; i >= 0; --i)  {
	      args[i] = inStack.pop();
	  }
    
	  // calculate the result
	  Object res = eval(args);
    
	  // Exactly curNumberOfParameters values are popped and one result is pushed.
	  inStack.push(res) ;  // push the result on the inStack
  }  
}
