/*
 * Extracts the imaginary part of a Complex as a Double, treating any other Number as real.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

/** 
 * Returns the imaginary part of a complex number.
 * 
 */
@SuppressWarnings("javadoc")
public class Imaginary extends UnaryFunction {

	private static final long serialVersionUID = 300L;

	@Override
	public Object eval(Object param) throws EvaluationException {
		return im(param);
	}

		
	public Number im(Object param) throws EvaluationException {
		Number result;

		if(param instanceof Complex)
			result = new Double(((Complex)param).im());
		else if(param instanceof Number) {
			// A real number has no imaginary component, so any Number yields 0.0.
			result = new Double(0);
		}
		else throw new IllegalParameterException(this, 0, param);
		return result;
	}
}
