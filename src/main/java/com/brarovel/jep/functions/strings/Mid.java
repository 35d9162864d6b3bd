/*
 * Extracts up to num characters from a zero-based position pos, taking the string, pos and num as
 * its three arguments.
 */
package com.brarovel.jep.functions.strings;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.NaryFunction;

public class Mid extends NaryFunction {
	private static final long serialVersionUID = 330L;
	
	public Mid() {
		super(3);
	}
	
	@Override
	public Object eval(Object[] arguments) throws EvaluationException {
		String string = asString(0,arguments[0]);
		int len = string.length();
		int pos = asStrictInt(1,arguments[1]);
		// pos may equal the length, which yields an empty string.
		if(pos<0||pos>len) {
			throw new EvaluationException(toString(arguments)+": first arg out of range");
		}
		int num = asStrictInt(2, arguments[2]);
		if(num<0) {
			throw new EvaluationException(toString(arguments)+": second arg out of range");			
		}
		// A count that runs past the end is clipped, so "hello", 3, 10 gives "lo".
		if(pos+num>len) {
			return string.substring(pos);		
		}
		return string.substring(pos,pos+num);
	}

}
