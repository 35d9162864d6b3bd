/*
 * Parses a call of a known function into a function node: a function token, the open token,
 * comma-separated arguments and the close token. Null is returned with nothing consumed unless
 * both leading tokens are present, leaving the position to other matchers. Arguments are parsed by
 * the enclosing GrammarParser, and the count is checked against the function's command before the
 * node is built.
 */
package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.configurableparser.GrammarParser;
import com.brarovel.jep.configurableparser.Lookahead2Iterator;
import com.brarovel.jep.configurableparser.tokens.FunctionToken;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.util.ArrayList;
import java.util.List;

public class FunctionGrammarMatcher implements GrammarMatcher {

	/** Serialization id */
	private static final long serialVersionUID = 300L;
	private transient NodeFactory nf;
	private final Token open;
	private final Token close;
	private final Token comma;

	public FunctionGrammarMatcher(Token open, Token close, Token comma) {
		super();
		this.open = open;
		this.close = close;
		this.comma = comma;
	}

	@Override
	public void init(Jep jep) {
		nf = jep.getNodeFactory();
	}
	@Override
	public Node match(Lookahead2Iterator<Token> src,GrammarParser inner) throws ParseException {
		Token fun = src.peekNext();
		if(fun==null) return null;
		if(!fun.isFunction()) return null;
		String source = fun.getSource();
		PostfixMathCommandI pfmc = ((FunctionToken) fun).getPfmc();
		
		if(!open.equals(src.nextnext())) return null;
		
		// Both tokens are consumed only after the lookahead succeeds, so a failed check above
		// leaves the iterator untouched.
		src.consume(); src.consume(); //consume the function and the left bracket
		
		// An empty argument list is handled here because the loop below always parses at least one
		// argument.
		if(close.equals(src.peekNext())) {
			if(pfmc.checkNumberOfParameters(0)) {
				src.consume();
				return nf.buildFunctionNode(source, pfmc, new Node[]{});
			}
			throw new GrammarException("Function "+pfmc+": invalid number of arguments "+0, fun.getLineNumber(),fun.getColumnNumber());
		}
		List<Node> params = new ArrayList<Node>();

		for(;;) {
			Node rv = inner.parseSubExpression();
			params.add(rv);
			if(close.equals(src.peekNext())) {
				src.consume();
				break;
			} else if(comma.equals(src.peekNext())) {
				src.consume();
				continue;
			} else {
				throw new GrammarException("Function "+pfmc+":", close,src.peekNext());
			}
		}

		// For f(1,2) the loop collects two nodes, so the check receives 2.
		if(!pfmc.checkNumberOfParameters(params.size())) {
			throw new GrammarException("Function "+pfmc+": invalid number of arguments "+params.size(), fun.getLineNumber(),fun.getColumnNumber());
		}

		return nf.buildFunctionNode(source, pfmc, params.toArray(new Node[params.size()]));

	}
}
