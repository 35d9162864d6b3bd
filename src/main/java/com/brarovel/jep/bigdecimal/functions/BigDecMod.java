package com.brarovel.jep.bigdecimal.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;
import com.brarovel.jep.functions.IllegalParameterException;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A versatile PFMC implementing the modulo operator.
 */
public class BigDecMod extends BinaryFunction {
    /** serialVersionUID */
    private static final long serialVersionUID = 300L;

	/**
	 * Null means an exact remainder; otherwise the integer part of the division is limited to mc
	 * precision.
	 */
	MathContext mc;

	/**
	 * @param mc MathContext passed to BigDecimal operations.
	 */
	public BigDecMod(MathContext mc) {
		this.mc=mc;
	}

	/**
	 * The mod (%) function
	 *
	 * @param left as Object
	 * @param right as Object
	 * @return mod result Object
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
		// The result takes the sign of the dividend: -7 % 3 gives -1. A zero divisor throws
		// ArithmeticException; with a context it also throws when the integer quotient needs more
		// digits than mc allows.
		if (mc != null)
			return bdLeft.remainder(bdRight, mc);
		else
			return bdLeft.remainder(bdRight);
	}
	public MathContext getMathContext() {
		return mc;
	}

	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}

}
