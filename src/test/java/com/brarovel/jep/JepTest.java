/*
 * Unit tests that drive the expression engine through its public methods: parsing and evaluation,
 * error positions, multi-statement input, printing, precedence, option switches, lists, constants
 * and evaluator copies. The eval helper builds a fresh Jep for each call, so no variable or parse
 * count carries over between those checks.
 */
package com.brarovel.jep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brarovel.jep.functions.ArcCosineH;
import com.brarovel.jep.functions.StrictNaturalLogarithm;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;
import com.brarovel.jep.standard.StandardEvaluator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class JepTest {

	private static Object eval(String expr) throws JepException {
		Jep jep = new Jep();
		jep.parse(expr);
		return jep.evaluate();
	}

	private static ParseException parseError(Jep jep, String expr) {
		try {
			jep.parse(expr);
		} catch (ParseException e) {
			return e;
		}
		throw new AssertionError("no ParseException for " + expr);
	}

	/** Parse and evaluate. */
	@Test
	public void parseAndEvaluate() throws JepException {
		Jep jep = new Jep();
		jep.addVariable("x", 2);
		jep.parse("2x^2+3");
		// 2x^2+3 uses implicit multiplication with ^ binding tighter: 2*(2^2)+3 = 11.
		assertEquals(11.0, jep.evaluate());
		assertEquals(new Complex(0, 2), eval("sqrt(-4)"));
		assertEquals(new Complex(3, 4), eval("3+4i"));
		assertEquals(new Complex(5, 5), eval("(1+2i)*(3-i)"));
		// List indices start at 1, so index 2 picks 20.
		assertEquals(20.0, eval("[10,20,30][2]"));
		assertEquals("1.0a", eval("str(1)+\"a\""));
		assertEquals(4.0, eval("if(1>2,3,4)"));
		// log here is base 10: the imaginary part of log(-100) is pi/ln 10, about 1.36438, and of
		// log(10i) it is (pi/2)/ln 10, about 0.68219.
		assertEquals(1.36438, ((Complex) eval("log(-100)")).im(), 1e-5);
		assertEquals(0.68219, ((Complex) eval("log(10*i)")).im(), 1e-5);
		jep.addFunction("acosh", new ArcCosineH(true));
		jep.addFunction("log10", new StrictNaturalLogarithm(10));
		jep.parse("acosh(0.5)");
		// After the replacement, acosh(0.5), whose argument is below 1, yields NaN rather than a
		// Complex; assertEquals on boxed Doubles counts NaN as equal to NaN.
		assertEquals(Double.NaN, jep.evaluate());
		jep.parse("log10(10*i)");
		assertEquals(0.68219, ((Complex) jep.evaluate()).im(), 1e-5);

		jep.parse("x=3");
		assertEquals(3.0, jep.evaluate());
		assertEquals(3.0, jep.getVariableValue("x"));
	}

	/** Errors carry their position; a variable without value cannot be evaluated. */
	@Test
	public void parseErrorsHavePositions() throws JepException {
		Jep jep = new Jep();
		for (String bad : new String[] { "1+foo(2)", "(1+2", "2+*x" }) {
			ParseException e = parseError(jep, bad);
			assertTrue(bad, e.getLineNumber() >= 1 && e.getColumnNumber() >= 1);
		}
		// The reported column is that of the unknown name: the f of foo sits at column 3.
		assertEquals(3, parseError(jep, "1+foo(2)").getColumnNumber());
		jep.setAllowAssignment(false);
		ParseException e = parseError(jep, "x=3");
		assertEquals(1, e.getLineNumber());
		assertEquals(2, e.getColumnNumber());

		jep = new Jep();
		jep.parse("y+1");
		try {
			jep.evaluate();
			fail();
		} catch (EvaluationException ok) {
		}
	}

	/** Several expressions in one string. */
	@Test
	public void multiParse() throws JepException {
		Jep jep = new Jep();
		jep.initMultiParse("a=1; b=a+1");
		Node n;
		int count = 0;
		// continueParsing returns null once the string is used up; b=a+1 is evaluated after a=1
		// has stored its value, giving 2.
		while ((n = jep.continueParsing()) != null) {
			jep.evaluate(n);
			count++;
		}
		assertEquals(2, count);
		assertEquals(2.0, jep.getVariableValue("b"));
	}

	/** Printing keeps the brackets the tree needs. */
	@Test
	public void printing() throws JepException {
		Jep jep = new Jep();
		Node n = jep.parse("a-(b-c)");
		assertEquals("a-(b-c)", jep.toString(n));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(out, true);
		jep.print(n, ps);
		jep.println(n, ps);
		// print writes without a line break and println adds the platform separator, so both
		// outputs run together on one line.
		assertEquals("a-(b-c)a-(b-c)" + System.lineSeparator(), out.toString());
	}

	/** The parse limit of one instance stays. */
	@Test
	public void parseLimit() throws JepException {
		Jep jep = new Jep();
		// Fifty-one parses succeed on one instance and the fifty-second fails, while a new
		// instance starts its own count.
		for (int i = 0; i < 51; i++)
			jep.parse("1");
		parseError(jep, "1");
		assertEquals(1.0, new Jep().evaluate(new Jep().parse("1")));
	}

	@Test
	public void precedenceAndBinding() throws JepException {
		// Unary minus binds looser than ^, and ^ groups right to left, so 2^3^2 is 2^9 = 512; a
		// minus right after ^ is taken as the exponent's sign.
		assertEquals(-4.0, eval("-2^2"));
		assertEquals(512.0, eval("2^3^2"));
		assertEquals(0.5, eval("2^-1"));
		assertEquals(1.0, eval("5-3-1"));
		assertEquals(true, eval("1+1==2 && !(1>2)"));
		Jep jep = new Jep();
		// Printing each parsed tree must give back the string unchanged, so needed brackets are
		// kept and none are added.
		for (String s : new String[] { "a-b-c", "(a+b)*c", "-(a+b)", "a^b^c", "(a^b)^c", "atan2(a,\"s\")", "[a,b][c]" })
			assertEquals(s, jep.toString(jep.parse(s)));
	}

	@Test
	public void switches() throws JepException {
		Jep jep = new Jep();
		jep.setImplicitMul(false);
		parseError(jep, "2x");
		jep.setAllowUndeclared(false);
		parseError(jep, "z+1");
		jep.addVariable("z", 1.0);
		jep.parse("z+1");
		assertEquals(2.0, jep.evaluate());
	}

	@Test
	public void listsAndElements() throws JepException {
		// A dot between lists is the dot product, 4+10+18 = 32, while + adds two lists element by
		// element into a Vector.
		assertEquals(32.0, eval("[1,2,3].[4,5,6]"));
		assertEquals(new Vector<Object>(Arrays.asList(5.0, 7.0)), eval("[1,2]+[4,5]"));
		assertEquals(1.0, eval("min([3,1,2])"));
		assertEquals(3.0, eval("max(3,1,2)"));
		assertEquals(2.0, eval("avg([1,2,3])"));
		assertEquals(4.0, eval("[[1,2],[3,4]][2][2]"));
		Jep jep = new Jep();
		jep.parse("v=[1,2,3]");
		jep.evaluate();
		jep.parse("v[2]=5");
		jep.evaluate();
		assertEquals(new Vector<Object>(Arrays.asList(1.0, 5.0, 3.0)), jep.getVariableValue("v"));
		// Each of these parses but fails at evaluation: an index past the end, a fractional index,
		// assigning to the constant pi, and a dot product of lists of unequal length.
		for (String bad : new String[] { "[1,2][3]", "[1,2][1.5]", "pi=3", "[1,2].[1]" }) {
			jep.parse(bad);
			try {
				jep.evaluate();
				fail(bad);
			} catch (EvaluationException ok) {
			}
		}
	}

	@Test
	public void constants() throws JepException {
		Jep jep = new Jep();
		assertEquals(Math.PI, jep.getVariableValue("pi"));
		// Re-adding a constant with the same value succeeds, a different value is refused with
		// false, and addConstant throws instead of returning false.
		assertEquals(true, jep.tryAddConstant("c", 2.0));
		assertEquals(true, jep.tryAddConstant("c", 2.0));
		assertEquals(false, jep.tryAddConstant("c", 3.0));
		try {
			jep.addConstant("c", 1.0);
			fail();
		} catch (JepException ok) {
		}
		assertNull(new Jep().evaluate(null));
		assertSame(jep.getVariableTable(), new ComponentSet(new ComponentSet(jep).getComponents()).getVariableTable());
	}

	@Test
	public void lightWeightEvaluatorKeepsTraps() throws JepException {
		Jep jep = new Jep();
		StandardEvaluator ev = (StandardEvaluator) jep.getEvaluator();
		ev.setTrapNaN(true);
		ev.setTrapInfinity(true);
		// The lightweight copy keeps the NaN and infinity traps, so 0/0 and 1/0 both raise an
		// EvaluationException through it.
		Evaluator copy = (Evaluator) ev.getLightWeightInstance();
		for (String s : new String[] { "0/0", "1/0" }) {
			try {
				copy.evaluate(jep.parse(s));
				fail(s);
			} catch (EvaluationException ok) {
			}
		}
	}
}
