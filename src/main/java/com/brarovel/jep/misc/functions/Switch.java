package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.NaryFunction;
import com.brarovel.jep.parser.Node;

/**
 * Switch performs the role of the switch statement in java, except that it need not be 
 * constant. It is functional in that it returns a value, and lazy in that not all 
 * expressions of an expression list are evaluated.
 * <p>
 * First argument is evaluated and used to select the result to return.
 */
public class Switch extends NaryFunction implements CallbackEvaluationI, CallbackEvaluationI.Runnable {


	private static final long serialVersionUID = 330L;


	/**
	 * Empty constructor.
	 */
	public Switch() {
		super();
	}

	@Override
	public Object eval(Object[] args) throws EvaluationException {

		// Index 0 selects the condition argument itself; a negative index is out of range.
		int index = asStrictInt(0,args[0]);
		
		// The largest valid index is args.length-1, so with three arguments the condition must be
		// 1 or 2.
		if(index<0 || index>args.length-1) {
			throw new EvaluationException("Switch: condition out of range "+index+" max "+(args.length-1));
		} else {
			return args[index];
		}
		
	}

	@Override
	public Object evaluate(Node node, Evaluator eval) throws EvaluationException {

		// Only the condition and the selected child are evaluated.
		int index = asStrictInt(0,eval.eval(node.jjtGetChild(0)));
		if(index<0 || index>=node.jjtGetNumChildren()) {
			throw new EvaluationException("Switch: condition out of range "+index+" max "+(node.jjtGetNumChildren()-1));
		} else {
			return eval.eval(node.jjtGetChild(index));
		}
	}

}
