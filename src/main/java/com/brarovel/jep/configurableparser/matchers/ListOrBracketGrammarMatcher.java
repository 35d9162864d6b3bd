/*
 * Parses text that starts with the open token either as a bracketed expression or as a list.
 * Comma-separated elements are parsed by the enclosing GrammarParser; with exactly one element,
 * that element's node is returned as is, and with two or more, a list-operator node is built. Null
 * is returned with nothing consumed when the next token is not the open token.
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

public class ListOrBracketGrammarMatcher implements GrammarMatcher {

	/** Serialization id */
	private static final long serialVersionUID = 300L;
	private transient NodeFactory nf;
	private transient Operator list;
	private final Token open;
	private final Token close;
	private final Token comma;

	public ListOrBracketGrammarMatcher(Token open, Token close, Token comma) {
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
		if(open.equals(tokens.peekNext())) {
			tokens.consume();
			
			List<Node> plist = new ArrayList<Node>();

			for(;;) {
				// An empty pair is not special-cased, so after the open token a close token goes
				// straight to parseSubExpression.
				Node rv = inner.parseSubExpression();
				plist.add(rv);
				if(close.equals(tokens.peekNext())) {
					tokens.consume();
					break;
				}
				if(!comma.equals(tokens.peekNext())) {
					throw new GrammarException("List:", close,tokens.peekNext());
				}
				tokens.consume();
			}

			// a single element in brackets is just a bracketed expression
			if(plist.size()==1) return plist.get(0);

			return nf.buildOperatorNode(list, plist.toArray(new Node[plist.size()]));
		}

		
		return null;
	}
}
