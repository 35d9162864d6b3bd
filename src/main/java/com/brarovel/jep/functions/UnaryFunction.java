package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 * Superclass for all Postfix Math Commands that take only 1
 * parameter
 *
 */
public abstract class UnaryFunction extends PostfixMathCommand {
	private static final long serialVersionUID = 330L;

	/**
	 * Default constructor
	 */
    public UnaryFunction() {
        super(1);
    }

    /**
     * Calculates result of applying operator to the parameter.
     *
     * @param param the parameter to the operator.
     * @return the result
     * @throws EvaluationException
     */
    public abstract Object eval(Object param) throws EvaluationException;

    /**
     * Calculate the result and push it on the stack
     * Calls eval(Object p)
     */
    public void run(Stack<Object> stack) throws EvaluationException {
        // The single operand is on top of the stack, and it is replaced by the result, so the
        // stack depth stays the same.
        Object param = stack.pop();
        stack.push(eval(param));
    }

}
