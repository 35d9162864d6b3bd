package com.brarovel.jep.configurableparser;

import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.matchers.TokenMatcher;
import com.brarovel.jep.configurableparser.tokens.MultiLineToken;
import com.brarovel.jep.configurableparser.tokens.TerminatorToken;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.configurableparser.tokens.WhiteSpaceToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The default tokenizer scans a source stream to produce a list of tokens.
 * At each position the token matchers are tried in order and
 * the first one which matches produces the token.
 */
public class Tokenizer {

	/** The line separator for the current system */
	private static final String eol = System.getProperty("line.separator", "\n");

	private static final TerminatorToken EOF = new TerminatorToken("\u0004");

	protected List<Token> tokens;
	/** Position on line */
	protected int currentPos = 0;
	/** Current line */
	protected String currentLine = null;
	/** Number of the current line, the first line read is 1 */
	protected int currentLineNumber = 0;
	protected BufferedReader br;

	protected List<TokenMatcher> matchers;
	
	public Tokenizer(BufferedReader br, ConfigurableParser parser) {
		this.br = br;
		this.matchers = parser.getTokenMatchers();
	}
	
	private Token nextToken(String t) throws ParseException {

		if(t.length()==0) return null;

		for(TokenMatcher m:matchers) {
			Token tok = null;
			try {
				tok = m.match(t);
			} catch (ParseException e) {
				e.setPosition(currentLineNumber, currentPos+1);
				throw e;
			}
			if(tok!=null) {
				tok.setPosition(currentLineNumber, currentPos+1);
				currentPos+= tok.getLength();
				return tok;
			}
		}
		return null;
	}

	private Token nextTokenMultiLine() throws ParseException 
	{
		if(currentLine==null) {
			try {
				currentLine = br.readLine();
				currentLineNumber++;
		    } catch (IOException e) {
		    	ParseException pe = new ParseException(e);
		    	pe.setPosition(currentLineNumber, currentPos+1);
		    	throw pe;
		    }
		    if(currentLine==null) return EOF;
		    currentPos = 0;
		}
		Token tok = null;

		if(currentPos>=currentLine.length()) {
			//overrun the line length - get the next line
			try {
				currentLine = br.readLine();
				currentLineNumber++;
			} catch (IOException e) {
		    	ParseException pe = new ParseException(e);
		    	pe.setPosition(currentLineNumber, currentPos+1);
		    	throw pe;
		    }
			if(currentLine==null) return EOF;
			tok = new WhiteSpaceToken(eol);
			tok.setPosition(currentLineNumber-1,currentPos+1);
			currentPos = 0;
		} else {
			String t;
			if(currentPos==0) t = currentLine;
			else t = currentLine.substring(currentPos);
			tok = nextToken(t);
			if(tok==null) {
				throw new ParseException("Could not match text '"+t+"'.",currentLineNumber, currentPos+1);
			}
		}
		return tok;

	}

	private Token readMultiLine(MultiLineToken startToken) throws ParseException {
		Token tok;
		int startLine = startToken.getLineNumber();
		int startCol = startToken.getColumnNumber();
		do {
			try {
				currentLine = br.readLine();
				currentLineNumber++;
			} catch (IOException e) {
		      	ParseException pe = new ParseException(e);
		        pe.setPosition(currentLineNumber, currentPos+1);
		        throw pe;
		    }
			if(currentLine==null) {
				throw new ParseException("Comment not closed", currentLineNumber, currentPos+1);
			}
			tok = startToken.match(currentLine);
		} while (tok==null);
		currentPos = tok.getLength();
		tok = startToken.getCompleteToken();
		tok.setPosition(startLine,startCol);
		return tok;
	}

	public static String toString(List<Token> lt) {
		StringBuilder sb = new StringBuilder();
		for(Token t:lt) {
			sb.append(t.toString());
			sb.append('\n');
		}
		return sb.toString();
	}


	public List<Token> scan() throws ParseException {
		tokens = new ArrayList<>();

		for(;;) {
			Token tok = nextTokenMultiLine();
			if(tok==EOF) break;
			if(tok instanceof TerminatorToken) {
				return tokens;
			}
			if(tok instanceof MultiLineToken) {
				tok = readMultiLine((MultiLineToken) tok);
			}
			tokens.add(tok);
		}


		if(tokens.isEmpty()) return null;
		else return tokens;
	}
	
	public static class StandardTokenizerFactory 
	  implements TokenizerFactory, Serializable {

		private static final long serialVersionUID = 340L;

		@Override
		public Tokenizer newInstance(ConfigurableParser parser, BufferedReader br) {
			return new Tokenizer(br, parser);
		}
		
	}

}
