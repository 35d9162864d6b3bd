package com.brarovel.jep.misc.nullwrapper.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.Comparative;

/**
 * An equality test which accepts null operands:
 * null &lt;=&gt; null is true, null &lt;=&gt; x is false,
 * otherwise the result is that of ==.
 */
public class NullSafeEquals extends Comparative {

	private static final long serialVersionUID = 331L;

	public NullSafeEquals() {
		super(Comparative.EQ);
	}

	@Override
	public Object eval(Object left, Object right) throws EvaluationException {
		// Either side null: equal only when both are.
		if(left==null || right==null)
			return (left==right)?Boolean.TRUE:Boolean.FALSE;
		// Both sides are non-null here, so the plain == comparison decides, including its errors.
		return super.eval(left, right);
	}
}
