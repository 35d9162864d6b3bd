package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Abstract subclass of {@link TokenMatcher} that matches strings based on a 
 * regular expression.
 * Subclasses should override the buildToken method
 */
public abstract class RegExpTokenMatcher implements TokenBuilder {

	/** The regular expression pattern */
	Pattern pattern;
	
	private static final long serialVersionUID = 330L;

	/**
	 * Construct with a regular expression String.
	 * @param s - regular expression
	 */
	public RegExpTokenMatcher(String s) {
		pattern = Pattern.compile(s);
	}
	
	/**
	 * Constructor with a compiled regular expression Pattern
	 * @param p
	 */
	public RegExpTokenMatcher(Pattern p) {
		pattern = p;
	}
	
	/**
	 * Build a token from the matched text.
	 */
	public abstract Token buildToken(String s);
	
	/* (non-Javadoc)
	 * @see com.brarovel.jep.configurableparser.matchers.TokenMatcher#match(java.lang.String)
	 */
	public Token match(String input) {
		// lookingAt anchors the match at the start of the input without requiring the whole input
		// to match.
		Matcher m = pattern.matcher(input);
		if(m.lookingAt()) {
			return buildToken(m.group());
		} else {
			// Returns null when the pattern does not match at position 0, which lets the tokenizer
			// try the next matcher.
			return null;
		}
	}
}
