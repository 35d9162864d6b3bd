package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Vector;

/**
 * The dot product of two vectors of the same length.
 */
public class Dot extends BinaryFunction {
	private static final long serialVersionUID = 300L;
	protected Add add = new Add();
	protected Multiply mul = new Multiply();

	@Override
	public Object eval(Object left, Object right) throws EvaluationException {
		if (!(left instanceof Vector<?>) || !(right instanceof Vector<?>))
			throw new EvaluationException("Dot: Invalid parameter type, both arguments must be vectors");
		return dot((Vector<?>) left, (Vector<?>) right);
	}

	/**
	 * @param v1 first vector
	 * @param v2 second vector
	 * @return the sum of the products of their elements
	 * @throws EvaluationException if the lengths differ or the elements cannot be multiplied
	 */
	public Object dot(Vector<?> v1, Vector<?> v2) throws EvaluationException {
		// Empty vectors are refused because the sum starts from the first product, with no zero to
		// start from.
		if (v1.size() != v2.size() || v1.size() == 0)
			throw new EvaluationException("Dot: both sides must be of the same non-zero length");
		// [1,2] with [3,4] gives 1*3, then plus 2*4, so 11; Add and Multiply do the work, so the
		// elements need not be doubles.
		Object res = mul.mul(v1.elementAt(0), v2.elementAt(0));
		for (int i = 1; i < v1.size(); i++)
			res = add.add(res, mul.mul(v1.elementAt(i), v2.elementAt(i)));
		return res;
	}
}
