package com.brarovel.jep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Defines an Operator with name, corresponding PostfixMathCommand,
 * binding, number of arguments.
 *
 */
public class Operator implements Serializable {
	private static final long serialVersionUID = 300L;

	/**
	 * The arity lives in the two lowest bits. NARY (3) equals UNARY|BINARY, so numArgs masks with
	 * NARY. For example, BINARY|LEFT is 0x0006, and 0x0006 & 3 gives 2, which means binary.
	 */
	final static public int NO_ARGS = 0x0000;

	final static public int UNARY = 0x0001;

	final static public int BINARY = 0x0002;

	final static public int NARY = 0x0003;

	/**
	 * Ternary is a separate bit outside the arity mask, so it can be set together with any arity
	 * value.
	 */
	final static public int TERNARY = 0x8000;

	final static public int USE_BINDING_FOR_PRINT = 0x2000;

	final static public int NOT_IN_PARSER = 0x4000;

	final static public int LEFT = 0x0004;

	final static public int RIGHT = 0x0008;

	final static public int COMMUTATIVE = 0x0020;

	final static public int ASSOCIATIVE = 0x0010;

	final static public int REFLEXIVE = 0x0040;

	final static public int SYMMETRIC = 0x0080;

	final static public int TRANSITIVE = 0x0100;

	/**
	 * This equals 0x01C0. isEquivalence needs all three bits; one or two of them are not enough.
	 */
	final static public int EQUIVALENCE = REFLEXIVE | SYMMETRIC | TRANSITIVE;

	final static public int PREFIX = 0x0200;

	final static public int SUFFIX = 0x0400;

	final static public int SELF_INVERSE = 0x0800;

	final static public int COMPOSITE = 0x1000;

	/**
	 * -1 is kept when no precedence is given to the constructor.
	 */
	private int precedence=-1;

	private Operator[] distribOver = new Operator[0];

	private Operator rootOperator = null;

	private Operator inverseOperator = null;

	private Operator binaryInverseOperator = null;

	private final String name;

	private PostfixMathCommandI pfmc;

	private String symbol;

	private int flags;

	/**
	 * Created lazily, so it stays null until the first addAltSymbol call. getAltSymbols can return
	 * null.
	 */
	List<String> altSymbols;
	
	/** The operator key. */
	private int key;

	/**
	 * Constructor
	 *
	 * @param name
	 *            the name of the operator.
	 * @param pfmc
	 *            the <i>PostfixMathCommand</i> that evaluates the operator.
	 * @param flags
	 *            the binding and number of the
	 *            operator.
	 */
	public Operator(String name, PostfixMathCommandI pfmc, int flags) {
		this.name = name;
		this.pfmc = pfmc;
		this.symbol = name;
		this.flags = flags;
		// The name is pushed into the command. A command shared by several operators keeps the
		// name of whichever one set it last.
		if (pfmc != null) {
			pfmc.setName(name);
		}
	}

	/**
	 * Constructor taking precedence as an argument
	 *
	 * @param name  the name of the operator.
	 * @param pfmc the <i>PostfixMathCommand</i> that evaluates the operator.
	 * @param flags the binding and number of the operator.
	 * @param prec the precedence
	 */
	public Operator(String name, PostfixMathCommandI pfmc, int flags, int prec) {
		this(name,pfmc,flags);
		this.precedence = prec;		
	}

	/**
	 * Constructor taking a symbol as an argument.
	 *
	 * @param name
	 *            the name of the operator.
	 * @param symbol
	 *            the symbol of the operator.
	 * @param pfmc
	 *            the <i>PostfixMathCommand</i> that evaluates the operator.
	 * @param flags
	 *            the binding and number of the operator.
	 * @param prec
	 *            the precedence
	 */
	public Operator(String name, String symbol, PostfixMathCommandI pfmc, int flags, int prec) {
		this.name = name;
		this.pfmc = pfmc;
		if (pfmc != null)
			pfmc.setName(name);
		this.symbol = symbol;
		this.precedence = prec;
		this.flags = flags;
	}

	/**
	 * Constructor.
	 *
	 * @param name
	 *            the name of the operator.
	 * @param symbol
	 *            the symbol of the operator.
	 * @param pfmc
	 *            the <i>PostfixMathCommand</i> that evaluates the operator.
	 * @param flags
	 *            the binding and number of the operator.
	 */
	public Operator(String name, String symbol, PostfixMathCommandI pfmc, int flags) {
		this.name = name;
		this.pfmc = pfmc;
		this.symbol = symbol;
		this.flags = flags;
		if (pfmc != null) {
			pfmc.setName(name);
		}
	}
	
	/** Add an alternative symbol for this operator.
	 * @param symbol the symbol to be added.
	 * @return true if added
	 */
	public boolean addAltSymbol(String symbol) {
		if(altSymbols==null) {
			altSymbols = new ArrayList<String>();
		}
		return altSymbols.add(symbol);
	}
	
	/** Get all alternative symbols.
	 * @return list of symbols
	 */
	public List<String> getAltSymbols() {
		return altSymbols;
	}
		
	public Operator getBinaryInverseOp() {	
		return binaryInverseOperator;
	}

	/** The binding of an operator,
	 * one of zero, {@link Operator#LEFT LEFT}, {@link Operator#RIGHT RIGHT}
	 * {@link Operator#LEFT LEFT} means when used twice adjacently
	 * it should be evaluated left first.
	 * @deprecated
	 * @return binding
	 */
	@Deprecated
	final public int getBinding() {
		// Can return 0, LEFT or RIGHT, or LEFT|RIGHT (0x000C) when both bits are set.
		return flags & (LEFT|RIGHT);
	}

	/** Get all flags for the operator.
	 * @return the flag bitfield
	 */
	final public int getFlags() {
		return flags;
	}

	/**
	 * If there is a unary inverse operator return it.
	 *
	 * @return the inverse of this operator else null.
	 */
	public Operator getInverseOp() {
		return inverseOperator;
	}

	/**
	 * Returns the key.
	 * @return the key
	 */
	public int getKey() {
		return key;
	}

	/**
	 * Gets the name of the operator.
	 *
	 * @return the name of the operator.
	 */
	final public String getName() {
		return name;
	}

	/**
	 * Gets the PostfixMathCommand corresponding to the operator.
	 *
	 * @return the PostfixMathCommand associated with the operator.
	 */
	final public PostfixMathCommandI getPFMC() {
		return pfmc;
	}

	/**
	 * @return the precedence
	 */
	final public int getPrecedence() {
		return precedence;
	}

	/** Gets the root operator, if set, otherwise null.
	 * @return the ROOT operator
	 */
	public Operator getRootOp() {
		return rootOperator;
	}

	/**
	 * Gets the printable character corresponding to the <i>Operator</i>.
	 *
	 * @return the printable character corresponding to the <i>Operator</i>.
	 */
	final public String getSymbol() {
		return symbol;
	}

	/**
	 * Test for whether the operator is associative.
	 *
	 * @return true if the operator is associative.
	 */
	final public boolean isAssociative() {
		return (flags & ASSOCIATIVE) == ASSOCIATIVE;
	}

	/**
	 * Whether the operator is binary.
	 * @return true if the operator is binary.
	 */
	final public boolean isBinary() {
		// Compares the masked arity rather than testing one bit, so NARY (3), which also contains
		// the BINARY bit, is not reported as binary.
		return (flags & NARY) == BINARY;
	}

	/**
	 * Test for whether the operator is commutative.
	 *
	 * @return true if the operator is commutative.
	 */
	final public boolean isCommutative() {
		return (flags & COMMUTATIVE) == COMMUTATIVE;
	}

	/** Whether the operator is flagged as Composite.
	 * @return true if the operator is flagged as Composite.
	 */
	final public boolean isComposite() {
		return (flags & COMPOSITE) == COMPOSITE;
	}

	/** Test for whether the operator is distributed over the given operator.
	 * @param op operator to check 
	 * @return true if distributed.
	 */
	public boolean isDistributiveOver(Operator op) {
		boolean match=false;
		// Operators are matched by identity, not by equals.
		for(int i=0;i<distribOver.length;++i)
			if(op==distribOver[i]) {
				match=true;
				break;
			}
		return match;
	}

	/**
	 * Test for whether the operator is an equivalence operator.
	 *
	 * @return true if the operator is an equivalence operator.
	 */
	final public boolean isEquivalence() {
		return (flags & EQUIVALENCE) == EQUIVALENCE;
	}

	/**
	 * Return true if this operator is left associative.
	 *
	 * @return true if it is left associative.
	 */
	final public boolean isLeftBinding() {
		return (flags & LEFT) == LEFT;
	}

	/**
	 * Whether the operator takes a variable number of arguments.
	 * @return true if the operator has variable number of arguments.
	 */
	final public boolean isNary() {
		return (flags & NARY) == NARY;
	}

	/**
	 * Whether the operator is a prefix operator.
	 * @return true if the operator is a prefix operator.
	 */
	final public boolean isPrefix() {
		return (flags & PREFIX) == PREFIX;
	}

	/**
	 * Test for whether the operator is reflexive.
	 *
	 * @return true if the operator is reflexive.
	 */
	final public boolean isReflexive() {
		return (flags & REFLEXIVE) == REFLEXIVE;
	}

	/**
	 * Return true if this operator is right associative.
	 *
	 * @return true if it is right associative.
	 */
	final public boolean isRightBinding() {
		return (flags & RIGHT) == RIGHT;
	}

	/** Whether an operator is self inverse.
	 * If true and the operator is applied twice to an argument it resolves to
	 * the argument. For example unary sign, logical not.
	 * @return true if self inverse
	 */
	final public boolean isSelfInverse() {
		return (flags & SELF_INVERSE) == SELF_INVERSE;
	}

	/**
	 * Whether the operator is a postfix operator.
	 * @return true if the operator is a postfix operator.
	 */
	final public boolean isSuffix() {
		return (flags & SUFFIX) == SUFFIX;
	}

	/**
	 * Test for whether the operator is symmetric.
	 *
	 * @return true if the operator is symmetric.
	 */
	final public boolean isSymmetric() {
		return (flags & SYMMETRIC) == SYMMETRIC;
	}
	
	/**
	 * Whether the operator is flagged as Ternary.
	 * @return true if the operator is flagged as Ternary.
	 */
	final public boolean isTernary() {
		return (flags & TERNARY) == TERNARY;
	}

	/**
	 * Test for whether the operator is transitive.
	 *
	 * @return true if the operator is transitive.
	 */
	final public boolean isTransitive() {
		return (flags & TRANSITIVE) == TRANSITIVE;
	}

	/**
	 * Whether the operator takes only one argument.
	 * @return true if the operator has one argument.
	 */
	final public boolean isUnary() {
		// Like isBinary, this tests the whole arity field, so NARY operators are not reported as
		// unary.
		return (flags & NARY) == UNARY;
	}

	/** Whether the operator is present in the parser,
	 * this is used to indicate operators that can be generated, but not parsed.
	 * @return true if the operator can not be parsed
	 */
	final public boolean notInParser() {
		return (flags & NOT_IN_PARSER) == NOT_IN_PARSER;
	}

	/** Number of arguments.
	 * Equal to NO_ARGS (0), UNARY (1), BINARY (2) or NARY (3) depending on the number
	 * of arguments required.
	 * @return number of arguments
	 */
	final public int numArgs() {
		return flags & NARY;
	}

	/**
	 * Sets the related binary inverse operator.
	 * @param op the new operator
	 */
	public void setBinaryInverseOp(Operator op) {
		binaryInverseOperator=op;
	}

	/** Add an Operator to the list of Operators that this Operator is
	 * distributive over.
	 * @param op operator to add
	 */
	final public void setDistributiveOver(Operator op) {
		// Copies the array into one a slot longer on every call. Duplicates are not checked, and
		// each call adds another entry.
		int n=distribOver.length;
		Operator[] cp = new Operator[n+1];
		for(int i=0;i<n;++i)
			cp[i] = distribOver[i];
		cp[n]=op;
		distribOver = cp;
	}

	/**
	 * Sets or clears the given flag bits.
	 * @param name the flag bits
	 * @param val true if to be set, false otherwise
	 */
	public void setFlag(int name, boolean val) {
		// name is a bit mask, so several flags can be set or cleared in one call, for example
		// LEFT|RIGHT.
		if(val)
			flags = flags | name;
		else
			flags = flags & ~name;
	}
	
	/**
	 * Sets the related unary inverse operator.
	 * @param op the new operator
	 */
	public void setInverseOp(Operator op) {
		inverseOperator=op;
	}
	/**
	 * @param key The key to set.
	 */
	public void setKey(int key) {
		this.key = key;
	}
	
	/**
	 * Changes the <i>PostfixMathCommand</i> corresponding to this operator.
	 *
	 * @param newPfmc the PostfixMathCommand associated with the operator.
	 */
	final public void setPFMC(PostfixMathCommandI newPfmc) {
		pfmc = newPfmc;
		if (pfmc != null) {
			pfmc.setName(name);
		}
	}

	/**
	 * @param precedence
	 *            The precedence to set.
	 */
	public void setPrecedence(int precedence) {
		this.precedence = precedence;
	}

	/** Sets an Operator to be the root operator. 
	 * @param op the root operator. 
	 */
	public void setRootOp(Operator op) {
		rootOperator=op;
	}

	/**
	 * Sets the symbol property.
	 *
	 * @param newSymbol the new symbol
	 */
	final public void setSymbol(String newSymbol) {
		symbol = newSymbol;
	}
	
	/** Implements to full print of opearator.
	 * @return the string representing the operator.
	 */
	public String toFullString() {
		StringBuffer groupBuf = new StringBuffer();
		groupBuf.append("Operator: \"" + this.getSymbol() + "\"");
		if (!this.getName().equals(this.getSymbol()))
			groupBuf.append(" " + this.getName());

		// numArgs is masked to 0 to 3, so one of these four cases always matches.
		switch (this.numArgs()) {
		case UNARY:
			groupBuf.append(" unary,");
			break;
		case BINARY:
			groupBuf.append(" binary,");
			break;
		case NARY:
			groupBuf.append(" variable number of arguments,");
			break;
		case NO_ARGS:
			groupBuf.append(" no arguments,");
			break;
		}

		// Only one position word is printed, in this order of priority: ternary, then prefix, then
		// suffix, else infix.
		if (this.isTernary()) {
			groupBuf.append(" ternary,");
		} else if (this.isPrefix()) {
			groupBuf.append(" prefix,");
		} else if (this.isSuffix()) {
			groupBuf.append(" suffix,");
		} else {
			groupBuf.append(" infix,");
		}

		// If both LEFT and RIGHT are set, getBinding returns 0x000C, and no binding word is
		// printed.
		if (this.getBinding() == LEFT)
			groupBuf.append(" left binding,");
		else if (this.getBinding() == RIGHT)
			groupBuf.append(" right binding,");

		if (this.isAssociative())
			groupBuf.append(" associative,");

		if (this.isCommutative())
			groupBuf.append(" commutative,");

		groupBuf.append(" precedence " + getPrecedence() + ",");

		// The combined word replaces the three separate ones only when all three bits are set.
		if (this.isEquivalence()) {
			groupBuf.append(" equivalence relation,");
		} else {
			if (this.isReflexive())
				groupBuf.append(" reflexive,");
			if (this.isSymmetric())
				groupBuf.append(" symmetric,");
			if (this.isTransitive())
				groupBuf.append(" transitive,");
		}

		// The precedence text above always ends with a comma, so the last character is always a
		// comma, and it becomes a full stop. For example, "... precedence 3," becomes "...
		// precedence 3.".
		groupBuf.setCharAt(groupBuf.length() - 1, '.');

		if(altSymbols!=null && altSymbols.size()>0) {
			groupBuf.append("Alternate symbols (");
			for(int i=0;i<altSymbols.size();++i) {
				if(i>0)
					groupBuf.append(", ");
				groupBuf.append(altSymbols.get(i));
			}
			groupBuf.append(").");
		}
		
		return groupBuf.toString();
	}
	
	/** Represent the whole operator as a String.
	 * Currently equivalent to {@link #toFullString()}
	 * @return full description of the operator
	 */
	 @Override
	 public String toString() {
		 return toFullString();
	 }

	/**
	 * Return true if this operator should use the binding to determine where to print it. 
     * @return true if the operator should use the binding to determine where to print it. 
	 */
	public final boolean useBindingForPrint() {
		return (flags & USE_BINDING_FOR_PRINT) == USE_BINDING_FOR_PRINT;
	}

}
