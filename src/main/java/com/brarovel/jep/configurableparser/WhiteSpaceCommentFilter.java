/*
 * Wraps a token iterator so that comment and whitespace tokens are dropped and only the other
 * tokens reach the caller. The wrapper keeps one token buffered ahead, so hasNext just tests that
 * buffer and next hands the buffered token out before refilling it.
 */
package com.brarovel.jep.configurableparser;

import com.brarovel.jep.Jep;
import com.brarovel.jep.configurableparser.tokens.Token;

import java.io.Serializable;
import java.util.Iterator;

public class WhiteSpaceCommentFilter implements TokenFilter,
    Serializable{

  private static final long serialVersionUID = 300L;

  @Override
  public Iterator<Token> filter(Iterator<Token> input) {
    return new WSCIterator(input);
  }
  
  static class WSCIterator implements Iterator<Token>, Serializable {
    
    private static final long serialVersionUID = 300L;

    public WSCIterator(Iterator<Token> input) {
      this.input = input;
      // Filling the buffer here makes hasNext correct before the first call to next.
      grab();
    }
    Iterator<Token> input;
    Token curTok;
    
    void grab() {
      while(input.hasNext()) {
        Token t = input.next();
        if(t.isComment() || t.isWhiteSpace()) continue;
        curTok = t;
        return;
      }
      // Null marks exhaustion, so a call to next after the end returns null rather than throwing.
      curTok = null;
    }
    
    @Override
    public boolean hasNext() {
      return curTok!=null;
    }

    @Override
    public Token next() {
      Token ret = curTok;
      grab();
      return ret;
    }

    @Override
    public void remove() {
      throw new UnsupportedOperationException();
    }
  }

  @Override
  public void init(Jep jep) {
  }
}
