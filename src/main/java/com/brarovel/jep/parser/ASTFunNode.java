/*
 * Node for a function call whose children are its arguments: setFunction stores the name and the
 * command object that computes it, both null until called, and jjtAccept hands the node to the
 * visitor's overload for this type.
 */
package com.brarovel.jep.parser;

import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.PostfixMathCommandI;

/**
 * A function call in the parse tree; its children are the arguments.
 */
public class ASTFunNode extends SimpleNode {
	private String name;
	private PostfixMathCommandI pfmc;

	public ASTFunNode(int id) {
		super(id);
	}

	public void setFunction(String name, PostfixMathCommandI pfmc) {
		this.name = name;
		this.pfmc = pfmc;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public PostfixMathCommandI getPFMC() {
		return pfmc;
	}

	public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException {
		return visitor.visit(this, data);
	}

	@Override
	public String toString() {
		return "Function \"" + name + "\"";
	}
}
