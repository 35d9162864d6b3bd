package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Variable;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.Stack;
import java.util.Vector;

/**
 * Element access: the first argument is a vector, the others are indices counted from 1, so
 * [10,20,30][2] is 20 and m[1][2] is the second element of the first row. An element of a variable
 * can also be assigned, as in a[2]=5.
 */
public class Ele extends PostfixMathCommand implements LValueI {
	private static final long serialVersionUID = 300L;

	public Ele() {
		super(-1);
	}

	/** At least the vector and one index. */
	@Override
	public boolean checkNumberOfParameters(int n) {
		// With fewer than two arguments there would be a vector and no index.
		return n >= 2;
	}

	@Override
	public void run(Stack<Object> stack) throws EvaluationException {
		checkStack(stack);
		Object[] args = asArray(stack);
		Object res = args[0];
		for (int i = 1; i < args.length; i++)
			res = vector(res).elementAt(index(i, args[i], vector(res)));
		stack.push(res);
	}

	public void set(Evaluator pv, Node node, Object value) throws EvaluationException {
		Node target = node.jjtGetChild(0);
		if (!(target instanceof ASTVarNode))
			throw new EvaluationException("Ele: the element of a variable must be assigned");
		Variable var = ((ASTVarNode) target).getVar();
		int n = node.jjtGetNumChildren();
		// Indices are evaluated before the variable is touched, so a failure here leaves it as it
		// was.
		Object[] indices = new Object[n - 1];
		for (int i = 1; i < n; i++)
			indices[i - 1] = pv.eval(node.jjtGetChild(i));
		if (!var.setValue(replace(var.getValue(), indices, 0, value)))
			throw new EvaluationException("Ele: " + var.getName() + " is a constant");
	}

	/** A copy of vec with the element at indices[from..] replaced by value. */
	private Object replace(Object vec, Object[] indices, int from, Object value) throws EvaluationException {
		// Each level on the path is copied, so the old vector, which other values may share, is
		// not modified.
		Vector<Object> copy = new Vector<Object>(vector(vec));
		int i = index(from + 1, indices[from], copy);
		// At the last index the value goes in; above it, the rebuilt inner vector does.
		copy.setElementAt(from == indices.length - 1 ? value : replace(copy.elementAt(i), indices, from + 1, value), i);
		return copy;
	}

	private Vector<?> vector(Object o) throws EvaluationException {
		if (o instanceof Vector<?>)
			return (Vector<?>) o;
		throw new IllegalParameterException(this, 0, Vector.class, o);
	}

	/** The zero-based position for the one-based index arg. */
	private int index(int argNum, Object arg, Vector<?> vec) throws EvaluationException {
		// Index 1 maps to position 0; 0, negatives and indices above the size are refused.
		int i = asStrictInt(argNum, arg);
		if (i < 1 || i > vec.size())
			throw new EvaluationException("Ele: index " + i + " out of range 1.." + vec.size());
		return i - 1;
	}
}
