package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealBinaryFunction;
import com.brarovel.jep.standard.Complex;

import java.util.Vector;

/**
 * Implements division of two Double (or Float or Integer) or
 * the division of complex numbers.   Automatically converts 
 * Doubles and Complex numbers for the calculation.
 * The actual implementation of the division by a scalar in the Vector class
 * is also kept hidden here.
 * 
 */
public class Divide extends BinaryFunction implements RealBinaryFunction {
	private static final long serialVersionUID = 300L;

	/**
	 * Divides two Complex number objects and returns the result.
	 * A utility function used to avoid casting of types while
	 * performing the calculation.
	 * @param left Object to be divided
	 * @param right Object to be used to divided
	 * @return result of x/y.
	 */
	public Complex div(Complex left, Complex right) {
		return left.div(right);
	}

	/**
	 * Divides a Complex number object by a Double and returns the result.
	 * A utility function used to avoid casting of types while
	 * performing the calculation.
	 * @param left Object to be divided
	 * @param right Object to be used to divided
	 * @return result of x/y.
	 */
	public Complex div(Complex left, Number right) {
		// Each part is divided by the real value, so dividing by zero gives infinite or NaN parts
		// instead of an exception.
		return new Complex(left.re()/right.doubleValue(),left.im()/right.doubleValue());
	}

	/**
	 * Divides a Number object by a complex number and returns the result.
	 * A utility function used to avoid casting of types while
	 * performing the calculation.
	 * @param left Object to be divided
	 * @param right Object to be used to divided
	 * @return result of x/y.
	 */
	public Complex div(Number left, Complex right) {
		return (new Complex(left.doubleValue(),0)).div(right); 
	}

	/**
	 * Divides a Number number and returns the result.
	 * A utility function used to avoid casting of types while
	 * performing the calculation.
	 * @param left Object to be divided
	 * @param right Object to be used to divided
	 * @return result of x/y.
	 */
	public Double div(Number left, Number right) {
		// Integers are divided as doubles, so 7/2 gives 3.5 and 1/0 gives Infinity rather than an
		// exception.
		return new Double(left.doubleValue()/right.doubleValue()); 
	}

	/**
	 * The main division function.  Determines the input data types,
	 * then calls the correct utility function and receves the result.
	 * @param left Object to be divided
	 * @param right Object to use to divide
	 * @return Object holding the result of the division
	 * @throws EvaluationException if the types of the arguments cause an error
	 */
	public Object div(Object left, Object right) throws EvaluationException {
		// Only the left operand's type selects the branch; a Vector right operand is not handled
		// and falls through to the error.
		if(left instanceof Number) {
			if(right instanceof Number) {
				return div((Number)left,(Number)right);
			}
			if(right instanceof Complex) {
				return div((Number)left,(Complex)right);
			}
		}else if(left instanceof Complex) {
			if(right instanceof Complex) {
				return div((Complex)left,(Complex)right);
			}
			if(right instanceof Number) {
				return div((Complex)left,(Number)right);
			}
		} else if(left instanceof Vector<?>) {
			// A Vector on the left is divided element by element by the right operand.
			return div((Vector<?>)left,right);
		}
		// Both failure paths report parameter 1 with the left value, even when it is the right
		// operand that has the unsupported type.
		throw new IllegalParameterException(this,1,left);
	}

	/**
	 * Utility function used by the main div method to
	 * divide each element of a vector by a value
	 * @param left the vector
	 * @param right a scalar
	 * @return a vector containing the result
	 * @throws EvaluationException if the objects in the vector cause an error
	 */
	public Vector<Object> div( Vector<?> left, Object right) throws EvaluationException {
		Vector<Object> ans = new Vector<Object>(left.size());        
		for(int i=0;i<left.size();++i) 
			ans.addElement(div(left.elementAt(i),right));
		return ans;
	}

	@Override
	public Object eval(Object left, Object right) throws EvaluationException {
		return div(left,right);
	}

	@Override
	public double evaluate(double arg1, double arg2) {
		// Plain double division used on the real-only evaluation path.
		return arg1/arg2;
	}
}
