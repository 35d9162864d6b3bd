package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.NaryFunction;
import com.brarovel.jep.parser.Node;

/**
 * Case performs the role of the switch statement in java, except that it need not be 
 * constant. It is functional in that it returns a value, and lazy in that not all 
 * expressions of an expression list are evaluated.
 * <p>
 * The first argument is evaluated and this value compared, using {@link Object#equals(Object)},
 * against the second, fourth, sixth... etc, arguments in turn. As soon as a match is detected 
 * the corresponding result (next argument) is evaluated and returned.
 * <p>
 * If no match is found and the number of arguments is even, the last argument is
 * evaluated and returned as the default; with an odd number of arguments an
 * {@link EvaluationException} is thrown.
 * <p>
 * At least three arguments are required.
 */
public class Case extends NaryFunction implements CallbackEvaluationI, CallbackEvaluationI.Runnable {


	private static final long serialVersionUID = 330L;

	/**
	 * Empty constructor.
	 */
	public Case() {
		super();
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return n>=3;
	}


	@Override
	public Object eval(Object[] args) throws EvaluationException {
		int len = args.length;

		Object key = args[0];
		int i;
		// The loop stops before the last index, so a trailing default is never tested as a match
		// key.
		for (i = 1; i < len-1; i += 2) {
			// A null key throws NullPointerException here instead of an EvaluationException.
			if (key.equals(args[i])) {
				return args[i+1];
			}
		}
		// An odd count means every argument after the key is a match/result pair, so there is no
		// default to return.
		if(len%2 != 0) {
			throw new EvaluationException("Case: no arguments match "+key);
		}
		return args[len-1];
	}


	/**
	 * Lazy path: only the key, the tested match values and the one chosen result are evaluated.
	 */
	@Override
	public Object evaluate(Node node, Evaluator eval) throws EvaluationException {
		int len = node.jjtGetNumChildren();

		Object key = eval.eval(node.jjtGetChild(0));
		int i;
		for (i = 1; i < len-1; i += 2) {
			if (key.equals(eval.eval(node.jjtGetChild(i)))) {
				return eval.eval(node.jjtGetChild(i+1));
			}
		}
		if(len%2 != 0) {
			throw new EvaluationException("Case: no arguments match "+key);
		}
		return eval.eval(node.jjtGetChild(len-1));
	}


}
