package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

/**
 * Returns the complex conjugate of a Complex type
 * and does nothing to other numbers
 *
 */
public class Conjugate extends UnaryFunction{
	private static final long serialVersionUID = 300L;

	/** 
	 * @see com.brarovel.jep.functions.UnaryFunction#eval(Object)
	 */
	public Object conj(Object param) throws EvaluationException {
			  // A real Number is its own conjugate and is returned unchanged.
			  if(param instanceof Complex) return ((Complex)(param)).conj();
			  if(param instanceof Number) return param;
			  // The reported index is curNumberOfParameters, unlike the fixed 0 used by similar
			  // functions.
			  throw new IllegalParameterException(this,curNumberOfParameters,param);
			}
	
	@Override
	public Object eval(Object param) throws EvaluationException {
		return conj(param);
	}
}
