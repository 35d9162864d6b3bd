package com.brarovel.jep.walkers;

import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.JepException;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.OperatorTableI;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.VariableTable;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

/**
 * Does not do anything.
 * This generic visitor is intended to be extended by other generic visitors.
 * It should not be used in isolation.
 *
 */
public class DoNothingVisitor implements ParserVisitor, JepComponent {

  private static final long serialVersionUID = 340L;
  
  /** The Jep global structure */
  protected Jep jep;
  /** OperatorTable */
  protected OperatorTableI ot;
  /** NodeFactory */
  protected NodeFactory nf;
  /** FunctionTable */
  protected FunctionTable ft;
  /** VariableTable */
  protected VariableTable vt;
  
  
  /**
   * Default constructor.
   * Leaves the Jep, NodeFactory, OperatorTable, FunctionTable and VariableTable
   * references unset; {@link #init(Jep)} must be called before use.
   */
  public DoNothingVisitor() {
    super();
  }
  
  /**
   * Visitor constructor - DoNothing.
   * @param jep The jep instance on which this will work
   */
  public DoNothingVisitor(Jep jep) {
    // All references are taken from the given Jep at construction; a later change of that Jep's
    // tables is not seen until init is called again.
    myInit(jep);
  }

  /** Initialise local references.
   * @param jep The jep instance on which this will work
   */
  private void myInit(Jep jep) {
    this.jep = jep;
    // A null jep fails here with a NullPointerException.
    this.ft = jep.getFunctionTable();
    this.nf = jep.getNodeFactory();
    this.ot = jep.getOperatorTable();
    this.vt = jep.getVariableTable();
  }
  
  /** Given a node and an array of replacement nodes
   * copy across the nodes if any of them are different. 
   * @param origNode the original node
   * @param nodes an array of suggested replacement nodes
   * @return a copied node
   * @throws JepException on error
   */
  protected Node copyChildrenIfNeeded(Node origNode, Node[] nodes) throws JepException {
    boolean changed = false;
    int n = origNode.jjtGetNumChildren();
    // The child identity test only applies when the counts match; a different length always forces
    // a rebuild, as when consolidation flattens nested children.
    if(n==nodes.length) {
      for(int i=0; i<n; ++i) {
        // Compared by reference, not equals, so a child replaced by an equal but new node still
        // counts as changed.
        if(origNode.jjtGetChild(i)!=nodes[i]) changed = true;
      }
      // Returning the original node lets an unchanged subtree be shared between the old and new
      // trees.
      if(!changed) return origNode;
    }
    // Any node reaching here that is not an operator node is cast to a function node, so only
    // those two kinds may be passed.
    if(origNode instanceof ASTOpNode) 
      return nf.buildOperatorNode(((ASTOpNode)origNode).getOperator(), nodes);
    else
      return nf.buildFunctionNode((ASTFunNode) origNode, nodes);
  }

  /**
   * @return the FunctionTable
   */
  public FunctionTable getFunctionTable() {
    return ft;
  }
  
  public JepComponent getLightWeightInstance() {
    // This visitor is returned itself, not a copy, so all users of the lightweight instance share
    // its state.
    return this;
  }
  
  /**
   * @return the NodeFactory
   */
  public NodeFactory getNodeFactory() {
    return nf;
  }
  
  /**
   * @return the OperatorTable
   */
  public OperatorTableI getOperatorTable() {
    return ot;
  }

  /**
   * @return the VariableTable
   */
  public VariableTable getVariableTable() {
    return vt;
  }
  
  public void init(Jep jep) {
    myInit(jep);
  }
  
  public Node visit(Node node) throws JepException {
    return visitNode(node, null);
  }
  
  /**
   * visit a terminal node by returning it unchanged.
   */
  public Object visit(ASTConstant node, Object data) throws JepException {
    return node;
  }
  
  /**
   * default visitor for function node 
   */
  public Object visit(ASTFunNode node, Object data) throws JepException {
    return copyChildrenIfNeeded(node,visitChildren(node,data));
  }

  /**
   * Default visitor for operator node
   */
  public Object visit(ASTOpNode node, Object data) throws JepException {
    return copyChildrenIfNeeded(node, visitChildren(node,data));
  }
  
  /**
   * visit a terminal node by returning it unchanged.
   */
  public Object visit(ASTVarNode node, Object data) throws JepException {
    return node;
  }

  /**
   * Visit the children of a node
   * and return an correctly ordered array
   * with the results.
   * Expects the child nodes to return Node objects
   * @param parent the parent node
   * @param data user data which should be passed to the visitor
   * @return array of the results of visiting the children
   * @throws JepException on error
   */
  protected Node[] visitChildren(Node parent, Object data) throws JepException {
    int n = parent.jjtGetNumChildren();
    // Results are stored at the same index as the child, keeping argument order for the rebuilt
    // node.
    Node[] result = new Node[n];
    for(int i=0; i<n; ++i) {
       result[i] = visitNode(parent.jjtGetChild(i), data);
    }
    return result;
  }

  /**
   * Visit a parse tree node
   * @param node the node to visit
   * @param data any user data to passed to visitor methods
   * @return the replacement node
   * @throws JepException on error
   */
  public Node visitNode(Node node, Object data) throws JepException {
    Node result;
    // ASTOpNode is tested before ASTFunNode because operator nodes are handled as a separate case;
    // reordering would send operators to the function visit.
    if (node instanceof ASTConstant)
      result = (Node) visit((ASTConstant) node, data);
    else if (node instanceof ASTVarNode)
      result = (Node) visit((ASTVarNode) node, data);
    else if (node instanceof ASTOpNode)
      result = (Node) visit((ASTOpNode) node, data);
    else if(node instanceof ASTFunNode)
      result = (Node) visit((ASTFunNode) node, data);
    else throw new JepException("Illegal node type encountered "+node.getClass().getName());
    return result;
  }
}
