/*
 * Holds a matched number's source text and its parsed value object, and flags itself as a number
 * that may stand right of an implicit multiplication.
 */
package com.brarovel.jep.configurableparser.tokens;

import com.brarovel.jep.ParseException;

public class NumberToken extends Token {
	private static final long serialVersionUID = 300L;

	Object value;

	public NumberToken(String src,Object v) throws ParseException {
		super(src);
		this.value = v;
	}

	public Object getValue() {
		return value;
	}

	@Override
	public boolean isImplicitMulRhs() {
		return true;
	}
	@Override
	public boolean isNumber() {
		return true;
	}
}
