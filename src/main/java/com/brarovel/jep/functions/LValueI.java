package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

/**
 * A function whose node can stand on the left of an assignment, such as element access a[i].
 */
public interface LValueI {

	/**
	 * Assigns the value to the target the node stands for.
	 * @param pv the evaluator, to evaluate the node's children
	 * @param node the node whose function implements this interface
	 * @param value the value to assign
	 * @throws EvaluationException if the value cannot be set
	 */
	public void set(Evaluator pv, Node node, Object value) throws EvaluationException;
}
