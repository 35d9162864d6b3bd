package com.brarovel.jep.misc.javaops;

import com.brarovel.jep.EmptyOperatorTable;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTable2;
import com.brarovel.jep.configurableparser.TernaryOperator;
import com.brarovel.jep.misc.bitwise.BitwiseOperatorTable;

/**
 * Implementation of most of the Java operators:
 * increment, decrement, the ?: conditional and the op= assignment operators.
 * 
 * See {@link BitwiseOperatorTable} for details
 * of bitwise operators and the base
 * {@link OperatorTable2} for the other operators.
 */
public class JavaOperatorTable extends BitwiseOperatorTable {

	private static final long serialVersionUID = 302L;

	/**
	 * Keys used to register and look up each added operator in the table.
	 */
	public enum JavaOperators implements EmptyOperatorTable.OperatorKey {
		PREINC, PREDEC, POSTINC, POSTDEC, TERNCOND, PLUSEQUAL, MINUSEQUAL,
		TIMESEQUAL, DIVIDEEQUAL, MODEQUAL, ANDEQUAL, OREQUAL, XOREQUAL, LSHIFTEQUAL,
		RSHIFTEQUAL, URSHIFTEQUAL
	}

  // unary and ternary operators
  Operator preinc = new Operator("preinc", "++", null, 513);
  /**
   * Postfix operators get different flags from prefix ones (1025 vs 513) so the parser can tell
   * "x++" from "++x" despite the shared symbol.
   */
  Operator postinc = new Operator("postinc", "++", null, 1025);
  Operator predec = new Operator("predec", "--", null, 513);
  Operator postdec = new Operator("postdec", "--", null, 1025);
  /**
   * The conditional uses two symbols, "?" and ":", and its flags and precedence are distinct from
   * the op= operators below.
   */
  TernaryOperator ternaryCond = new TernaryOperator("conditional", "?", ":",
      new TernaryConditional(), 32775, 9);

  /**
   * All op= operators have the flags 10, binary and right-associative; addJavaOps gives them the
   * precedence of assignment.
   */
  Operator pluseq = new Operator("+=", null, 10);
  Operator minuseq = new Operator("-=", null, 10);
  Operator muleq = new Operator("*=", null, 10);
  Operator diveq = new Operator("/=", null, 10);
  Operator modeq = new Operator("%=", null, 10);
  Operator andeq = new Operator("&=", null, 10);
  Operator oreq = new Operator("|=", null, 10);
  Operator xoreq = new Operator("^=", null, 10);
  Operator lseq = new Operator("<<=", null, 10);
  Operator rseq = new Operator(">>=", null, 10);
  Operator urseq = new Operator(">>>=", null, 10);


  public JavaOperatorTable() {
    // The default uses "**" for power so that "^" stays free for bitwise xor.
    this("**", "^");
  }

  /**
   * @param ot operator table to extend
   * @param powerSymbol symbol for exponentiation operator
   * @param xorSymbol symbol for bitwise xor operation
   */
  public JavaOperatorTable(OperatorTable2 ot, String powerSymbol, String xorSymbol) {
    super(ot, powerSymbol, xorSymbol);
    // Operators must be added before their implementations are set, since setJavaPfmcs looks them
    // up by key.
    addJavaOps();
    setJavaPfmcs();
  }

  /**
	 * Create Java operators given specified exponent symbol
	 * @param powerSymbol symbol for exponentiation
	 */
	public JavaOperatorTable(String powerSymbol) {
	  this(powerSymbol,"^");
	}
	
  /**
   * Create Java operators given specified bitwise operator and exponent symbols
   * @param powerSymbol symbol for exponentiation
   * @param xorSymbol symbol for bitwise xor
   */
  public JavaOperatorTable(String powerSymbol, String xorSymbol) {
    super(powerSymbol,xorSymbol);
    addJavaOps();
    setJavaPfmcs();
  }
  
  /// Adds the Java Operators to the operator table
  protected void addJavaOps() {
    // The increment and decrement operators are registered relative to unary minus in the table.
    addOperator(JavaOperators.PREINC, preinc, getUMinus());
    addOperator(JavaOperators.PREDEC, predec, getUMinus());
    addOperator(JavaOperators.POSTINC, postinc, getUMinus());
    addOperator(JavaOperators.POSTDEC, postdec, getUMinus());
    // The conditional is inserted rather than added, so its position relative to assignment
    // differs from the op= operators.
    insertOperator(JavaOperators.TERNCOND, ternaryCond, getAssign());
    addOperator(JavaOperators.PLUSEQUAL, pluseq, getAssign());
    addOperator(JavaOperators.MINUSEQUAL, minuseq, getAssign());
    addOperator(JavaOperators.TIMESEQUAL, muleq, getAssign());
    addOperator(JavaOperators.DIVIDEEQUAL, diveq, getAssign());
    addOperator(JavaOperators.MODEQUAL, modeq, getAssign());
    addOperator(JavaOperators.ANDEQUAL, andeq, getAssign());
    addOperator(JavaOperators.OREQUAL, oreq, getAssign());
    addOperator(JavaOperators.XOREQUAL, xoreq, getAssign());
    addOperator(JavaOperators.LSHIFTEQUAL, lseq, getAssign());
    addOperator(JavaOperators.RSHIFTEQUAL, rseq, getAssign());
    addOperator(JavaOperators.URSHIFTEQUAL, urseq, getAssign());
  }

  
  /**	returns the "&=" operator  */
  public Operator getAndEquals() {
    return getOperator(JavaOperators.ANDEQUAL);
  }

  /**	returns the "/=" operator  */
  public Operator getDivideEquals() {
    return getOperator(JavaOperators.DIVIDEEQUAL);
  }

  /**	returns the "<<=" operator  */
  public Operator getLShiftEquals() {
    return getOperator(JavaOperators.LSHIFTEQUAL);
  }

  /**	returns the "-=" operator  */
  public Operator getMinusEquals() {
    return getOperator(JavaOperators.MINUSEQUAL);
  }

  /**		returns the "%=" operator       */
  public Operator getModEquals() {
    return getOperator(JavaOperators.MODEQUAL);
  }

  /**		returns the "|=" operator     */
  public Operator getOrEquals() {
    return getOperator(JavaOperators.OREQUAL);
  }

  /**		returns the "+=" operator     */
  public Operator getPlusEquals() {
    return getOperator(JavaOperators.PLUSEQUAL);
  }

  /**		returns the "--" operator - post decrement   */
  public Operator getPostDec() {
    return getOperator(JavaOperators.POSTDEC);
  }

  /**		returns the "++" operator - post increment     */
  public Operator getPostInc() {
    return getOperator(JavaOperators.POSTINC);
  }

  /**		returns the "--" operator - pre decrement      */
  public Operator getPreDec() {
    return getOperator(JavaOperators.PREDEC);
  }

  /**		returns the "++" operator - pre increment     */
  public Operator getPreInc() {
    return getOperator(JavaOperators.PREINC);
  }

  /**		returns the ">>=" operator    */
  public Operator getRShiftEquals() {
    return getOperator(JavaOperators.RSHIFTEQUAL);
  }

  /**		returns the "?:" operator        */
  public TernaryOperator getTernCond() {
    return (TernaryOperator) getOperator(JavaOperators.TERNCOND);
  }

  /**		returns the "*=" operator         */
  public Operator getTimesEquals() {
    return getOperator(JavaOperators.TIMESEQUAL);
  }

  /**         returns the ">>>=" operator   */
  public Operator getURShiftEquals() {
    return getOperator(JavaOperators.URSHIFTEQUAL);
  }

  /**      returns the "^=" operator        */
  public Operator getXOrEquals() {
    return getOperator(JavaOperators.XOREQUAL);
  }

  /**
   * Supplies the implementations of the operators.
   */
  protected void setJavaPfmcs() {
    getPreInc().setPFMC(new PreInc());
    getPreDec().setPFMC(new PreDec());
    getPostInc().setPFMC(new PostInc());
    getPostDec().setPFMC(new PostDec());

    // Each op= wraps the table's existing binary implementation, so it follows whatever add,
    // subtract or bitwise function is configured at this point.
    getPlusEquals().setPFMC(new OpEquals(getAdd().getPFMC()));
    getMinusEquals().setPFMC(new OpEquals(getSubtract().getPFMC()));
    getTimesEquals().setPFMC(new OpEquals(getMultiply().getPFMC()));
    getDivideEquals().setPFMC(new OpEquals(getDivide().getPFMC()));
    getModEquals().setPFMC(new OpEquals(getMod().getPFMC()));
    getAndEquals().setPFMC(new OpEquals(getBitAnd().getPFMC()));
    getOrEquals().setPFMC(new OpEquals(getBitOr().getPFMC()));
    getXOrEquals().setPFMC(new OpEquals(getBitXor().getPFMC()));
    getLShiftEquals().setPFMC(new OpEquals(getLShift().getPFMC()));
    getRShiftEquals().setPFMC(new OpEquals(getRShift().getPFMC()));
    getURShiftEquals().setPFMC(new OpEquals(getURShift().getPFMC()));

  }

}
