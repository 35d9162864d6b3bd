/*
 * Computes the natural logarithm for real and complex arguments. eval routes every call through
 * ln, which returns a Double for non-negative numbers and hands negative numbers and Complex input
 * to Complex.log. evaluate is the double-only path and yields whatever Math.log gives, such as NaN
 * for a negative argument.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * The natural logarithm function.
 */
public class NaturalLogarithm extends UnaryFunction  
                                    implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;
    
  @Override
  public Object eval(Object param) throws EvaluationException {
	  return ln(param);
  }
  
  /**
   *  Evaluates the function for double arguments.
   *  @param arg argument.
   *  @return Result of evaluating the function with given parameters.
   */
  @Override
  public double evaluate(double arg)  {
    return Math.log(arg) ;
  }
  
  public Object ln( Object x) throws EvaluationException {
      Object res=null;
      if(x instanceof Number) {
          double y = ((Number) x).doubleValue();
          // NaN fails y>=0 and is caught by the next test; zero gives negative infinity.
          if(y>=0)
              res= Double.valueOf(Math.log(y));
          else if(Double.isNaN(y))
              res = PostfixMathCommand.NaN;
          else {
              Complex z = new Complex(y);
              res = z.log();
          }
      } else if(x instanceof Complex) {
          Complex z = (Complex) x;
          res = z.log();
      } else 
              throw new IllegalParameterException(this,0, x);
      return res;
  }
}
