package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.NaryFunction;
import com.brarovel.jep.parser.Node;

/**
 * SwitchDefault is similar to {@link Switch}, except that if condition exceeds the number 
 * of arguments then the last argument is taken as the default and returned.
 * <p>
 * First argument is evaluated and used to select the result to return.
 * <p>
 * Here the last argument represents the <em>default</em> and will be returned if 
 * no matching index is found.
 */
public class SwitchDefault extends NaryFunction implements CallbackEvaluationI, CallbackEvaluationI.Runnable {



	private static final long serialVersionUID = 330L;


	/**
	 * Empty constructor.
	 */
	public SwitchDefault() {
		super();
	}

	@Override
	public Object eval(Object[] args) throws EvaluationException {

		int index = asStrictInt(0,args[0]);
		if(index<0)
			throw new EvaluationException("SwitchDefault: condition out of range "+index);
		
		// With four arguments, index 3 or more selects the last argument as the default.
		if(index>=curNumberOfParameters-1) {
			// take last parameter as default
			return args[curNumberOfParameters-1];
		} else {
			return args[index];
		}

	}

	@Override
	public Object evaluate(Node node, Evaluator eval) throws EvaluationException {
		//get the value of first argument
		Object v  = eval.eval(node.jjtGetChild(0));
		
		int n = node.jjtGetNumChildren();
		
		int index = asStrictInt(0,v);
		if(index<0)
			throw new EvaluationException("SwitchDefault: condition out of range "+index);
		
		// As in eval: with n=4, index 3 or more gives the default.
		if (index >= n-1) {
			//return default
			return eval.eval(node.jjtGetChild(n-1));
		} else {
			//return the chosen parameter
			return eval.eval(node.jjtGetChild(index));
		}
	}

}
