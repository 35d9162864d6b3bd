/*
 * Computes the hyperbolic tangent for real and complex arguments. eval delegates to tanh, which
 * returns a Double for any Number and uses Complex.tanh for Complex input; evaluate is the
 * double-only path from RealUnaryFunction.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * The hyperbolic tangent function.
 */
public class TanH extends UnaryFunction
                                    implements RealUnaryFunction {
	private static final long serialVersionUID = 300L;

  @Override
  public Object eval(Object param) throws EvaluationException {
	  return tanh(param);
  }
  
  @Override
  public double evaluate(double arg)  {
    return Math.tanh(arg) ;
  }
  
  public Object tanh( Object x) throws EvaluationException {
      Object res=null;
      if(x instanceof Number) {
          double y = ((Number) x).doubleValue();
          // Math.tanh stays between -1 and 1, so even huge inputs give a finite Double.
          res = Math.tanh(y);
      } else if(x instanceof Complex) {
          Complex z = (Complex) x;
          res = z.tanh();
      } else {
          throw new IllegalParameterException( this,0, x);
      }
      return res;
  }
}
