package com.brarovel.jep.bigdecimal.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.IllegalParameterException;
import com.brarovel.jep.functions.NaryBinaryFunction;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A versatile PFMC implementing the multiply operator.
 */
public class BigDecMul extends NaryBinaryFunction {

	/** serialVersionUID */
	private static final long serialVersionUID = 300L;

	/**
	 * Null means an exact product whose scale is the sum of the operand scales.
	 */
	MathContext mc;

	/**
	 * @param mc MathContext passed to BigDecimal operations.
	 */
	public BigDecMul(MathContext mc) {
		this.mc=mc;
	}

    /**
     * Multiplies parameters
     *
     * @param left as Object
     * @param right as Object
	 * @return  product as Object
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
		// With a context the product is rounded; 123456 * 123456 at 7 digits gives 1.524155E+10.
		if (mc != null)
			return bdLeft.multiply(bdRight, mc);
		else
			return bdLeft.multiply(bdRight);
	}

	public MathContext getMathContext() {
		return mc;
	}

	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}

}
