/*
 * Runs the extended, bitwise and Java-style operator tables on a small configurable parser built
 * in jep(ot). The parser reads numbers, names and parentheses, plus whatever operators the given
 * table holds. run uses a fresh Jep each time, so x starts at 3 in every case and side effects
 * show in the printed x.
 */
package com.brarovel.jep.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Jep;
import com.brarovel.jep.OperatorTableI;
import com.brarovel.jep.configurableparser.ConfigurableParser;
import com.brarovel.jep.misc.bitwise.BitwiseOperatorTable;
import com.brarovel.jep.misc.javaops.JavaOperatorTable;

import org.junit.Test;

public class MoreOperatorsTest {

	static Jep jep(OperatorTableI ot) throws Exception {
		ConfigurableParser cp = new ConfigurableParser();
		cp.addWhiteSpace();
		cp.addSimpleNumbers();
		cp.addSymbols("(", ")");
		cp.addOperatorTokenMatcher();
		cp.addIdentifiers();
		cp.addWhiteSpaceCommentFilter();
		cp.addBracketMatcher("(", ")");
		Jep jep = new Jep(ot, cp);
		jep.addVariable("x", 3);
		jep.addVariable("a", 0);
		jep.addVariable("b", 2);
		jep.addVariable("c", 5);
		return jep;
	}

	/** Evaluates src on a fresh x = 3 and gives "result x". */
	static String run(OperatorTableI ot, String src) throws Exception {
		Jep jep = jep(ot);
		Object r = jep.evaluate(jep.parse(src));
		return r + " " + jep.getVariableValue("x");
	}

	@Test
	public void extendedBitwiseAndJavaOperators() throws Exception {
		ExtendedOperatorSet ext = new ExtendedOperatorSet();
		// 5! = 120, and 50% is 50/100 = 0.5.
		assertEquals("120 3.0", run(ext, "5!"));
		assertEquals("0.5 3.0", run(ext, "50%"));
		assertEquals("2.0 3.0", run(ext, "x>1 ? 2 : 3"));
		Jep printing = jep(ext);
		// The ternary prints back with its ? and : and no spaces.
		assertEquals("x>1.0?5.0:6.0", printing.toString(printing.parse("x>1 ? 5 : 6")));
		BitwiseOperatorTable bit = new BitwiseOperatorTable("**", "^");
		assertEquals("2 3.0", run(bit, "6 & 3"));
		assertEquals("16 3.0", run(bit, "1 << 4"));
		// 6 & 3 is 110 & 011 = 010, which is 2; ~0 sets every bit, which reads as −1.
		assertEquals("-1 3.0", run(bit, "~0"));
		JavaOperatorTable java = new JavaOperatorTable();
		// Post-increment yields the old 3 and leaves x at 4; pre-increment yields the new value.
		assertEquals("3.0 4.0", run(java, "x++"));
		assertEquals("4.0 4.0", run(java, "++x"));
		assertEquals("3.0 2.0", run(java, "x--"));
		assertEquals("2.0 2.0", run(java, "--x"));
		assertEquals("5.0 5.0", run(java, "x += 2"));
		// a is 0, which counts as false, so the result is c = 5 and x is untouched.
		assertEquals("5.0 3.0", run(java, "a ? b : c"));
	}

	@Test
	public void incrementNeedsAVariable() throws Exception {
		Jep jep = jep(new JavaOperatorTable());
		try {
			jep.evaluate(jep.parse("--(x+1)"));
			fail();
		} catch (EvaluationException e) {
			// The decrement fails on an expression, and x keeps 3.
			assertEquals(3.0, jep.getVariableValue("x"));
		}
	}
}
