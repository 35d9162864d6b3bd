/*
 * Parses an identifier followed by one or more bracketed index expressions into a single
 * element-access operator node. With square brackets as the open and close tokens, a[1][2] gives a
 * node with three children: the variable a, then 1, then 2. Null is returned unless the identifier
 * is directly followed by the open token, so other matchers can try the same position. Each index
 * is parsed by the enclosing GrammarParser, and init must run before match to supply the node
 * factory and operator table.
 */
package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.OperatorTableI;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.GrammarParser;
import com.brarovel.jep.configurableparser.Lookahead2Iterator;
import com.brarovel.jep.configurableparser.tokens.SymbolToken;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;

public class ArrayAccessGrammarMatcher implements GrammarMatcher {

	/** Serialization id */
	private static final long serialVersionUID = 300L;
	private transient NodeFactory nf;
	private transient OperatorTableI ot;
	private final Token open;
	private final Token close;

	public ArrayAccessGrammarMatcher(SymbolToken open, SymbolToken close) {
		super();
		this.open = open;
		this.close = close;
	}

	@Override
	public void init(Jep jep) {
		nf = jep.getNodeFactory();
		ot = jep.getOperatorTable();
	}
	@Override
	public  Node match(Lookahead2Iterator<Token> tokens, GrammarParser inner)
			throws ParseException 
	{
		Token t = tokens.peekNext();
		if(t==null) return null;
		if(!t.isIdentifier()) return null;
		// look ahead to see if the identifier is followed by an opening bracket
		if(!open.equals(tokens.nextnext())) return null;

		// Only the identifier is consumed here, because the loop below consumes each open token
		// itself.
		tokens.consume();

		List<Node> aiList = new ArrayList<Node>(4);
		aiList.add(nf.buildVariableNodeCheckUndeclared(t.getSource()));
		while (open.equals(tokens.peekNext())){
			tokens.consume();
			Node rv = inner.parseSubExpression();
			aiList.add(rv);
			if(!close.equals(tokens.peekNext())) {
				throw new GrammarException("ArrayAccess", close,tokens.peekNext());
			}
			tokens.consume();
		}
		return nf.buildOperatorNode(ot.getEle(),
				aiList.toArray(new Node[aiList.size()]));
	}
}
