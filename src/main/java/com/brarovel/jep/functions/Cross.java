package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Vector;

/**
 * Evaluates the cross product of two vectors, each with either
 * 2 or 3 elements.  The cross-product of two embedded
 * 2-D vectors is simply a scalar. This code creates 
 * a Vector class object to hold 3-D solutions.
 * 
 *
 */
public class Cross extends BinaryFunction {
	private static final long serialVersionUID = 300L;
	protected Subtract sub;
	protected Multiply mul;

	/**
	 * Constructs object and sets the names of the sub and mul functions.
	 */
	public Cross() {
		super();
		sub = new Subtract();
		// Names are set on the helper functions, presumably for their error messages, since they
		// are not registered with a parser.
		sub.setName("-");
		mul = new Multiply();
		mul.setName("*");
	}

	/**
	 * Calculates the cross product of the left and right.
	 * @param left
	 * @param right
	 * @return the cross product
	 * @throws EvaluationException
	 */
	public Object cross(Object left, Object right) throws EvaluationException {
		// Only Vector arguments are accepted; lists of other kinds are rejected.
		if((left instanceof Vector<?>) && (right instanceof Vector<?>))
			return(cross((Vector<?>)left,(Vector<?>)right));
		throw new EvaluationException("Cross: Invalid parameter type, both arguments must be vectors");
	}

	
	/**
	 * @param left
	 * @param right
	 * @return the cross product
	 * @throws EvaluationException
	 */
	public Object cross(Vector<?> left, Vector<?> right) throws EvaluationException {
		Object v=null;    
		int sz = left.size();
		if(sz != right.size())
			throw new EvaluationException("Cross: both sides must be of same length");
		// Three-element vectors give the usual vector product, e.g. (1,0,0)x(0,1,0) gives (0,0,1).
		if(sz==3) {
			Vector<Object> l = new Vector<Object>(3);
			// setSize fills with nulls so setElementAt can write indices 0 to 2 in any order.
			l.setSize(3);
			l.setElementAt(
					sub.sub( 
							mul.mul(left.elementAt(1),right.elementAt(2)), 
							mul.mul(left.elementAt(2),right.elementAt(1))
							), 0);
			l.setElementAt(
					sub.sub(
							mul.mul(left.elementAt(2),right.elementAt(0)), 
							mul.mul(left.elementAt(0),right.elementAt(2))
							),1);
			l.setElementAt( 
					sub.sub(
							mul.mul(left.elementAt(0),right.elementAt(1)),
							mul.mul(left.elementAt(1),right.elementAt(0))
							),2);
			v = l;
		}else if(sz==2) {   
			v = sub.sub( 
					mul.mul(left.elementAt(0),right.elementAt(1)), 
					mul.mul(left.elementAt(1),right.elementAt(0)));            
		}else
			throw new EvaluationException("Cross: both sides must be either 2 or 3 dimensions");
		return v;
	}

	/**
	 * @see com.brarovel.jep.functions.BinaryFunction#eval(Object, Object)
	 */
	@Override
	public Object eval(Object left, Object right) throws EvaluationException {
		return cross(left,right);
	}
}
