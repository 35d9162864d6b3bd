package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

/**
 *The phase angle of a complex number.
 *For a real number this is 0 if it is non-negative and PI otherwise.
 *
 */
public class Arg extends UnaryFunction {
	private static final long serialVersionUID = 330L;

	private static final Double ZERO = 0.0;
	private static final Double PI = Math.PI;

	@Override
	public Object eval(Object obj) throws EvaluationException {
		Double arg;
		if(obj instanceof Complex) {
			Complex num = (Complex) obj;
			arg = num.arg();
		} else if(obj instanceof Number) {
			// Zero and negative zero both give 0; NaN compares false and gives PI.
			if(((Number) obj).doubleValue()>=0) {
				arg = ZERO;
			} else {
				arg = PI;
			}
		} else {
		    throw new  IllegalParameterException(this, 0, obj);
		}
		return arg;
	}
}
