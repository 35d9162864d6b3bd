/*
 * Parses with a shunting-yard grammar parser and a node factory that record where each node's
 * token sits, then checks those line:column pairs. jep() wires both into a small configurable
 * parser with ExtendedOperatorSet and a variable x.
 */
package com.brarovel.jep.misc.lineNumbering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.ConfigurableParser;
import com.brarovel.jep.misc.ExtendedOperatorSet;
import com.brarovel.jep.parser.Node;

import org.junit.Test;

public class LineNumberingTest {

	static Jep jep() {
		ConfigurableParser cp = new ConfigurableParser();
		cp.addWhiteSpace();
		cp.addSimpleNumbers();
		cp.addSymbols("(", ")", ",");
		cp.addOperatorTokenMatcher();
		cp.addIdentifiers();
		cp.addWhiteSpaceCommentFilter();
		cp.addBracketMatcher("(", ")");
		cp.addFunctionMatcher("(", ")", ",");
		// The line-numbering grammar parser works together with the node factory passed to the Jep
		// below.
		cp.setGrammarParserFactory(new LineNumberingShuntingYard.LineNumberGrammarParserFactory());
		Jep jep = new Jep(new LineNumberingNodeFactory(), new ExtendedOperatorSet(), cp);
		jep.addVariable("x");
		return jep;
	}

	/** line:column of the node, then of each child in turn, depth first. */
	static String positions(Node n) {
		// Recursion gives preorder: the node's own position, then each subtree in child order; for
		// "1+2" that is "1:2 1:1 1:3".
		StringBuilder sb = new StringBuilder(LineNumberingNodeFactory.getLineNumber(n) + ":"
				+ LineNumberingNodeFactory.getColumn(n));
		for (int i = 0; i < n.jjtGetNumChildren(); i++)
			sb.append(' ').append(positions(n.jjtGetChild(i)));
		return sb.toString();
	}

	@Test
	public void eachNodeOfTwoLinesGetsItsLineAndColumn() throws Exception {
		// + at 1:3 over 1 at 1:1 and the * at 2:4 over 2 at 2:3 and cos at 2:5 over x at 2:9
		assertEquals("1:3 1:1 2:4 2:3 2:5 2:9", positions(jep().parse("1 +\n  2*cos(x)")));
	}

	@Test
	public void ternaryTakesTheQuestionMarkAndLeavesLaterOperatorsRight() throws Exception {
		// + at 1:3, ? at 1:8 over x, 2 and 3
		assertEquals("1:3 1:1 1:8 1:6 1:10 1:14", positions(jep().parse("1 + (x ? 2 : 3)")));
	}

	@Test
	public void endOfInputIsAParseException() {
		try {
			jep().parse("1+");
			fail();
		} catch (ParseException e) {
			// Running out of tokens after "+" is a ParseException with this message.
			assertEquals("Unexpected end of input", e.getMessage());
		}
	}
}
