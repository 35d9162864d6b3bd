/*
 * Builds a lookup from every operator symbol the parser should see to the operators that share it,
 * and wraps each list in an OperatorToken. The symbols are each operator's main symbol, its
 * alternative symbols, and the right-hand symbol of a ternary operator. `init` must run before
 * `match` or `toString`, because both fields are set only there. They are transient, so after
 * deserialization `init` has to run again. `match` tries symbols longest first and returns a copy
 * of the first token whose symbol begins the input, provided it is not just the start of a longer
 * word.
 */
package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTableI;
import com.brarovel.jep.configurableparser.TernaryOperator;
import com.brarovel.jep.configurableparser.tokens.OperatorToken;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Matches operator symbols in the order determined by length and alphabetic order
 * The ordering ensures that the longer symbols are matched first and
 * keywords must form a complete word.
 */
public class OperatorTokenMatcher implements TokenMatcher {

	/**
	 * Each key holds every operator registered under that symbol, so one symbol used by several
	 * operators becomes a single token carrying all of them.
	 */
	private transient SortedMap<String,List<Operator>> map;

	private transient SortedMap<String,OperatorToken> tokens;
	
	private static final long serialVersionUID = 300L;
	
	public OperatorTokenMatcher() {}
	
	static class OTMComp implements Comparator<String>, Serializable {
		private static final long serialVersionUID = 300L;

		public int compare(String t0, String t1) {
			// Longer symbols sort first, so "<=" comes before "<" because 1-2 gives -1. Equal
			// lengths fall back to `String.compareTo`, so two distinct symbols never compare as
			// equal and are never merged.
			int c = t1.length()-t0.length();
			if(c==0) c = t0.compareTo(t1);
			return c;
		}
	}
	
	private List<Operator> addSymbol(Operator op, String symbol) {
		// An existing list is reused, so later operators with the same symbol are appended to it
		// rather than replacing it.
		List<Operator> l = map.get(symbol);
		if(l == null) {
			l = new ArrayList<>();
		}
		l.add(op);
		map.put(symbol, l);
		return l;
	}
	
	@Override
	public void init(Jep jep) {
		init(jep.getOperatorTable());
	}
	
	public void init(OperatorTableI opTable) {
		OTMComp comp = new OTMComp();
		map = new TreeMap<>(comp);
		
		for(Operator op : opTable.getOperators()) {
			String symbol = op.getSymbol();
			if(!op.notInParser()) {
				addSymbol(op, symbol);
			
				List<String> altSymbols = op.getAltSymbols();
				if(altSymbols!=null) {
					for(String s : altSymbols) {
						addSymbol(op, s);
					}
				}
						
				// The right-hand part of a ternary operator gets its own entry, so the second
				// symbol is tokenized as its own operator.
				if(op.isTernary()) {
					TernaryOperator top = (TernaryOperator) op;
					String ts = top.getRhsSymbol();
					addSymbol(top.getRhsOperator(), ts);
				}

			}
		}
		
		// map each symbol to an OperatorToken, longest symbols first
		tokens = new TreeMap<String, OperatorToken>(comp);
		for(String s : map.keySet()) {
			tokens.put(s, new OperatorToken(map.get(s)));
		}
		
	}
	
	private boolean checkCompleteWord(String input, String sym) {
		// If the input starts with word characters, that whole word must equal the symbol. With
		// input "andy", "and" fails because the group is "andy". Input such as "+x" has no leading
		// word, so the check passes.
		Pattern compiledWordPattern = Pattern.compile("\\w+");
		Matcher m = compiledWordPattern.matcher(input);
		if (m.lookingAt()) {
			return m.group().equals(sym);
		}
		return true;
	}
	
	@Override
	public Token match(String input) {
		for (String key : tokens.keySet()) {
			// Symbols are tried in comparator order and the first hit wins, so "<=3" yields the
			// "<=" token, not "<".
			if(input.startsWith(key) && checkCompleteWord(input, key)) {
				OperatorToken ot = tokens.get(key);
				// A copy is returned so that the stored prototype is never handed out.
				return ot.cloneToken();
			}
		}
		return null;
	}
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// Lists the symbols in longest-first order, each followed by a comma, including the last.
		for(String s : map.keySet()) {
			sb.append(s+","); 
		}
		return sb.toString();
	}
}
