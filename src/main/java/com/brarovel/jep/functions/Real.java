/*
 * Extracts the real part of an argument during stack evaluation. run pops one value, pushes the
 * real part of a Complex and pushes any Number back unchanged. The re method applies the same rule
 * as a standalone helper.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.standard.Complex;

import java.util.Stack;

/**
 * Find the real part of a Complex number
 */
public class Real extends PostfixMathCommand {
  private static final long serialVersionUID = 300L;
  public Real() {
	numberOfParameters = 1;
  }
  
  public Number re( Object x) throws EvaluationException {
	  Number z=null;
	  if(x instanceof Complex)
		  z = Double.valueOf(((Complex) x).re());
	  else if(x instanceof Number)
		  z = (Number) x;
	  else
		  throw new EvaluationException("Invalid parameter type");
	  return z;
  }
  
  @Override
  public void run(Stack<Object> inStack) throws EvaluationException  {
    checkStack(inStack);// check the stack
    
    Object p = inStack.pop();
    
    if (p instanceof Complex)  {
      Complex v = (Complex) p;
      // The double from re() is autoboxed to Double before it is pushed.
      inStack.push(v.re());
    } else if(p instanceof Number) {
	inStack.push( p);
    } else
      throw new EvaluationException("Invalid parameter type");
    
    return;
  }  
}
