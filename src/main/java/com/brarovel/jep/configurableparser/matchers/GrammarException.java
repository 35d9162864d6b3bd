package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.tokens.Token;

/**
 * The exception thrown by a grammar matcher.
 * The tokens are used so that the relevant position information 
 * can be retrieved.
 * Extends {@link ParseException}.
 * 
 */
public class GrammarException extends ParseException {

	/** Serialization id. */
	private static final long serialVersionUID = 330L;
	
	/**
	 * Kept so callers can read the token positions and sources after catching.
	 */
	Token actual, expected;

	public GrammarException(String msg, int lineNo, int col){
		super(msg,lineNo,col);
	}
	
	/**
	 * When actual is null, the position is reported as line -1, column -1, and the message shows
	 * "null" as the text found.
	 */
	public GrammarException(String type, Token expected, Token actual) {
		super(type + " found \"" + 
				(actual==null?"null":actual.getSource()) + 
				"\"" + " expected \"" + expected.getSource() + "\"",
			  actual==null?-1:actual.getLineNumber(),
			  actual==null?-1:actual.getColumnNumber());
		this.actual = actual;
		this.expected = expected;
	}
	
	/**
	 * Used when there is no single expected token to name. getExpected then returns null.
	 */
	public GrammarException(String type, Token actual) {
		super(type + " found \"" + 
				(actual==null?"null":actual.getSource()) + "\"",
			  actual==null?-1:actual.getLineNumber(),
			  actual==null?-1:actual.getColumnNumber());
		this.actual = actual;
		expected = null;
	}

	
	public Token getActual() {
		return actual;
	}
	
	
	public Token getExpected() {
		return expected;
	}
	
	
}
