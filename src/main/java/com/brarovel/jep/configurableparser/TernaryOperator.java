/*
 * Models an operator written with two symbols and three operands as a linked pair: the
 * TernaryOperator holds the first symbol and builds a RhsTernaryOperator for the second. Both
 * halves share name, command and flags, and each can reach the other. When the shunting-yard
 * parser pops a right half, it checks that the operator beneath it is this pair's left half.
 */
package com.brarovel.jep.configurableparser;

import com.brarovel.jep.Operator;
import com.brarovel.jep.PostfixMathCommandI;

public class TernaryOperator extends Operator {

	private static final long serialVersionUID = 301L;

	String symbol2;
	RhsTernaryOperator rhs;

	public TernaryOperator(String name, String symbol1, String symbol2,
			PostfixMathCommandI pfmc, int flags) {
		super(name, symbol1, pfmc, flags);
		this.symbol2 = symbol2;
		rhs  = new RhsTernaryOperator(name,symbol2,pfmc,flags);	
		// Links the right half back to this one, so each constructed pair refers to each other.
		rhs.setLhsOp(this);
	}

	public TernaryOperator(String name, String symbol1, String symbol2,
			PostfixMathCommandI pfmc, int flags, int precedence) {
		super(name, symbol1, pfmc, flags,precedence);
		this.symbol2 = symbol2;
		rhs  = new RhsTernaryOperator(name,symbol2,pfmc,flags,precedence);	
		rhs.setLhsOp(this);	
	}

	public RhsTernaryOperator getRhsOperator() {
		return rhs;
	}
	
	public String getRhsSymbol() {
		return symbol2;
	}

	@Override
	public void setPrecedence(int value) {
		super.setPrecedence(value);
		// Keeps both halves at one precedence when they are compared with other operators on the
		// stack.
		rhs.setPrecedence(value);
	}

	public static class RhsTernaryOperator extends Operator {

		private static final long serialVersionUID = 300L;

		TernaryOperator lhsOp;

		RhsTernaryOperator(String name, String symbol,PostfixMathCommandI pfmc, int flags) {
			super(name, symbol, pfmc, flags);
		}
		RhsTernaryOperator(String name, String symbol,PostfixMathCommandI pfmc, int flags,int precedence) {
			super(name, symbol, pfmc, flags,precedence);
		}
		
		public TernaryOperator getLhsOp() {
			return lhsOp;
		}
		void setLhsOp(TernaryOperator lhs) {
			this.lhsOp = lhs;
		}	
		
	}
	
}
