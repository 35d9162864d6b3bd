package com.brarovel.jep.misc.javaops;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Variable;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.Stack;

/**
 * Abstract base for Increment and Decrement.
 * The run method should not be called, rather the
 * evaluate method must be called.
 */
public abstract class AbstractInc extends PostfixMathCommand
 implements CallbackEvaluationI {
  /**
   * Serialization version for the increment and decrement base class; subclasses declare their
   * own.
   */
  static final long serialVersionUID = 320L;

  /**
   * Constructor for AbstractInc.
   */
  public AbstractInc() {
    // One argument: the single variable operand that is read and then written back.
    super(1);
  }

  /**
     * Checks that the variable contains a Number and returns its value.
     *
     * @param var the variable to get the Number value from
     * @return the Number value of the variable
     * @throws EvaluationException if the variable does not contain a Number
     */
  protected double getVal(Variable var) throws EvaluationException {
    Object val = var.getValue();
    if(val instanceof Number) {
      // The value becomes a double, so an Integer 5 comes back as 5.0 and is stored again as a
      // Double.
      return ((Number)val).doubleValue();
    } else {
      throw new EvaluationException("increment/decrement: variable value should be a Number, it is " + val);
    }
  }

  /**
     * Checks that the first child of the node is a ASTVarNode
     *
     * @param node the node to get the Variable from
     * @return The variable in the node
     * @throws EvaluationException if the child is not a ASTVarNode
     */
  protected Variable getVar(Node node) throws EvaluationException {
    // Only the child node is inspected, never its evaluated value, so the variable object itself
    // can be updated.
    Node child = node.jjtGetChild(0);
    if(child instanceof ASTVarNode) {
      ASTVarNode vn = (ASTVarNode) child;
      return vn.getVar();
    } else {
      throw new EvaluationException("increment/decrement: argument should be a variable it is " + child);
    }
  }

  @Override
  public void run(Stack<Object> inStack) throws EvaluationException {
    // Evaluation must go through the callback evaluate method, because the stack would hold only a
    // value and not the variable to update.
    throw new EvaluationException("increment/decrement: run method should not have been called.");
  }
}
