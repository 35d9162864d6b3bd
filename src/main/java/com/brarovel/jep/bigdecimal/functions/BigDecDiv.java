package com.brarovel.jep.bigdecimal.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;
import com.brarovel.jep.functions.IllegalParameterException;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A versatile PFMC implementing the divide operator.
 */
public class BigDecDiv extends BinaryFunction {
    /** serialVersionUID */
    private static final long serialVersionUID = 300L;

	/**
	 * Null means exact division, where a non-terminating quotient throws ArithmeticException.
	 */
	MathContext mc;

	/**
	 * @param mc MathContext passed to BigDecimal operations.
	 */
	public BigDecDiv(MathContext mc) {
		this.mc = mc;
	}

	/**
	 * Divides parameters
	 *
	 * @param left as Object
	 * @param right as Object
	 * @return divided Object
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
		// With a context the quotient is rounded; 1/3 at 7 digits gives 0.3333333. A zero divisor
		// throws ArithmeticException either way.
		if (mc != null)
			return bdLeft.divide(bdRight, mc);
		else
			return bdLeft.divide(bdRight);
	}
	public MathContext getMathContext() {
		return mc;
	}

	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}

}
