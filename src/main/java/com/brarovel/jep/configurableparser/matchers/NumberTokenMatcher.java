/*
 * Matches decimal number text with a regular expression and turns it into a value through the
 * number factory taken in init.
 */
package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.NumberFactory;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.tokens.NumberToken;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.regex.Pattern;

public class NumberTokenMatcher extends RegExpTokenMatcher {

	/** Serialization id */
	private static final long serialVersionUID = 300L;
	private transient NumberFactory nf;

	public NumberTokenMatcher(String pattern) {
		super(pattern);
	}

	public NumberTokenMatcher(Pattern pattern) {
		super(pattern);
	}
	
	public static NumberTokenMatcher defaultNumberTokenMatcher() {
		// Accepts forms such as 12, 12., 12.5 and .5, but no exponent.
		return new NumberTokenMatcher("(\\d+\\.?\\d*)|(\\.\\d+)");
	}

	public static NumberTokenMatcher exponentNumberTokenMatcher() {
		// Adds an optional exponent, so 1.5e-3 and 2E10 each match as one token.
		return new NumberTokenMatcher("((\\d+\\.?\\d*)|(\\.\\d+))(?:[eE][+-]?\\d+)?");
	}

	@Override
	public Token buildToken(String s) {
		NumberToken tok = null;
		try {
			// If the factory rejects the text, the result stays null, which means no match.
			tok = new NumberToken(s, nf.createNumber(s));
		} catch (ParseException e) {
			// no token is produced when the number factory rejects the text
		}
		return tok;
	}
	
	@Override
	public void init(Jep jep) {
		nf = jep.getNumberFactory();
	}
}
