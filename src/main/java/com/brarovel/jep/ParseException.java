package com.brarovel.jep;

/**
 * Exception generated when Jep fails to parse a string. This exception
 * may wrap the underlying JavaCC generated ParseException.
 */
public class ParseException extends JepException {

  /**
   * -1 marks an unknown position. getMessage adds the "Line … column …" prefix only when both
   * values are set.
   */
  int lineNumber = -1;
  int columnNumber = -1;

  /* The line containing the error. */
  String currentLine = null;
  /** JCC generated ParseException 
   * @jep.internal
   */
  public com.brarovel.jep.parser.ParseException jccpe = null;

  private static final long serialVersionUID = 300;

  /**
   * Constructs an exception without a message.
   * @see #ParseException(String, int, int)
   */
  public ParseException() {
    super();
  }

  /**
   * General constructor.
   * @param message the error message.
   */
  public ParseException(String message) {
    super(message);
  }

  /**
   * Constructs and exception using the specific error message
   * and position in the parsed expression where the error occured.
   * @param message the error message.
   * @param ln the line number.
   * @param col the column number.
   */
  public ParseException(String message, int ln, int col) {
    super(message);
    lineNumber = ln;
    columnNumber = col;
  }

  /**
   * A general constructor.
   * @param message the error message.
   * @param cause the underlying {@link Throwable} cause.
   * @see Throwable
   */
  public ParseException(String message, Throwable cause) {
    super(message, cause);
    // Only a parser-generated exception is unwrapped for its position; any other cause leaves line
    // and column at -1.
    if (cause instanceof com.brarovel.jep.parser.ParseException) {
      processJCCPE((com.brarovel.jep.parser.ParseException) cause);
    }
  }

  /**
   * A general constructor.
   * @param cause the underlying {@link Throwable} cause.
   * @see Throwable
   */
  public ParseException(Throwable cause) {
    super(cause);
    if (cause instanceof com.brarovel.jep.parser.ParseException) {
      processJCCPE((com.brarovel.jep.parser.ParseException) cause);
    }
  }

  /**
   * @return column number of parse error
   */
  public int getColumnNumber() {
    return columnNumber;
  }

  /**
   * @return line number of parse error
   */
  public int getLineNumber() {
    return lineNumber;
  }

  /**
   * Gets the error message, including the source (line, column) of the
   * error, if known.
   * @return the error message with source
   */
  public String getMessage() {
    // When a parser exception is attached, its message is returned in place of both this
    // exception's own message and any position set through setPosition.
    if (null != jccpe) {
      return jccpe.getMessage();
    } else if (lineNumber == -1 || columnNumber == -1)
      return super.getMessage();
    else
      return "Line " + lineNumber + " column " + columnNumber + ": "
          + super.getMessage();
  }

  /**
   * @param jccpe the JCC generated parser exception
   */
  void processJCCPE(com.brarovel.jep.parser.ParseException jccpe) {
    this.jccpe = jccpe;
    // The position comes from the token after currentToken. If either token is missing, the
    // exception is still stored but line and column stay at -1.
    if (jccpe.currentToken == null || jccpe.currentToken.next == null)
      return;
    lineNumber = jccpe.currentToken.next.beginLine;
    columnNumber = jccpe.currentToken.next.beginColumn;
  }

  /**
   * Set the line number and column number of the position.
   * @param i line number
   * @param j column number
   */
  public void setPosition(int i, int j) {
    lineNumber=i;
    columnNumber=j;
  }

}
