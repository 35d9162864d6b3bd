/*
 * Parses a list into a node for the operator table's list operator: the open token, zero or more
 * comma-separated expressions, then the close token. Null is returned with nothing consumed unless
 * the next token equals the open token. Elements are parsed by the enclosing GrammarParser, and
 * init must run first to supply the node factory and list operator.
 */
package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.Operator;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.GrammarParser;
import com.brarovel.jep.configurableparser.Lookahead2Iterator;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;

public class ListGrammarMatcher implements GrammarMatcher {

	/** Serialization id */
	private static final long serialVersionUID = 300L;
	private transient NodeFactory nf;
	private transient Operator list;
	private final Token open;
	private final Token close;
	private final Token comma;

	public ListGrammarMatcher(Token open, Token close, Token comma) {
		super();
		this.open = open;
		this.close = close;
		this.comma = comma;
	}

	@Override
	public void init(Jep jep) {
		nf = jep.getNodeFactory();
		list = jep.getOperatorTable().getList();
	}
	@Override
	public  Node match(Lookahead2Iterator<Token> tokens, GrammarParser inner)
			throws ParseException 
	{
		if(!open.equals(tokens.peekNext())) {
			return null;
		}
		tokens.consume();
		
		// An empty pair of brackets gives a list node with no children.
		if(close.equals(tokens.peekNext())) {
			tokens.consume();
			return this.nf.buildOperatorNode(list, new Node[]{});
		}

		List<Node> plist = new ArrayList<Node>();

		for(;;) {
			Node rv = inner.parseSubExpression();
			plist.add(rv);
			if(close.equals(tokens.peekNext())) {
				tokens.consume();
				break;
			}
			// After each element only the close or comma token may follow; anything else raises an
			// error naming the close token as expected.
			if(!comma.equals(tokens.peekNext())) {
				throw new GrammarException("List", close,tokens.peekNext());
			}
			tokens.consume();
		}

		return nf.buildOperatorNode(list, plist.toArray(new Node[plist.size()]));
	}
}
