package com.brarovel.jep.misc.nullwrapper.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.If;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;

/**
 * A lazy if which returns null when the condition is null,
 * and otherwise chooses its branch as {@link If} does.
 */
public class NullWrappedIf extends If {

	private static final long serialVersionUID = 331L;

	public NullWrappedIf() {
		super();
	}

	@Override
	public Object evaluate(Node node, Evaluator evaluator)
			throws EvaluationException {
		int n = node.jjtGetNumChildren();
		if(!checkNumberOfParameters(n)) throw new EvaluationException("If operator must have 3 or 4 arguments.");
		// The condition is evaluated once here, so If.evaluate cannot be reused.
		Object cond = evaluator.eval(node.jjtGetChild(0));
		// A null condition yields null without evaluating either branch.
		if(cond==null) return null;
		// Only the real part of a complex condition counts.
		double val;
		// false takes the same branches as a negative value
		if(cond instanceof Boolean)
			val = ((Boolean)cond).booleanValue() ? 1 : -1;
		else if(cond instanceof Complex)
			val = ((Complex)cond).re();
		else if(cond instanceof Number) {
			val = ((Number)cond).doubleValue();
			// propagate NaN
			if(Double.isNaN(val))
				return val;
		}
		else throw new EvaluationException("Condition in if operator " +
				"must be Boolean, Number or Complex.");
		// Positive takes the second child. Otherwise two children give falseValue, three take the
		// third, and four take the third when negative and the fourth when zero.
		if(val>0)
			return evaluator.eval(node.jjtGetChild(1));
		else if(n==2)
			return falseValue;
		else if(n==3 || val<0)
			return evaluator.eval(node.jjtGetChild(2));
		else
			return evaluator.eval(node.jjtGetChild(3));
	}
}
