package com.brarovel.jep.configurableparser.tokens;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.matchers.TokenBuilder;
import com.brarovel.jep.configurableparser.matchers.TokenMatcher;

/**
 * A token where a simple multi-line capture is required.
 * 
 * @param buffer The contents of the multi-line string so far
 * @param endMatcher The token matcher that looks for the end of the token.
 * @param completeMatcher The builder that takes the multi-line string and forms the new token
 */
public class MultiLineToken extends Token implements TokenMatcher {

	private static final long serialVersionUID = 300L;
	TokenMatcher endMatcher;
	TokenBuilder completeMatcher;
	String buffer;
	
	public MultiLineToken(String buffer,TokenMatcher endMatcher,TokenBuilder completeMatcher) {
		super(buffer);
		this.buffer = buffer;
		this.endMatcher = endMatcher;
		this.completeMatcher = completeMatcher;
	}
	
	@Override
	public void init(Jep jep) {
	}
	
	
	@Override
	public Token match(String line) throws ParseException {
		// A null result means the end was not found on this line, so the whole line joins the
		// buffer; otherwise only the matched end token's source is kept.
		Token tok = endMatcher.match(line);
		if(tok==null) {
			this.append(line);
		} else {
			this.append(tok.getSource());
		}
		return tok;
	}


	public void append(String newline) {
		// Lines are joined with a newline, so "a" then "b" gives "a\nb"; the superclass source is
		// not updated.
		buffer = buffer+"\n"+newline;
	}

	public Token getCompleteToken() {
		// Builds the final token from the whole buffer, including the end token's text.
		return this.completeMatcher.buildToken(buffer);
	}

}
