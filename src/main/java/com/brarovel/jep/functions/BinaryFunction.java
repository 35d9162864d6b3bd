package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 * The base class for the commonly used binary operators.
 * Descendents simply define the the two argument<br>
 * <code>eval(Object, Object)</code> method 
 * whilst handling parameter pushing automatically in 
 * <code>run(Stack stack)</code>.
 */
public abstract class BinaryFunction extends PostfixMathCommand {
	private static final long serialVersionUID = 330L;

	/**
	 * Sets the number of parameters to be 2.
	 */
	public BinaryFunction() {
		// Fixes the arity at two, which run relies on when it pops exactly two values.
		super(2);
	}
	
	/**
	 * The overridden run method pops the two top values from
	 * the stack, calls <code>eval</code> and pushes the result.
	 * @see com.brarovel.jep.functions.PostfixMathCommandI#run(Stack)
	 */
	@Override
	public final void run(Stack<Object> s) throws EvaluationException {
		// The right operand was pushed last, so it is popped first; swapping these pops would
		// reverse non-commutative operators such as subtraction and division.
		Object right = s.pop();
		Object left = s.pop();
		s.push(eval(left,right));
	}
	
	/**
	 * The eval method which has the actual implementation of the method.
	 * @param left the first parameter
	 * @param right the second parameter
	 * @return the result
	 * @throws EvaluationException if an error occurs.
	 */
	public abstract Object eval(Object left, Object right) throws EvaluationException;
}
