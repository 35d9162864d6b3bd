package com.brarovel.jep;

import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

/**
 * Default implementation of NodeFactory.
 * The methods are used to construct nodes of the various types.
 */
public class NodeFactory implements JepComponent {

	/**
	 * These references are transient. After deserialization they stay null until init(Jep) runs,
	 * which Jep.readObject does for every component.
	 */
	protected transient Evaluator ev;
	protected transient VariableTable vt;
	protected transient Jep j;
	private static final long serialVersionUID = 300L;

	/**
	 * Constructor simply takes no arguments
	 */
	public NodeFactory() {
	}
	
	/**
	 * Build a constant node where it's value is the result of an 
	 * operator applied to a constant node.
	 * @param op operator
	 * @param arg1 constant argument
	 * @return new node
	 */
	public ASTConstant buildConstantNode(Operator op, Node arg1) throws ParseException {
		// The one- and two-argument forms wrap their arguments in an array and share the array
		// path, so the parameter count check applies to them too.
		return buildConstantNode(op.getPFMC(), new Node[]{arg1});
	}

	/**
	 * Build a constant node where it's value is the result of an 
	 * operator applied to a two constant nodes.
	 * @param op operator
	 * @param arg1 first argument
	 * @param arg2 scond argument
	 * @return new node
	 */
	public ASTConstant buildConstantNode(Operator op, Node arg1, Node arg2) throws ParseException {
		return buildConstantNode(op.getPFMC(), new Node[]{arg1,arg2});
	}

	/**
	 * Build a constant node where it's value is the result of an 
	 * operator applied to the constant nodes.
	 * @param op operator
	 * @param args array of arguments
	 * @return new node
	 */
	public ASTConstant buildConstantNode(Operator op, Node[] args) throws ParseException {
		return buildConstantNode(op.getPFMC(), args);
	}

	/**
	 * Efficiently combine the arguments using the pfmc.
	 *
	 * @param pfmc the function to apply
	 * @param args the constant node to be combined
	 * @return the new node
	 * @exception com.brarovel.jep.ParseException thrown if they can not be combined.
	 */
	public ASTConstant buildConstantNode(PostfixMathCommandI pfmc, Node[] args) throws ParseException {
		// Folds constant arguments by building a throwaway function node and evaluating it at
		// once. The parameter count is checked before evaluation. An evaluation error comes back
		// as a ParseException, so callers during parsing see a single exception type.
		ASTFunNode fun = buildFunctionNode("tmpfun", pfmc, args);
		Object result;
		try {
			// Needs init to have run, because ev is null until then.
			result = ev.eval(fun);
		} catch (EvaluationException e) {
			throw new ParseException(e);
		}
		return buildConstantNode(result);
	}

	/** 
	 * Create a new constant node that is the same as the argument.
	 * @param cn the existing constant value
	 * @return new node
	 * @throws com.brarovel.jep.ParseException create an interal ParseException
	 */
	public ASTConstant buildConstantNode(ASTConstant cn) throws ParseException {
		// Only the value is carried over. The new node has no parent or children from cn.
		return buildConstantNode(cn.getValue());
	}

	/**
	 * Make a Constant node out of an object.
	 *
	 * @param value
	 *            to assign to the constant node.
	 * @return a new Constant node with the given value.
	 */
	public ASTConstant buildConstantNode(Object value) throws ParseException {
		ASTConstant node = new ASTConstant(5);
		node.setValue(value);
		return node;
	}

	/**
	 * Create an Funtion node with the given children.
	 *
	 * @param fn
	 *            the Function node to be copied (without children).
	 * @param children
	 *            the children to be added.
	 * @return the Function node with children.
	 */
	public ASTFunNode buildFunctionNode(ASTFunNode fn, Node[] children) throws ParseException {
		return buildFunctionNode(fn.getName(), fn.getPFMC(), children);
	}

	/**
	 * Build an Funtion node with the given children.
	 *
	 * @param name
	 *            The name of the function.
	 * @param pfmc
	 *            The {@link PostfixMathCommandI PostfixMathCommand} to be evaluated.
	 * @param children
	 *            The arguments to the function.
	 * @return the function node.
	 *
	 * @throws ParseException
	 *             thrown if the number of children does not match the number
	 *             of parameters of the pfmc.
	 */
	public ASTFunNode buildFunctionNode(String name, PostfixMathCommandI pfmc,
			Node[] children) throws ParseException {

		// Checked before any node is made, so a wrong count leaves the children untouched.
		if (!pfmc.checkNumberOfParameters(children.length)) {
			throw new ParseException("Incorrect number of parameters "
					+ children.length + " for " + name + " ");
		}
		ASTFunNode node = new ASTFunNode(4);

		node.setFunction(name, pfmc);
		copyChildren(node, children);
		return node;
	}

	/**
	 * Build an Operator node with the given child.
	 *
	 * @param op
	 *            The Operator to be evaluated.
	 * @param arg1
	 *            The argument to the of the operator.
	 * @return the operator node.
	 */
	public ASTOpNode buildOperatorNode(Operator op, Node arg1) throws ParseException {
		return buildOperatorNode(op, new Node[]{arg1});
	}

	/**
	 * Build an Operator node with the given children.
	 *
	 * @param op
	 *            The {@link Operator} to be applied.
	 * @param arg1
	 *            The left argument to the of the operator.
	 * @param arg2
	 *            The right argument to the of the operator.
	 * @return the operator node.
	 */
	public ASTOpNode buildOperatorNode(Operator op, Node arg1, Node arg2)
			throws ParseException {
		return buildOperatorNode(op, new Node[]{arg1,arg2});
	}

	/**
	 * Build an Operator node with the given children.
	 *
	 * @param op
	 *            The {@link Operator} to be applied.
	 * @param children
	 *            the arguments to the operator.
	 * @return the operator node.
	 */
	public ASTOpNode buildOperatorNode(Operator op, Node[] children) throws ParseException {
		ASTOpNode node = new ASTOpNode(2);
		node.setOperator(op);
		copyChildren(node, children);
		return node;
	}

	/**
	 * Make an Operator node with no children.
	 * @param op the operator to be applied
	 * @return the new node
	 */
	public ASTOpNode buildUnfinishedOperatorNode(Operator op) {
		ASTOpNode opNode = new ASTOpNode(2);
		opNode.setOperator(op);
		return opNode;
	}

	/**
	 * Make a Variable node out of a Variable.
	 *
	 * @param var
	 *            to assign to the variable node.
	 * @return a new Variable node with the given variable.
	 */
	public ASTVarNode buildVariableNode(Variable var) throws ParseException {
		ASTVarNode node = new ASTVarNode(3);
		node.setVar(var);
		return node;
	}

	/**
	 * Make a copy of an ASTVarNode.
	 *
	 * @param vn
	 *            original node.
	 * @return a new Variable node with the copy of the variable.
	 */
	public ASTVarNode buildVariableNode(ASTVarNode vn) throws ParseException {
		return buildVariableNode(vn.getVar());
	}

	/**
	 * Make a Variable node out of a String.  If no variable with this name
	 * exists, then a variable is created.
	 *
	 * @param vname name of the variable
	 * @return a new Variable node with the given variable.
	 */
	public ASTVarNode buildVariableNode(String vname) throws ParseException {
		ASTVarNode node = new ASTVarNode(3);
		// Per this method's contract, an unknown name is created here, so parsing can add entries
		// to the variable table.
		Variable var = vt.addVariable(vname);
		node.setVar(var);
		return buildVariableNode(var);
	}

	/**
	 * Make a Variable node out of a String.  If no variable with this name
	 * exists and allowUndeclared is true, then a variable is created,
	 * else an exception is raised.
	 *
	 * @param vname name of the variable
	 * @return a new Variable node with the given variable.
	 * @exception ParseException thrown if jep.allowUndeclared==false and variable does
	 * not exist in the symbol table.
	 */
	public ASTVarNode buildVariableNodeCheckUndeclared(String vname) throws ParseException {
		// Checked on every call against the current Jep flag. When undeclared names are allowed,
		// this goes straight to buildVariableNode(String), which can create the variable.
		if(!j.getAllowUndeclared()) {
			// if we don't allow undeclared
			if(vt.getVariable(vname)==null)
				throw new ParseException("Variable '"+vname+"' undefined. Use jep.setAllowUndeclared() to allow undeclared variables.");
		}

		return buildVariableNode(vname);
	}

	/**
	 * Helper method for copying the children of one node to another.
	 * This performs none of the usual tests that create*Node() calls
	 * use. It should only be used where these have been performed
	 * earlier.
	 *
	 * @param parent
	 *            the node whose children to be added.
	 * @param ch
	 *            the array of child nodes to be added.
	 */
	public void copyChildren(Node parent, Node[] ch) {
		// ch must be non-null with no null elements. Each child's parent is overwritten, so a node
		// shared with another tree ends up pointing only to this parent.
		int len = ch.length;

		// Children are added between open and close, at the same index they have in the array.
		parent.jjtOpen();
		for (int i = 0; i < len; ++i) {
			ch[i].jjtSetParent(parent);
			parent.jjtAddChild(ch[i], i);
		}
		parent.jjtClose();
	}

	/** {@inheritDoc} */
	@Override
	public JepComponent getLightWeightInstance() {
		return new NodeFactory();
	}

	/** {@inheritDoc} */
	@Override
	public void init(Jep j) {
		this.j = j;
		// Copies the evaluator and table references as they are now. If either is later replaced
		// on the Jep, init must run again or this factory keeps the old ones.
		this.ev=this.j.getEvaluator();
		this.vt=this.j.getVariableTable();
	}
}
