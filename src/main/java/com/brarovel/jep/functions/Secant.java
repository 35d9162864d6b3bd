/*
 * Computes the secant as the reciprocal of the cosine for real and complex arguments; eval
 * delegates to sec, and evaluate is the double-only path.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * The secant function.
 */
public class Secant extends UnaryFunction implements RealUnaryFunction {
  private static final long serialVersionUID = 330L;

  @Override
  public Object eval(Object param) throws EvaluationException  {
      return sec(param);
  }
  
  @Override
  public double evaluate(double arg)  {
    return 1.0/Math.cos(arg) ;
  }
  
  public Object sec( Object x) throws EvaluationException {
      Object res=null;
      if(x instanceof Number) {
          double y = ((Number) x).doubleValue();
          // Near odd multiples of pi/2 the cosine is tiny but not zero in double arithmetic, so
          // the result is very large rather than an error.
          res = 1.0/Math.cos(y);
      } else if(x instanceof Complex) {
          Complex z = (Complex) x;
          res = z.cos().reciprocal();
      } else {
          throw new IllegalParameterException( this,0, x);
      }
      return res;
  }
}
