/*
 * Multiplies pairs of Numbers, Complex values and Vectors by dispatching on the runtime types of
 * both operands to typed overloads. Vectors are multiplied element by element through the same
 * dispatch, so nested Vectors recurse. Unsupported pairs raise IllegalParameterException.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealBinaryFunction;
import com.brarovel.jep.standard.Complex;

import java.util.Vector;

/**
 * Multiplies two numbers. Also defined for Complex and Vector.
 * 
 */
public class Multiply extends NaryBinaryFunction implements RealBinaryFunction {

	private static final long serialVersionUID = 300L;

	public static Complex mul(Complex c1, Complex c2) {
		return c1.mul(c2);
	}

	public static Complex mul(Complex c1, Number n2) {
		return c1.mul(n2.doubleValue());
	}

	public static Double mul(Number n1, Number n2) {
		// Real products are returned as a Double, whatever Number types came in.
		return new Double(n1.doubleValue() * n2.doubleValue());
	}
	
	@Override
	public Object eval(Object x, Object y) throws EvaluationException {
		return mul(x, y);
	}

	@Override
	public double evaluate(double x, double y) {
		return x*y;
	}


	
	@SuppressWarnings("unchecked")
	public Object mul(Object o1, Object o2) 
	throws EvaluationException {
		if(o1 instanceof Number) {
			if(o2 instanceof Number) {
				return mul((Number)o1, (Number)o2);
			}
			else if (o2 instanceof Complex) {
				// Complex-by-real multiplication commutes, so the operands are swapped to reuse
				// the Complex-by-Number helper.
				return mul((Complex)o2, (Number)o1);
			}
			else if (o2 instanceof Vector) {
				return mul((Number)o1, (Vector)o2);
			}
		} else if (o1 instanceof Complex) {
			if(o2 instanceof Number) {
				return mul((Complex)o1, (Number)o2);
			}
			else if (o2 instanceof Complex) {
				return mul((Complex)o1, (Complex)o2);
			}
			else if (o2 instanceof Vector) {
				return mul((Complex)o1, (Vector)o2);
			}
		} else if (o1 instanceof Vector) {
			// A Vector on the left multiplies each element by o2. If o2 is also a Vector, each
			// element yields a row, so [1,2]*[3,4] gives [[3.0,4.0],[6.0,8.0]].
			return mul((Vector)o1, o2);
		}
		// Reached for any pair not matched above, such as a Number with a String, or null.
		throw new IllegalParameterException(this, o1, o2);
	}
	
	
	/** Multiply Scalar by each element of a Vector */
	public Vector<Object> mul(Object d, Vector<?> v2) throws EvaluationException {
		Vector<Object> v = new Vector<Object>(v2.size());
		for (int i = 0; i < v2.size(); i++) {
			v.addElement(mul(d,v2.elementAt(i)) );
		}
		return v;
	}
	
	/** Multiply Vector by a scalar */
	public Vector<Object> mul(Vector<?> v2, Object d) throws EvaluationException {
		Vector<Object> v = new Vector<Object>(v2.size());
		for (int i = 0; i < v2.size(); i++) {
			v.addElement(mul(v2.elementAt(i),  d) );
		}
		return v;
	}
	
}
