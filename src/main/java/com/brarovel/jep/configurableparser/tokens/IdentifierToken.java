package com.brarovel.jep.configurableparser.tokens;

/**
 * A token for a variable name; the source is the name.
 */
public class IdentifierToken extends Token {
	private static final long serialVersionUID = 300L;

	public IdentifierToken(String name) {
		super(name);
	}

	@Override
	public boolean isIdentifier() {
		return true;
	}

	@Override
	public boolean isImplicitMulRhs() {
		// A variable may follow an operand, so 2 x reads as a product.
		return true;
	}
}
