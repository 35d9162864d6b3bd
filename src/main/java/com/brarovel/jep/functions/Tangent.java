package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 *  The tangent function.
 */
public class Tangent extends UnaryFunction 
                                    implements RealUnaryFunction {
	private static final long serialVersionUID = 300L;
	
  @Override
  public Object eval(Object param) throws EvaluationException {
	  return tan(param);
  }
  
  /**
   * Evaluates the function for double argument.
   * @param arg argument.
   * @return Result of evaluating the function with given parameter.
   */
  @Override
  public double evaluate(double arg)  {
    return Math.tan(arg) ;
  }
  
  public Object tan( Object x) throws EvaluationException {
      Object res=null;
      if(x instanceof Number) {
          double y = ((Number) x).doubleValue();
          // Near odd multiples of pi/2 this gives very large finite values rather than infinity.
          res = Math.tan(y);
      } else if(x instanceof Complex) {
          Complex z = (Complex) x;
          // Complex input stays Complex even when its imaginary part is zero.
          res = z.tan();
      } else {
          throw new IllegalParameterException( this,0, x);
      }
      return res;
  }
  
}
