/*
 * Negates one operand for the evaluator: eval passes it to umin, while evaluate serves the plain
 * double path.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;
import com.brarovel.jep.standard.Complex;

/**
 * Unary minus function.
 */
public class UMinus extends UnaryFunction implements RealUnaryFunction {
    private static final long serialVersionUID = 300L;
    /**
     * Return the negation of the parameter
     * @param x
     * @return -x
     * @throws EvaluationException
     */
    public Object eval(Object x) throws EvaluationException {
        return umin(x);
    }

    public double evaluate(double x) {
      return -x;
    }


    /**
     * Negates the parameter.
     */
    public Object umin(Object x) throws EvaluationException {
        Object res;
        // Any Number, whether integer or floating point, becomes a Double holding its negated
        // double value, and a Complex is negated by its own neg method; any other type raises
        // IllegalParameterException for parameter 0.
        if(x instanceof Number) {
            res = new Double(-((Number) x).doubleValue());
        } else if(x instanceof Complex) {
            res = ((Complex)x).neg();
        } else
            throw new IllegalParameterException(this,0,x);
        return res;
    }
}
