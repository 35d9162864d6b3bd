package com.brarovel.jep.bigdecimal.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;
import com.brarovel.jep.functions.IllegalParameterException;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A versatile PFMC implementing the subtract operator.
 */
public class BigDecSub extends BinaryFunction {
    /** serialVersionUID */
    private static final long serialVersionUID = 300L;

	/**
	 * Null means exact subtraction; otherwise the difference is rounded to mc.
	 */
	MathContext mc;

	/**
	 * @param mc MathContext passed to BigDecimal operations.
	 */
	public BigDecSub(MathContext mc) {
		this.mc = mc;
	}

	/**
	 * Subtracts parameters
	 *
	 * @param left as Object
	 * @param right as Object
	 * @return subtracted Object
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
		// With a context the difference is rounded; 1E+20 - 1 at 7 digits gives 1.000000E+20.
		if (mc != null)
			return bdLeft.subtract(bdRight, mc);
		else
			return bdLeft.subtract(bdRight);
	}
	
	public MathContext getMathContext() {
		return mc;
	}

	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}

}
