/*
 * Bitwise complement command: pops one Number, truncates it to int and pushes its complement as an
 * Integer.
 */
package com.brarovel.jep.misc.bitwise;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.PostfixMathCommand;

import java.util.Stack;

/**
 * Command for bitwise complement.
 */
public class BitComp extends PostfixMathCommand {

	
	
	private static final long serialVersionUID = 300L;

	/**
	 * Empty constructor.
	 */
	public BitComp() {
		// Only one operand is taken from the stack.
		super(1);
	}

	@Override
	public void run(Stack<Object> stack) throws EvaluationException {
		
		Object param;

		param = stack.pop();

		if (!(param instanceof Number)) {

			throw new EvaluationException(
					"Arguments must implement Number, it is "+param+" ("+param.getClass().getSimpleName()+")");
		}
		
		// The fraction is dropped before inverting, so 5.5 gives ~5 = -6.
		int a = ((Number)param).intValue();
		stack.push(~a);		
	}
}
