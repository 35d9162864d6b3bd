package com.brarovel.jep.bigdecimal;

import com.brarovel.jep.ComponentSet;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.PrintVisitor;
import com.brarovel.jep.VariableFactory;
import com.brarovel.jep.VariableTable;
import com.brarovel.jep.parser.StandardParser;
import com.brarovel.jep.standard.StandardEvaluator;

import java.math.MathContext;

/**
 * A convenience class to hold components which are useful for a BigDecimal based JEP parser.
 * <p>
 * Instances of this class hold a selection of components for use with a BigDecimal based JEP instance.
 * The components include:
 * <ul>
 * <li> Number factory {@link BigDecNumberFactory BigDecNumberFactory} using the MathContext specified in the constructor, or MathContext.UNLIMITED by default.
 * <li> Function table {@link BigDecFunctionTable BigDecFunctionTable} using the same MathContext.
 * <li> Operator table {@link BigDecOperatorTable BigDecOperatorTable} using the same MathContext.
 * Operators are evaluated using {@link com.brarovel.jep.bigdecimal.functions.BigDecAdd BigDecAdd},
 * {@link com.brarovel.jep.bigdecimal.functions.BigDecSub BigDecSub},
 * {@link com.brarovel.jep.bigdecimal.functions.BigDecNegate BigDecNegate},
 * {@link com.brarovel.jep.bigdecimal.functions.BigDecMul BigDecMul},
 * {@link com.brarovel.jep.bigdecimal.functions.BigDecDiv BigDecDiv},
 * {@link com.brarovel.jep.bigdecimal.functions.BigDecMod BigDecMod},
 * {@link com.brarovel.jep.bigdecimal.functions.BigDecPow BigDecPow} and
 * {@link com.brarovel.jep.bigdecimal.functions.BigDecRelational BigDecRelational}.
 * <li> Variable factory {@link com.brarovel.jep.VariableFactory VariableFactory}
 * <li> Variable table {@link com.brarovel.jep.VariableTable VariableTable}
 * <li> Node factory {@link com.brarovel.jep.NodeFactory NodeFactory}
 * <li> Parser {@link com.brarovel.jep.parser.StandardParser StandardParser}
 * <li> Evaluator {@link com.brarovel.jep.standard.StandardEvaluator StandardEvaluator}
 * <li> PrintVisitor {@link com.brarovel.jep.PrintVisitor PrintVisitor}
 * </ul>
 * @see com.brarovel.jep.standard.StandardEvaluator
 */
public class BigDecComponents extends ComponentSet {

	/**
	 * Only read back by getAllowStrings; the operator table holds the setting that evaluation
	 * actually uses, and setAllowStrings keeps both in step.
	 */
	boolean allowStrings = false;
	/**
	 * Kept so getMathContext can report it; the number factory, function table and operator table
	 * each hold their own reference, updated together by setMathContext.
	 */
	MathContext mc;

    /** Creates a Components instance using MathContext.UNLIMITED */
    public BigDecComponents() {
        // UNLIMITED is non-null, so every component rounds through it; exact division that does
        // not terminate, such as 1/3, then throws ArithmeticException.
        this(MathContext.UNLIMITED);
    }
	/** Creates a Components instance with the specified MathContext */
	public BigDecComponents(MathContext mc) {
		this.mc = mc;
		// The same MathContext goes to the number factory, function table and operator table, so
		// parsed constants and computed results share one precision.
		this.numFac = new BigDecNumberFactory(mc);
        this.varFac = new VariableFactory();
        this.nodeFac = new NodeFactory();
		this.funTab = new BigDecFunctionTable(mc);
		this.varTab = new VariableTable();
		this.opTab = new BigDecOperatorTable(mc);
		this.parser = new StandardParser();
        this.evaluator = new StandardEvaluator();
        this.pv = new PrintVisitor();
    }

	/**
	 * Creates a Components instance with specified MathContext and allowStrings.
	 * If allowStrings is set to true then addition of strings and comparison of strings is allowed.
	 */
	public BigDecComponents(MathContext mc, boolean allowStrings) {
		// Mirrors the single-argument constructor except that the operator table is built with
		// allowStrings, which switches string handling on in its add and relational operators.
		this.mc = mc;
		this.allowStrings = allowStrings;
		this.numFac = new BigDecNumberFactory(mc);
        this.varFac = new VariableFactory();
        this.nodeFac = new NodeFactory();
		this.funTab = new BigDecFunctionTable(mc);
		this.varTab = new VariableTable();
		this.opTab = new BigDecOperatorTable(mc, allowStrings);
		this.parser = new StandardParser();
        this.evaluator = new StandardEvaluator();
        this.pv = new PrintVisitor();
    }

	public boolean getAllowStrings() {
		return allowStrings;
	}

	public MathContext getMathContext() {
		return mc;
	}

	/**
	 * Casting assumes opTab is still the BigDecOperatorTable set in the constructor; replacing it
	 * with another table type makes this throw ClassCastException.
	 */
	public void setAllowStrings(boolean allowStrings) {
		this.allowStrings = allowStrings;
		((BigDecOperatorTable)opTab).setAllowStrings(allowStrings);
	}

	/**
	 * Pushes the new context to every component that rounds; varTab, parser and evaluator hold
	 * none, so they are left untouched.
	 */
	public void setMathContext(MathContext mc) {
		this.mc = mc;
		((BigDecNumberFactory)numFac).setMathContext(mc);
		((BigDecFunctionTable)funTab).setMathContext(mc);
		((BigDecOperatorTable)opTab).setMathContext(mc);
	}
}
