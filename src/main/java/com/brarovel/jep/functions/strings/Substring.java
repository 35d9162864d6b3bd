/*
 * Returns the part of a string from a start index to an optional end index, taking two or three
 * arguments.
 */
package com.brarovel.jep.functions.strings;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.NaryFunction;

public class Substring extends NaryFunction {
	private static final long serialVersionUID = 330L;
	
	@Override
	public boolean checkNumberOfParameters(int n) {
		return n==2||n==3;
	}
	
	@Override
	public Object eval(Object[] arguments) throws EvaluationException {
		String string = asString(0,arguments[0]);
		int len = string.length();
		int first = asStrictInt(1,arguments[1]);
		// Indices are zero-based and may equal the length, which gives an empty result.
		if(first>len||first<0) {
			throw new EvaluationException(toString(arguments)+": first index out of range");
		}
		String res;
		// With two arguments the rest of the string is returned; with three, "hello", 1, 3 gives
		// "el".
		if(arguments.length==2) {
			res = string.substring(first);
		} else {
			int second = asStrictInt(2, arguments[2]);
			// Unlike Mid, an end past the length is an error rather than clipped.
			if(second<first||second>len) {
				throw new EvaluationException(toString(arguments)+": second index out of range");			
			}
			res = string.substring(first,second);
		}
		return res;
	}

}
