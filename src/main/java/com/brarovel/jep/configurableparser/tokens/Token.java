package com.brarovel.jep.configurableparser.tokens;

import java.io.Serializable;

 /**
 * A token represents an item matched while parsing.
 */
public abstract class Token implements Serializable
{

	private static final long serialVersionUID = 330L;
	/**
	 * -1 marks a position that was never set through setPosition.
	 */
	int lineNumber = -1;
	int columnNumber = -1;
	String source;

	protected Token(String src) {
		this.source = src;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj==null) return false;
		if(!(obj instanceof Token)) return false;
		if(obj==this) return true;
		// Equality and hashCode use only the source text, so tokens of different subclasses with
		// the same text are equal and position is ignored.
		return getSource().equals(((Token)obj).getSource());
	}

	/**
	 * Return the column number of the token, -1 if not set
	 * @return column number of token
	 */
	public int getColumnNumber() { return columnNumber; }

	/**
	 *
	 * @return the length of the matched string
	 */
	public int getLength() { return source.length(); }


	/**
	 * Return the line number of the token, -1 if not set
	 * @return line number of token
	 */
	public int getLineNumber() { return lineNumber; }

	/**
	 * Return the matched string
	 *
	 * @return the String that was matched
	 */
	public String getSource() { return source; }

	public boolean isBinary() { return false; }

	public boolean isComment() {
		return false;
	}

	public boolean isFunction() { return false; }

	public boolean isIdentifier() {
		return false;
	}

	public boolean isImplicitMulRhs() { return false; }

	public boolean isNumber() { return false; }

	public boolean isOperator() { return false; }

	public boolean isPrefix() { return false; }

	/**
	 * This is a flag used by the Parser to indicate if the token is a String constant
	 * @return true if a String constant
	 */
	public boolean isString() { return false; }

	public boolean isSuffix() { return false; }

	public boolean isSymbol() { return false; }

	public boolean isTerminal() {
		return false;
	}

	public boolean isTernary() { return false; }


	public boolean isWhiteSpace() {
		return false;
	}

	/**
	 * Set the position of the token.
	 *
	 * @param line
	 * @param col
	 */
	public void setPosition(int line,int col)
	{	this.lineNumber=line;
	this.columnNumber=col;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName()+":"+source;
	}

	@Override
	public int hashCode() {
		// Kept consistent with equals by hashing the source alone; a null source throws here.
		return getSource().hashCode();
	}

}
