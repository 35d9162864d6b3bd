package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.NumberFactory;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.tokens.NumberToken;
import com.brarovel.jep.configurableparser.tokens.Token;

/**
 * Matches 0x followed by hex digits. 0x1F gives the value 31 from the digits after the prefix.
 */
public class HexNumberTokenMatcher extends RegExpTokenMatcher {

	/** Serialization id */
	private static final long serialVersionUID = 300L;
	private transient NumberFactory nf;

	public HexNumberTokenMatcher()
	{
		super("0x[0-9a-fA-F]+");
	}
	
	@Override
	public Token buildToken(String s) {
		NumberToken tok = null;
		try {
			Long l = Long.parseLong(s.substring(2),16);
			tok = new NumberToken(s, nf.createNumber(l));
		} catch (ParseException | NumberFormatException e) {
			// no token is produced when the digits exceed a long or the number factory rejects
			// the value
		}
		return tok;
	}
	
	@Override
	public void init(Jep jep) {
		nf = jep.getNumberFactory();
	}
}
