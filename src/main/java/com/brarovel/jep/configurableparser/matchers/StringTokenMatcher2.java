/*
 * Reads a quoted string one character at a time, from an opening delimiter at the start of the
 * input to the first unescaped matching delimiter. Escapes are translated into the body as it
 * goes. The token keeps the raw text, delimiters included, together with the translated body. It
 * returns null when the input does not start with the delimiter, ends before the closing
 * delimiter, or holds an octal escape above 255. A malformed unicode escape or an unknown escape
 * letter throws ParseException.
 */
package com.brarovel.jep.configurableparser.matchers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.tokens.StringToken;
import com.brarovel.jep.configurableparser.tokens.Token;

/**
 * Construct a String token by scanning the input character by character
 * from the opening delimiter to the closing delimiter, translating
 * escape sequences in the string body.
 */
public class StringTokenMatcher2 implements TokenMatcher {

	private static final long serialVersionUID = 300L;

	private final char delim;
	
	/**
	 * Passed unchanged to every StringToken this matcher builds.
	 */
	boolean includeQuotes;

	public StringTokenMatcher2(char delim, boolean inc) {
		this.delim = delim;
		this.includeQuotes = inc;
	}

	private Token buildToken(String s, String body) {
		return new StringToken(s, body, delim, includeQuotes);
	}

	public static StringTokenMatcher2 doubleQuoteStringMatcher() {
		return new StringTokenMatcher2('"', false);
	}

	public static StringTokenMatcher2 singleQuoteStringMatcher() {
		return new StringTokenMatcher2('\'', false);
	}

	public static StringTokenMatcher2 singleQuoteStringMatcher(boolean inc) {
		return new StringTokenMatcher2('\'', inc);
	}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.configurableparser.matchers.TokenMatcher#init(com.brarovel.jep.Jep)
	 */
	@Override
	public void init(Jep jep) {}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.configurableparser.matchers.TokenMatcher#match(java.lang.String)
	 */
	@Override
	public Token match(String input) throws ParseException {
		// potential string
		if(input.charAt(0)==delim) {
			StringBuilder content = new StringBuilder();
			for(int i=1;i<input.length();i++) {
				char c = input.charAt(i);
				// For input "ab"+1, i stops at 3, the source is "ab" with its quotes and the body
				// is ab. An escaped delimiter never reaches this test, because the backslash
				// branch consumes it.
				if(c==delim) {
					// complete - we assume the whole string is matched.
					return buildToken(input.substring(0,i+1), content.toString());
				} else
				if(c=='\\') {
					// A backslash as the last character ends the input unterminated too.
					if(i+1==input.length()) return null;
					// The pre-increment moves past the escape letter, so the loop's own increment
					// lands on the next character.
					c= input.charAt(++i);
					switch(c) {
					case 'n':
						content.append('\n');
						break;
					case 't':
						content.append('\t');
						break;
					case 'r':
						content.append('\r');
						break;
					case 'b':
						content.append('\b');
						break;
					case 'f':
						content.append('\f');
						break;
					case '\'':
						content.append('\'');
						break;
					case '"':
						content.append('"');
						break;
					case '\\':
						content.append('\\');
						break;
					case 'u':
						try {
							// The escape needs exactly four hex digits. Too few characters make
							// substring throw, and non-hex text makes parseInt throw. Both become
							// a ParseException.
							String num = input.substring(i+1, i+5);
							content.append(Character.toChars(Integer.parseInt(num,16)));
							// Skips the four digits; the loop increment then moves past the last
							// one.
							i+=4;
						} catch (NumberFormatException | IndexOutOfBoundsException e) {
							throw new ParseException("Malformed unicode escape ("+input+")");
						}
						break;
					default: {
						// octal escape of up to three digits
						char c2 = 'Z';
						char c3 = 'Z';
						if(input.length()>i+1) c2 = input.charAt(i+1);
						if(input.length()>i+2) c3 = input.charAt(i+2);
						// For \101, all three characters are octal digits, so "101" in base 8
						// gives 65 and i advances by 2. For \12x only "12" is read, giving 10.
						if(c>='0' && c<='7') {
							int n;
							if(c2>='0' && c2<='7') {
								if(c3>='0' && c3<='7') {
									n = Integer.parseInt(input.substring(i,i+3), 8);
									i=i+2;
								} else {
									n = Integer.parseInt(input.substring(i,i+2), 8);
									i=i+1;
								}
							} else {
								n = Integer.parseInt(input.substring(i,i+1), 8);
							}
							// Three octal digits can reach 0777, which is 511. Values above 255,
							// such as \400 = 256, produce no token.
							if(n>255) {
								return null;
							}
							content.append(Character.toChars(n));
						} else {
							// Any other character after a backslash, including 8 and 9, is
							// rejected.
							throw new ParseException("Illegal escape sequence \\"+c);
						}
						break;		
					}
					}

				} else {
					content.append(c);
				}
			}
			// Null as the string terminated unexpectedly.
			return null;
		} else {
			return null;
		}
		
	}
}
