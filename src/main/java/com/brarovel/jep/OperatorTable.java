package com.brarovel.jep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stores the operators. Automatically creates Jep with a standard set of
 * Operators. But allows specialised behavior to be created. The standard Jep
 * OperatorTable is automatically installed in Jep by calling the Jep
 * constructor.
 */
public class OperatorTable implements JepComponent, OperatorTableI {

	/**
	 * Map of operators indexed by token. Ops should be accessed by
	 * mapping their token id to an order in the array.
	 */
	protected Operator[] ops;

	/**
	 * Index of the no-op operator in {@link #ops}.
	 */
	protected static final int OP_NOP = 0;

	/**
	 * Index of the addition operator in {@link #ops}.
	 */
	protected static final int OP_ADD = 1;

	/**
	 * Index of the subtraction operator in {@link #ops}.
	 */
	protected static final int OP_SUBTRACT = 2;

	/**
	 * Index of the negation operator in {@link #ops}.
	 */
	protected static final int OP_NEGATE = 3;

	/**
	 * Index of the unary plus operator in {@link #ops}.
	 */
	protected static final int OP_UPLUS = 4;

	/**
	 * Index of the multiplication operator in {@link #ops}.
	 */
	protected static final int OP_MULTIPLY = 5;

	/**
	 * Index of the division operator in {@link #ops}.
	 */
	protected static final int OP_DIVIDE = 6;

	/**
	 * Index of the modulus (remainder) operator in {@link #ops}.
	 */
	protected static final int OP_MOD = 7;

	/**
	 * Index of the unary division operator in {@link #ops}.
	 */
	protected static final int OP_RECIP = 8;

	/**
	 * Index of the power (exponentiation) operator in {@link #ops}.
	 */
	protected static final int OP_POWER = 9;

	/**
	 * Index of the greater-than operator in {@link #ops}.
	 */
	protected static final int OP_GT = 10;

	/**
	 * Index of the less-than operator in {@link #ops}.
	 */
	protected static final int OP_LT = 11;

	/**
	 * Index of the equal-to operator in {@link #ops}.
	 */
	protected static final int OP_EQ = 12;

	/**
	 * Index of the less-than-or-equal-to operator in {@link #ops}.
	 */
	protected static final int OP_LE = 13;

	/**
	 * Index of the greater-than-or-equal-to operator in {@link #ops}.
	 */
	protected static final int OP_GE = 14;

	/**
	 * Index of the not-equal-to operator in {@link #ops}.
	 */
	protected static final int OP_NE = 15;

	/**
	 * Index of the logical AND operator in {@link #ops}.
	 */
	protected static final int OP_AND = 16;

	/**
	 * Index of the logical OR operator in {@link #ops}.
	 */
	protected static final int OP_OR = 17;

	/**
	 * Index of the logical NOT operator in {@link #ops}.
	 */
	protected static final int OP_NOT = 18;

	/**
	 * Index of the assignment operator in {@link #ops}.
	 */
	protected static final int OP_ASSIGN = 19;

	/**
	 * Index of the dot product operator in {@link #ops}.
	 */
	protected static final int OP_DOT = 20;

	/**
	 * Index of the cross product operator in {@link #ops}.
	 */
	protected static final int OP_CROSS = 21;

	/**
	 * Index of the list operator in {@link #ops}.
	 */
	protected static final int OP_LIST = 22;

	/**
	 * Index of the element in list operator in {@link #ops}.
	 */
	protected static final int OP_ELEMENT = 23;

	/**
	 * Index of the range operator in {@link #ops}.
	 */
	protected static final int OP_RANGE = 24;

	/**
	 * Base number of operators.
	 * 
	 * @jep.internal
	 */
	protected static final int baseNumOps = 25;

	/**
	 * Number of operators.
	 */
	protected int numOps = baseNumOps;

	private static final long serialVersionUID = 300;

	/**
	 * Construct an empty operator table. Use addOperator() followed by
	 * setPrecedence, or appendOperator.
	 */
	public OperatorTable() {
	}

	/**
	 * Adds the operator into the table with the name op at the
	 * specified location. 
	 * 
	 * @param k
	 *            the position in the table
	 * @param op
	 *            the operator to add
	 * @return the operator added, for convenience
	 */
	public Operator addOperator(int k, Operator op) {
		// Grows the array to at least k + 1 slots before writing, so a key past the current end is
		// never out of bounds; existing entries keep their positions.
		setNumOps(k + 1);
		ops[k] = op;
		// The operator records its own slot, so the same instance added at two keys keeps only the
		// last one.
		op.setKey(k);
		return op;
	}

	/**
	 * Adds the operator into the table with the name op at the
	 * specified location and precedence the same as the specified operator
	 * equalTo.
	 * 
	 * @param k
	 *            the position in the table
	 * @param op
	 *            the operator to add
	 * @param equalTo
	 *            the operator to set precedence
	 * @return the operator added, for convenience
	 */
	public Operator addOperator(int k, Operator op, Operator equalTo) {
		addOperator(k, op);
		op.setPrecedence(equalTo.getPrecedence());
		return op;
	}

	/**
	 * Adds the specified operator into the table. Must use setPrecedence or
	 * appendOperator.
	 * 
	 * @param op
	 *            the operator to add
	 * @return the operator added, for convenience
	 */
	public Operator addOperator(Operator op) {
		return addOperator(getNumOps(), op);
	}

	/**
	 * Adds the operator into the table with the name op and
	 * precedence the same as the specified operator equalTo.
	 * 
	 * @param op
	 *            the operator to add
	 * @param equalTo
	 *            the operator to set precedence to
	 * @return the operator added, for convenience
	 */
	public Operator addOperator(Operator op, Operator equalTo) {
		addOperator(getNumOps(), op);
		op.setPrecedence(equalTo.getPrecedence());
		return op;
	}

	/**
	 * Adds an operator to the table at position k with
	 * the precedence one higher than the specified operator appendTo. All other
	 * operators that have the same or greater precedence than appendTo have
	 * their precedence levels advanced one.
	 * 
	 * @param k
	 *            position in the table 
	 * @param op
	 *            the operator to add
	 * @param appendTo
	 *            the operator after which to append op
	 * @return the operator added, for convenience
	 */
	public Operator appendOperator(int k, Operator op, Operator appendTo) {
		addOperator(k, op);
		int p = appendTo.getPrecedence() + 1;
		// Every operator at precedence p or higher moves up by one before op takes p, so op sits
		// alone between appendTo and the operators above it. Example: appendTo at 3, + at 4, * at
		// 5 gives op 4, + 5, * 6.
		for (int i = 0; i < ops.length; ++i) {
			if (ops[i] != null && ops[i].getPrecedence() >= p)
				ops[i].setPrecedence(ops[i].getPrecedence() + 1);
		}
		// Set after the shift loop; in the other order op would already be in the table at p and
		// would be pushed to p + 1.
		op.setPrecedence(p);
		return op;
	}

	/**
	 * Adds an operator with the precedence one higher than the specified
	 * operator appendTo. All other operators that have the same or
	 * greater precedence than appendTo have their precedence levels advanced
	 * one.
	 * 
	 * @param op
	 *            the operator to add
	 * @param appendTo
	 *            the operator after which to append op
	 * @return the operator added, for convenience
	 */
	public Operator appendOperator(Operator op, Operator appendTo) {
		return appendOperator(getNumOps(), op, appendTo);
	}

	/**
	 * Gets the addition operator.
	 * 
	 * @return An operator that performs addition.
	 * @see Operator
	 */
	public Operator getAdd() {
		return ops[OP_ADD];
	}

	@Override
	public Operator getAnd() {
		return ops[OP_AND];
	}

	@Override
	public Operator getAssign() {
		return ops[OP_ASSIGN];
	}

	@Override
	public Operator getCross() {
		return ops[OP_CROSS];
	}

	@Override
	public Operator getDivide() {
		return ops[OP_DIVIDE];
	}

	@Override
	public Operator getDot() {
		return ops[OP_DOT];
	}

	@Override
	public Operator getEQ() {
		return ops[OP_EQ];
	}

	/**
	 * Get the element of list operator
	 * @return element of list operator
	 */
	public Operator getEle() {
		return ops[OP_ELEMENT];
	}

	@Override
	public Operator getGE() {
		return ops[OP_GE];
	}

	@Override
	public Operator getGT() {
		return ops[OP_GT];
	}

	@Override
	public Operator getLE() {
		return ops[OP_LE];
	}

	@Override
	public Operator getLT() {
		return ops[OP_LT];
	}

	@Override
	public JepComponent getLightWeightInstance() {
		// The same instance is shared rather than copied, so any change to one lightweight
		// instance affects all of them.
		return this;
	}

	/**
	 * Get the list operator
	 * @return list operator
	 */
	public Operator getList() {
		return ops[OP_LIST];
	}

	@Override
	public Operator getMod() {
		return ops[OP_MOD];
	}

	@Override
	public Operator getMultiply() {
		return ops[OP_MULTIPLY];
	}

	@Override
	public Operator getNE() {
		return ops[OP_NE];
	}

	@Override
	public Operator getNop() {
		return ops[OP_NOP];
	}

	@Override
	public Operator getNot() {
		return ops[OP_NOT];
	}

	/**
	 * Gets the number of operators.
	 * 
	 * @return The number of operators.
	 */
	public int getNumOps() {
		return numOps;
	}

	/**
	 * Gets an operator with the specified key. Operators maybe identified by an
	 * arbitrary integer key. All Jep operators are accessible by the constants:
	 * <code>OP_ADD,  OP_SUBTRACT, OP_NEGATE, OP_MULTIPLY, OP_DIVIDE, OP_MOD,
	 *  OP_POWER, OP_GT, OP_LT, OP_EQ, OP_LE,
	 * OP_GE, OP_NE, OP_AND, OP_OR, OP_NOT, OP_NOP, OP_UPLUS,
	 * OP_ASSIGN, OP_RECIP</code>.
	 * 
	 * @see com.brarovel.jep.operators.UnaryMinus
	 * @see com.brarovel.jep.operators.UnaryPlus
	 * @see com.brarovel.jep.operators.Assignment
	 * @param key
	 *            The id which identifies this Operator.
	 * @return The operator with the key, or null if there is none.
	 */
	public Operator getOperator(int key) {
		// A key at or beyond the array length, or a table not yet allocated, yields null instead
		// of throwing. A negative key is not guarded here and still throws.
		return ops != null && ops.length > key ? ops[key] : null;
	}

	public Collection<Operator> getOperators() {
		List<Operator> oplist = new ArrayList<Operator>();
		if (ops != null) {
			for (int i = 0; i < ops.length; ++i) {
				if (ops[i] != null)
					oplist.add(ops[i]);
			}
		}
		return oplist;
	}

	public Operator getOperatorsByName(String name) {
		Operator op = null;
		if (ops != null) {
			for (int i = 0; i < ops.length; ++i) {
				// Returns the first match in key order, so when names are duplicated the lowest
				// key wins.
				if (ops[i] != null && ops[i].getName().equals(name)) {
					op = ops[i];
					break;
				}
			}
		}
		return op;
	}

	public List<Operator> getOperatorsBySymbol(String symbol) {
		List<Operator> oplist = new ArrayList<Operator>();
		if (ops != null) {
			for (int i = 0; i < ops.length; ++i) {
				// Several operators can share a symbol, so every match is collected in key order.
				if (ops[i] != null && ops[i].getSymbol().equals(symbol))
					oplist.add(ops[i]);
			}
		}
		return oplist;
	}

	@Override
	public Operator getOr() {
		return ops[OP_OR];
	}

	@Override
	public Operator getPower() {
		return ops[OP_POWER];
	}

	@Override
	public Operator getRange() {
		return ops[OP_RANGE];
	}

	@Override
	public Operator getSubtract() {
		return ops[OP_SUBTRACT];
	}

	@Override
	public Operator getUDivide() {
		return ops[OP_RECIP];
	}

	@Override
	public Operator getUMinus() {
		return ops[OP_NEGATE];
	}

	@Override
	public Operator getUPlus() {
		return ops[OP_UPLUS];
	}

	@Override
	public void init(Jep jep) {
		// nothing to do
	}

	/**
	 * Adds an operator at position k with the precedence the same as the
	 * specified operator replaces. All other operators that have the same or
	 * greater precedence than replaces have their precedence levels advanced one.
	 * 
	 * @param k
	 *            position in the table
	 * @param op
	 *            the operator to add
	 * @param replaces
	 *            the operator whose precedence op takes
	 * @return the operator added, for convenience
	 */
	public Operator insertOperator(int k, Operator op, Operator replaces) {
		addOperator(k, op);
		// Unlike appendOperator, op takes the precedence of replaces itself, and replaces moves up
		// with the rest. Example: replaces at 2 gives op 2 and replaces 3.
		int p = replaces.getPrecedence();
		for (int i = 0; i < ops.length; ++i) {
			if (ops[i] != null && ops[i].getPrecedence() >= p)
				ops[i].setPrecedence(ops[i].getPrecedence() + 1);
		}
		// Set after the loop for the same reason: op is already in the table and would otherwise
		// be shifted too.
		op.setPrecedence(p);
		return op;
	}

	/**
	 * Adds an operator with the precedence the same as the specified operator
	 * replaces. All other operators that have the same or greater precedence
	 * than replaces have their precedence levels advanced one.
	 * 
	 * @param op
	 *            the operator to add
	 * @param replaces
	 *            the operator whose precedence op takes
	 * @return the operator added, for convenience
	 */
	public Operator insertOperator(Operator op, Operator replaces) {
		return insertOperator(getNumOps(), op, replaces);
	}

	/**
	 * Removes the operator from the table by setting all references in the
	 * table to null.
	 * 
	 * @param op
	 *            the operator to remove
	 */
	public void removeOperator(Operator op) {
		// Only the first numOps slots are scanned, which equals ops.length after setNumOps. If ops
		// is still null this throws NullPointerException.
		for (int i = 0; i < numOps; ++i) {
			if (ops[i] == op)
				ops[i] = null;
		}
	}

	/**
	 * Replaces all references to op by the new operator.
	 * 
	 * @param op
	 *            operator to replace
	 * @param newOp
	 *            new operator
	 * @return newOp
	 */
	public Operator replaceOperator(Operator op, Operator newOp) {
		for (int i = 0; i < numOps; ++i) {
			if (ops[i] == op) {
				ops[i] = newOp;
				// newOp takes the old operator's key and precedence. If op appears at several
				// slots, newOp keeps the key of the last one.
				newOp.setKey(i);
				newOp.setPrecedence(op.getPrecedence());
			}
		}
		return newOp;
	}

	/**
	 * Sets that two Operators are mutual binary inverse ops.
	 * 
	 * @param first
	 *            the key of the first operator
	 * @param second
	 *            the key of the second operator
	 * @return false if either operator is not in the operator set
	 * @see #setInverseOp(int, int)
	 * @see #setRootOp(int, int)
	 * @see #setDistributiveOver(int, int)
	 */
	protected boolean setBinaryInverseOp(int first, int second) {
		boolean all = true;
		Operator op = getOperator(first);
		Operator invop = getOperator(second);
		if (op != null && invop != null) {
			op.setBinaryInverseOp(invop);
		} else {
			all = false;
		}
		return all;
	}

	/**
	 * Set that two operators distribute.
	 * 
	 * @param first
	 *            the key of the first operator
	 * @param second
	 *            the key of the second operator
	 * @return false if either operator is not in the operator set
	 * @see #setBinaryInverseOp(int, int)
	 * @see #setRootOp(int, int)
	 * @see #setInverseOp(int, int)
	 */
	protected boolean setDistributiveOver(int first, int second) {
		boolean all = true;
		Operator op = getOperator(first);
		Operator distop = getOperator(second);
		if (op != null && distop != null) {
			op.setDistributiveOver(distop);
		} else {
			all = false;
		}
		return all;
	}

	/**
	 * Sets that the inverse of op first is op second. 
	 * This can be used for
	 * example: <code>a-b == a+(-b)</code>, <code>a/b = a*(1/b)</code>
	 * <code>not (a and b) == not a or not b</code>
	 * @param first
	 *            the key of the first operator
	 * @param second
	 *            the key of the second operator
	 * @return false if either operator is not in the operator set
	 * @see #setBinaryInverseOp(int, int)
	 * @see #setRootOp(int, int)
	 */
	protected boolean setInverseOp(int first, int second) {
		boolean retval = true;
		Operator op = getOperator(first);
		Operator invop = getOperator(second);
		if (op != null && invop != null) {
			op.setInverseOp(invop);
		} else {
			retval = false;
		}
		return retval;
	}

	/**
	 * Ensures the table can hold the given number of operators, keeping the
	 * existing entries.
	 * 
	 * @param newSize
	 *            required size of the table
	 */
	protected void setNumOps(int newSize) {
		// initialise array
		if (ops == null) {
			// On the first call this allocates newSize slots, and the check below then copies them
			// into a fresh array of the same length.
			ops = new Operator[newSize];
		}

		// Grows when length <= newSize, so a table already of exactly newSize is copied into a new
		// array of the same size. numOps then follows ops.length, not newSize, so asking for fewer
		// slots never shrinks the table. Example: length 25 and addOperator(30, op) gives 31 slots
		// and numOps 31.
		if (ops.length <= newSize) {
			Operator[] nOps = ops;
			ops = new Operator[newSize];
			for (int i = 0; i < nOps.length; ++i) {
				ops[i] = nOps[i];
			}
		}
		numOps = ops.length;
	}

	/**
	 * Each array in the table contains the keys for a set of operators. All
	 * operators in the n+1th array have higher precedence than operators in the
	 * nth array. All Operators into the table at precedence levels specified in
	 * the table.
	 * 
	 * @param table
	 *            integer array array of key values
	 * @return false if any of the operators in the set are not in the operator
	 *         set.
	 */
	final public boolean setPrecedenceTable(int[][] table) {
		boolean all = true;
		// add all operators in table to operator table
		for (int i = 0; i < table.length; ++i) {
			for (int j = 0; j < table[i].length; ++j) {
				Operator op = getOperator(table[i][j]);
				if (op != null) {
					// Precedence is the row index: row 0 gets 0, row 1 gets 1. Keys that resolve
					// to no operator are skipped and the method reports false, but the remaining
					// keys are still assigned.
					op.setPrecedence(i);
				} else {
					all = false;
				}
			}
		}
		return all;
	}

	/**
	 * Sets that the parent of first is second. For example: in the expression
	 * <code>x*x + y*y</code> we can think of the higher precedence operator as
	 * being nested within the lower precedence operator. ie. By adding
	 * <code>setRootOp(OP_MULTIPLY, OP_ADD)</code> expressions can be
	 * re-associated to be consistent with the precedence of the operators. For
	 * example <code>(a*b)^2</code> will simplify to <code>(a^2)*(b^2)</code> if
	 * the precedence of ^ is higher than *.
	 * 
	 * @param first
	 *            key of the first operator
	 * @param second
	 *            key of the second operator
	 * @return false if either operator is not in the operator set
	 * @see #setBinaryInverseOp(int, int)
	 * @see #setInverseOp(int, int)
	 * @see #setDistributiveOver(int, int)
	 */
	protected boolean setRootOp(int first, int second) {
		boolean all = true;
		Operator op = getOperator(first);
		Operator nextLevel = getOperator(second);
		if (op != null && nextLevel != null) {
			op.setRootOp(nextLevel);
		} else {
			all = false;
		}
		return all;
	}

	/**
	 * Sets the inverse, root and distributive relations between the standard
	 * additive and multiplicative operators.
	 */
	protected void setStandardOperatorRelations() {
		// Every call goes through getOperator, so a key whose slot is empty is skipped rather than
		// failing; the boolean results are ignored here.
		setInverseOp(OP_ADD, OP_NEGATE);
		setBinaryInverseOp(OP_ADD, OP_SUBTRACT);
		setRootOp(OP_SUBTRACT, OP_ADD);
		setInverseOp(OP_SUBTRACT, OP_NEGATE);
		setRootOp(OP_NEGATE, OP_ADD);
		setBinaryInverseOp(OP_NEGATE, OP_SUBTRACT);

		setInverseOp(OP_MULTIPLY, OP_RECIP);
		setBinaryInverseOp(OP_MULTIPLY, OP_DIVIDE);
		setRootOp(OP_DIVIDE, OP_MULTIPLY);
		setInverseOp(OP_DIVIDE, OP_RECIP);
		setRootOp(OP_RECIP, OP_MULTIPLY);
		setBinaryInverseOp(OP_RECIP, OP_DIVIDE);

		// Negation distributes over both + and -, and * over +, - and negation; these pairs relate
		// the additive and multiplicative operators registered above.
		setDistributiveOver(OP_NEGATE, OP_ADD);
		setDistributiveOver(OP_NEGATE, OP_SUBTRACT);

		setDistributiveOver(OP_MULTIPLY, OP_ADD);
		setDistributiveOver(OP_MULTIPLY, OP_SUBTRACT);
		setDistributiveOver(OP_MULTIPLY, OP_NEGATE);
	}

	/**
	 * Pretty prints the operator table
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (ops == null)
			return sb.toString();
		// find the minimum and maximum precedence levels
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		for (int i = 0; i < numOps; ++i) {
			if (ops[i] != null) {
				int p = ops[i].getPrecedence();
				if (p < min)
					min = p;
				if (p > max)
					max = p;
			}
		}
		// Operators are printed grouped by precedence from lowest to highest, and in key order
		// within a level.
		for (int j = min; j <= max; ++j) {
			for (int i = 0; i < numOps; ++i) {
				if (ops[i] != null && ops[i].getPrecedence() == j) {
					sb.append(ops[i].toFullString());
					sb.append('\n');
				}
			}
		}
		return sb.toString();
	}
}
