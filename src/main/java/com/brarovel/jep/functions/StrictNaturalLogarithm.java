package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * The natural logarithm function which returns Double.NaN for all negative arguments.
 * <p>
 * This is in contrast to the 'NaturalLogarithm' class which returns a complex result
 * for negative arguments.
 */
public class StrictNaturalLogarithm extends UnaryFunction  
                                    implements RealUnaryFunction {

	private static final long serialVersionUID = 300L;
    private final double logBase;

    public StrictNaturalLogarithm() {
        // 1 as the divisor gives the natural log.
        logBase = 1;
    }
    
    public StrictNaturalLogarithm(double logBase) {
        // The stored value is the natural log of the base, so the results are log base logBase;
        // for example base 10 gives log(100)/log(10) = 2.
        this.logBase = Math.log(logBase);
    } 
    
  @Override
  public Object eval(Object param) throws EvaluationException {
	  return ln(param);
  }
  
  /**
   *  Evaluates the function for double arguments.
   *  @param x argument.
   *  @return Result of evaluating the function with given parameters.
   */
  @Override
  public double evaluate(double x)  {
    return Math.log(x)/logBase ;
  }
  
  public Object ln( Object arg) throws EvaluationException {
        Object res=null;
        if(arg instanceof Number) {
            double y = ((Number) arg).doubleValue();
            // Zero gives negative infinity; NaN fails y>=0 and also gives NaN.
            if(y>=0)
                res= Double.valueOf(Math.log(y)/logBase);
            else {
                res=PostfixMathCommand.NaN;
            }
        } else if(arg instanceof Complex) {
            Complex z = (Complex) arg;
            // ln(z)/ln(base): the argument angle is scaled by the base log too.
            res = new Complex(Math.log(z.abs())/logBase, z.arg()/logBase);
        } else {
            throw new IllegalParameterException( this,0, arg);
        }
        return res;
  }
}
