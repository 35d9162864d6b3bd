package com.brarovel.jep.bigdecimal.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;
import com.brarovel.jep.functions.IllegalParameterException;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A versatile PFMC implementing the pow operator (^)
 */
public class BigDecPow extends BinaryFunction  {
	/** serialVersionUID */
	private static final long serialVersionUID = 300L;

	/**
	 * Null means exact powers; a non-null context rounds the result and allows negative exponents.
	 */
	MathContext mc;

	/**
	 * @param mc MathContext passed to BigDecimal operations.
	 */
	public BigDecPow(MathContext mc) {
		this.mc = mc;
		numberOfParameters = 2;
	}
	/**
	 * The pow (^) function
	 *
	 * @param left as Object
	 * @param right as Object
	 * @return raised Object
	 * @throws EvaluationException 
	 * @throws IllegalParameterException  
	 */
	@Override
	public Object eval(Object left, Object right) throws EvaluationException {
		if (!(left instanceof BigDecimal))
			throw new IllegalParameterException(this, 0, BigDecimal.class, left);
		if (!(right instanceof BigDecimal))
			throw new IllegalParameterException(this, 1, BigDecimal.class, right);
		BigDecimal bdLeft = (BigDecimal) left;
		BigDecimal bdRight = (BigDecimal) right;
		// The exponent must be an integer in int range; 2.5 or 1E10 throws ArithmeticException.
		int power = bdRight.intValueExact();
		// With a context, pow(-2) on 2 gives 0.25. Without one, a negative exponent throws
		// ArithmeticException, as does one above 999999999.
		if (mc != null)
			return bdLeft.pow(power, mc);
		else
			return bdLeft.pow(power);
	}
	public MathContext getMathContext() {
		return mc;
	}

	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}

}
