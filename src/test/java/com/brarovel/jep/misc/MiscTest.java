/*
 * Exercises the optional pieces in the misc package: tables whose names ignore case, macro
 * functions and function sets, and a parser that refuses input. It also covers a variable observer
 * and several functions that the caller must register by name.
 */
package com.brarovel.jep.misc;

import static org.junit.Assert.*;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.Variable;
import com.brarovel.jep.misc.functions.*;
import com.brarovel.jep.standard.StandardEvaluator;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** Case-insensitive tables, macros, function sets, the null parser, observers, misc functions. */
public class MiscTest {

	/**
	 * Parses s into the Jep, then evaluates the last parsed tree.
	 */
	private static Object eval(Jep jep, String s) throws Exception {
		jep.parse(s);
		return jep.evaluate();
	}

	@Test
	public void caseInsensitiveTables() throws Exception {
		Jep jep = new Jep();
		// The new table wraps the Jep's current one, so variables already there stay visible.
		jep.setComponent(new CaseInsensitiveVariableTable(jep.getVariableTable()));
		CaseInsensitiveFunctionTable ft = new CaseInsensitiveFunctionTable();
		// Every function is copied into the new table before it replaces the old one.
		for (Map.Entry<String, PostfixMathCommandI> e : jep.getFunctionTable().entrySet())
			ft.addFunction(e.getKey(), e.getValue());
		jep.setComponent(ft);
		jep.addVariable("Abc", 2.0);
		// ABC and abc both name Abc, so 2 + 2 + cos(0) = 5.
		assertEquals(5.0, eval(jep, "ABC+abc+COS(0)"));
	}

	@Test
	public void macroFunctionAndFunctionSet() throws Exception {
		Jep jep = new Jep();
		jep.addFunction("f", new MacroFunction(jep, "f", "x", "x^2+1"));
		assertEquals(10.0, eval(jep, "f(3)"));
		// The inner call comes first: f(2) = 5, then f(5) = 26.
		assertEquals(26.0, eval(jep, "f(f(2))"));

		FunctionSet fs = new FunctionSet();
		// This macro takes its parameter names as an array and no Jep.
		fs.put("g", new MacroFunction("g", new String[] {"a", "b"}, "a*b"));
		fs.put("case", new Case());
		jep.setComponent(fs);
		assertEquals(12.0, eval(jep, "g(3,4)"));
		// The value 2 matches the second pair; the odd trailing argument "other" is left as the
		// default.
		assertEquals("two", eval(jep, "case(2, 1,\"one\", 2,\"two\", \"other\")"));
	}

	@Test(expected = ParseException.class)
	public void nullParserRefusesToParse() throws Exception {
		Jep jep = new Jep();
		jep.setComponent(new NullParser());
		jep.parse("1+1");
	}

	@Test
	public void observerSeesAddAndChange() throws Exception {
		Jep jep = new Jep();
		final List<String> seen = new ArrayList<String>();
		// The observer is never stored, yet the list fills, so building it with the Jep is enough
		// to hook it up.
		new VariableTableObserver(jep) {
			protected void variableAdded(Variable v) { seen.add("add " + v.getName()); }
			protected void variableChanged(Variable v) { seen.add("change " + v.getName() + "=" + v.getValue()); }
		};
		jep.addVariable("z", 1.0);
		eval(jep, "z=5");
		// addVariable reports an add plus a change to 1.0, and z=5 a second change.
		assertEquals("[add z, change z=1.0, change z=5.0]", seen.toString());
	}

	@Test
	public void miscFunctionsRegisteredByCaller() throws Exception {
		Jep jep = new Jep();
		jep.addFunction("case", new Case());
		jep.addFunction("switch", new Switch());
		jep.addFunction("switchd", new SwitchDefault());
		jep.addFunction("answer", new ConstantFunction(42.0));
		jep.addFunction("isNaN", new IsNaN());
		jep.addFunction("isInf", new IsInfinite());
		jep.addFunction("isNull", new IsNull());
		jep.addFunction("isStr", new IsType(String.class));
		jep.addFunction("logb", new LogTwoArg());
		jep.addFunction("roundSF", new RoundSF());
		// The cast picks the Object overload, so n can hold null.
		jep.addVariable("n", (Object) null);
		assertEquals(7.0, eval(jep, "case(3, 1,5, 3,7)"));
		// The first argument picks among the rest, counting from 1, so 1 gives 20.
		assertEquals(20.0, eval(jep, "switch(1, 20, 30)"));
		assertEquals(20.0, eval(jep, "switchd(2, 10, 20, 99)"));
		// 5 is past the two choices, so the last argument, 99, comes back.
		assertEquals(99.0, eval(jep, "switchd(5, 10, 20, 99)"));
		assertEquals(42.0, eval(jep, "answer()"));
		assertEquals(Boolean.TRUE, eval(jep, "isNaN(0/0) && isInf(1/0) && isStr(\"a\") && !isStr(1)"));
		assertEquals(3.0, (Double) eval(jep, "logb(8,2)"), 1e-12);
		// Three significant figures of 1.2345 give 1.23.
		assertEquals(1.23, eval(jep, "roundSF(1.2345,3)"));
		((StandardEvaluator) jep.getEvaluator()).setTrapNullValues(false);
		assertEquals(Boolean.TRUE, eval(jep, "isNull(n)"));
	}

	@Test
	public void switchAndCaseOutOfRange() throws Exception {
		Jep jep = new Jep();
		jep.addFunction("switch", new Switch());
		jep.addFunction("case", new Case());
		// Index 3 is past switch's two choices, and 4 matches no case with no default left over;
		// both fail at evaluation, not at parse.
		for (String s : new String[] {"switch(3, 20, 30)", "case(4, 1,5, 3,7)"}) {
			jep.parse(s);
			try {
				jep.evaluate();
				fail(s);
			} catch (EvaluationException expected) {
			}
		}
	}
}
