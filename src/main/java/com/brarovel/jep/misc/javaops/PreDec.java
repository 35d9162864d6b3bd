package com.brarovel.jep.misc.javaops;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Variable;
import com.brarovel.jep.parser.Node;

/**
 * Prefix decrement.
 */

public class PreDec extends AbstractInc {
  private static final long serialVersionUID = 300L;

  /**
   * Constructor for PreDec.
   */
  public PreDec() {
  }


  @Override
  public Object evaluate(Node inNode, Evaluator evaluator) throws EvaluationException {
    Variable var = getVar(inNode);
    // Computed as a double, so an integer variable is stored back as a Double.
    double res = getVal(var)-1;
    // The new value is stored and returned: x=3 gives result 2.0 and x becomes 2.0.
    var.setValue(res);
    return res;
  }
}
