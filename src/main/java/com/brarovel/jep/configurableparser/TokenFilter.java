package com.brarovel.jep.configurableparser;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.Iterator;

/**
 * Alters the stream of tokens between the tokenizer and the grammar parser,
 * for example by removing white space and comments.
 */
public interface TokenFilter {
	/**
	 * Filter the tokens.
	 * @param input the tokens from the tokenizer or an earlier filter
	 * @return the filtered tokens
	 * @throws ParseException if the filter fails
	 */
	public Iterator<Token> filter(Iterator<Token> input) throws ParseException;

	/**
	 * Called when the parser is initialised.
	 * @param jep
	 */
	public void init(Jep jep);
}
