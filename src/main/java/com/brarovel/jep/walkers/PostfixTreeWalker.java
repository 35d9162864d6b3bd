package com.brarovel.jep.walkers;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.JepException;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.Stack;

/**
 * Visit nodes in postfix order.
 * <p>
 * Using the visitor pattern for navigating and therefore
 * operating on a parse tree is "impossible".
 * Try to give the visitor information about the larger context at a particular node  
 * is extremely messy and fails as soon as it gets beyond the immediate parent.
 * <p>
 * This class traverses the tree in postfix order and calls back
 * the abstract visit methods.
 * to be implemented by the user specific sub-class 
 *
 */
public abstract class PostfixTreeWalker {

  private int depth;
  private final Stack<NodeIndex> nodeStack = new Stack<NodeIndex>();
  
  
  private final void visit(Node node, int nc, int depth) throws JepException  {
    if(node instanceof ASTConstant)
      visit((ASTConstant)node, nc, depth);
    else if(node instanceof ASTVarNode)
      visit((ASTVarNode)node, nc, depth);
    else if(node instanceof ASTOpNode)
      visit((ASTOpNode)node, nc, depth);
    else if(node instanceof ASTFunNode)
      visit((ASTFunNode)node, nc, depth);
    else throw new JepException("Illegal type of node "+node.getClass().getName());
  }
  
  
  
  private void walk2(Node n) throws JepException 
  {
    nodeStack.push(new NodeIndex(n));
    // Depth starts at 0 for the root and its children are at 1; a walk of a sub equation also
    // resets depth, so callers cannot rely on it after a nested walk.
    depth=0;
    
    while(!nodeStack.isEmpty()) {
      NodeIndex peekNodeIndex = nodeStack.peek();

      // Stops at the sentinel pushed by walkSubEquations so an inner walk never consumes the outer
      // walk's frames.
      if(peekNodeIndex==NodeIndex.sentinel) break;
      
      // Only reached for the root of a walk, since suppressed children are visited directly below
      // without being pushed.
      if(supressExaminingChildren(peekNodeIndex.node)) {
        visit(peekNodeIndex.node, 0, depth+1);
        nodeStack.pop();
        continue;
      }
      
      Node node;
      node = peekNodeIndex.getNext();
      if(node==null) {
        // All children are done, so the parent is visited last; this gives postfix order, with max
        // as its child count.
        visit(peekNodeIndex.node,peekNodeIndex.max, depth);
        depth--;
        nodeStack.pop();
        continue;
      } 
      // Leaves and suppressed nodes are visited at once with a child count of 0 instead of being
      // pushed.
      if(node.jjtGetNumChildren()==0 || supressExaminingChildren(node)) { 
        visit(node, 0, depth+1);
      } else {
        depth++;
        nodeStack.push(new NodeIndex(node));
      }
    }
    
  }
  
  /**
   * If this method return true, then the visitor will not descend further but instead treat this
   * as a end point
   * @param n the current node
   * @return if true then the walker does not descend further
   */
  protected boolean supressExaminingChildren(Node n) {
    return false;
  }

  /**
   * Override in concrete implementation.
   * @param node the current node
   * @param nc the number of child nodes 
   * @param depth the depth of recursion
   */
  protected abstract void visit(ASTConstant node, int nc, int depth) throws JepException;
  
  
  /**
   * Override in concrete implementation.
   * @param node the current node
   * @param nc the number of child nodes 
   * @param depth the depth of recursion
   */
  protected abstract void visit(ASTFunNode node, int nc, int depth) throws JepException;
  
  
  /**
   * Override in concrete implementation.
   * @param node the current node
   * @param nc the number of child nodes 
   * @param depth the depth of recursion
   */
  protected abstract void visit(ASTOpNode node, int nc, int depth) throws JepException;
  
  
  /**
   * Override in concrete implementation.
   * @param node the current node
   * @param nc the number of child nodes 
   * @param depth the depth of recursion
   */
  protected abstract void visit(ASTVarNode node, int nc, int depth) throws JepException;
  
  /**
   * perform walk in postfix order
   * does not use recursion.
   * @param n root of equation graph
   * @throws JepException on error
   */
  protected final void walk(Node n) throws JepException  {
    // Clearing drops frames left by an earlier walk that ended with an exception.
    nodeStack.clear();
    walk2(n);
  }
  
  /**
   * walk a sub equation.
   * The sub equation is walked without disturbing the
   * position currently being visited.
   * @param n root of subEquation tree
   * @throws JepException on error
   */
  protected final void walkSubEquations(Node n) throws JepException  {
    nodeStack.push(NodeIndex.sentinel);
    walk2(n);
    NodeIndex ni = nodeStack.pop();
    // Any other frame here means the inner walk left the stack out of balance.
    if(ni != NodeIndex.sentinel)
      throw new EvaluationException("Expected sentinel on stack");
  }
  
  static class NodeIndex {
    /**
     * A single shared marker compared by reference; it has no node, so it must never reach getNext
     * or toString.
     */
    static NodeIndex sentinel = new NodeIndex();
    
    Node node;
    int pos;
    int max;

    private NodeIndex() {
    }
    
    public NodeIndex(Node node) {
      this.node = node;
      // Starts at -1 so the first getNext returns child 0.
      pos = -1;
      max = node.jjtGetNumChildren();
    }

    /**
     * Get the next child node.
     * @return the next child node, or null if there are no more.
     */
    public Node getNext() {
      pos++;
      return (pos >= max) ? null : node.jjtGetChild(pos);
    }
    
    @Override
    public String toString() {
      return node.toString()+"\t"+max+"\t"+pos;
    }
  }
}
