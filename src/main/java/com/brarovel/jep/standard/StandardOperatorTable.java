/*
 * Builds an operator table holding a fixed set of comparison, logical, arithmetic, vector,
 * assignment and list operators, each registered under its OP_ id with the function object that
 * evaluates it. The constructor sets the operator count first, then adds every operator, then
 * installs precedence groups, and calls setStandardOperatorRelations last, once all operators and
 * precedence exist. init does nothing.
 */
package com.brarovel.jep.standard;

import com.brarovel.jep.Jep;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTable;
import com.brarovel.jep.functions.Add;
import com.brarovel.jep.functions.Assign;
import com.brarovel.jep.functions.Comparative;
import com.brarovel.jep.functions.Cross;
import com.brarovel.jep.functions.Divide;
import com.brarovel.jep.functions.Dot;
import com.brarovel.jep.functions.Ele;
import com.brarovel.jep.functions.LazyLogical;
import com.brarovel.jep.functions.List;
import com.brarovel.jep.functions.Modulus;
import com.brarovel.jep.functions.Multiply;
import com.brarovel.jep.functions.Not;
import com.brarovel.jep.functions.Power;
import com.brarovel.jep.functions.Subtract;
import com.brarovel.jep.functions.UMinus;

/**
 * The standard operator table.
 * 
 * Contains a basic set of operators. */
public class StandardOperatorTable extends OperatorTable {
	private static final long serialVersionUID = 300L;

  /**
   * Default constructor - loads basic operators with standard parameter limits.
   */
  public StandardOperatorTable() {
    /* Boolean operators */
    int numOps = 23;
    // numOps equals the 23 addOperator calls that follow, so the count and the calls must change
    // together.
    setNumOps(numOps);

    // One Comparative class serves all six comparison operators; only the mode constant passed in
    // tells them apart.
    addOperator(
                OP_GT, 
                new Operator(">", new Comparative(Comparative.GT), 262));
    addOperator(
                OP_LT,
                new Operator("<", new Comparative(Comparative.LT), 262));
    addOperator(
                OP_EQ,
                new Operator("==", new Comparative(Comparative.EQ), 454));
    addOperator(
                OP_LE,
                new Operator("<=", new Comparative(Comparative.LE), 326));
    addOperator(
                OP_GE,
                new Operator(">=", new Comparative(Comparative.GE), 326));
    addOperator(
                OP_NE,
                new Operator("!=", new Comparative(Comparative.NE), 134));

    // AND and OR use LazyLogical, which takes the same class with a mode constant, unlike NOT,
    // which has its own class.
    addOperator(
                OP_AND,
                new Operator("&&", new LazyLogical(LazyLogical.AND), 8246));
    addOperator(
                OP_OR,
                new Operator("||", new LazyLogical(LazyLogical.OR), 54));
    addOperator(
                OP_NOT,
                new Operator("!", new Not(), 2569));

    /* numerical infix operators */
    addOperator(
                OP_ADD,
                new Operator("+", new Add(), 54));
    addOperator(
                OP_SUBTRACT,
                new Operator("-", new Subtract(), 12294));
    // Unary minus and plus get their own names while sharing the symbols "-" and "+" with the
    // binary operators, so both forms can be registered in one table.
    addOperator(
                OP_NEGATE,
                new Operator("UMinus", "-", new UMinus(), 2569));
    // Unary plus reuses the Add function object.
    addOperator(
                OP_UPLUS,
                new Operator("UPlus", "+", new Add(), 521));
    addOperator(
                OP_MULTIPLY,
                new Operator("*", new Multiply(), 54));
    addOperator(
                OP_DIVIDE,
                new Operator("/", new Divide(), 4102));
    addOperator(
                OP_MOD,
                new Operator("%", new Modulus(), 6));
    // UDivide is registered with a null function, so it carries a name and symbol but no
    // evaluating command.
    addOperator(
                OP_RECIP,
                new Operator("UDivide", "^-1", null, 18953));
    addOperator(
                OP_POWER,
                new Operator("^", new Power(), 10));
    addOperator(
                OP_ASSIGN,
                new Operator("=", new Assign(), 10));
    addOperator(
                OP_DOT,
                new Operator(".", new Dot(), 6));
    addOperator(
                OP_CROSS,
                new Operator("^^", new Cross(), 6));

    addOperator(
                OP_LIST,
                new Operator("LIST", new List(), 16395));
    addOperator(
                OP_ELEMENT,
                new Operator("[]", new Ele(), 16395));
    
    
    // operator ids grouped from highest to lowest precedence
    int[][] pt = {
                  {OP_POWER},
                  {OP_NEGATE,OP_UPLUS,OP_NOT},
                  {OP_MULTIPLY,OP_DIVIDE,OP_MOD,OP_DOT,OP_CROSS}, 
                  {OP_ADD,OP_SUBTRACT}, 
                  {OP_LT,OP_LE,OP_GT,OP_GE},
                  {OP_EQ,OP_NE},
                  {OP_AND},
                  {OP_OR},
                  {OP_ASSIGN}};
    // Each row is one precedence level, so 2*3+4 groups as (2*3)+4 because the MULTIPLY row comes
    // before the ADD row. LIST, ELEMENT and UDivide appear in no row.
    setPrecedenceTable(pt);

    setStandardOperatorRelations();
  }
  
  /** Do nothing. */
  public void init(Jep jep) {
  }
}
