/*
 * Leaf node that refers to a Variable object set by setVar; its name is read from that variable on
 * each call, so getName and toString throw NullPointerException if setVar has not run.
 */
package com.brarovel.jep.parser;

import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.Variable;

/**
 * A variable in the parse tree.
 */
public class ASTVarNode extends SimpleNode {
	private Variable var;

	public ASTVarNode(int id) {
		super(id);
	}

	public void setVar(Variable var) {
		this.var = var;
	}

	@Override
	public Variable getVar() {
		return var;
	}

	@Override
	public String getName() {
		return var.getName();
	}

	public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException {
		return visitor.visit(this, data);
	}

	@Override
	public String toString() {
		return "Variable: \"" + getName() + "\"";
	}
}
