package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.NaryBinaryFunction;
import com.brarovel.jep.functions.NaryFunction;

/**
 * A NaryBinary function that returns a null result if any operand is null.
 */
public class NullWrapperNaryBinary extends NaryFunction {
	
	private static final long serialVersionUID = 331L;
	
	NaryBinaryFunction fun;
	
	/**
	 * Constructor.
	 * @param p the NaryBinary function to be wrapped.
	 */
	public NullWrapperNaryBinary(NaryBinaryFunction p) {
		fun = p;
	}
	
	/* (non-Javadoc)
	 * @see com.brarovel.jep.functions.NaryFunction#eval(java.lang.Object[])
	 */
	public Object eval(Object[] args) throws EvaluationException {
		for (Object a : args) {
			if(a==null)
				return null;
		}
		// The wrapped function is told the actual argument count before eval, since it may depend
		// on it.
		fun.setCurNumberOfParameters(args.length);
		return fun.eval(args);
	}

}
