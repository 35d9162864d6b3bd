package com.brarovel.jep.misc.nullwrapper.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.LazyLogical;
import com.brarovel.jep.parser.Node;

/**
 * Lazy logical and/or which returns null if an operand it evaluates is null.
 * A null left hand side gives null; otherwise the right hand side is only
 * evaluated when the left does not decide the result.
 */
public class NullLazyLogical extends LazyLogical {

	private static final long serialVersionUID = 331L;

	/**
	 * @param logicType {@link LazyLogical#AND} or {@link LazyLogical#OR}
	 */
	public NullLazyLogical(int logicType) {
		super(logicType);
	}

	@Override
	public Object evaluate(Node node, Evaluator evaluator)
			throws EvaluationException {
		Object left = evaluator.eval(node.jjtGetChild(0));
		// A null left gives null at once, and the right side is never evaluated.
		if(left==null) return null;
		boolean left_bool = asBool(left, "left");
		// AND stops on false and OR stops on true, as in LazyLogical.
		if(id==AND && !left_bool) return Boolean.FALSE;
		if(id==OR && left_bool) return Boolean.TRUE;
		Object right = evaluator.eval(node.jjtGetChild(1));
		// Reached only when the left did not decide, so a null here makes the whole result
		// unknown.
		if(right==null) return null;
		return asBool(right, "right");
	}

	private boolean asBool(Object o, String side) throws EvaluationException {
		if(o instanceof Boolean)
			return ((Boolean)o).booleanValue();
		// Numbers count only when allowNumbers is set; any nonzero value, NaN included, is true.
		if(allowNumbers && o instanceof Number)
			return ((Number)o).doubleValue()!=0.0;
		throw new EvaluationException(
				"NullLazyLogical: "+side+" hand argument does not evaluate to Boolean");
	}
}
