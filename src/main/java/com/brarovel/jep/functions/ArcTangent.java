/*
 * Computes arc tangent for real and complex arguments. Every Number is widened to double, giving a
 * result between -pi/2 and pi/2. Complex input is handled by the Complex type's own atan().
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 *Standard arc tangent function.
 *Real version implemented for speed. 
 * 
 *
 */
public class ArcTangent extends UnaryFunction implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;

    public Object atan(Object obj) throws EvaluationException {
        if(obj instanceof Number) {
            return Double.valueOf(Math.atan(((Number)obj).doubleValue()));
        } else if(obj instanceof Complex) {
            return ((Complex)obj).atan();
        }
        // Any other type, null included, fails as argument 0.
        throw new  IllegalParameterException(this, 0, obj);
    }
	
	@Override
	public Object eval(Object obj) throws EvaluationException {
		return atan(obj);
	}
	@Override
	public double evaluate(double num) {
		return Math.atan(num);
	}
}
