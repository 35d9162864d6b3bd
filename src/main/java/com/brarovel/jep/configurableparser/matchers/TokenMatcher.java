package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.io.Serializable;

/**
 * A matching object for a {@link Token}.
 * A matcher is given a partial input string and determines whether it matches
 * a particular token type. A matcher could be as simple as matching a fixed
 * keyword such as <code>if</code> or more complex using a regular expression
 * to match something like <code>number</code>.
 */
public interface TokenMatcher extends Serializable {
	/**
	 * Called after the TokenMatcher has been added to the parser.
	 * @param jep
	 */
	public void init(Jep jep);
	
	/**
	 * Tests if the input matches this token.
	 * The token should be as long as possible. For example the variable token
	 * matcher could match the whole stream unless a regular expression is used.
	 * @param input
	 * @return Token for the match or <code>null</code> if no match
	 * @throws ParseException
	 */
	public Token match(String input) throws ParseException;
}
