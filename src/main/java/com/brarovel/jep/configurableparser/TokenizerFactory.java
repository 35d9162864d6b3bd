package com.brarovel.jep.configurableparser;

import java.io.BufferedReader;

/**
 * Creates the {@link Tokenizer} that a {@link ConfigurableParser} uses to read its input.
 */
public interface TokenizerFactory {
	/**
	 * @param parser the parser whose token matchers are used
	 * @param br the input
	 * @return a new tokenizer
	 */
	public Tokenizer newInstance(ConfigurableParser parser, BufferedReader br);
}
