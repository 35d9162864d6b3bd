package com.brarovel.jep;

import com.brarovel.jep.parser.Node;

import java.io.Reader;

/**
 * Interface for a class that can parse a reader using a supplied set of
 * tokens.
 */
public interface Parser extends JepComponent {

  /**
   * Read the contents of the parameter source and return a parse tree.
   * 
   * @param source
   *            source to parse
   * @return the root node of the parse tree
   * @throws ParseException
   *             if error parsing
   */
  public abstract Node parse(Reader source) throws ParseException;

  /**
   * Continue to read from the supplied reader and return a parse tree. Allows
   * parameterisation of the parser environment between parse operations.
   * 
   * @return the root node of the parse tree
   * @throws ParseException
   *             if error parsing
   */
  public abstract Node continueParse() throws ParseException;

  /**
   * Reinitialise the token source to restart from the position of the reader.
   * 
   * @param source
   *            reader to continue parsing from
   */
  public abstract void restart(Reader source);

}
