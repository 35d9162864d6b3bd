/*
 * Computes the square root for real and complex arguments. eval delegates to sqrt. A negative real
 * becomes a Complex root unless the instance was built strict, in which case the result is NaN.
 * evaluate ignores strict and returns whatever Math.sqrt gives, so it yields NaN for negatives.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 *  The square root function.
 */
public class SquareRoot extends UnaryFunction  
                                        implements RealUnaryFunction {
	
	private static final long serialVersionUID = 300L;
    /**
     * Fixed at construction; the no-argument constructor leaves it false, which allows complex
     * results.
     */
    final boolean strict;

    public SquareRoot() {
        strict=false;
    }
    
    public SquareRoot(boolean strict) {
        this.strict=strict;
    }
    
    @Override
  public Object eval(Object param) throws EvaluationException {
	  return sqrt(param);
  }
  
  /**
   *  Evaluates the function for double argument.
   *  @param arg argument.
   *  @return Result of evaluating the function with given parameter.
   */
  @Override
  public double evaluate(double arg)  {
    return Math.sqrt(arg) ;
  }
  
  public Object sqrt( Object x) throws EvaluationException {
      Object res=null;
      if(x instanceof Number) {
          double y = ((Number) x).doubleValue();
          // NaN fails y<0 and reaches Math.sqrt, which returns NaN.
          if(y<0) {
              if(strict)
                  res=PostfixMathCommand.NaN;
              else {
                  Complex z = new Complex(y);
                  res = z.sqrt();
              }
          } else
              res= Double.valueOf(Math.sqrt(y));
      } else if(x instanceof Complex) {
          res = ((Complex) x).sqrt();
      } else {
          throw new IllegalParameterException( this,0, x);
      }
      return res;
  }
}
