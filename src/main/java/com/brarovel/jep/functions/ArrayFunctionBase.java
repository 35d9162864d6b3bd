package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

/**
 * Base class for functions of a list of values, such as min, max and average. The arguments are
 * gathered into one list, a Vector argument giving its elements, and passed to {@link #calc(List)}.
 */
public abstract class ArrayFunctionBase extends PostfixMathCommand {
	private static final long serialVersionUID = 310L;

	/** What a function does with an empty list. */
	public enum ZeroLengthErrorBehaviour {
		/** throw an EvaluationException */
		EXCEPTION,
		/** give NaN */
		NAN,
		/** leave it to the function */
		DEFAULT
	}

	/**
	 * The default leaves an empty list to each subclass's calc.
	 */
	protected ZeroLengthErrorBehaviour zeroLengthErrorBehaviour = ZeroLengthErrorBehaviour.DEFAULT;

	/** Takes any number of arguments. */
	public ArrayFunctionBase() {
		super(-1);
	}

	/**
	 * Calculates the result.
	 * @param l the values
	 * @return the result
	 * @throws EvaluationException if it cannot be calculated
	 */
	protected abstract Object calc(List<Object> l) throws EvaluationException;

	@Override
	public void run(Stack<Object> stack) throws EvaluationException {
		checkStack(stack);
		List<Object> vals = new ArrayList<Object>();
		for (Object arg : asArray(stack)) {
			// Vectors are flattened one level: max([1,2],3) sees 1,2,3, but a vector nested inside
			// stays one element.
			if (arg instanceof Vector<?>)
				vals.addAll((Vector<?>) arg);
			else
				vals.add(arg);
		}
		// A call with no arguments, or only empty vectors, hands calc an empty list.
		stack.push(calc(vals));
	}

	/**
	 * @throws EvaluationException always, saying that at least one value is needed
	 */
	protected void throwAtLeastOneExcep() throws EvaluationException {
		throw new EvaluationException(getName() + ": at least one argument is needed");
	}
}
