/*
 * Holds a string literal: its matched source, the text between the quotes, and the quote
 * character.
 */
package com.brarovel.jep.configurableparser.tokens;

public class StringToken extends Token {

	private static final long serialVersionUID = 300L;
	String str;
	char delim;
	boolean includeQuotes;

	public StringToken(String src,String str,char delim,boolean includeQuotes) {
		super(src);
		this.str = str;
		this.delim = delim;
		this.includeQuotes = includeQuotes;
	}

	/**
	 * With includeQuotes set, the delimiter is put back around the text, so text abc with
	 * delimiter ' gives 'abc'.
	 */
	public String getCompleteString() { return includeQuotes ? (delim+str+delim) : str; }
	public char getQuoteChar() { return delim; }

	public String getUnquotedString() { return str; }
	@Override
	public boolean isString() { return true; };


}
