package com.brarovel.jep;

import com.brarovel.jep.configurableparser.TernaryOperator;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.io.PrintStream;

/**
 * Prints a parse tree as an infix expression. Brackets are added only where the precedence or the
 * binding of the operators needs them, so "a-(b-c)" keeps its brackets and "(a-b)-c" prints as
 * "a-b-c". Functions print as name(a,b), lists as [a,b], strings in double quotes and numbers by
 * their toString.
 */
public class PrintVisitor implements ParserVisitor, JepComponent {
	private static final long serialVersionUID = 300L;

	protected transient Jep jep;
	/**
	 * Rebuilt on every toString call, so one instance builds one tree's text at a time.
	 */
	private transient StringBuilder sb;

	public PrintVisitor() {
	}

	public void print(Node node) {
		print(node, System.out);
	}

	public void print(Node node, PrintStream out) {
		out.print(toString(node));
	}

	public void println(Node node) {
		println(node, System.out);
	}

	public void println(Node node, PrintStream out) {
		out.println(toString(node));
	}

	/**
	 * @param node the root of the tree, may be null
	 * @return the expression, or the empty string for a null node
	 */
	public String toString(Node node) {
		sb = new StringBuilder();
		if (node != null) {
			try {
				node.jjtAccept(this, null);
			} catch (JepException e) {
				// The visit methods declare JepException, so it is rethrown unchecked to keep
				// toString's plain signature.
				throw new IllegalStateException(e);
			}
		}
		return sb.toString();
	}

	public Object visit(ASTConstant node, Object data) {
		Object val = node.getValue();
		// Backslashes are doubled before quotes are escaped; in the other order the backslash put
		// before each quote would be doubled too.
		if (val instanceof String)
			sb.append('"').append(((String) val).replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
		else
			sb.append(val);
		return null;
	}

	public Object visit(ASTVarNode node, Object data) {
		sb.append(node.getName());
		return null;
	}

	public Object visit(ASTFunNode node, Object data) throws JepException {
		sb.append(node.getName()).append('(');
		printChildren(node, 0, ",");
		sb.append(')');
		return null;
	}

	public Object visit(ASTOpNode node, Object data) throws JepException {
		Operator op = node.getOperator();
		// Without a Jep, list and element nodes are not recognised and print by the generic
		// operator rules.
		OperatorTableI opTab = jep == null ? null : jep.getOperatorTable();
		if (opTab != null && op == opTab.getList()) {
			sb.append('[');
			printChildren(node, 0, ",");
			sb.append(']');
		} else if (opTab != null && op == opTab.getEle()) {
			printOperand(node.jjtGetChild(0), op, false);
			// Each child after the first prints as its own bracketed index, giving a[1][2].
			for (int i = 1; i < node.jjtGetNumChildren(); i++) {
				sb.append('[');
				node.jjtGetChild(i).jjtAccept(this, null);
				sb.append(']');
			}
		} else if (op.isUnary() && op.isPrefix()) {
			sb.append(op.getSymbol());
			printOperand(node.jjtGetChild(0), op, true);
		} else if (op.isUnary() && op.isSuffix()) {
			printOperand(node.jjtGetChild(0), op, false);
			sb.append(op.getSymbol());
		} else {
			int n = node.jjtGetNumChildren();
			for (int i = 0; i < n; i++) {
				// For a ternary operator the symbol goes before the second operand and the rhs
				// symbol before the third and any later one.
				if (i > 1 && op instanceof TernaryOperator)
					sb.append(((TernaryOperator) op).getRhsSymbol());
				else if (i > 0)
					sb.append(op.getSymbol());
				// Every operand after the first counts as a right side for the bracket rule.
				printOperand(node.jjtGetChild(i), op, i > 0);
			}
		}
		return null;
	}

	private void printChildren(Node node, int from, String sep) throws JepException {
		for (int i = from; i < node.jjtGetNumChildren(); i++) {
			if (i > from)
				sb.append(sep);
			node.jjtGetChild(i).jjtAccept(this, null);
		}
	}

	/**
	 * Prints an operand of op, in brackets when it is an operator that binds less tightly, or
	 * equally tightly on the side that the binding of op does not group.
	 */
	private void printOperand(Node child, Operator op, boolean rightSide) throws JepException {
		boolean brackets = false;
		Operator cop = child.getOperator();
		// A child without an operator, or a negative precedence on either side, never gets
		// brackets.
		if (cop != null && cop.getPrecedence() >= 0 && op.getPrecedence() >= 0) {
			// A larger precedence number binds less tightly. On a tie, a repeated associative
			// operator needs none unless useBindingForPrint is set. Otherwise the side that the
			// operator does not group is bracketed, so a-(b-c) keeps its brackets.
			if (cop.getPrecedence() > op.getPrecedence())
				brackets = true;
			else if (cop.getPrecedence() == op.getPrecedence()
					&& !(cop == op && op.isAssociative() && !op.useBindingForPrint()))
				brackets = rightSide ? op.isLeftBinding() : op.isRightBinding();
		}
		if (brackets)
			sb.append('(');
		child.jjtAccept(this, null);
		if (brackets)
			sb.append(')');
	}

	public void init(Jep jep) {
		this.jep = jep;
	}

	/**
	 * A fresh printer, with no Jep until init is called.
	 */
	public JepComponent getLightWeightInstance() {
		return new PrintVisitor();
	}
}
