package com.brarovel.jep.bigdecimal;

import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.functions.If;
import com.brarovel.jep.functions.Str;
import com.brarovel.jep.functions.strings.Concat;
import com.brarovel.jep.functions.strings.Left;
import com.brarovel.jep.functions.strings.Mid;
import com.brarovel.jep.functions.strings.Right;
import com.brarovel.jep.functions.strings.Substring;

import java.math.MathContext;

/**
 * A function table for BigDecimal based parsers.
 * It holds only functions which work on BigDecimal values:
 * if, str and the string functions; none of them rounds.
 */
public class BigDecFunctionTable extends FunctionTable {
	/** serialVersionUID */
	private static final long serialVersionUID = 300L;

	/**
	 * Kept in step with the other components by BigDecComponents.setMathContext.
	 */
	MathContext mc;

	/**
	 * @param mc The MathContext shared with the other BigDecimal components.
	 */
	public BigDecFunctionTable(MathContext mc) {
		// The context is only stored; none of the functions added below is given it.
		this.mc = mc;
		addFunction("if", new If());
		addFunction("str", new Str());
		addFunction("concat", new Concat());
		addFunction("left", new Left());
		addFunction("mid", new Mid());
		addFunction("right", new Right());
		// A function added here that rounds would need setMathContext to pass the new context on
		// to it as well.
		addFunction("substring", new Substring());
	}

	/**
	 * No function held rounds, so only the stored context changes.
	 * @param mc The MathContext to use
	 */
	public void setMathContext(MathContext mc) {
		this.mc = mc;
	}
}
