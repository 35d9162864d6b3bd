package com.brarovel.jep.configurableparser.tokens;

/**
 * A token holding the text of a comment.
 */
public class CommentToken extends Token {
	private static final long serialVersionUID = 300L;

	public CommentToken(String src) {
		super(src);
	}

	@Override
	public boolean isComment() {
		// Lets filters drop comments before the grammar parser sees them.
		return true;
	}
}
