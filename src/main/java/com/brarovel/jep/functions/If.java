/*
 * Evaluates a conditional whose branches are child nodes, so only the chosen branch is evaluated
 * through the Evaluator. It accepts three or four children, or two when a false value was given. A
 * Boolean condition picks child 1 or 2, while a numeric condition can use a fourth child for
 * exactly zero.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;

import java.util.Stack;

/**
 * Evaluates the first branch if the first parameter evaluates to
 * something greater than zero, otherwise the second branch is evaluated.
 * 
 */
@SuppressWarnings("javadoc")
public class If  extends PostfixMathCommand implements CallbackEvaluationI {

	private static final long serialVersionUID = 300L;
	protected Object falseValue=null;

	public If(){
		numberOfParameters = -1;
	}
	
	/** Specifies a value for the false branch if none is given. */
	public If(Object falseValue) {
		this.falseValue = falseValue;
	}
	
	@Override
	public boolean checkNumberOfParameters(int n) {
		// Two children are valid only with a non-null falseValue, which then stands in for the
		// missing false branch.
		return n==3 || n==4 || (n==2 && falseValue!=null);
	}

	@Override
	public Object evaluate(Node node, Evaluator evaluator)
			throws EvaluationException {
		Object result;
		int n = node.jjtGetNumChildren();
		if(!checkNumberOfParameters(n)) throw new EvaluationException("If operator must have 3 or 4 arguments.");
		Object cond = evaluator.eval(node.jjtGetChild(0));
		if(cond instanceof Boolean) {
			if((Boolean)cond) {
				result = evaluator.eval(node.jjtGetChild(1));	
			} else if(n==2) {
				result = falseValue;
			} else {
				result = evaluator.eval(node.jjtGetChild(2));
			}
		}
		else {
			double val=0;
			if(cond instanceof Complex)
				val = ((Complex)cond).re();	
			else if(cond instanceof Number) {
				// A NaN condition is returned as the result itself, without evaluating any branch.
				val = ((Number)cond).doubleValue();
				// propagate NaN
				if(Double.isNaN(val))
					return val;
			}
			else throw new EvaluationException("Condition in if operator " +
					"must be Boolean, Number or Complex.");
			if(val>0) {
				result = evaluator.eval(node.jjtGetChild(1));	

			} else if(n==2) {
				result = falseValue; 
			} else if(n==3 || val<0) {
				result = evaluator.eval(node.jjtGetChild(2));
			} else {
				result = evaluator.eval(node.jjtGetChild(3));
			}
		}
		return result;
	}
	
	/** Returns the false value. */
	public Object getFalseValue() {
		return falseValue;
	}

	@Override
	public void run(Stack<Object> inStack) throws EvaluationException {
		// Evaluation has to go through evaluate with the node, so the stack path is refused.
		throw new EvaluationException("If: run methods should not have been called");
	}
	
}
