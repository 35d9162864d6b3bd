package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.reals.RealUnaryFunction;

import java.util.List;

/**
 * Calculates the average of a series of values
 */
public class Average extends ArrayFunctionBase implements RealUnaryFunction {
	private static final long serialVersionUID = 310L;

	
	protected static Add add = new Add();
	protected static Divide div = new Divide();
	
	/**
	 * return average of passed list
	 * @param vals list of objects to be summed
	 * @return average of the passed list
	 * @throws EvaluationException thrown
	 */
	public Object average(List<Object> vals) throws EvaluationException{
		// An empty list takes the EXCEPTION or NAN behaviour here; any other setting falls through
		// to the null check below.
		if(vals.size()==0) {
			switch(zeroLengthErrorBehaviour) {
			case EXCEPTION:
				throwAtLeastOneExcep();
				break;
			case NAN:
				return NaN;
			default:
				break;
			}
		}
		Object total=null;
		for(int i=0;i<vals.size();i++){
			if(i==0)
				total = vals.get(i);
			else
				total = add.add(total,vals.get(i));
		}
		// Only reached for an empty list when the behaviour neither threw nor returned NaN.
		if(total==null)
			throw new EvaluationException("Can not calculate average of empty array");

		// The count is passed as an Integer, so Divide picks the Number or Complex overload from
		// the sum's type, e.g. sum 9 over 3 values gives 3.0.
		return div.div(total,Integer.valueOf(vals.size()));
	}

	@Override
	protected Object calc(List<Object> vals) throws EvaluationException {
		return average(vals);
	}

	@Override
	public double evaluate(double arg) {
		return arg;
	}
}
