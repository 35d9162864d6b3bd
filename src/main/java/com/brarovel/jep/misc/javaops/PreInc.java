package com.brarovel.jep.misc.javaops;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Variable;
import com.brarovel.jep.parser.Node;

/**
 * Prefix increment.
 */

public class PreInc extends AbstractInc {
  private static final long serialVersionUID = 300L;

  /**
   * Constructor for PreInc.
   */
  public PreInc() {
  }


  @Override
  public Object evaluate(Node inNode, Evaluator evaluator) throws EvaluationException {
    Variable var = getVar(inNode);
    // Computed as a double, so an integer variable is stored back as a Double.
    double res = getVal(var)+1;
    // The new value is stored and returned: x=3 gives result 4.0 and x becomes 4.0.
    var.setValue(res);
    return res;
  }
}
