package com.brarovel.jep.misc.javaops;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Variable;
import com.brarovel.jep.parser.Node;

/**
 * Postfix decrement.
 */

public class PostDec extends AbstractInc {
  private static final long serialVersionUID = 300L;

  /**
   * Constructor for PostDec.
   */
  public PostDec() {
  }


  @Override
  public Object evaluate(Node inNode, Evaluator evaluator) throws EvaluationException {
    Variable var = getVar(inNode);
    // Read as a double, so an integer variable comes back as a Double.
    double res = getVal(var);
    // The variable is stored decremented while the old value is returned: x=3 gives result 3.0 and
    // x becomes 2.0.
    var.setValue(res-1);
    // The old value is returned as a Double, whatever type the variable held.
    return res;
  }
}
