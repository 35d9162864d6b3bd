/*
 * Builds a ConfigurableParser from token matchers and grammar matchers, then checks that it parses
 * and evaluates like the standard parser. It also checks that errors report their line and column,
 * that statements split on semicolons and that comments are skipped. standardLike is the shared
 * setup, and withVars adds x = 3 and a three-element vector a.
 */
package com.brarovel.jep.configurableparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.matchers.HexNumberTokenMatcher;
import com.brarovel.jep.parser.Node;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class ConfigurableParserTest {

	/** Set up as the class comment shows, comments before operators so that // is no division. */
	static ConfigurableParser standardLike() {
		ConfigurableParser cp = new ConfigurableParser();
		cp.addSlashComments();
		cp.addWhiteSpace();
		cp.addExponentNumbers();
		cp.addSymbols("(", ")", ",", "[", "]", "{", "}");
		// An opening parenthesis straight after a value counts as implicit multiplication.
		cp.setImplicitMultiplicationSymbols("(");
		cp.addOperatorTokenMatcher();
		cp.addIdentifiers();
		cp.addDoubleQuoteStrings();
		cp.addSemiColonTerminator();
		cp.addWhiteSpaceCommentFilter();
		cp.addBracketMatcher("(", ")");
		cp.addFunctionMatcher("(", ")", ",");
		cp.addListMatcher("[", "]", ",");
		cp.addArrayAccessMatcher("[", "]");
		return cp;
	}

	static Jep withVars(Jep jep) throws Exception {
		jep.addVariable("x", 3);
		jep.addVariable("a", new Vector<Object>(Arrays.asList(10.0, 20.0, 30.0)));
		return jep;
	}

	@Test
	public void parsesAndEvaluatesLikeTheStandardParser() throws Exception {
		Jep cp = withVars(new Jep(standardLike()));
		Jep std = withVars(new Jep());
		// Each pair gives the configurable parser's input and the standard parser's equivalent;
		// the last pair shows the trailing comment dropped.
		String[][] cases = {
				{"1+2*x", "1+2*x"},
				{"sin(pi/2)", "sin(pi/2)"},
				{"[1,2,3]", "[1,2,3]"},
				{"a[2]", "a[2]"},
				{"1 + 2*x // twice x", "1+2*x"}};
		for (String[] c : cases) {
			Node n = cp.parse(c[0]);
			Node s = std.parse(c[1]);
			// The case's own input is the assertion message, so a failure names the expression.
			assertEquals(c[0], std.toString(s), cp.toString(n));
			assertEquals(c[0], std.evaluate(s), cp.evaluate(n));
		}
		try {
			cp.parse("1 + @");
			fail();
		} catch (ParseException e) {
			assertEquals(1, e.getLineNumber());
			assertEquals(5, e.getColumnNumber());
		}
	}

	@Test
	public void functionArgumentsAndListOrBracket() throws Exception {
		Jep jep = new Jep(standardLike());
		assertEquals(Math.atan2(1, 2), (Double) jep.evaluate(jep.parse("atan2(1, 2)")), 1e-12);
		ConfigurableParser cp = standardLike();
		cp.addListOrBracketMatcher("{", "}", ",");
		jep = new Jep(cp);
		assertEquals(new Vector<Object>(Arrays.asList(1.0, 2.0)), jep.evaluate(jep.parse("{1, 2}")));
		assertEquals(6.0, jep.evaluate(jep.parse("2*{1+2}")));
	}

	@Test
	public void errorsKeepTheirOwnPositionOrTakeTheNextToken() throws Exception {
		Jep jep = withVars(new Jep(standardLike()));
		assertPosition(jep, "sin(1,2)+1", 1, 1);   // at the function, not at the "+"
		assertPosition(jep, "1 +\n  )", 2, 3);
		jep.setImplicitMul(false);
		// With implicit multiplication off, nothing joins the name x at column 3 to the 2.
		assertPosition(jep, "2 x", 1, 3);
		assertPosition(jep, "\"ab\\", 1, 1);       // a string that ends in a backslash
		assertPosition(jep, "\"\\u12", 1, 1);      // a unicode escape cut short

		// one grammar parser, used again after a failed parse
		ConfigurableParser cp = standardLike();
		jep = new Jep(cp);
		// The grammar parser is made directly and fed by hand through scan and then filter:
		// characters to tokens, tokens to a tree.
		GrammarParser gp = cp.getGrammarParserFactory().newInstance(cp);
		try {
			gp.parse(cp.filter(cp.scan(new StringReader("1+(2"))));
			fail();
		} catch (ParseException ok) {
		}
		// The same instance still parses "1+2" correctly after the failed "1+(2".
		assertEquals(3.0, jep.evaluate(gp.parse(cp.filter(cp.scan(new StringReader("1+2"))))));

		// a hex literal too long for a long is no number token: here it reads 0 times an undeclared name
		cp.getTokenMatchers().add(0, new HexNumberTokenMatcher());
		jep = new Jep(cp);
		// 0x1F is 1·16 + 15 = 31.
		assertEquals(31.0, jep.evaluate(jep.parse("0x1F")));
		jep.setAllowUndeclared(false);
		try {
			jep.parse("0x1FFFFFFFFFFFFFFFF");
			fail();
		} catch (ParseException ok) {
		}
	}

	/**
	 * Fails if src parses; otherwise checks the exception's line and column, with src as the
	 * message.
	 */
	static void assertPosition(Jep jep, String src, int line, int col) {
		try {
			jep.parse(src);
			fail(src);
		} catch (ParseException e) {
			assertEquals(src, line, e.getLineNumber());
			assertEquals(src, col, e.getColumnNumber());
		}
	}

	@Test
	public void statementsAndMultiLineComments() throws Exception {
		Jep jep = new Jep(standardLike());
		jep.initMultiParse("a = 1; /* first\n a comment\n */ b = a + 1;\nb * 3");
		assertEquals(1.0, jep.evaluate(jep.continueParsing()));
		assertEquals(2.0, jep.evaluate(jep.continueParsing()));
		assertEquals(6.0, jep.evaluate(jep.continueParsing()));
		// Once all three statements are used up, continueParsing gives null.
		assertNull(jep.continueParsing());
	}
}
