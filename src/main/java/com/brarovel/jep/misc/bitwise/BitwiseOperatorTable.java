package com.brarovel.jep.misc.bitwise;

import com.brarovel.jep.EmptyOperatorTable;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTable2;
import com.brarovel.jep.standard.StandardOperatorTable2;

/**
 * An OperatorTable that contains the standard operators plus the bitwise operators
 * <em>and</em>, <em>or</em>, <em>complement</em>, <em>xor</em> and the shift operators.
 */
public class BitwiseOperatorTable extends StandardOperatorTable2 {

	private static final long serialVersionUID = 300L;

	/**
	 * Enum list for the Bitwise operators.
	 */
	public enum BitwiseOperators implements EmptyOperatorTable.OperatorKey {
		BITAND, BITOR, BITXOR, BITCOMP, LSHIFT, RSHIFT, URSHIFT
	}

	/**
	 * Construct a Standard OperatorTable and insert the bitwise
	 * operators into it.
	 * Use the power and xor operators given in the parameters.
	 * 
	 * @param power a String representing the exponent operator
	 * @param xor a String representing the xor operator
	 */
	public BitwiseOperatorTable(String power, String xor) {
		// The standard operators must exist before addBitOperators, because the insertion points
		// are found relative to them.
		super();
		addBitOperators(power,xor);
		setBitPfmcs();
	}

	/**
	 * Construct a Standard OperatorTable and insert the bitwise
	 * operators into it.
	 * Use the power and xor operators supplied for the operators in table.
	 * 
	 * @param table an existing operatorTable to add the operators too.
	 * @param power a String representing the exponent operator
	 * @param xor a String representing the xor operator
	 */
	public BitwiseOperatorTable(OperatorTable2 table, String power, String xor) {
		// The bitwise operators are added on top of the copied table, so that table is not itself
		// modified.
		super(table);
		addBitOperators(power,xor);
		setBitPfmcs();
	}

	/**
	 * Add the bitwise operators to the table and set the power and xor symbols.
	 * @param power a String representing the exponent operator
	 * @param xor a String representing the xor operator
	 */
	protected void addBitOperators(String power, String xor) {
		// flags: 513 for the unary prefix operator, 6 for the binary infix operators
		Operator unary_bit_complement = new Operator("~", null,
				513);
		Operator lshift =  new Operator("<<", null,
				6);
		Operator rshift =  new Operator(">>", null,
				6);
		Operator urshift = new Operator(">>>", null,
				6);
		Operator bitand = new Operator("&",null,
				6);
		Operator bitor = new Operator("|",null,
				6);
		// This operator starts with the symbol XOR and is renamed later to the caller's xor
		// symbol.
		Operator xor_op = new Operator("XOR",null,null,
				6);

		/* Insert them into the table.  */
		addOperator(BitwiseOperators.BITCOMP,unary_bit_complement,getNot());
		// insertOperator places the shift level just before less-than, and the right shifts join
		// the same level as left shift.
		insertOperator(BitwiseOperators.LSHIFT, lshift, getLT());
		addOperator(BitwiseOperators.RSHIFT, rshift, lshift);
		addOperator(BitwiseOperators.URSHIFT, urshift, lshift);
		// The order, from tighter to looser binding, is and, xor, or, with all three binding more
		// tightly than logical and, as in Java.
		insertOperator(BitwiseOperators.BITOR,bitor,getOperator(OperatorTable2.BasicOperators.AND));
		insertOperator(BitwiseOperators.BITXOR,xor_op,bitor);
		insertOperator(BitwiseOperators.BITAND,bitand,xor_op);
		
		/* And change the power and xor symbols */
		getPower().setSymbol(power);
		// getBitXor finds the operator through its BITXOR key, so this works even though its
		// symbol is still XOR here.
		getBitXor().setSymbol(xor);
	}

	/**
	 * Get the BitAnd operator.
	 * @return BitAnd
	 */
	public Operator getBitAnd() {
		return getOperator(BitwiseOperators.BITAND);
	}

	/**
	 * Get the BitComp operator.
	 * @return BitComp
	 */
	public Operator getBitComp() {
		return getOperator(BitwiseOperators.BITCOMP);
	}

	/**
	 * Get the BitOr operator.
	 * @return BitOr
	 */
	public Operator getBitOr() {
		return getOperator(BitwiseOperators.BITOR);
	}

	/**
	 * Get the BitXor operator.
	 * @return BitXor
	 */
	public Operator getBitXor() {
		return getOperator(BitwiseOperators.BITXOR);
	}

	/**
	 * Get the LShift operator.
	 * @return LShift
	 */
	public Operator getLShift() {
		return getOperator(BitwiseOperators.LSHIFT);
	}

	/**
	 * Get the RShift operator.
	 * @return RShift
	 */
	public Operator getRShift() {
		return getOperator(BitwiseOperators.RSHIFT);
	}

	/**
	 * Get the URShift operator.
	 * @return URShift
	 */
	public Operator getURShift() {
		return getOperator(BitwiseOperators.URSHIFT);
	}

	/**
	 * Set the PostfixMathCommands for the bit operators in the table.
	 */
	protected void setBitPfmcs() {
		// The operators must already be in the table, or these lookups would find no operator to
		// attach a command to.
		getBitComp().setPFMC(new BitComp());
		getBitOr().setPFMC(new BitOr());
		getBitXor().setPFMC(new BitXor());
		getBitAnd().setPFMC(new BitAnd());
		getLShift().setPFMC(new LShift());
		getRShift().setPFMC(new RShift());
		getURShift().setPFMC(new URShift());
	}
}
