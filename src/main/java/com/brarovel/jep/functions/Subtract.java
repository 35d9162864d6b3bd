package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealBinaryFunction;
import com.brarovel.jep.standard.Complex;

import java.util.Vector;

/**
 *  Subtraction operator e.g. to be applied to operands 
 *  such as <code>3-2.5</code>.
 */
public class Subtract extends BinaryFunction 
                                        implements RealBinaryFunction {
	private static final long serialVersionUID = 300L;
	
  /**
   *  Calculate and return the subtraction of two parameters. 
   *  @param x parameter.
   *  @param y parameter.
   *  @return Complex result of the subtraction of x and y.
   */
  public static Complex sub(Complex x, Complex y) {
    return new Complex( 
      x.re() - y.re(), 
      x.im() - y.im()
    );
  }
  
  /**
   *  Calculate and return the subtraction of two parameters.
   *
   *  @param x first parameter.
   *  @param y second parameter.
   *  @return Complex result of subtracting the second parameter from the first.
   */
  public static Complex sub(Complex x, Number y) {
    return new Complex(x.re() - y.doubleValue(), x.im() );
  }
  
  /**
   *  Calculate and return the subtraction of two parameters.
   *
   *  @param x parameter.
   *  @param y parameter.
   *  @return Complex result of subtracting the second parameter from the first.
   */
  public static Complex sub(Number x, Complex y) {
	  // The imaginary part of y is negated because the real operand has none.
	  return new Complex(x.doubleValue()-y.re(), -y.im());
  }
  
  /**
   *  Calculate and return the subtraction of two parameters.
   *
   *  @param x parameter.
   *  @param y parameter.
   *  @return result of subtracting the second parameter from the first.
   */
  public static Double sub(Number x, Number y) {
    return new Double(x.doubleValue()-y.doubleValue());
  }

  /**
   *  Calls sub(Object,Object) for arguments and returns result.
   *
   *  @param x parameter.
   *  @param y parameter.
   *  @return result of subtracting the second parameter from the first.
   */
  @Override
  public Object eval(Object x, Object y) throws EvaluationException {
	  return sub(x,y);
  }
  
  @Override
  public double evaluate(double x, double y) {
      return x-y;
  }
  
  /**
   *  Calls sub(Number,Number) or sub(Complex,Number) as appropriate
   *  and returns result.
   *
   *  @param x first parameter (can be Complex, Number or Vector)
   *  @param y second parameter (can be Complex, Number or Vector)
   *  @return result of subtracting the second parameter from the first.
   *  @exception EvaluationException.
   */
  public Object sub(Object x, Object y) throws EvaluationException {
      // Each inner branch returns; an unmatched y type falls through to the exception that reports
      // parameter 1.
      if(x instanceof Number ) {
          if( y instanceof Number) {
              return sub( (Number) x, (Number) y);
          } else if(y instanceof Complex) {
              return sub( (Number) x, (Complex) y);
          }
      } else if(x instanceof Complex) {
          if(y instanceof Number) {
              return sub( (Complex) x, (Number) y);
          } else if(y instanceof Complex) {
              return sub( (Complex) x, (Complex) y);
          }
      } else if( x instanceof Vector<?> && y instanceof Vector<?>) {
    	  return sub( (Vector<?>) x, (Vector<?>) y);
      } else {
          // Reports parameter 0 when x is an unsupported type, or when only one side is a Vector.
          throw new IllegalParameterException(this, 0, x);
      }
      
      throw new IllegalParameterException(this, 1, y);
  }

  /**
   *  Calls sub(Object,Object) element by element
   *  on vectors and returns result.
   *
   *  @param x vector parameter
   *  @param y vector parameter
   *  @return result of subtracting the second parameter from the first.
   *  @exception EvaluationException.
   */
public Vector<Object> sub(Vector<?> x, Vector<?> y) throws EvaluationException {
	// Sizes must match; the message text says Add but comes from subtraction.
	if(x.size()!=y.size())
	      throw new EvaluationException("Add: dimensions of vectors do not match, "+x.size()+", "+y.size());
	 Vector<Object> v = new Vector<Object>(x.size());
	 for(int i=0; i<x.size(); i++) {
		// Each element goes through sub(Object,Object), so nested Vectors and mixed Complex
		// elements are handled recursively.
		v.add(i, sub(x.get(i),y.get(i)));
	 }
	 return v;
}
  

}
