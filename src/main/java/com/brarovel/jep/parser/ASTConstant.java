/*
 * Leaf node that stores one literal value, set by setValue and returned by getValue, which gives
 * null until set; jjtAccept passes this node to the visitor's matching visit overload.
 */
package com.brarovel.jep.parser;

import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;

/**
 * A constant value in the parse tree.
 */
public class ASTConstant extends SimpleNode {
	private Object value;

	public ASTConstant(int id) {
		super(id);
	}

	public void setValue(Object val) {
		value = val;
	}

	@Override
	public Object getValue() {
		return value;
	}

	public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException {
		return visitor.visit(this, data);
	}

	@Override
	public String toString() {
		return "Constant: " + value;
	}
}
