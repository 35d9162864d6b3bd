/*
 * Signed right shift command: pops a value and a shift count, truncates both to int and pushes the
 * shifted value as an Integer.
 */
package com.brarovel.jep.misc.bitwise;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.PostfixMathCommand;

import java.util.Stack;

/**
 * Command class for RShift.
 */
public class RShift extends PostfixMathCommand {

	private static final long serialVersionUID = 300L;

	/**
	 * Empty constructor.
	 */
	public RShift() {
		super(2);
	}

	@Override
	public void run(Stack<Object> stack) throws EvaluationException {
		Object param2, param1;
		int r1, r2;

		param2 = stack.pop();
		param1 = stack.pop();

		if (!(param2 instanceof Number && param1 instanceof Number)) {
			throw new EvaluationException(
					"Both arguments must implement Number, they are "+param1+" ("+param1.getClass().getSimpleName()+
					"), "+param2+" ("+param2.getClass().getSimpleName()+")");
		}
		r2 = ((Number)param2).intValue();
		r1 = ((Number)param1).intValue();
		// The sign bit is copied in from the left, so -8 >> 1 = -4; only the low five bits of the
		// count are used.
		stack.push(r1>>r2);
	}
}
