package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

/**
 * Function which returns a boolean value
 * and can be used for comparison of various values.
 * Has an instance specific id(<code>Comparative.LT</code>, <code>Comparative.LE</code> etc.)
 * to specify whether it the comparison is less than, equals, greater than etc.
 * The actual comparison is performed by the <code>gt</code>,<code>ge</code> etc.,
 * methods which provide a boolean return value 
 * and can be used by other  functions for implementing the comparison.
 * e.g
 * <pre>
 * gtComp = new Comparative(Comparative.GT);
 * result = gtComp.gt(0,x);
 * </pre>
 * 
 */
public class Comparative extends BinaryFunction {
	private static final long serialVersionUID = 300L;

	protected final int id;
	/** Id value for less than test in binary comparison */
	public static final int LT=0;
	/** Id value for greater than test in binary comparison */
	public static final int GT=1;
	/** Id value for less than or equal test in binary comparison */
	public static final int LE=2;
	/** Id value for greater than or equal test in binary comparison */
	public static final int GE=3;
	/** Id value for not equals test in binary comparison */
	public static final int NE=4;
	/** Id value for equals test in binary comparison */
	public static final int EQ=5;

	/**
	 * Tolerance applies only to comparisons involving Complex values; real numbers are compared
	 * exactly.
	 */
	double tolerance;

	/**Instances  of a Comparative function should be made
	 * by setting the ID using one of the predefined LT,GT,LE,GE,NE,EQ values.
	 * The tolerance is set to the default value (1.e-6).
	 * @param id the ID of the function instance
	 */
	public Comparative(int id) {
		this.id = id;
		this.tolerance = 1.e-6;
	}

	/**Instances  of a Comparative function should be made
	 * by setting the ID using one of the predefined LT,GT,LE,GE,NE,EQ values.
	 * The tolerance is set to the supplied value.
	 * @param id
	 * @param tolerance 
	 */
	public Comparative(int id,double tolerance) {
		this.id = id;
		this.tolerance = tolerance;
	}

	private String getType(Object o) {
		if(o==null)
			return "null";
		else 
			return o.getClass().getSimpleName();
	}

	/**
	 * Performs comparison depending on id of this object
	 * @param a the first object
	 * @param b the second object
	 * @return true if the comparison is satisfied
	 * @throws EvaluationException if comparison not defined
	 */
	public boolean compare(Object a,Object b) throws EvaluationException{
		// The id is not checked at construction, so an unknown id only fails here, at evaluation
		// time.
		switch(id) {
		case LT: return lt(a,b);
		case GT: return gt(a,b);
		case LE: return le(a,b);
		case GE: return ge(a,b);
		case NE: return ne(a,b);
		case EQ: return eq(a,b);
		default:
			throw new EvaluationException("compare illegal comparison type "+id);
		}
	}

	/**
	 * The implementation of the <code>==</code> operator.
	 * @param left first parameter
	 * @param right second parameter
	 * @return true if the comparison is satisfied
	 * @throws EvaluationException if the comparison is undefined for the supplied parameter types
	 */
	public boolean eq(Object left, Object right) throws EvaluationException {
		boolean res = true;
		// Mixed numeric types are compared as doubles, so Integer 2 equals Double 2.0.
		if((left instanceof Number) && (right instanceof Number)) {
			// if both numbers check for real equality
			double x = ((Number)left).doubleValue();
			double y = ((Number)right).doubleValue();
			if(x != y) res = false;
		} else if((left instanceof Complex) && (right instanceof Complex)) {
			// Complex equality uses the tolerance, so values differing by less than it compare
			// equal.
			res = ((Complex)left).equals((Complex)right,tolerance);
		} else if((left instanceof Complex) && (right instanceof Number)) {
			// A real Number is promoted to a Complex with zero imaginary part before the tolerant
			// comparison.
			res = ((Complex)left).equals(new Complex((Number)right),tolerance);
		} else if((right instanceof Complex) && (left instanceof Number)) {
			res = ((Complex)right).equals(new Complex((Number)left),tolerance);
		} else if((left instanceof Boolean) && (right instanceof Boolean)) {
			boolean x = ((Boolean)left).booleanValue();
			boolean y = ((Boolean)right).booleanValue();
			if(x != y) res = false;
		} else if((left instanceof Number) && (right instanceof Boolean)) {
			// Booleans compare with numbers as 1.0 for true and 0.0 for false, so 1 == true holds.
			double x = ((Number)left).doubleValue();
			double y = ((Boolean)right).booleanValue()?1.0:0.0;
			if(x != y) res = false;
		} else if((left instanceof String) && ((right instanceof String))) {
			res = ((String)left).equals((String)right);
		} else if((left instanceof Boolean) && (right instanceof Number)) {
			double x = ((Boolean)left).booleanValue()?1.0:0.0;
			double y = ((Number)right).doubleValue();
			if(x != y) res = false;
		} else 
			if(left==null) 
				throw new EvaluationException(">= not defined for objects of type "+getType(left)+" and "+getType(right));			
			else
				res = left.equals(right);
		// Unmatched non-null types fall back to Object.equals, so mismatched types give false
		// rather than an error.
		return res;
	}

	/**
	 * Performs the comparison given by the id of this instance.
	 * @param left The supplied left hand value
	 * @param right the supplied right hand value
	 * @throws EvaluationException if the comparison is undefined for the supplied parameter types
	 * @return Boolean.TRUE or Boolean.FALSE
	 */
	@Override
	public Object eval(Object left, Object right) throws EvaluationException {
		return compare(left,right)?Boolean.TRUE:Boolean.FALSE;
	}

	/**
	 * Returns true if the first parameter is greater than or equal to the second
	 * @param left first parameter
	 * @param right second parameter
	 * @return <code>true</code> if <code>left</code> greater than or equal to <code>right</code>
	 * @throws EvaluationException if the comparison is undefined for the supplied parameter types
	 */
	public boolean ge(Object left,Object right) throws EvaluationException{ 
		boolean res = true;
		if((left instanceof Number) && (right instanceof Number)) {
			double x = ((Number)left).doubleValue();
			double y = ((Number)right).doubleValue();
			// Written as a negation so a NaN operand makes the result false.
			if(!(x >= y)) res =false;
		} else if((left instanceof String) && (right instanceof String)) {
			// Strings are ordered lexicographically by String.compareTo, which is case sensitive.
			if(((String)left).compareTo((String)right)<0) res=false;
		} else if((left instanceof Complex) || (right instanceof Complex)) {
			throw new EvaluationException(">= not defined for complex numbers");
		} else 
			throw new EvaluationException(">= not defined for objects of type "+getType(left)+" and "+getType(right));
		return res;
	}

	/**
	 * Gets the tolerance for equals and not equals
	 * @return the tolerance
	 */
	public double getTolerance(){ return tolerance;}

	/**
	 * Returns true if the first parameter is greater than the second
	 * @param left first parameter
	 * @param right second parameter
	 * @return <code>true</code> if <code>left</code> greater than <code>right</code>
	 * @throws EvaluationException if the comparison is undefined for the supplied parameter types
	 */
	public boolean gt(Object left,Object right) throws EvaluationException{
		boolean res = true;
		if((left instanceof Number) && (right instanceof Number)) {
			double x = ((Number)left).doubleValue();
			double y = ((Number)right).doubleValue();
			// The negated test makes any NaN comparison false.
			if(!(x > y)) res = false;
		} else if((left instanceof String) && (right instanceof String)) {
			if(((String)left).compareTo((String)right)<=0) res= false;
		} else if((left instanceof Complex) || (right instanceof Complex)) {
			throw new EvaluationException("> not defined for complex numbers");
		} else
			throw new EvaluationException("> not defined for objects of type "+getType(left)+" and "+getType(right));
		return res;
	}

	/**
	 * Returns true if the first parameter is less than or equal to the second
	 * @param left first parameter
	 * @param right second parameter
	 * @return <code>true</code> if <code>left</code> less than or equal to <code>right</code>
	 * @throws EvaluationException if the comparison is undefined for the supplied parameter types
	 */
	public boolean le(Object left,Object right) throws EvaluationException{
		boolean res = true;
		if((left instanceof Number) && (right instanceof Number)) {
			double x = ((Number)left).doubleValue();
			double y = ((Number)right).doubleValue();
			// The negated test makes any NaN comparison false.
			if(!(x <= y)) res = false;
		} else if((left instanceof String) && (right instanceof String)) {
			if(((String)left).compareTo((String)right)>0) res=false;
		} else if((left instanceof Complex) || (right instanceof Complex)) {
			throw new EvaluationException("<= not defined for complex numbers");
		} else
			throw new EvaluationException("<= not defined for objects of type "+getType(left)+" and "+getType(right));

		return res;
	}

	/**
	 * Returns true if the first parameter is less than the second
	 * @param x first parameter
	 * @param y second parameter
	 * @return <code>true</code> if <code>x</code> less than <code>y</code>
	 * @throws EvaluationException if the comparison is undefined for the supplied parameter types
	 */
	public boolean lt(Object x,Object y) throws EvaluationException{
		boolean res = true;
		if((x instanceof Number) && (y instanceof Number)) {
			double a = ((Number)x).doubleValue();
			double b = ((Number)y).doubleValue();
			// The negated test makes any NaN comparison false.
			if(!(a < b)) res = false;
		} else if((x instanceof String) && (y instanceof String)) {
			if(((String)x).compareTo((String)y)>=0) res = false;
		} else if((x instanceof Complex) || (y instanceof Complex)) {
			throw new EvaluationException("< not defined for complex numbers");
		} else
			throw new EvaluationException("< not defined for objects of type "+getType(x)+" and "+getType(y));
		return res;
	}

	/**
	 * The implementation of the <code>!=</code> operator.
	 * @param x first parameter
	 * @param y second parameter
	 * @return true if the comparison is satisfied
	 * @throws EvaluationException if the comparison is undefined for the supplied parameter types
	 */
	public boolean ne(Object x, Object y) throws EvaluationException {
		// Each branch mirrors eq and inverts its result, so ne(a,b) is always the opposite of
		// eq(a,b) for the same tolerance.
		boolean res = true;
		if((x instanceof Number) && (y instanceof Number)) {
			// if both real check for real equality
			double a = ((Number)x).doubleValue();
			double b = ((Number)y).doubleValue();
			// Exact double comparison: two NaN operands are reported as not equal.
			if(a==b) res = false;
		} else if((x instanceof Complex) && (y instanceof Complex)) {
			Complex a = (Complex)x;
			Complex b = (Complex)y;
			if(a.equals(b,tolerance)) res = false;
		} else if((x instanceof Complex) && (y instanceof Number)) {
			Complex a = (Complex)x;
			Complex b = new Complex((Number)y);
			if(a.equals(b,tolerance)) res = false;
		} else if((y instanceof Complex) && (x instanceof Number)) {
			Complex a = (Complex)y;
			Complex b = new Complex((Number)x);
			if(a.equals(b,tolerance)) res = false;
		} else if((x instanceof Boolean) && (y instanceof Boolean)) {
			boolean a = ((Boolean)x).booleanValue();
			boolean b = ((Boolean)y).booleanValue();
			if(a==b) res = false;
		} else if((x instanceof String) && ((y instanceof String))) {
			String a = (String) x;
			String b = (String) y;
			if(a.equals(b)) res = false;
		} else if((x instanceof Number) && (y instanceof Boolean)) {
			double a = ((Number)x).doubleValue();
			double b = ((Boolean)y).booleanValue()?1.0:0.0;
			if(a==b) res = false;
		} else if((x instanceof Boolean) && (y instanceof Number)) {
			double a = ((Boolean)x).booleanValue()?1.0:0.0;
			double b = ((Number)y).doubleValue();
			if(a==b) res = false;
		} else 
			if(x==null) 
				throw new EvaluationException(">= not defined for objects of type "+getType(x)+" and "+getType(y));
			else {
				// Fallback mirrors eq: unmatched non-null types use Object.equals.
				if(x.equals(y))
					res = false;
			}
		return res;
	}
	
	/**
	 * Sets the tolerance for equals and not equals
	 * @param tolerance the tolerance
	 */
	public void setTolerance(double tolerance){ 
		// Affects only later Complex equality and inequality tests.
		this.tolerance = tolerance;
	}
}
