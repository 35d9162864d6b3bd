package com.brarovel.jep.misc;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.Parser;
import com.brarovel.jep.parser.Node;

import java.io.Reader;

/**
 * Parser that generates an error if used.  Allows the parser to be replaced by a null parser
 *
 */
public class NullParser implements Parser {
  private static final long serialVersionUID = 300L;
  
  /**
   * constructor
   */
  public NullParser() {
    
  }
  
  /** {@inheritDoc} */
  public JepComponent getLightWeightInstance() {
    return this;
  }
  /** {@inheritDoc} */
  public void init(Jep jep) {
    //nothing needed here
  }
  /** {@inheritDoc} 
   * !Throws a Parse Exception! */
  public Node parse(Reader in) throws ParseException {
    // Any attempt to parse fails, so expressions have to be supplied some other way, such as
    // pre-built nodes.
    throw new ParseException("NULL Parser: this parser cannot parser expressions.");
  }
  /** {@inheritDoc} */
  public Node continueParse() throws ParseException {
    throw new ParseException("NULL Parser: this parser cannot parser expressions.");
  }
  /** {@inheritDoc} */
  public void restart(Reader in) {
    //Do nothing here
  }
}
