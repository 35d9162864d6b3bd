/*
 * Represents one operator symbol that can carry up to four overloads, one slot each for binary,
 * prefix, suffix and ternary forms. The parser asks which forms exist through the is-methods and
 * fetches the matching Operator. Constructors take one operator, a list or an array, name the
 * token after the first operator's symbol, and sort each operator into its slot.
 */
package com.brarovel.jep.configurableparser.tokens;

import com.brarovel.jep.Operator;

import java.util.List;

public class OperatorToken extends Token
{
	private static final long serialVersionUID = 300L;

	Operator binaryOp = null;
	Operator prefixOp = null;
	Operator suffixOp = null;
	Operator ternaryOp = null;

	/**
	 * Create a token that represents a particular operator.
	 * The source of the token is the operator symbol.
	 *
	 * @param op
	 */
	public OperatorToken(Operator op)
	{
		super(op.getSymbol());
		setOp(op);
	}

	/**
	 * Copy used by cloneToken. It shares the same Operator objects, and the copy's line and column
	 * start at -1 instead of the original's position.
	 */
	private OperatorToken(OperatorToken t) {
		super(t.getSource());
		binaryOp = t.binaryOp;
		prefixOp = t.prefixOp ;
		suffixOp = t.suffixOp ;
		ternaryOp = t.ternaryOp ;
	}

	public OperatorToken(List<Operator> overloads)
	{
		// The symbol comes from element 0, so the list must not be empty.
		super(overloads.get(0).getSymbol());
		for(Operator o:overloads) setOp(o);
	}
	

	public OperatorToken(Operator[] overloads)
	{
		super(overloads[0].getSymbol());
		for(Operator o:overloads) setOp(o);
	}
	
	/**
	 * An operator goes into the first slot whose test it passes, checked as binary, prefix,
	 * suffix, then ternary. A later overload of the same kind replaces the earlier one, and one
	 * that passes no test is dropped.
	 */
	private void setOp(Operator o) {
		if(o.isBinary()) binaryOp = o;
		else if(o.isPrefix()) prefixOp = o;
		else if(o.isSuffix()) suffixOp = o;
		else if(o.isTernary()) ternaryOp = o;
	}
	
	public void addOp(Operator o) {
		setOp(o);
	}

	public Token cloneToken() {
		return new OperatorToken(this);
	}

	public Operator getBinaryOp() { return binaryOp; }

	public Operator getPrefixOp() { return prefixOp; }

	public Operator getSuffixOp() { return suffixOp; }

	public Operator getTernaryOp() { return ternaryOp; }

	@Override
	public boolean isBinary() { return binaryOp!=null; }

	@Override
	public boolean isOperator() { return true; }

	@Override
	public boolean isPrefix() {
		return prefixOp!=null;
	}

	@Override
	public boolean isSuffix() {
		return suffixOp!=null;
	}

	@Override
	public boolean isTernary() {
		return ternaryOp!=null;
	}


	@Override
	public String toString() {
		// Names of the filled slots follow in binary, prefix, suffix, ternary order, comma
		// separated. For example, binary plus prefix gives the base text, then "
		// (binName,preName)".
		StringBuffer buffer = new StringBuffer(super.toString());
		buffer.append(" (");
		boolean comma=false;
		if(isBinary()) {
			buffer.append(binaryOp.getName());
			comma=true;
		}
		if(isPrefix()) {
			if(comma) {
				buffer.append(',');
			}
			comma=true;
			buffer.append(
					prefixOp.getName());
		}
		if(isSuffix()) {
			if(comma) {
				buffer.append(',');
			}
			comma=true;
			buffer.append(
					suffixOp.getName());
		}
		if(isTernary()) {
			if(comma) {
				buffer.append(',');
			}
			comma=true;
			buffer.append(
					ternaryOp.getName());
		}
		buffer.append(")");
		return buffer.toString();
	}
}
