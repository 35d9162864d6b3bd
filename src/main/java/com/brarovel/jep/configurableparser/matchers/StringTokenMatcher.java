package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.configurableparser.tokens.StringToken;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Construct a String token based on a regular expression container at least two
 * groups. Group(1) contains the string body without the string delimiters, 
 * whilst group(0) includes the the string delimiters.
 * If a string is allowed to span newlines then special code should be added
 * to show line numbers increasing correctly.
 */
public class StringTokenMatcher extends RegExpTokenMatcher {
	
	private static final long serialVersionUID = 300L;
	
	private final char delim;

	/**
	 * Construct StringTokenMatcher.
	 * @param p - Regular expression with at least two match group.
	 * 	Group(1) contains the string body without the string delimiters, 
	 *  whilst group(0) includes the the string delimiters.
	 * @param delim - should be either " or '
	 */
	public StringTokenMatcher(Pattern p, char delim) {
		super(p);
		this.delim = delim;
	}
	
	private Token buildToken(String s, String body) {
			return new StringToken(s, body, delim, false);
	}
	
	public static StringTokenMatcher doubleQuoteStringMatcher() {
		// The body is a run of non-quote, non-backslash characters, with any backslash pair
		// allowed in between. For example "a\"b" matches in full with body a\"b.
		return new StringTokenMatcher(Pattern.compile("\"([^\"\\\\]*(\\\\.[^\"\\\\]*)*)\""),'"');
	}
	
	public static StringTokenMatcher singleQuoteStringMatcher() {
		// Single-quoted strings take no escapes, so the body ends at the first following quote.
		return new StringTokenMatcher(Pattern.compile("'([^']*)'"),'\'');
	}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.configurableparser.matchers.RegExpTokenMatcher#buildToken(java.lang.String)
	 */
	@Override
	public Token buildToken(String s) {
		// match builds tokens through the two-argument builder, so this single-argument form is
		// never needed.
		throw new UnsupportedOperationException("Attempt to call buildToken.");
	}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.configurableparser.matchers.RegExpTokenMatcher#init(com.brarovel.jep.Jep)
	 */
	@Override
	public void init(Jep jep) {}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.configurableparser.matchers.RegExpTokenMatcher#match(java.lang.String)
	 */
	@Override
	public Token match(String input) {
		Matcher m = pattern.matcher(input);
		if(m.lookingAt()) {
			// Only \" is unescaped, so "a\"b" gives the body a"b, and every other backslash pair
			// stays as written.
			String g1 = m.group(1).replace("\\\"", "\"");
			return buildToken(m.group(), g1);
		} else {
			return null;
		}
	}
}
