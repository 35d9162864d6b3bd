/*
 * Rounds a Number to a count of significant figures, 16 by default, by parsing its string form
 * into a BigDecimal under a cached HALF_EVEN MathContext and returning a double. Contexts are
 * indexed by precision and the cache grows on demand.
 */
package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.IllegalParameterException;
import com.brarovel.jep.functions.NaryFunction;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * Function that rounds a number to the given number of significant figures.
 */
public class RoundSF extends NaryFunction {

	private static final long serialVersionUID = 330L;

	/**
	 * Index i holds precision i; precision 0 means unlimited, so zero figures leaves the value
	 * unrounded.
	 */
	ArrayList<MathContext> mcs = new ArrayList<>(20);
	

	/**
	 * Constructor
	 */
	public RoundSF() {
		super();
		for(int i=0; i<20; ++i){
			mcs.add(i,new MathContext(i, RoundingMode.HALF_EVEN));
		}
	}
	
	public BigDecimal bigDecValue(String v, int dec) {
		if(dec>=mcs.size()) {
			for(int i=mcs.size(); i<=dec; ++i)
				mcs.add(i,new MathContext(i, RoundingMode.HALF_EVEN));
		}
		MathContext mc = mcs.get(dec);
		return new BigDecimal(v,mc);
	}

	@Override
	public boolean checkNumberOfParameters(int n) {
		return n==1 || n==2;
	}

	@Override
	public Object eval(Object[] args) throws EvaluationException {
		if(!(args[0] instanceof Number))
			throw new IllegalParameterException(this, 0,Number.class,args[0]);
		
		String n = args[0].toString();
		int significantFigures = 16;
		if(args.length==2) {
			significantFigures = asStrictInt(1,args[1]);
			if(significantFigures<0)
				throw new EvaluationException("RoundSF: negative number of significant figures "+significantFigures);
		} 
		
		// With HALF_EVEN, 0.125 at 2 figures gives 0.12 and 123456 gives 120000.0.
		return bigDecValue(n,significantFigures).doubleValue();
	}

}
