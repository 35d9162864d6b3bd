/*
 * Bitwise exclusive-or command: pops two Numbers, truncates each to int and pushes their XOR as an
 * Integer.
 */
package com.brarovel.jep.misc.bitwise;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.PostfixMathCommand;

import java.util.Stack;

/**
 * Command class for bitwise exclusive Or.
 */
public class BitXor extends PostfixMathCommand {

	
	private static final long serialVersionUID = 300L;

	/**
	 * Empty constructor.
	 */
	public BitXor() {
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
		// For example 6 ^ 3 = 5, and x ^ x is always 0.
		stack.push(r1^r2);
	}
}
