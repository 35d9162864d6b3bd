/*
 * Builds an operator table whose arithmetic operators compute on BigDecimal values under one
 * MathContext, whose relational operators compare BigDecimal, String or Boolean operands, and
 * whose logical operators use LazyLogical and Not. Each constructor runs setBDPfmcs before
 * setMathContext. setBDPfmcs creates the seven arithmetic functions, keeps them in fields and
 * binds them, along with new relational and logical functions, to the inherited operators.
 * setMathContext and setAllowStrings then push settings into those functions, so both depend on
 * setBDPfmcs having run.
 */
package com.brarovel.jep.bigdecimal;

import com.brarovel.jep.OperatorTable2;
import com.brarovel.jep.bigdecimal.functions.BigDecAdd;
import com.brarovel.jep.bigdecimal.functions.BigDecDiv;
import com.brarovel.jep.bigdecimal.functions.BigDecMod;
import com.brarovel.jep.bigdecimal.functions.BigDecMul;
import com.brarovel.jep.bigdecimal.functions.BigDecNegate;
import com.brarovel.jep.bigdecimal.functions.BigDecPow;
import com.brarovel.jep.bigdecimal.functions.BigDecRelational;
import com.brarovel.jep.bigdecimal.functions.BigDecSub;
import com.brarovel.jep.functions.LazyLogical;
import com.brarovel.jep.functions.Not;
import com.brarovel.jep.standard.StandardOperatorTable2;

import java.math.MathContext;

/**
 * Operator table whose arithmetic and relational operators
 * are evaluated with BigDecimal implementations.
 */
public class BigDecOperatorTable extends StandardOperatorTable2 {
    /** serialVersionUID */
    private static final long serialVersionUID = 300L;


	/**
	 * Passed by setBDPfmcs to each new arithmetic function and returned by getMathContext.
	 */
	MathContext mc;

	/**
	 * Arithmetic functions are held in fields so setMathContext and setAllowStrings reach them
	 * directly; relational functions are instead fetched back from the table by operator.
	 */
	BigDecAdd BD_ADD;
	BigDecSub BD_SUB;
	BigDecNegate BD_NEG;
	BigDecMul BD_MUL;
	BigDecDiv BD_DIV;
	BigDecMod BD_MOD;
	BigDecPow BD_POW;

	
	/**
	 * mc must be assigned before setBDPfmcs, which hands it to every arithmetic function it
	 * creates, replacing whatever functions the given table's operators had.
	 */
	public BigDecOperatorTable(OperatorTable2 ot, MathContext mc) {
		super(ot);
		this.mc=mc;
		setBDPfmcs();
		setMathContext(mc);
	}

	public BigDecOperatorTable(MathContext mc) {
		this.mc = mc;
		setBDPfmcs();
		setMathContext(mc);
	}

	/**
	 * Strings stay disabled unless set here, since BigDecAdd and BigDecRelational both start with
	 * allowStrings false.
	 */
	public BigDecOperatorTable(MathContext mc, boolean allowStrings) {
		this(mc);
		setAllowStrings(allowStrings);
	}

	public MathContext getMathContext() {
		return mc;
	}

	/**
	 * @param allowStrings whether string addition and string comparison are allowed
	 */
	public void setAllowStrings(boolean allowStrings) {
		((BigDecRelational)getOperator(BasicOperators.EQ).getPFMC()).setAllowStrings(allowStrings);
		((BigDecRelational)getOperator(BasicOperators.NE).getPFMC()).setAllowStrings(allowStrings);
		((BigDecRelational)getOperator(BasicOperators.LE).getPFMC()).setAllowStrings(allowStrings);
		((BigDecRelational)getOperator(BasicOperators.LT).getPFMC()).setAllowStrings(allowStrings);
		((BigDecRelational)getOperator(BasicOperators.GE).getPFMC()).setAllowStrings(allowStrings);
		((BigDecRelational)getOperator(BasicOperators.GT).getPFMC()).setAllowStrings(allowStrings);
		// Addition is the only arithmetic function that takes strings, joining two of them; the
		// relational casts above throw ClassCastException if an operator was rebound to a function
		// of another type.
		BD_ADD.setAllowStrings(allowStrings);
	}
	


    /**
     * Creates fresh instances on every call, so calling it again drops any MathContext or
     * allowStrings settings made on the earlier instances.
     */
    protected void setBDPfmcs() {
    	BD_ADD = new BigDecAdd(mc);
    	BD_SUB = new BigDecSub(mc);
    	BD_NEG = new BigDecNegate(mc);
    	BD_MUL = new BigDecMul(mc);
    	BD_DIV = new BigDecDiv(mc);
    	BD_MOD = new BigDecMod(mc);
    	BD_POW = new BigDecPow(mc);
        getOperator(BasicOperators.GT).setPFMC(new BigDecRelational(BigDecRelational.GT));
    	getOperator(BasicOperators.LT).setPFMC(new BigDecRelational(BigDecRelational.LT));
    	getOperator(BasicOperators.EQ).setPFMC(new BigDecRelational(BigDecRelational.EQ));
    	getOperator(BasicOperators.LE).setPFMC(new BigDecRelational(BigDecRelational.LE));
    	getOperator(BasicOperators.GE).setPFMC(new BigDecRelational(BigDecRelational.GE));
    	getOperator(BasicOperators.NE).setPFMC(new BigDecRelational(BigDecRelational.NE));	
    	getOperator(BasicOperators.AND).setPFMC(new LazyLogical(LazyLogical.AND));
    	getOperator(BasicOperators.OR).setPFMC(new LazyLogical(LazyLogical.OR));
    	getOperator(BasicOperators.NOT).setPFMC(new Not());
    	getOperator(BasicOperators.ADD).setPFMC(BD_ADD);
    	getOperator(BasicOperators.SUB).setPFMC(BD_SUB);
    	getOperator(BasicOperators.NEG).setPFMC(BD_NEG);
    	getOperator(BasicOperators.MUL).setPFMC(BD_MUL);
    	getOperator(BasicOperators.DIV).setPFMC(BD_DIV);
    	getOperator(BasicOperators.MOD).setPFMC(BD_MOD);
    	getOperator(BasicOperators.POW).setPFMC(BD_POW);
    }

	@Override
	protected void setBasicPfmcs() {
		// Need to override this method otherwise the default pfmc's are set.
	}


	/**
	 * Updates only the instances held in the BD_ fields, so an operator rebound to another
	 * function keeps its own context; relational and logical functions take no context. The fields
	 * must already be filled by setBDPfmcs, or this throws NullPointerException.
	 */
	public void setMathContext(MathContext mc) {
		this.mc = mc;
    	BD_ADD.setMathContext(mc);
    	BD_SUB.setMathContext(mc);
    	BD_MUL.setMathContext(mc);
    	BD_DIV.setMathContext(mc);
    	BD_MOD.setMathContext(mc);
    	BD_POW.setMathContext(mc);
    	BD_NEG.setMathContext(mc);
	}

}
