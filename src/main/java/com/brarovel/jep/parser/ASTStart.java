package com.brarovel.jep.parser;

import com.brarovel.jep.ParserVisitor;

/**
 * Returned by the parser for a statement that holds no expression; it is skipped.
 */
public class ASTStart extends SimpleNode {

	public ASTStart(int id) {
		super(id);
	}

	/**
	 * Never calls the visitor, so accepting this node always gives null.
	 */
	public Object jjtAccept(ParserVisitor visitor, Object data) {
		return null;
	}

	@Override
	public String toString() {
		return "Start";
	}
}
