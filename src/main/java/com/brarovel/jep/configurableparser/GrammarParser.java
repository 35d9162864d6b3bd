package com.brarovel.jep.configurableparser;

import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.util.Iterator;

/**
 * Parses a stream of tokens into a tree of nodes.
 * {@link com.brarovel.jep.configurableparser.matchers.GrammarMatcher}s call back into it
 * to parse the sub-expressions they contain.
 */
public interface GrammarParser {
	/**
	 * Parse the tokens into a single expression.
	 * @param it the tokens
	 * @return the parsed node, or null if there were no tokens
	 * @throws ParseException
	 */
	public Node parse(Iterator<Token> it) throws ParseException;

	/**
	 * Parse a sub-expression starting at the current token,
	 * leaving the first token that does not continue it unconsumed.
	 * @return the node for the sub-expression
	 * @throws ParseException
	 */
	public Node parseSubExpression() throws ParseException;

	/**
	 * @param it the iterator to read tokens from
	 */
	public void setIterator(Lookahead2Iterator<Token> it);
}
