package com.brarovel.jep.walkers;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.JepException;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Stack;

/**
 * Evaluator which walks the parse tree in postfix order using a stack.
 * <p><b>
 * This class is not synchronized.
 * Only one thread should use this instance at one time.
 * </b>
 * <p>
 * There are two methods to call it:
 * <ul>
 * <li> {@link #evaluate(Node)}
 * <li> {@link #eval(Node)}
 * </ul>
 * <p>
 * The first method is recommended.
 * <p>
 * The {@link #evaluate(Node)} method walks the tree and
 * then returns the value on top of the stack. It is intended for complete parse trees.
 * It clears the stack before evaluation.
 * <p>
 * The {@link #eval(Node)} method does not clear the stack so can be used
 * to evaluate a subexpression, for example from a callback function.
 * <p>
 * Note: If when using the {@link #eval(Node)} method the stack is not restored 
 * to the original condition then the temporary results will be available on the stack.
 * 
 * <p>
 * {@link #getLightWeightInstance()} should be used to create new copies
 * of this evaluator in any new thread.
 *
 */
public class PostfixEvaluator extends PostfixTreeWalker implements Evaluator {

  private static final long serialVersionUID = 300L;
  
  /** The stack should be transient */
  protected transient Stack<Object> stack = new Stack<Object>();
  
  private void readObject(ObjectInputStream s)
      throws IOException, ClassNotFoundException {
    s.defaultReadObject();
    // The transient stack is not serialized, so recreate it
    stack = new Stack<Object>();
  }
  
  /**
   * A method to evaluate a subEquation.
   * Will be able to access the variables accessible to the main equation.
   * Uses the same stack. Does not restore it.
   * @param node the root node of the sub equation
   * @return the evaluated object.
   * @throws EvaluationException on error
   */
  public Object eval(Node node) throws EvaluationException {
    try {
      // A sentinel keeps the walk of this subtree from disturbing an outer walk in progress, so
      // callback functions can call this during evaluation.
      walkSubEquations(node);
    } catch(JepException jexc) {
      throw new EvaluationException(jexc.getMessage());
    }
    // Takes the subtree's single result; anything the subtree left below it stays on the stack.
    return stack.pop();
  }

  /**
   * Method to evaluate a parse tree and return the result.
   * Resets the stack before evaluating.
   * Walks the tree then returns the value popped from the top of the stack.
   * @param node root node of the parse tree to be evaluated
   * @return the Object that is the result of the evaluation.
   * @throws EvaluationException on error
   */
  public Object evaluate(Node node) throws EvaluationException {
    // Clearing discards values left by an earlier failed or partial evaluation.
    stack.clear();
    try {
      walk(node);
    } catch(EvaluationException exc) {
      // Rethrown as is so it is not wrapped a second time by the catch below.
      throw exc;
    } catch(JepException exc) {
      throw new EvaluationException(exc);
    }
    return stack.pop();
  }


  @Override
  public JepComponent getLightWeightInstance() {
    // A fresh evaluator has its own stack, so each thread can evaluate without sharing one.
    return new PostfixEvaluator();
  }



  @Override
  public void init(Jep jep) {
  }


  
  
  
  @Override
  protected boolean supressExaminingChildren(Node node) {
    if (node instanceof ASTFunNode)
      if (node.getPFMC() instanceof CallbackEvaluationI) return true;
    return false;
  }
  
  @Override
  protected void visit(ASTConstant node, int nc, int depth) throws EvaluationException {
    stack.push(node.getValue());
  }
  
  @Override
  protected void visit(ASTFunNode node, int nc, int depth) throws EvaluationException {
    PostfixMathCommandI pfmc = node.getPFMC();
    // Set before running so commands taking any number of arguments know how many values to pop.
    pfmc.setCurNumberOfParameters(nc);
    if(pfmc instanceof CallbackEvaluationI) {
      Object result = ((CallbackEvaluationI)pfmc).evaluate(node, this);
      stack.push(result);
    } else {
      pfmc.run(stack);
    }
  }
  
  
  @Override
  protected void visit(ASTOpNode node, int nc, int depth) throws EvaluationException {
    // Operator nodes carry a PFMC like function nodes, so they are evaluated the same way.
    visit((ASTFunNode)node, nc, depth); // same behaviour
  }
  
  @Override
  protected void visit(ASTVarNode node, int nc, int depth) throws EvaluationException {
    // Pushes the variable's current value; a variable with no value cannot be evaluated.
    Object value = node.getVar().getValue();
    if(value==null)
      throw new EvaluationException("Could not evaluate "+node.getName()+": no value set for the variable.");
    stack.push(value);
  }

}
