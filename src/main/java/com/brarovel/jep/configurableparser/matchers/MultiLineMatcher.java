/*
 * Recognises the start of text that may span several lines and passes the rest of the work to a
 * MultiLineToken. That token carries the end matcher and the builder for the complete token, and
 * it is returned only when the start matcher matches.
 */
package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.tokens.MultiLineToken;
import com.brarovel.jep.configurableparser.tokens.Token;

public class MultiLineMatcher implements TokenMatcher {

	/** Serialization id */
	private static final long serialVersionUID = 300L;

	public MultiLineMatcher(TokenMatcher startMatcher, TokenMatcher endMatcher,
			TokenBuilder completeMatcher) {
		super();
		this.startMatcher = startMatcher;
		this.endMatcher = endMatcher;
		this.completeMatcher = completeMatcher;
	}

	private TokenMatcher startMatcher;
	private TokenMatcher endMatcher;
	private TokenBuilder completeMatcher;

	@Override
	public void init(Jep jep) {
		startMatcher.init(jep);
		endMatcher.init(jep);
		completeMatcher.init(jep);
	}
	
	@Override
	public Token match(String s) throws ParseException {
		// The token is built from the whole remaining text s, not only the matched start.
		return startMatcher.match(s)!=null ? 
				new MultiLineToken(s, endMatcher, completeMatcher) : null;
	}

}
