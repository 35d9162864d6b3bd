/*
 * Bitwise AND command: pops two Numbers, truncates each to int and pushes their AND as an Integer.
 */
package com.brarovel.jep.misc.bitwise;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.PostfixMathCommand;

import java.util.Stack;

/**
 * Command class for performing a Bitwise And on two numbers.
 */
public class BitAnd extends PostfixMathCommand {

	private static final long serialVersionUID = 300L;

	/**
	 * Construct a BitAnd command with 2 parameters;
	 */
	public BitAnd() {
		super(2);
	}

	@Override
	public void run(Stack<Object> stack) throws EvaluationException {
		Object param2, param1;
		int r1, r2;
		// The right operand is on top of the stack, so it is popped first.
		param2 = stack.pop();
		param1 = stack.pop();
		if (!(param2 instanceof Number && param1 instanceof Number)) {

			throw new EvaluationException(
					"Both arguments must implement Number, they are "+param1+" ("+param1.getClass().getSimpleName()+
					"), "+param2+" ("+param2.getClass().getSimpleName()+")");
		}
		// intValue drops fractions and wraps out-of-range values, so 6.7 & 3 becomes 6 & 3 = 2.
		r2 = ((Number)param2).intValue();
		r1 = ((Number)param1).intValue();
		stack.push(r1&r2);
	}
}
