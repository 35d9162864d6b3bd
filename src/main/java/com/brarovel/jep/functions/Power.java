package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealBinaryFunction;
import com.brarovel.jep.standard.Complex;

// power i.e. x^y
/**
 * Finds the power of a number, such as <code>x^y</code>
 * <p>
 * The parameters are 
 * <ol>
 * <li> Any class derived from java.lang.Number or Complex
 * <li> Any class derived from java.lang.Number or Complex
 * </ol>
 * The result will be;
 * <ol>
 * <li> double	(if allowComplex=false)
 * <li> Complex	(otherwise)
 * </ol>
 * <code>x^y</code> is calculated using <code>Math.pow</code>. 
 */
public class Power extends BinaryFunction 
                              implements RealBinaryFunction {

	private static final long serialVersionUID = 300L;
    
  protected boolean strict=false;
  
  public Power() {
      strict=false;
  }
  
  public Power(boolean strict) {
      this.strict = strict;
  }
  
  /**
   * Works out pow for integers using direct multiplication 
   * more efficiently than <code>Math.pow</code>.
   *
   * @param x first number
   * @param y second number
   * @return x to the power of y
   *
   */
  public static double power(double x, int y) {
	  double z = 1;
	  switch(y) {
	  case 0:
		  z = 1;
		  break;
	  case 1:
		  z = x;
		  break;
	  case 2:
		  z = x*x;
		  break;
	  case 3:
		  z = x*x*x;
		  break;
	  case 4:
		  z = x*x*x*x;
		  break;
	  case 5:
		  z = x*x*x*x*x;
		  break;
	  case 6:
		  z = x*x*x*x*x*x;
		  break;
	  case 7:
		  z = x*x*x*x*x*x*x;
		  break;
	  case 8:
		  z = x*x*x*x*x*x*x*x;
		  break;
	  default:
		  // exponentiation by squaring
		  if ((y  &  1) != 0)
			  z = x;
		  // The unsigned shift lets a negative y end the loop, but it then reads the bits of a
		  // large positive value.
		  y >>>= 1;
		  while(y != 0) {
			  x *= x;
			  if((y & 1) != 0)
				  z*=x;
			  y >>>= 1;
		  }
		  break;
	  } // switch
	  return z;
  }
  
  /**
   *  Calculate and return the result of x to the power y.
   *
   *  @param x first parameter
   *  @param y second parameter
   *  @return Complex result, or Double if the imaginary part is zero
   *
   */
  public  static Object power(Complex x, Complex y) {
	  Complex z = x.power(y);
	  // A Complex result with zero imaginary part is returned as a Double, so real results stay
	  // real.
	  return z.im()==0?new Double(z.re()):z;
  }

  /**
   *  Calculate and return the result of x to the power y.
   *
   *  @param x first parameter
   *  @param y second parameter
   *  @return Complex result, or Double if the imaginary part is zero
   *
   */
  public static Object power(Complex x, Number y) {
	  Complex z = x.power(y.doubleValue());
	  return z.im()==0?new Double(z.re()):z;
  }

  /**
   *  Calculate and return the result of x to the power y.
   *
   *  @param x first parameter
   *  @param y second parameter
   *  @return Complex result, or Double if the imaginary part is zero
   *
   */
  public static Object power(Number x, Complex y) {
	  Complex z = (new Complex(x.doubleValue(),0)).power(y);
	  return z.im()==0?new Double(z.re()):z;
  }
  
  /**
   * Calls power(Object,Object).
   * @param x first parameter
   * @param y second parameter
   * @return result
   * @throws EvaluationException if the parameter types are invalid
   */
  @Override
  public Object eval(Object x, Object y) throws EvaluationException {
	  return power(x,y);
  }

  /**
   * Evaluates the function for double arguments.
   * Uses Power.power() for integer values of y, and Math.pow otherwise.
   * @param x argument.
   * @param y argument.
   * @return (x to the power of y) double
   */
  @Override
  public double evaluate(double x, double y)  {
	  // An integer y uses repeated multiplication; for example 2.0^3.0 becomes power(2,3) = 8.
	  int yi = (int) y;
	  // use direct multiplication for integer exponents
	  return (y==yi)? 
		  (yi>=0?
				  Power.power(x, yi):
					  1.0/Power.power(x, -yi)
		  ):
		  Math.pow(x,y);
  }



  public boolean isAllowComplexResults() {
      return !strict;
  }
  
  public Object power( Number x, Number y)  {
      Object res;
      // A negative base with a non-integer exponent has no real result; integer exponents
      // outside the int range go to Math.pow, which keeps their sign rule.
      if(x.doubleValue()<0 && y.doubleValue()!=y.longValue()) {
          // Strict mode gives NaN here instead of a Complex result.
          if(strict)
              res = NaN;
          else
              res = new Complex(x.doubleValue(),0).power(y.doubleValue());
      } else if(y.doubleValue()==y.intValue()) {
          // Negative integer exponents use the reciprocal, so 2^-3 is 1/power(2,3) = 0.125.
          if(y.doubleValue()>=0)
              res = new Double(power( x.doubleValue(), y.intValue()));
          else
              res = new Double(1.0/power( x.doubleValue(), -y.intValue()));
      } else 
          res = new Double(Math.pow( x.doubleValue(), y.doubleValue()));
      return res;
  }

  public Object power(Object x, Object y) throws EvaluationException {
      Object res = null;
      if(x instanceof Number) {
          if(y instanceof Number) {
              res = power( (Number) x, (Number) y);
          } else if(y instanceof Complex)
              res = power( (Number) x, (Complex) y);
          else
              throw new EvaluationException("Invalid parameter type");
      } else if(x instanceof Complex) {
          if(y instanceof Complex)
              res = power( (Complex) x, (Complex) y);
          else if(y instanceof Number)
              res = power( (Complex) x, (Number) y);
          else
              throw new EvaluationException("Invalid parameter type");
      } else
          throw new EvaluationException("Invalid parameter type");
      return res;
  }

  public void setAllowComplexResults(boolean allowComplex) {
      // strict and allowComplex are stored as a single inverted flag.
      this.strict = !allowComplex;
  }
}
