package com.brarovel.jep.bigdecimal.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.IllegalParameterException;
import com.brarovel.jep.functions.UnaryFunction;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * A versatile PFMC implementing the unary minus operator.
 */
public class BigDecNegate extends UnaryFunction {
    /** serialVersionUID */
    private static final long serialVersionUID = 300L;

	/**
	 * Null means exact negation; otherwise the result is rounded to mc.
	 */
	MathContext mc;

	/**
	 * @param mc MathContext passed to BigDecimal operations.
	 */
	public BigDecNegate(MathContext mc) {
		this.mc=mc;
		// Declares unary minus as a one-argument function for the parser.
		this.numberOfParameters=1;
	}

    /**
     * Negates parameters
     *
     * @param val as Object
	 * @return negated value as BigDecimal
     * @throws EvaluationException 
     */
    @Override
    public Object eval(Object val) throws EvaluationException {
    	if (!(val instanceof BigDecimal))
			throw new IllegalParameterException(this, 0, BigDecimal.class, val);
    	BigDecimal bdVal = (BigDecimal)val;
    	// negate(mc) rounds as well, so at 3 digits -12345 becomes 1.23E+4.
    	if (mc != null)
			return bdVal.negate(mc);
    	else
			return bdVal.negate();
    }


	public MathContext getMathContext() {
		return mc;
	}

	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}


}
