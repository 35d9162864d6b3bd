package com.brarovel.jep.walkers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

/**
 * Returns new copy of a parse tree. The original tree is unchanged.
 * <p>
 * <b>NOTE</b> Does not take account of variable values.
 */
public class DeepCopyVisitor extends DoNothingVisitor {

private static final long serialVersionUID = 340L;

  /**
   * Default constructor.
   * Leaves the Jep references unset; {@link #init(Jep)} must be called before use.
   */
  public DeepCopyVisitor() {
    super();
  }

  /**
   * Visitor which copies the parse tree.
   * 
   * The <code>jep</code> argument should be the <code>Jep</code> instance
   * which performed the initial parse.
   * 
   * @param jep parser instance.
   */
  public DeepCopyVisitor(Jep jep) {
    super(jep);
  }
  
  /**
   * Method to create a deep copy
   * Identical to the visit() method.
   * @param node the root of the parse tree to be copied
   * @return the copy
   * @throws JepException Copying may produce exception when building nodes
   */
  public Node deepCopy(Node node) throws JepException {
    // The null data is passed down unchanged; no visit method here reads it.
    return visitNode(node, null);
  }
  
  @Override
  public Object visit(ASTConstant node, Object data) throws ParseException
  {
    // Constants and variables are rebuilt through the node factory rather than returned, so the
    // copy shares no node objects with the original tree.
    return nf.buildConstantNode(node);
  }

  @Override
  public Object visit(ASTFunNode node, Object data) throws JepException
  {
    Node[] children = visitChildren(node,data);
    // Children are copied first so the new function node is built over copies, never over the
    // original children.
    return nf.buildFunctionNode(node,children);
  }

  @Override
  public Object visit(ASTOpNode node, Object data) throws JepException
  {
    Node[] children = visitChildren(node,data);
    return nf.buildOperatorNode(node.getOperator(),children);
  }

  @Override
  public Object visit(ASTVarNode node, Object data) throws ParseException
  {
    return nf.buildVariableNode(node);
  }

}
