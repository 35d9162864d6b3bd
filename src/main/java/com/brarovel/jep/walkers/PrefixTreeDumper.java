package com.brarovel.jep.walkers;

import com.brarovel.jep.JepException;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.io.PrintStream;

/**
 * Outputs the tree in prefix order.
 * A simple tree walker in prefix order which uses 
 * the toString methods of the nodes to output the tree.
 */
public class PrefixTreeDumper extends PrefixTreeWalker {
  
  PrintStream out=null;
  
  public PrefixTreeDumper() {
    out = System.out;
  }
  
  public PrefixTreeDumper(PrintStream out) {
    this.out = out;
  }
  
  /**
   * Dump parse tree to output stream.
   * Indentation is done to show the depth of the leaf
   * uses {@link Node#toString Node.toString}.
   * @param node root node of parse (sub)tree
   * @throws JepException errors visiting tree
   */
  public void dump(Node node) throws JepException {
    walk(node);
  }
  
  /**
   * Print the toString() method as of the Node a number of spaces corresponding to depth.
   * Stub for outputting results.
   * @param node The node whose contents are to be displayed.
   * @param depth the depth of recursion (used to determine the number of spaces to print)
   */
  protected void output(Node node, int depth) {
    // Each depth level adds one leading space.
    for(int i=0; i<depth; ++i) out.print(' ');
    out.println(node);
  }

  /**
   * Print constant value.
   */
  @Override
  protected void visit(ASTConstant node, int nc, int depth) {
    output(node, depth);
  }
  
  /**
   * Print function node.
   */
  @Override
  protected void visit(ASTFunNode node, int nc, int depth) {
    output(node, depth);
  }
  
  
  /**
   * Print operator node.
   */
  @Override
  protected void visit(ASTOpNode node, int nc, int depth) {
    output(node, depth);
  }
  
  
  /**
   * Print variable name.
   */
  @Override
  protected void visit(ASTVarNode node, int nc, int depth) {
    output(node, depth);
  }

}
