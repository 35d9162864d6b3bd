package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;

/**
 * A Binary function that returns a null result if either operand is null.
 */
public class NullWrapperBinary extends BinaryFunction {
	
	private static final long serialVersionUID = 331L;
	
	BinaryFunction fun;
	
	/**
	 * Constructor.
	 * @param p the Binary function to wrap.
	 */
	public NullWrapperBinary(BinaryFunction p) {
		fun = p;
	}
	
	/* (non-Javadoc)
	 * @see com.brarovel.jep.functions.BinaryFunction#eval(java.lang.Object, java.lang.Object)
	 */
	public Object eval(Object o1, Object o2) throws EvaluationException {
		// Both operands must be non-null to reach the wrapped function; null on either side gives
		// null.
		if(o1!=null && o2!=null)
			return fun.eval(o1,o2);
		else return null;
	}

}
