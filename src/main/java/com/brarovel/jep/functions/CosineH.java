package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * The hyperbolic cosin function.  
 * Accepts Double (or Float) or Complex.
 * 
 *
 */
public class CosineH extends UnaryFunction implements RealUnaryFunction {
	private static final long serialVersionUID = 300L;

	/**
	 * Constructs the object. Sets the number of parameters to 1.
	 */
	public CosineH() {
		// Sets arity to one, which the UnaryFunction base is expected to fix as well.
		this.numberOfParameters = 1;
	}

	/** 
	 * @see com.brarovel.jep.functions.UnaryFunction#eval(Object)
	 */
	public Object cosh(Object param) throws EvaluationException {
		Object ans = null; 
		if(param instanceof Number) {
			// Large real arguments overflow to Infinity instead of throwing.
			ans = Math.cosh(((Number)param).doubleValue());
		} else if(param instanceof Complex) {
			ans = ((Complex)param).cosh();
		} else 
			throw new IllegalParameterException(this,curNumberOfParameters,param);
		return ans;
	}
	
	@Override
	public Object eval(Object param) throws EvaluationException {
		return cosh(param);
	}

	@Override
	public double evaluate(double arg) {
		return Math.cosh(arg);
	}
}
