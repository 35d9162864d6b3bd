/*
 * Represents a symbol matched in the input. Its flag can be changed after construction and tells
 * the parser whether the symbol may stand right of an implicit multiplication.
 */
package com.brarovel.jep.configurableparser.tokens;

public class SymbolToken extends Token{
	private static final long serialVersionUID = 300L;
	boolean rhsImpMul=false;

	public SymbolToken(String img)
	{
		super(img);
	}

	public SymbolToken(String img,boolean rhsImpMul)
	{
		super(img);
		this.rhsImpMul = rhsImpMul;
	}

	/**
	 * The clone keeps the source and the flag, but its line and column start unset.
	 */
	public Token cloneToken() {
		return new SymbolToken(source,rhsImpMul);
	}
	@Override
	public boolean isImplicitMulRhs() {
		return rhsImpMul;
	}

	public boolean isRhsImpMul() {
		return rhsImpMul;
	}

	@Override
	public boolean isSymbol() {
		return true;
	}

	public void setRhsImpMul(boolean rhsImpMul) {
		this.rhsImpMul = rhsImpMul;
	}

	@Override
	public String toString() {
		return "\""+source+"\"";
	}

}
