package com.brarovel.jep.bigdecimal.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.IllegalParameterException;
import com.brarovel.jep.functions.NaryBinaryFunction;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A versatile PFMC implementing the addition operator.
 * If strings are allowed, two strings are concatenated.
 */
public class BigDecAdd extends NaryBinaryFunction  {
	/** serialVersionUID */
	private static final long serialVersionUID = 340L;

	/**
	 * Null means exact addition; otherwise the sum is rounded to mc.
	 */
	MathContext mc;

	/**
	 * False by default, so string concatenation is an error until switched on.
	 */
	private boolean allowStrings=false;

	/**
	 * @param mc Mathcontext to use in calculations.
	 */
	public BigDecAdd(MathContext mc) {
		this.mc = mc;
	}


	/**
	 * Adds parameters
	 *
	 * @param left as Object
	 * @param right as Object
	 * @return added Object
	 * @throws EvaluationException 
	 * @throws IllegalParameterException  
	 */
	@Override
	public Object eval(Object left, Object right) throws EvaluationException {
		Object out;
		// Checked first, so a BigDecimal left operand reports a wrong right operand as parameter
		// 1, while a String left operand with strings disabled is reported as parameter 0.
		if (left instanceof BigDecimal) {
			if (!(right instanceof BigDecimal))
				throw new IllegalParameterException(this, 1, BigDecimal.class, right);
			BigDecimal bdLeft = (BigDecimal) left;
			BigDecimal bdRight = (BigDecimal) right;
			// With a context the sum is rounded; 1E+20 + 1 at 7 digits gives 1.000000E+20.
			if (mc != null)
				out = bdLeft.add(bdRight, mc);
			else
				out = bdLeft.add(bdRight);
		}else if (allowStrings && (left instanceof String) && (right instanceof String)) {
			String strLeft = (String) left;
			String strRight = (String) right;
			out = strLeft.concat(strRight);
		}
		else
			throw new IllegalParameterException(this, 0, BigDecimal.class, left);
		return out;
	}
	
	public boolean getAllowStrings() {
		return allowStrings;
	}

	public MathContext getMathContext() {
		return mc;
	}

	public void setAllowStrings(boolean allowStrings) {
		this.allowStrings = allowStrings;
	}

	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}

}
