package com.brarovel.jep.walkers;

import com.brarovel.jep.JepException;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.util.Stack;

/**
 * Visit nodes in prefix order.
 * <p>
 * Using the visitor pattern for navigating and therefore
 * operating on a parse tree is "impossible".
 * Trying to give the visitor information about the larger context at a particular node  
 * is extremely messy and fails as soon as it gets beyond the immediate parent.
 * <p>
 * This class traverses the tree in prefix order and calls back
 * the abstract visit methods.
 * to be implemented by the user specific sub-class 
 *
 */
public abstract class PrefixTreeWalker {

  int depth;
  Stack<NodeIndex> nodeStack = new Stack<NodeIndex>();
  
  private void visit(Node node, int nc, int depth) throws JepException  {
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
   * perform walk in prefix order
   * stack based version which does not use recursion.
   * @param n root of equation graph
   * @throws JepException on error
   */
  public void walk(Node n) throws JepException  {
    nodeStack.clear();
    // The root is visited first at depth 0, before its children, giving prefix order.
    visit(n,n.jjtGetNumChildren(), 0);
    depth=1;
    
    nodeStack.push(new NodeIndex(n));
    
    while(!nodeStack.isEmpty()) {
      Node node = nodeStack.peek().getNext();
      if(node==null) {
        depth--;
        nodeStack.pop();
      } else {
        int nc = node.jjtGetNumChildren();
        visit(node, nc, depth);
        // Only nodes with children are pushed; leaves are visited and never pushed.
        if(nc>0) {
          depth++;
          nodeStack.push(new NodeIndex(node));
        }
      }
    }
    
  }
  
  static class NodeIndex {
    Node node;
    int pos;
    int max;

    public NodeIndex(Node node) {
      this.node = node;
      pos = -1;
      max = node.jjtGetNumChildren();
    }

    public Node getNext() {
      // For a node with two children, calls return child 0, child 1, then null from then on.
      pos++;
      return (pos >= max) ? null : node.jjtGetChild(pos);
    }
    
    public String toString() {
      return node.toString()+"\t"+max+"\t"+pos;
    }
  }
}
