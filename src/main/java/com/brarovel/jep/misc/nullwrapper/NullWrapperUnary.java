package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.UnaryFunction;

/**
 * A Unary function that returns a null result if the operand is null.
 */
public class NullWrapperUnary extends UnaryFunction {
	
	private static final long serialVersionUID = 331L;
	
	UnaryFunction fun;
	
	/**
	 * Constructor.
	 * @param p the unary function to wrap.
	 */
	public NullWrapperUnary(UnaryFunction p) {
		fun = p;
	}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.functions.UnaryFunction#eval(java.lang.Object)
	 */
	public Object eval(Object o) throws EvaluationException {
		// A null operand skips the wrapped function and yields null.
		if( o == null) return null;
		return fun.eval(o);
	}
}
