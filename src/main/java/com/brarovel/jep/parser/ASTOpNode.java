package com.brarovel.jep.parser;

import com.brarovel.jep.JepException;
import com.brarovel.jep.Operator;
import com.brarovel.jep.ParserVisitor;

/**
 * An operator in the parse tree. Its name is the operator's name and its PFMC the operator's.
 */
public class ASTOpNode extends ASTFunNode {
	private Operator op;

	public ASTOpNode(int id) {
		super(id);
	}

	/**
	 * Also copies op's name and PFMC into the inherited fields, so code treating this node as an
	 * ASTFunNode sees the operator's.
	 */
	public void setOperator(Operator op) {
		this.op = op;
		setFunction(op.getName(), op.getPFMC());
	}

	@Override
	public Operator getOperator() {
		return op;
	}

	@Override
	public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException {
		return visitor.visit(this, data);
	}

	@Override
	public String toString() {
		return "Operator: \"" + op.getSymbol() + "\"";
	}
}
