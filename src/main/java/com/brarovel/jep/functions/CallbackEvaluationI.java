package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

/**
 * Functions that evaluate their own children, for example lazily, implement this interface.
 * The evaluator hands them the node and they call {@link Evaluator#eval(Node)} on the children they
 * need.
 */
public interface CallbackEvaluationI {

	/**
	 * Marks a callback function that can also be run on the stack with its arguments evaluated.
	 */
	public interface Runnable {
		/**
		 * Used with the arguments already evaluated and on the stack, rather than through
		 * evaluate.
		 */
		public void run(java.util.Stack<Object> s) throws EvaluationException;
	}

	/**
	 * @param node the function's node, children not evaluated
	 * @param pv the evaluator to evaluate the children with
	 * @return the result
	 * @throws EvaluationException if the evaluation fails
	 */
	public Object evaluate(Node node, Evaluator pv) throws EvaluationException;
}
