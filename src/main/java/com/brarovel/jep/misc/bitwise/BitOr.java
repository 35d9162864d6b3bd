/*
 * Bitwise OR command: pops two Numbers, truncates each to int and pushes their OR as an Integer.
 */
package com.brarovel.jep.misc.bitwise;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.PostfixMathCommand;

import java.util.Stack;

/**
 * Command class for bitwise OR.
 */
public class BitOr extends PostfixMathCommand {

	
	
	private static final long serialVersionUID = 300L;

	/**
	 * Empty constructor.
	 */
	public BitOr() {
		super(2);
	}

	@Override
	public void run(Stack<Object> stack) throws EvaluationException {
		
		Object param2, param1;
		int r1, r2;

		// The right operand sits on top of the stack, so it comes off first.
		param2 = stack.pop();
		param1 = stack.pop();

		if (!(param2 instanceof Number && param1 instanceof Number)) {

			throw new EvaluationException(
					"Both arguments must implement Number, they are "+param1+" ("+param1.getClass().getSimpleName()+
					"), "+param2+" ("+param2.getClass().getSimpleName()+")");
		}
		r2 = ((Number)param2).intValue();
		r1 = ((Number)param1).intValue();
		// For example 5 | 2.9 becomes 5 | 2 = 7.
		stack.push(r1|r2);
	}
}
