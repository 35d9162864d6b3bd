package com.brarovel.jep.walkers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.Operator;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * An node visitor which simplifies expressions involving nested commutative well associated nodes 
 * such as addition and multiplication.
 * 
 * <p>
 * For example ((a+b)+(c+d)) and (a+(b+(c+d))) both become (a+b+c+d)
 * <p>
 * <b>Note:</b> This does <b>NOT</b> simplify (a+(b-c))
 */
public class ExpressionConsolidator extends DeepCopyVisitor {

private static final long serialVersionUID = 340L;

  /**
   * Any operator in this list is flattened when nested; it should only hold operators where
   * regrouping leaves the result unchanged.
   */
  protected List<Operator> ops = new ArrayList<Operator>();
  
  /**
   * Visitor which consolidates associative expressions.
   * 
   * The <code>jep</code> argument should be the <code>Jep</code> instance
   * which performed the initial parse.
   * 
   * @param jep parser instance.
   */
  public ExpressionConsolidator(Jep jep) {
    super(jep);
    // Add and multiply are always present; more can be appended with add.
    ops.add(ot.getAdd());
    ops.add(ot.getMultiply());
  }
  
  public boolean add(Operator op) {
    return ops.add(op);
  }

  public Node consolidate(Node node) throws JepException {
    return visit(node);
  }
  
  
  protected Node[] consolidateChildren(Operator operator, Node[] children) {
    List<Node> children2 = new ArrayList<Node>();
    // Only one level is flattened here, which suffices because children are already consolidated
    // bottom-up: for ((a+b)+(c+d)) the children a+b and c+d give four children a, b, c, d.
    for(Node n: children) {
      // The operator is the receiver because n.getOperator() may be null for non-operator nodes.
      if(operator.equals(n.getOperator())) { 
        for(Node nn: n.children()) 
          children2.add(nn);
      } else {
        children2.add(n);
      }
    }
    return children2.toArray(new Node[children2.size()]);
  }
  
  /**
   * @return the current set of associative operators
   * to be consolidated
   */
  public List<Operator> getOps() {
    return ops;
  }

  /** Only consolidates operators in the current set, such as add or multiply.
   */
  @Override
  public Object visit(ASTOpNode node, Object data) throws JepException {
    Operator op = node.getOperator();
    // Children are visited before consolidation, so deeper nests are already flat when this node
    // merges them.
    return ops.contains(op) 
            ? copyChildrenIfNeeded(node, consolidateChildren(op,visitChildren(node, data)))
            : super.visit(node, data);
  }
  
  
}
