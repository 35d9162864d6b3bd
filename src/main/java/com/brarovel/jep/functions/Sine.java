/*
 * Computes the sine for real and complex arguments. eval delegates to sin, which returns a Double
 * for any Number and uses Complex.sin for Complex input; evaluate is the double-only path from
 * RealUnaryFunction.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * The sine function.
 */
public class Sine extends UnaryFunction  
                                implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;
	
  @Override
  public Object eval(Object param) throws EvaluationException  {
      return sin(param);
  }
  
  @Override
  public double evaluate(double arg)  {
    return Math.sin(arg) ;
  }
  
  public Object sin( Object x) throws EvaluationException {
      Object res=null;
      if(x instanceof Number) {
          double y = ((Number) x).doubleValue();
          res = new Double(Math.sin(y));
      } else if(x instanceof Complex) {
          Complex z = (Complex) x;
          res = z.sin();
      } else {
          // Index 0 marks the sole argument as the one rejected.
          throw new IllegalParameterException( this,0, x);
      }
      return res;
  }
}
