/*
 * Parses a bracketed sub-expression. If the next token equals `open`, it consumes it, lets the
 * parser read the inner expression, then requires and consumes `close`. The inner node itself is
 * returned, with no node for the brackets. Any other next token gives null.
 */
package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.GrammarParser;
import com.brarovel.jep.configurableparser.Lookahead2Iterator;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

/**
 * Simple class to parse rounded brackets.
 */
public class RoundBracketGrammarMatcher implements GrammarMatcher {

	private final Token open, close;
	
	private static final long serialVersionUID = 300L;
	
	/**
	 * Constructor with open and close Tokens.
	 * @param open
	 * @param close
	 */
	public RoundBracketGrammarMatcher(Token open, Token close) {
		this.open = open;
		this.close = close;
	}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.configurableparser.matchers.GrammarMatcher#init(com.brarovel.jep.Jep)
	 */
	@Override
	public void init(Jep jep) {}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.configurableparser.matchers.GrammarMatcher#match(com.brarovel.jep.configurableparser.Lookahead2Iterator, com.brarovel.jep.configurableparser.GrammarParser)
	 */
	public Node match(Lookahead2Iterator<Token> tli, GrammarParser parser) throws ParseException {
		Node result;
		Token next = tli.peekNext();
		
		// Nothing is consumed in this case, so other grammar matchers can still try the same
		// token.
		if(!open.equals(next)) {
			result = null;
		} else {
			tli.consume();
			result = parser.parseSubExpression();
			next = tli.peekNext();
			// By this point the opening bracket has been consumed, so input like "(a+b" fails with
			// an error that names the expected close token and the token actually found.
			if(!close.equals(next)) {
				throw new GrammarException("Brackets:", close, tli.peekNext());
			}
			tli.consume();
		}

		return result;
		
	}

}
