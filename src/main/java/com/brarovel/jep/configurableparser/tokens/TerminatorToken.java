package com.brarovel.jep.configurableparser.tokens;

/**
 * A token which ends a statement, such as ";".
 */
public class TerminatorToken extends Token {
	private static final long serialVersionUID = 300L;

	public TerminatorToken(String src) {
		super(src);
	}

	@Override
	public boolean isTerminal() {
		// Marks the end of one statement, so parsing stops there.
		return true;
	}
}
