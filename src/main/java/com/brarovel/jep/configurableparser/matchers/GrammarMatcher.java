package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.GrammarParser;
import com.brarovel.jep.configurableparser.Lookahead2Iterator;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.io.Serializable;

/**
 * Grammar matchers check for a certain tree of tokens.
 * This can either institute a check or conversion and return an AST node
 * or if the AST being matched is not present return null.
 */
public interface GrammarMatcher extends Serializable {
	
	/**
	 * Returns null without consuming any tokens when the construct is absent, so the next matcher
	 * can try from the same position. Throws once the construct is committed to but malformed.
	 */
	public Node match(Lookahead2Iterator<Token> src, GrammarParser inner) throws ParseException;
	
	/**
	 * Must be called before match, because implementations fetch their transient factories and
	 * tables here.
	 */
	public void init(Jep jep);

}
