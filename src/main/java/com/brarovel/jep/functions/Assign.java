package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.Stack;

/**
 * The assignment operator: evaluates the right hand side and stores it in the variable, or through
 * {@link LValueI} in the element, on the left. The value assigned is the result.
 */
public class Assign extends PostfixMathCommand implements CallbackEvaluationI {
	private static final long serialVersionUID = 300L;

	public Assign() {
		super(2);
	}

	@Override
	public Object evaluate(Node node, Evaluator pv) throws EvaluationException {
		if (node.jjtGetNumChildren() != 2)
			throw new EvaluationException("Assignment operator must have 2 operators.");
		// The right side is evaluated before the left is checked, so its side effects happen even
		// when the assignment then fails.
		Object value = pv.eval(node.jjtGetChild(1));
		Node lhs = node.jjtGetChild(0);
		if (lhs instanceof ASTVarNode) {
			if (!((ASTVarNode) lhs).getVar().setValue(value))
				throw new EvaluationException("Cannot assign to the constant " + lhs.getName());
		} else if (lhs instanceof ASTFunNode && ((ASTFunNode) lhs).getPFMC() instanceof LValueI) {
			((LValueI) ((ASTFunNode) lhs).getPFMC()).set(pv, lhs, value);
		} else {
			throw new EvaluationException("Assignment should have a variable or LValue for the lhs.");
		}
		return value;
	}

	@Override
	public void run(Stack<Object> inStack) throws EvaluationException {
		// Assignment needs the unevaluated left node, which the stack form cannot give.
		throw new EvaluationException("Assign: run methods should not have been called");
	}
}
