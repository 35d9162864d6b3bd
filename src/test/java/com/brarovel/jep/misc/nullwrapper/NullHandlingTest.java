/*
 * Checks that with null-wrapping function and operator tables, a null operand gives a null result
 * instead of an error. && and || still decide wherever one side fixes the answer, and <=> compares
 * nulls.
 */
package com.brarovel.jep.misc.nullwrapper;

import static org.junit.Assert.*;

import com.brarovel.jep.Jep;
import com.brarovel.jep.OperatorTable2;
import com.brarovel.jep.configurableparser.ConfigurableParser;
import com.brarovel.jep.standard.StandardEvaluator;
import org.junit.Test;

/** Null wrapping operator and function tables. */
public class NullHandlingTest {

	private static Jep nullJep() throws Exception {
		Jep jep = new Jep();
		// Both wrappers are built around the Jep's current tables, so the standard functions and
		// operators remain.
		jep.setComponents(new NullWrapperFunctionTable(jep.getFunctionTable()),
				new NullWrappingOperatorTable((OperatorTable2) jep.getOperatorTable(), true));
		((StandardEvaluator) jep.getEvaluator()).setTrapNullValues(false);
		jep.addVariable("x", (Object) null);
		jep.addVariable("y", 2.0);
		return jep;
	}

	private static Object eval(Jep jep, String s) throws Exception {
		jep.parse(s);
		return jep.evaluate();
	}

	@Test
	public void nullsPropagate() throws Exception {
		Jep jep = nullJep();
		assertNull(eval(jep, "x+1"));
		assertEquals(3.0, eval(jep, "y+1"));
		assertNull(eval(jep, "if(x,1,2)"));
		assertEquals(1.0, eval(jep, "if(y>1,1,2)"));
		// A null side gives null unless the other side already decides: false && null is false and
		// true || null is true.
		assertNull(eval(jep, "x && y"));
		assertNull(eval(jep, "y>1 && x"));
		assertEquals(Boolean.FALSE, eval(jep, "y<1 && x"));
		assertEquals(Boolean.TRUE, eval(jep, "y>1 || x"));
		assertNull(eval(jep, "str(x)"));
		assertEquals("2.0", eval(jep, "str(y)"));
	}

	@Test
	public void nullSafeEqualsThroughTheConfigurableParser() throws Exception {
		// the standard grammar has fixed symbols; the configurable parser reads "<=>" from the table
		ConfigurableParser cp = new ConfigurableParser();
		cp.addWhiteSpace();
		cp.addExponentNumbers();
		cp.addSymbols("(", ")", ",");
		cp.addOperatorTokenMatcher();
		cp.addIdentifiers();
		cp.addWhiteSpaceCommentFilter();
		cp.addBracketMatcher("(", ")");
		cp.addFunctionMatcher("(", ")", ",");
		Jep jep = nullJep();
		// The parser is swapped in after the null tables are in place, and its operator matcher
		// takes its symbols from the table.
		jep.setComponent(cp);
		jep.addVariable("z", (Object) null);
		// Two nulls compare equal, and null against 2.0 is false in either order.
		assertEquals(Boolean.TRUE, eval(jep, "x <=> z"));
		assertEquals(Boolean.FALSE, eval(jep, "x <=> y"));
		assertEquals(Boolean.FALSE, eval(jep, "y <=> x"));
		// <=> binds as loosely as ==
		assertEquals(Boolean.TRUE, eval(jep, "y+1 <=> 3"));
		// x+1 is null, and <= with a null operand stays null.
		assertNull(eval(jep, "x+1 <= 3"));
	}
}
