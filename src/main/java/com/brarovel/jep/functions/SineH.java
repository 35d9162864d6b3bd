/*
 * Computes the hyperbolic sine for real and complex arguments. eval delegates to sinh, which
 * returns a Double for any Number and uses Complex.sinh for Complex input; evaluate is the
 * double-only path from RealUnaryFunction.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * The hyperbolic sine function.
 */
public class SineH extends UnaryFunction
                                   implements RealUnaryFunction {
	private static final long serialVersionUID = 300L;
	
  @Override
  public Object eval(Object param) throws EvaluationException {
      return sinh(param);
  }
  
  @Override
  public double evaluate(double arg)  {
    return Math.sinh(arg) ;
  }
  
  public Object sinh( Object x) throws EvaluationException {
      Object res=null;
      if(x instanceof Number) {
          double y = ((Number) x).doubleValue();
          // The result is autoboxed to Double; large inputs such as 1000 overflow to infinity.
          res = Math.sinh(y);
      } else if(x instanceof Complex) {
          Complex z = (Complex) x;
          res = z.sinh();
      } else {
          throw new IllegalParameterException( this,0, x);
      }
      return res;
  }
  
}
