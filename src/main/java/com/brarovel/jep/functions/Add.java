/*
 * Adds numbers, complex values, strings and equal-length vectors. add(Object,Object) dispatches on
 * the runtime types of both operands. Vectors are summed element by element through that same
 * dispatch, so nested vectors and mixed element types are handled.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealBinaryFunction;
import com.brarovel.jep.standard.Complex;

import java.util.Vector;

public class Add extends NaryBinaryFunction implements RealBinaryFunction {

	private static final long serialVersionUID = 300L;

	/**
	 * Every Number pair, even two Integers, yields a Double.
	 */
	public static Double add(Number d1, Number d2) {
		return new Double(d1.doubleValue()+d2.doubleValue());
	}

	public static Complex add(Complex d1, Complex d2) {
		return new Complex(d1.re()+d2.re(),d1.im()+d2.im());
	}

	/**
	 * A real added to a complex changes only the real part. The Number-first case swaps its
	 * operands to reuse this method.
	 */
	public static Complex add(Complex c1, Number o2) {
		return new Complex(c1.re()+o2.doubleValue(),c1.im());
	}


	public Vector<Object> add(Vector<?> v1,Vector<?> v2) throws EvaluationException
	{
		// Sizes must match. Lengths 3 and 2, for example, fail with both sizes in the message.
		if(v1.size()!=v2.size())
			throw new EvaluationException("Add: dimensions of vectors do not match, "+
				v1.size()+", "+v2.size());
		Vector<Object> ret = new Vector<>(v1.size());
		for(int i=0;i<v1.size();i++)
			ret.add(i,add(v1.get(i),v2.get(i)));
		return ret;

	}

	public Object add(Object o1,Object o2) throws EvaluationException {
		if(o1 instanceof Number) {
			if(o2 instanceof Number) {
				return add((Number)o1,(Number)o2);
			} else if(o2 instanceof Complex) {
				return add((Complex)o2,(Number)o1);
			}
		} else if(o1 instanceof Complex) {
			if(o2 instanceof Number) {
				return add((Complex)o1,(Number)o2);
			} else if(o2 instanceof Complex) {
				return add((Complex)o1,(Complex)o2);
			}
		} else if(o1 instanceof String && o2 instanceof String) {
			return (String)o1+(String)o2;
		} else if(o1 instanceof Vector && o2 instanceof Vector) {
			Vector<?> v1 = (Vector<?>)o1;
			Vector<?> v2 = (Vector<?>)o2;
			return add(v1,v2);
		} else {
			// Reached when o1 has an unsupported type, or when a String or Vector is paired with a
			// different type.
			throw new  IllegalParameterException(this, -1, o1);
		}
		// Reached when o1 is a Number or Complex but o2 matches neither, so o2 is the reported
		// argument.
		throw new  IllegalParameterException(this, -1, o2);
	}



	@Override
	public Object eval(Object o1,Object o2) throws EvaluationException {
		return add(o1,o2);
	}


	@Override
	public double evaluate(double o1, double o2) {
		return o1+o2;
	}

}
