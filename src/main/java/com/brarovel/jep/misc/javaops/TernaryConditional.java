/*
 * Implements the ?: conditional as a three-operand stack command that pops condition and both
 * branch values, then pushes back the chosen one.
 */
package com.brarovel.jep.misc.javaops;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.PostfixMathCommand;

import java.util.Stack;

/**
 * Implementation of java ?: operator
 */
public class TernaryConditional extends PostfixMathCommand {
  private static final long serialVersionUID = 300L;

  /**
   * Constructor for TernaryConditional.
   */
  public TernaryConditional() {
    super(3);
  }

  @Override
  public void run(Stack<Object> inStack) throws EvaluationException {
    // Operands were pushed in source order, so the condition comes off last.
    Object val2 = inStack.pop();
    Object val1 = inStack.pop();
    Object val0 = inStack.pop();
    // A nonzero Number or true Boolean picks the second operand; for example 0, 7, 9 pushes 9, and
    // any other condition type throws.
    if(val0 instanceof Number) {
      double d = ((Number)val0).doubleValue();
      if(d != 0) {
        inStack.push(val1);
      } else {
        inStack.push(val2);
      }
    } else if(val0 instanceof Boolean) {
      boolean b = ((Boolean)val0).booleanValue();
      if(b) {
        inStack.push(val1);
      } else {
        inStack.push(val2);
      }
    } else {
      throw new EvaluationException("?:, first argument must be Number or Boolean");
    }
  }
}
