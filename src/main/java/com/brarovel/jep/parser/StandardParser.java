/*
 * Turns expression text from a Reader into a Node tree by driving a JccParser, and converts its
 * parse exceptions and collected error strings into the Jep ParseException. Call init first so the
 * Jep instance reaches the parser. parse clears and fills the shared error list, while restart and
 * continueParse step through a stream. The parser and error list are transient and rebuilt after
 * deserialization.
 */
package com.brarovel.jep.parser;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.Parser;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;

public class StandardParser implements Parser {
	private static final long serialVersionUID = 301L;

	private transient Jep jep;

	private transient JccParser p;
	private transient ArrayList<String> errorList;

	/**
	 * Empty constructor
	 */
	public StandardParser()
	{
		// The parser starts on an empty reader; parse and restart hand it the real input.
		p = new JccParser(new StringReader(""));
		errorList = new ArrayList<String>();
	}

	/**
	 * returns null - no lightweight version is provided
	 */
	public JepComponent getLightWeightInstance() {
		return null;
	}

    /* (non-Javadoc)
	 * @see com.brarovel.jep.Parser#init(com.brarovel.jep.Jep)
	 */
    public void init(Jep jep) {
    	this.jep = jep;
    }

    /* (non-Javadoc)
	 * @see com.brarovel.jep.Parser#parse(java.io.Reader)
	 */
    public Node parse(Reader r) throws com.brarovel.jep.ParseException {
    	errorList.clear();
    	Node rootNode;
    	try {
			rootNode = p.parseStream(r,jep,errorList);
		} catch (com.brarovel.jep.parser.ParseException e) {
			throw new com.brarovel.jep.ParseException(e);
		}
    	// Any recorded error fails the whole parse even when a root node was built, and each
    	// message is followed by eol.
    	if(errorList.isEmpty())
    		return rootNode;
    	else
    	{
    		String errString = "";
    		for(String s : errorList)
    			errString += s+eol;
    		throw new com.brarovel.jep.ParseException(errString);
    	}
    }

    /* (non-Javadoc)
	 * @see com.brarovel.jep.Parser#restart(java.io.Reader)
	 */

    public void restart(Reader r) {
    	// Unlike parse, this does not clear errorList before handing it over.
    	p.restart(r,jep,errorList);
    }

    /* (non-Javadoc)
	 * @see com.brarovel.jep.Parser#continueParse()
	 */
    public Node continueParse() throws com.brarovel.jep.ParseException {
    	try {
    		Node rootNode;
			// Keeps calling until the result is not an ASTStart node; a null result also ends the
			// loop.
			do {
				rootNode = p.continueParse();
			} while(rootNode instanceof ASTStart);
			return rootNode;
		} catch (com.brarovel.jep.parser.ParseException e) {
			throw new com.brarovel.jep.ParseException(e);
		}
    }


    static String eol = System.getProperty("line.separator", "\n");





	    /**
	     * Resets the variables that aren't serializable - ie basically
	     * every thing.
	     * @param in the ObjectInputStream to read from
	     * @throws IOException
	     * @throws ClassNotFoundException
	     */
	    private void readObject(java.io.ObjectInputStream in)
			 throws IOException, ClassNotFoundException {
	    	 in.defaultReadObject();
	    	 // jep is transient too and stays null until init is called again.
	    	 p = new JccParser(new StringReader(""));
	    	 errorList = new ArrayList<String>();
	    }

}
