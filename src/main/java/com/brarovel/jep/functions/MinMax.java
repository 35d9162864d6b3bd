package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

/**
 * Find min or max of a Vector.
 * 
 */
@SuppressWarnings("javadoc")
public class MinMax extends ArrayFunctionBase {

	private static final long serialVersionUID = 310L;

	protected Comparative comp;

	public MinMax(Comparative comp) {
		this.comp= comp;
		numberOfParameters = -1;
	}
	
	public MinMax(boolean compType) {
		// true selects LT, giving the minimum, and false GT, the maximum; this constructor leaves
		// numberOfParameters unchanged.
		this.comp = new Comparative(compType?Comparative.LT:Comparative.GT);
	}
	
	@Override
	protected Object calc(java.util.List<Object> l) throws EvaluationException {
		return minmax(l);
	}

	public Comparative getComp() {
		return comp;
	}

	public Object minmax(java.util.List<Object> values) 
	throws EvaluationException {
		if(values.size()==0) {
			// Under the default behaviour, an empty list falls through to values.get(0) and throws
			// IndexOutOfBoundsException.
			switch(zeroLengthErrorBehaviour) {
			case EXCEPTION:
				throwAtLeastOneExcep(); break;
			case NAN:
				return NaN;
			default:			
			}
		}
		Object result = values.get(0);
		for (int i = 1; i < values.size(); i++) {
			// The current result is replaced only when compare is true, so on ties the earliest
			// element is kept.
			if (comp.compare(values.get(i), result)) {
				result = values.get(i);
			}
		}
		return result;
	}
}
