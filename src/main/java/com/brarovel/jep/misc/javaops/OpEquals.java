package com.brarovel.jep.misc.javaops;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.Variable;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.LValueI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.Stack;

/**
 * Implementation of the binary assignment operator of the type: var op= expr
 * This executes equivalently to: var= var op expr 
 */
public class OpEquals extends PostfixMathCommand implements CallbackEvaluationI {
  private static final long serialVersionUID = 300L;

  Stack<Object> stack = new Stack<Object>();
  PostfixMathCommandI fun;
  
  /**
     * Constructs a OpEquals which is used for the binary operators
     * of the form <em>x op= y</em>.
     * The input operator is of the form <em>x op y</em> and
     * implements the underlying operators functionality.
     * @param _fun the underlying operator as form <em>x op y</em>
     */
  public OpEquals(PostfixMathCommandI _fun) {
    // Two arguments: the target on the left and the expression on the right.
    super(2);
    fun = _fun;
  }

  @Override
  public Object evaluate(Node node, Evaluator evaluator) throws EvaluationException {

    // Arity is checked here because the evaluator does not go through run for callback functions.
    if(node.jjtGetNumChildren() != 2) {
      throw new EvaluationException("Assignment operator must have 2 operators.");
    }
    // evaluate the rhs
    Object rhval = evaluator.eval(node.jjtGetChild(1));
    
    // get the lhs as an object
    Node lhnode = node.jjtGetChild(0);
    // The right side is evaluated before the left, so side effects on the right happen first.
    Object val0 = evaluator.eval(node.jjtGetChild(0));

    // The stack is a reused field, so one instance is not reentrant if an op= occurs inside the
    // right side of another handled by the same object.
    stack.clear();
    stack.push(val0);
    stack.push(rhval);
    // The wrapped function may vary by parameter count, so it is told that exactly two are
    // supplied.
    fun.setCurNumberOfParameters(2);
    fun.run(stack);
    // Exactly one result must remain; anything else means the wrapped function misused the stack.
    if(stack.size()!=1) throw new EvaluationException("Stack error");
    Object res = stack.pop();
    
    // Plain variables are assigned directly; other targets such as element access must provide
    // LValueI to accept the value.
    if(lhnode instanceof ASTVarNode) {
      Variable var = ((ASTVarNode)lhnode).getVar();
      var.setValue(res);
    }
    else if( (lhnode instanceof ASTFunNode) && ((ASTFunNode)lhnode).getPFMC() instanceof LValueI) {
      ((LValueI)((ASTFunNode)lhnode).getPFMC()).set(evaluator, lhnode, res);   
    }
    else {
      throw new EvaluationException("Assignment should have a variable or LValue for the lhs.");
    }
    
    // The stored value is returned, so "x += 2" evaluates to the new x.
    return res;
    
  }

  @Override
  public void run(Stack<Object> inStack) throws EvaluationException {
    throw new EvaluationException("Assign: run methods should not have been called");
  }
  
}
