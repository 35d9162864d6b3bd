/*
 * Returns the first n characters of a string, with n read strictly as an int from the second
 * argument.
 */
package com.brarovel.jep.functions.strings;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;

public class Left extends BinaryFunction {
	private static final long serialVersionUID = 330L;
	
	@Override
	public Object eval(Object left, Object right) throws EvaluationException {
		String string = asString(0,left);
		int index = asStrictInt(1,right);
		
		if(index<0) {
			throw new EvaluationException(toString(left, right)+": index out of range");
		}
		// A count past the end returns the whole string rather than failing, so "abc" with 5 gives
		// "abc" and with 2 gives "ab".
		if(index>string.length()) {
			return string;
		}
        return string.substring(0, index);
	}
}
