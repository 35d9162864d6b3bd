package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealBinaryFunction;

/**
 *Real version of arc tangent function with two arguments (y,x) which computes
 *the arc tangent of y/x correctly returning the angle in the correct quadrant
 *and avoid division errors.
 *Real version implemented for speed. 
 * 
 *
 */
public class ArcTangent2 extends BinaryFunction implements RealBinaryFunction {

	private static final long serialVersionUID = 300L;

	@Override
	public Object eval(Object num,Object denom) throws EvaluationException
	{
		if(!(num instanceof Number)) {
			throw new  IllegalParameterException(this, 0, Number.class, num);
		}
		if(!(denom instanceof Number)) {
			throw new  IllegalParameterException(this, 1, Number.class, denom);
		}
		// Arguments are in (y,x) order; atan2(1,0) gives PI/2 with no division by zero.
		return Math.atan2(((Number)num).doubleValue(),((Number)denom).doubleValue());
	}
	
	@Override
	public double evaluate(double num, double denom) {
		return Math.atan2(num,denom);
	}
}
