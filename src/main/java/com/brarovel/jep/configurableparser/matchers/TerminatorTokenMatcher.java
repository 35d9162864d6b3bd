package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.configurableparser.tokens.TerminatorToken;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.regex.Pattern;

/** Subclass of {@link RegExpTokenMatcher} that recognizes terminators. Terminators are
 * typically matched to end statements. The token is a single role token of type Terminator.
 * The default regular expression matches a single semicolon ";".
*/
public class TerminatorTokenMatcher extends RegExpTokenMatcher {

	private static final long serialVersionUID = 300L;

	/**
	 * Construct with a regular expression string.
	 * @param s
	 */
	public TerminatorTokenMatcher(String s) {
		super(s);
	}

	/**
	 * Construct with a compiled regular expression pattern.
	 * @param p
	 */
	public TerminatorTokenMatcher(Pattern p) {
		super(p);
	}

	/**
	 * Initialized with default regular expression.
	 * @return the TerminatorTokenMatcher
	 */
	public static TerminatorTokenMatcher semiColonTerminatorMatcher() {
		// ";" has no special regex meaning, so it matches one literal semicolon.
		return new TerminatorTokenMatcher(";");
	}
	
	/* (non-Javadoc)
	 * @see com.brarovel.jep.configurableparser.matchers.RegExpTokenMatcher#buildToken(java.lang.String)
	 */
	@Override
	public Token buildToken(String s) {
		// The matched text is kept as the token's source even though the pattern may accept more
		// than one form.
		return new TerminatorToken(s);
	}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.configurableparser.matchers.RegExpTokenMatcher#init(com.brarovel.jep.Jep)
	 */
	@Override
	public void init(Jep jep) {
	}

}
