package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;

/**
 * Returns the floor of a number. The floor is the largest number
 * less than or equal to the argument and equal to a mathematical
 * integer.
 * 
 */
@SuppressWarnings("javadoc")
public class Floor extends UnaryFunction implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;

	public Floor() {
		numberOfParameters = 1;
	}
	
	@Override
	public Object eval(Object param) throws EvaluationException {
		return floor(param);
	}
	
	@Override
	public double evaluate(double x) {
		return Math.floor(x);
	}

	public Object floor(Object param) throws EvaluationException {
		Object result;

		// Integer inputs still come back as a Double; for example, 3 gives 3.0 and -2.5 gives
		// -3.0.
		if(param instanceof Number)
			result = Math.floor(((Number)param).doubleValue());
		else throw new IllegalParameterException(this, 0, param);
		return result;
	}
}
