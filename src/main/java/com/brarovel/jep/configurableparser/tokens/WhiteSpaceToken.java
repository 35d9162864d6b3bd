package com.brarovel.jep.configurableparser.tokens;

/**
 * A token of white space; the source is the matched text.
 */
public class WhiteSpaceToken extends Token {
	private static final long serialVersionUID = 300L;

	public WhiteSpaceToken(String src) {
		super(src);
	}

	@Override
	public boolean isWhiteSpace() {
		// Lets a filter recognise and drop white space before parsing.
		return true;
	}
}
