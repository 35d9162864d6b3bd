/*
 * Base class giving each parse-tree node an id, a parent link, a child array that starts empty
 * rather than null, and a hook map created on demand. The kind-specific getters all return null
 * here, and subclasses override the ones they support.
 */
package com.brarovel.jep.parser;

import com.brarovel.jep.Operator;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.Variable;

import java.util.HashMap;
import java.util.Map;

/**
 * The part shared by all parse tree nodes: id, parent, children and hooks.
 */
public abstract class SimpleNode implements Node {
	protected Node parent;
	protected Node[] children = new Node[0];
	protected int id;
	private Map<HookKey, Object> hooks;

	public SimpleNode(int i) {
		id = i;
	}

	public void jjtOpen() {
	}

	public void jjtClose() {
	}

	public void jjtSetParent(Node n) {
		parent = n;
	}

	public Node jjtGetParent() {
		return parent;
	}

	/**
	 * Grows the array to exactly i+1 slots when i is past its end, so adding index 3 to an empty
	 * node leaves slots 0 to 2 null and jjtGetNumChildren then returns 4.
	 */
	public void jjtAddChild(Node n, int i) {
		if (i >= children.length) {
			Node[] c = new Node[i + 1];
			System.arraycopy(children, 0, c, 0, children.length);
			children = c;
		}
		children[i] = n;
	}

	public Node jjtGetChild(int i) {
		return children[i];
	}

	public int jjtGetNumChildren() {
		return children.length;
	}

	public int getId() {
		return id;
	}

	public Node[] children() {
		return children;
	}

	public Object getValue() {
		return null;
	}

	public String getName() {
		return null;
	}

	public PostfixMathCommandI getPFMC() {
		return null;
	}

	public Variable getVar() {
		return null;
	}

	public Operator getOperator() {
		return null;
	}

	public Object getHook(HookKey key) {
		return hooks == null ? null : hooks.get(key);
	}

	/**
	 * The map is created on the first set, so nodes that never get a hook carry no map.
	 */
	public Object setHook(HookKey key, Object value) {
		if (hooks == null)
			hooks = new HashMap<HookKey, Object>();
		return hooks.put(key, value);
	}
}
