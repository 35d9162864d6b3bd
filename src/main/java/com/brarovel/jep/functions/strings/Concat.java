/*
 * Joins two operands as text by converting each with asString and appending the right one after
 * the left.
 */
package com.brarovel.jep.functions.strings;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.NaryBinaryFunction;

public class Concat extends NaryBinaryFunction {
	private static final long serialVersionUID = 330L;

	public String concat(Object left, Object right) throws EvaluationException {
		// Both conversions pass index -1 rather than a parameter position.
		return asString(-1,left)+asString(-1,right);
	}
	
	@Override
	public Object eval(Object left, Object right) throws EvaluationException {
		return concat(left,right);
	}
}
