package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.configurableparser.tokens.SymbolToken;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.util.ArrayList;

/**
 * Matches symbols added via the add method tested in the order added.
 * Also used to recover a symbol token to use its utility methods.
 */
public class SymbolTokenMatcher implements TokenMatcher {
	
	private final ArrayList<SymbolToken> tokens;
	
	private static final long serialVersionUID = 300L;
	
	/** Default constructor. */
	public SymbolTokenMatcher() {
		tokens = new ArrayList<SymbolToken>();
	}

	/**
	 * Add a SymbolToken to the list of symbols
	 * @param st
	 * @return the result of ArrayList.add
	 */
	public boolean add(SymbolToken st) {
		return tokens.add(st);
	}

	/**
	 * Get the SymbolToken corresponding to a String.
	 * @param s the symbol string.
	 * @return the symbol token for the string.
	 */
	public SymbolToken getSymbolToken(String s) {
		// Lookup is by exact source text, and the first added symbol with that text wins.
		for(SymbolToken st: tokens) {
			if(s.equals(st.getSource()))
				return st;
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.configurableparser.matchers.TokenMatcher#init(com.brarovel.jep.Jep)
	 */
	@Override
	public void init(Jep jep) {
	}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.configurableparser.matchers.TokenMatcher#match(java.lang.String)
	 */
	@Override
	public Token match(String input) {
		// Tokens are tried in the order added with no length check. A shorter symbol added before
		// a longer one sharing its prefix hides it, so add longer symbols first.
		for(SymbolToken st: tokens) {
			if(input.startsWith(st.getSource())) {
				return st.cloneToken();
			}
		}
		return null;
	}

}
