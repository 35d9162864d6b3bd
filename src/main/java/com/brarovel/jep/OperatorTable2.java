/*
 * Builds an operator table keyed by enum constants rather than integer slots. The no-argument
 * constructor registers each operator under its key, assigns precedence levels through a table of
 * key rows, and then links the standard operator relations. The copy constructor instead takes
 * over another table's operator store. Every getter is a single lookup of one fixed key in the
 * inherited operators container.
 */
package com.brarovel.jep;

public class OperatorTable2 extends EmptyOperatorTable {

	private static final long serialVersionUID = 300L;

	public enum BasicOperators implements OperatorKey { ADD, SUB, NEG, MUL, DIV, MOD, POW,  EQ, NE, LT, GT, LE, GE, AND, OR, NOT }
	public enum PsudoOperators implements OperatorKey { NOP, UPLUS, RECIP, PREFIX, POSTFIX }
	public enum SpecialOperators implements OperatorKey { ASSIGN , DOT, CROSS, LIST, ELEMENT, RANGE }
	
	public OperatorTable2() {

		// the last argument of each Operator is its bit set of properties
		addOperator( BasicOperators.GT,new Operator(">",null, 262));
		addOperator( BasicOperators.LT, new Operator("<",null, 262));
		addOperator( BasicOperators.EQ, new Operator("==",null, 454));
		addOperator( BasicOperators.LE, new Operator("<=",null, 326));
		addOperator( BasicOperators.GE, new Operator(">=",null, 326));
		addOperator( BasicOperators.NE, new Operator("!=",null, 134));
		addOperator( BasicOperators.AND, new Operator("&&",null, 8246));
		addOperator( BasicOperators.OR, new Operator("||",null, 54));
		addOperator( BasicOperators.NOT, new Operator("!",null, 2569));
		addOperator( BasicOperators.ADD, new Operator("+",null, 54));
		addOperator( BasicOperators.SUB, new Operator("-",null, 12294));
		// Unary minus is built with a separate name and the same symbol as SUB, so the two share
		// "-" and can be told apart by name; UPLUS does the same with "+" and ADD.
		addOperator( BasicOperators.NEG, new Operator("UMinus", "-",null,  2569));
		addOperator( PsudoOperators.UPLUS, new Operator("UPlus", "+", null, 521));
		addOperator( BasicOperators.MUL, new Operator("*",null, 54));
		addOperator( BasicOperators.DIV, new Operator("/",null, 4102));
		addOperator( BasicOperators.MOD, new Operator("%",null, 6));
		// RECIP follows the same pattern, with its own name and the symbol "^-1".
		addOperator( PsudoOperators.RECIP, new Operator("UDivide",  "^-1", null, 18953));
		addOperator( BasicOperators.POW, new Operator("^",null, 10));		
		
		addOperator( SpecialOperators.ASSIGN, new Operator("=",null, 10));
		addOperator( SpecialOperators.DOT, new Operator(".",null, 6));
		addOperator( SpecialOperators.CROSS, new Operator("^^",null, 6));
		// LIST and ELEMENT, like RECIP, are registered here but get no row in the precedence table
		// below.
		addOperator( SpecialOperators.LIST, new Operator("LIST",null, 16395));
		addOperator( SpecialOperators.ELEMENT, new Operator("[]",null, 16395));
		
		// PREFIX and POSTFIX have no getter in this class.
		addOperator( PsudoOperators.PREFIX, new Operator("PREFIX", null, 16897));
		addOperator( PsudoOperators.POSTFIX, new Operator("POSTFIX", null, 17409));

		// Keys on one row share a precedence level, and the rows run in order from POSTFIX to
		// ASSIGN. Each key listed here has already been added above. A key that is missing from
		// this table keeps whatever precedence it had before.
		setPrecedenceTable( new OperatorKey[][]{
				{PsudoOperators.POSTFIX},
				{BasicOperators.POW},
				{BasicOperators.NEG, PsudoOperators.UPLUS, BasicOperators.NOT, PsudoOperators.PREFIX},		
				{BasicOperators.MUL, BasicOperators.DIV, BasicOperators.MOD, SpecialOperators.DOT, SpecialOperators.CROSS},
				{BasicOperators.ADD, BasicOperators.SUB},
				{BasicOperators.LT, BasicOperators.LE, BasicOperators.GT, BasicOperators.GE},
				{BasicOperators.EQ, BasicOperators.NE},
				{BasicOperators.AND},
				{BasicOperators.OR},
				{SpecialOperators.ASSIGN}
		});
		
		// This runs last, after every operator above has been added and given its precedence.
		setStandardOperatorRelations();
	}

	public OperatorTable2(OperatorTable2 source) {
		// Only the reference is copied, so both tables share one operators container, and a change
		// made through either is seen by the other. The setup in the other constructor is not run
		// again.
		this.operators=source.operators;
	}
	
	public Operator getAdd() {
		return operators.get(BasicOperators.ADD);
	}

	public Operator getAnd() {
		return operators.get(BasicOperators.AND);
	}

	public Operator getAssign() {
		return operators.get(SpecialOperators.ASSIGN);
	}

	public Operator getCross() {
		return operators.get(SpecialOperators.CROSS);
	}

	public Operator getDivide() {
		return operators.get(BasicOperators.DIV);
	}

	public Operator getDot() {
		return operators.get(SpecialOperators.DOT);
	}

	public Operator getEQ() {
		return operators.get(BasicOperators.EQ);
	}

	public Operator getEle() {
		return operators.get(SpecialOperators.ELEMENT);
	}

	public Operator getGE() {
		return operators.get(BasicOperators.GE);
	}

	public Operator getGT() {
		return operators.get(BasicOperators.GT);
	}

	public Operator getLE() {
		return operators.get(BasicOperators.LE);
	}

	public Operator getLT() {
		return operators.get(BasicOperators.LT);
	}

	public Operator getList() {
		return operators.get(SpecialOperators.LIST);
	}

	public Operator getMod() {
		return operators.get(BasicOperators.MOD);
	}

	public Operator getMultiply() {
		return operators.get(BasicOperators.MUL);
	}

	public Operator getNE() {
		return operators.get(BasicOperators.NE);
	}

	/**
	 * NOP and RANGE are never added by the no-argument constructor. For such a table, this getter
	 * and getRange return whatever operators.get yields for a key that is absent.
	 */
	public Operator getNop() {
		return operators.get(PsudoOperators.NOP);
	}

	public Operator getNot() {
		return operators.get(BasicOperators.NOT);
	}

	public Operator getOr() {
		return operators.get(BasicOperators.OR);
	}

	public Operator getPower() {
		return operators.get(BasicOperators.POW);
	}

	public Operator getRange() {
		return operators.get(SpecialOperators.RANGE);
	}

	public Operator getSubtract() {
		return operators.get(BasicOperators.SUB);
	}

	public Operator getUDivide() {
		return operators.get(PsudoOperators.RECIP);
	}

	public Operator getUMinus() {
		return operators.get(BasicOperators.NEG);
	}

	public Operator getUPlus() {
		return operators.get(PsudoOperators.UPLUS);
	}

}
