/*
 * Computes absolute value for boxed real and complex arguments, with a plain double path for
 * real-only evaluation.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

public class Abs extends UnaryFunction implements RealUnaryFunction
{
	private static final long serialVersionUID = 300L;

	public Object abs(Object o1) throws EvaluationException {
		// Each boxed type keeps its own width except Short, which is widened, so the result is an
		// Integer. Complex input uses its own abs().
		if (o1 instanceof Double)
			return Math.abs(((Double) o1).doubleValue());
		else if (o1 instanceof Float)
			return Math.abs(((Float) o1).floatValue());
		else if(o1 instanceof Integer)
			return Math.abs(((Integer) o1).intValue());
		else if (o1 instanceof Long)
			return Math.abs(((Long) o1).longValue());
		else if (o1 instanceof Short)
			return Math.abs(((Short) o1).intValue());
		else if (o1 instanceof Complex)
			return ((Complex) o1).abs();
		// Any other type, null included, is rejected as argument 0.
		throw new  IllegalParameterException(this, 0, o1);
	}

	@Override
	public Object eval(Object obj1) throws EvaluationException {
		return abs(obj1);
	}

	@Override
	public double evaluate(double o1) {
		return Math.abs(o1);
	}
}
