/*
 * Builds parse tree nodes that record the source line and column they came from. Each build method
 * hands the work to a wrapped root factory, then stamps the returned node with the current line
 * and column as hooks under the Numbering keys. The current position is shared mutable state: a
 * caller sets it with setCurrentPosition before building, and it stays in force for every later
 * node until it is set again. The static helpers read and write these hooks on any node.
 */
package com.brarovel.jep.misc.lineNumbering;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.Operator;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.Variable;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

public class LineNumberingNodeFactory extends NodeFactory {

	private static final long serialVersionUID = 340L;
	
	/**
	 * Hook keys under which each node stores its line and column as Integer values.
	 */
	public enum Numbering implements Node.HookKey { LINENUMBER, COLUMNNUMBER };

	/**
	 * Reads the stored column by casting the hook to Integer and unboxing it, which matches what
	 * the build methods and setPosition store.
	 */
	public static int getColumn(Node n) {
		return (Integer) n.getHook(Numbering.COLUMNNUMBER);
	}

	public static int getLineNumber(Node n) {
		return (Integer) n.getHook(Numbering.LINENUMBER);
	}
	
	/**
	 * Sets both hooks on a node directly, independent of this factory's current position, so a
	 * node built elsewhere can also be given a place.
	 */
	public static void setPosition(Node n, int line, int column) {
		n.setHook(Numbering.LINENUMBER, line);
		n.setHook(Numbering.COLUMNNUMBER, column);
	}

	/**
	 * Both start at -1, so any node built before the first setCurrentPosition call carries line -1
	 * and column -1.
	 */
	int currentLine = -1;
	int currentColumn = -1;

	/**
	 * The factory that actually creates the nodes; this class only adds positions to what it
	 * returns.
	 */
	NodeFactory root;
	
	/**
	 * With no factory given, a plain NodeFactory does the building.
	 */
	public LineNumberingNodeFactory() {
		this.root = new NodeFactory();
	}
	
	public LineNumberingNodeFactory(NodeFactory rootNF) {
		this.root = rootNF;
	}

	@Override
	public ASTConstant buildConstantNode(Operator preOp, Node node) throws ParseException {
		// Every build method follows this pattern: delegate to root with the same arguments, then
		// stamp the result with the current position, so the node type the root chooses is kept.
		ASTConstant c = root.buildConstantNode(preOp, node);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTConstant buildConstantNode(Operator preOp, Node node, Node node2) throws ParseException {
		ASTConstant c = root.buildConstantNode(preOp, node, node2);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTConstant buildConstantNode(Operator op, Node[] args) throws ParseException {
		ASTConstant c = root.buildConstantNode(op, args);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTConstant buildConstantNode(PostfixMathCommandI pfmc, Node[] args) throws ParseException {
		ASTConstant c = root.buildConstantNode(pfmc, args);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTConstant buildConstantNode(ASTConstant node) throws ParseException {
		ASTConstant c = root.buildConstantNode(node);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTConstant buildConstantNode(Object value) throws ParseException {
		ASTConstant c = root.buildConstantNode(value);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTFunNode buildFunctionNode(ASTFunNode node, Node[] args) throws ParseException {
		ASTFunNode c = root.buildFunctionNode(node, args);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTFunNode buildFunctionNode(String name, PostfixMathCommandI pfmc, Node[] args) throws ParseException {
		ASTFunNode c = root.buildFunctionNode(name, pfmc, args);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTOpNode buildOperatorNode(Operator preOp, Node node) throws ParseException {
		ASTOpNode c = root.buildOperatorNode(preOp, node);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTOpNode buildOperatorNode(Operator op, Node left, Node right) throws ParseException {
		ASTOpNode c = root.buildOperatorNode(op, left, right);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTOpNode buildOperatorNode(Operator postOp, Node[] args) throws ParseException {
		ASTOpNode c = root.buildOperatorNode(postOp, args);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTOpNode buildUnfinishedOperatorNode(Operator op) {
		// Unfinished operator nodes are stamped too; unlike the other build methods this one
		// declares no ParseException.
		ASTOpNode c = root.buildUnfinishedOperatorNode(op);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTVarNode buildVariableNode(Variable var) throws ParseException {
		ASTVarNode c = root.buildVariableNode(var);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTVarNode buildVariableNode(ASTVarNode var) throws ParseException {
		ASTVarNode c = root.buildVariableNode(var);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTVarNode buildVariableNode(String name) throws ParseException {
		ASTVarNode c = root.buildVariableNode(name);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	@Override
	public ASTVarNode buildVariableNodeCheckUndeclared(String name) throws ParseException {
		ASTVarNode c = root.buildVariableNodeCheckUndeclared(name);
		c.setHook(Numbering.LINENUMBER, currentLine);
		c.setHook(Numbering.COLUMNNUMBER, currentColumn);
		return c;
	}

	public int getCurrentColumn() {
		return currentColumn;
	}

	public int getCurrentLine() {
		return currentLine;
	}


	@Override
	public JepComponent getLightWeightInstance() {
		// The light copy wraps the root's own light copy in a new wrapper, so it starts at
		// position -1, -1 rather than taking this instance's current position.
		return new LineNumberingNodeFactory((NodeFactory) root.getLightWeightInstance());
	}
	
	public NodeFactory getRoot() {
		return root;
	}

	@Override
	public void init(Jep jep) {
		// Both the wrapper and the root receive the Jep instance, since the root is the one that
		// builds nodes.
		super.init(jep);
		root.init(jep);
	}

	/**
	 * Every node built after this call takes these values until the next call, so a caller that
	 * parses nested input can save the old position and restore it afterwards.
	 */
	public void setCurrentPosition(int currentLine, int currentColumn) {
		this.currentLine = currentLine;
		this.currentColumn = currentColumn;
	}

}
