package com.brarovel.jep.configurableparser;

/**
 * Creates the {@link GrammarParser} that a {@link ConfigurableParser} uses for each parse.
 */
public interface GrammarParserFactory {
	/**
	 * @param cp the parser, already initialised with its Jep
	 * @return a new grammar parser
	 */
	public GrammarParser newInstance(ConfigurableParser cp);
}
