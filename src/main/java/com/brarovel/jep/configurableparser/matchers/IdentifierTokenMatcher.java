/*
 * Matches identifier text with a regular expression, then uses the function table to decide
 * whether the text becomes a function token or a plain identifier token. The function table comes
 * from init, which must run before any token is built.
 */
package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.Jep;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.configurableparser.tokens.FunctionToken;
import com.brarovel.jep.configurableparser.tokens.IdentifierToken;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.regex.Pattern;

public class IdentifierTokenMatcher extends RegExpTokenMatcher {

	/** Serialization id */
	private static final long serialVersionUID = 300L;
	private transient FunctionTable ft;

	public IdentifierTokenMatcher(String pattern) {
		super(pattern);
	}

	public IdentifierTokenMatcher(Pattern pattern) {
		super(pattern);
	}

	public static IdentifierTokenMatcher basicIndetifierMatcher() {
		return new IdentifierTokenMatcher("[a-zA-Z_]\\w*");
	}
	
	public static IdentifierTokenMatcher dottedIndetifierMatcher() {
		// Unlike the basic pattern, dots are allowed after the first character, so x.y is one
		// token.
		return new IdentifierTokenMatcher("[a-zA-Z_][\\w\\.]*");
	}
	
	@Override
	public Token buildToken(String s) {
		PostfixMathCommandI pfmc = ft.getFunction(s);
		Token tok;
		if(pfmc==null) {
			tok= new IdentifierToken(s);
		} else {
			tok = new FunctionToken(s, pfmc);
		}
		return tok;
	}
	
	@Override
	public void init(Jep jep) {
		ft = jep.getFunctionTable();
	}
}
