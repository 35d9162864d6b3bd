package com.brarovel.jep.configurableparser;

import com.brarovel.jep.Operator;
import com.brarovel.jep.PostfixMathCommandI;

/**
 * Left part of a two-symbol operator. It owns a right part built with the same name, function and
 * precedence, and ShuntingYard.popOp pairs the two.
 */
public class TernaryOperator extends Operator {

	private static final long serialVersionUID = 301L;

	String symbol2;
	RhsTernaryOperator rhs;

	public TernaryOperator(String name, String symbol1, String symbol2,
			PostfixMathCommandI pfmc, int precedence) {
		super(name, symbol1, pfmc, precedence);
		this.symbol2 = symbol2;
		rhs  = new RhsTernaryOperator(name,symbol2,pfmc,precedence);	
		rhs.setLhsOp(this);
	}

	public TernaryOperator(String name, String symbol1, String symbol2,
			PostfixMathCommandI pfmc, int precedence, int associativity) {
		super(name, symbol1, pfmc, precedence,associativity);
		this.symbol2 = symbol2;
		rhs  = new RhsTernaryOperator(name,symbol2,pfmc,precedence,associativity);	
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
		// Keeps both parts at the same precedence, so compareOps treats them alike.
		rhs.setPrecedence(value);
	}

	public static class RhsTernaryOperator extends Operator {

		private static final long serialVersionUID = 300L;

		TernaryOperator lhsOp;

		RhsTernaryOperator(String name, String symbol,PostfixMathCommandI pfmc, int precedence) {
			super(name, symbol, pfmc, precedence);
		}
		RhsTernaryOperator(String name, String symbol,PostfixMathCommandI pfmc, int precedence,int associativity) {
			super(name, symbol, pfmc, precedence,associativity);
		}
		
		public TernaryOperator getLhsOp() {
			return lhsOp;
		}
		void setLhsOp(TernaryOperator lhs) {
			this.lhsOp = lhs;
		}	
		
	}
	
}
