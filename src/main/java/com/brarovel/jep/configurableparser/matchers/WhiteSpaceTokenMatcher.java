package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.configurableparser.tokens.WhiteSpaceToken;

import java.util.regex.Pattern;

/**
 * Matches spaces, tabs etc and returns a single role
 * {@link WhiteSpaceToken} regardless of the actual white space characters
 * matched.
 */
public class WhiteSpaceTokenMatcher extends RegExpTokenMatcher {

	private static final long serialVersionUID = 300L;

	/**
	 * Construct with a regular expression string.
	 * @param s
	 */
	public WhiteSpaceTokenMatcher(String s) {
		super(s);
	}

	/**
	 * Construct with a compiled regular expression pattern.
	 * @param p
	 */
	public WhiteSpaceTokenMatcher(Pattern p) {
		super(p);
	}
	
	/**
	 * Initialized with default regular expression.
	 * @return the WhiteSpaceTokenMatcher
	 */
	public static WhiteSpaceTokenMatcher defaultWhiteSpaceTokenMatcher() {
		// \s+ is greedy, so a whole run of spaces, tabs and newlines becomes one token.
		return new WhiteSpaceTokenMatcher("\\s+");
	}
	
	/* (non-Javadoc)
	 * @see com.brarovel.jep.configurableparser.matchers.RegExpTokenMatcher#buildToken(java.lang.String)
	 */
	@Override
	public Token buildToken(String s) {
		return new WhiteSpaceToken(s);
	}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.configurableparser.matchers.RegExpTokenMatcher#init(com.brarovel.jep.Jep)
	 */
	@Override
	public void init(Jep jep) {
	}

}
