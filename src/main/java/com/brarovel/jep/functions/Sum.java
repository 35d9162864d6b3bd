package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 * A function which returns the sum of a set of values
 * sum( a[0], a[1],..., a[n]) = (...((a[0]+a[1])+a[2])...+a[n])
 */
public class Sum extends PostfixMathCommand {
  
	private static final long serialVersionUID = 300L;
	
	/**
	 * A single shared Add instance is used by every Sum.
	 */
	protected static Add addFun = new Add();
	
  public Sum() {
      numberOfParameters = -1;
    }

    /**
     * At least one argument needed.
     */
    @Override
    public boolean checkNumberOfParameters(int n) {
	return n > 0;
    }

    /**
     *  Computes the result as the sum of the first curNumberOfParameters
     *  terms on the stack. Places result onto stack.
     */
    @Override
    public void run(Stack<Object> inStack) throws EvaluationException 
    {
	checkStack(inStack);// check the stack
	
	Object s=null;
	// This repeats the n>0 rule of checkNumberOfParameters for a count set directly.
	if(curNumberOfParameters<1)
	    throw new EvaluationException("No arguments for Sum");
	
	s = inStack.pop();
	for(int i=1; i<curNumberOfParameters; i++)
	    {
		Object p = inStack.pop();
		// Adds the popped value as the left operand so that the order stays (a0+a1)+...; this
		// matters for Add on non-commutative types such as strings.
		s = addFun.add(p, s);
	    }

	inStack.push(s);
	return;
    }
}
