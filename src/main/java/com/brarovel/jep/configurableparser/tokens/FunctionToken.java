package com.brarovel.jep.configurableparser.tokens;

import com.brarovel.jep.PostfixMathCommandI;

/**
 * A token for the name of a function in the function table.
 */
public class FunctionToken extends Token {
	private static final long serialVersionUID = 300L;

	PostfixMathCommandI pfmc;

	/**
	 * The name is the token's source; pfmc is the function bound to that name.
	 */
	public FunctionToken(String name, PostfixMathCommandI pfmc) {
		super(name);
		this.pfmc = pfmc;
	}

	public PostfixMathCommandI getPfmc() {
		return pfmc;
	}

	@Override
	public boolean isFunction() {
		return true;
	}

	/** A function may follow an operand, as in 2 sin(x). */
	@Override
	public boolean isImplicitMulRhs() {
		return true;
	}
}
