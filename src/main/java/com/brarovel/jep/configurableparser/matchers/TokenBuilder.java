package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.configurableparser.tokens.Token;

/**
 * A {@link TokenMatcher} that can also build its token from a given text,
 * as used to complete a token that spans several lines.
 */
public interface TokenBuilder extends TokenMatcher {
	/**
	 * Build a token from the text.
	 * @param s the text
	 * @return the token
	 */
	public Token buildToken(String s);
}
