package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.NaryFunction;

/**
 * A Nary function that returns a null result if any operand is null.
 */
public class NullWrapperNary extends NaryFunction {
	
	private static final long serialVersionUID = 331L;
	
	NaryFunction fun;
	
	/**
	 * Constructor.
	 * @param p the Nary function to be wrapped.
	 */
	public NullWrapperNary(NaryFunction p) {
		fun = p;
	}
	
	/* (non-Javadoc)
	 * @see com.brarovel.jep.functions.NaryFunction#eval(java.lang.Object[])
	 */
	public Object eval(Object[] args) throws EvaluationException {
		// Any null argument short-circuits before the wrapped function runs.
		for (Object a : args) {
			if(a==null)
				return null;
		}
		return fun.eval(args);
	}

}
