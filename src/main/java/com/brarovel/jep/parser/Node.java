package com.brarovel.jep.parser;

import com.brarovel.jep.JepException;
import com.brarovel.jep.Operator;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.Variable;

/**
 * A node of the parse tree. Getters that do not apply to a kind of node return null.
 */
public interface Node {

	/** Key under which extra information (a hook) is stored on a node. */
	public interface HookKey {
	}

	/**
	 * SimpleNode leaves both empty; a node needing work at open or close time must override them.
	 */
	public void jjtOpen();

	public void jjtClose();

	public void jjtSetParent(Node n);

	public Node jjtGetParent();

	/** Adds a child at the given index. */
	public void jjtAddChild(Node n, int i);

	public Node jjtGetChild(int i);

	public int jjtGetNumChildren();

	/** Calls the visitor's visit method for this kind of node. */
	public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException;

	public int getId();

	public Node[] children();

	public Object getValue();

	public String getName();

	public PostfixMathCommandI getPFMC();

	public Variable getVar();

	public Operator getOperator();

	public Object getHook(HookKey key);

	/**
	 * In SimpleNode this returns the value previously stored under key, or null, as Map.put does.
	 */
	public Object setHook(HookKey key, Object value);
}
