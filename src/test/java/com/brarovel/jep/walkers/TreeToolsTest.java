/*
 * Runs the walker tools on parsed trees: substitution, deep copy, consolidation of nested sums, a
 * postfix evaluator and a prefix dump. It also covers tree statistics and Java serialisation of
 * both an expression and a whole Jep.
 */
package com.brarovel.jep.walkers;

import static org.junit.Assert.*;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Jep;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.reals.RealEvaluator;
import java.io.*;
import org.junit.Test;

/** The tree tools on parsed expressions. */
public class TreeToolsTest {

	/**
	 * Writes o through Java serialisation into memory and reads it back, so the result is a new
	 * object built from the bytes.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T roundTrip(Object o) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (ObjectOutputStream oos = new ObjectOutputStream(bos)) { oos.writeObject(o); }
		try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()))) {
			return (T) ois.readObject();
		}
	}

	@Test
	public void treeTools() throws Exception {
		Jep jep = new Jep();
		jep.addVariable("y", 2.0);
		Node sub = new SubstitutionVisitor(jep).substitute(jep.parse("x^2+1"), "x", jep.parse("y+1"));
		// x becomes y+1 = 3, so 3^2 + 1 = 10; the printed form keeps the parentheses that hold the
		// sum together.
		assertEquals(10.0, jep.evaluate(sub));
		assertEquals("(y+1.0)^2.0+1.0", jep.toString(sub));

		Node orig = jep.parse("2*y+1");
		Node copy = new DeepCopyVisitor(jep).deepCopy(orig);
		// A separate tree that prints the same.
		assertNotSame(orig, copy);
		assertEquals(jep.toString(orig), jep.toString(copy));

		Node flat = new ExpressionConsolidator(jep).consolidate(jep.parse("(1+y)+(y+3)"));
		// The two nested sums flatten into one + with the four terms 1, y, y and 3, which add to 8
		// with y = 2.
		assertEquals(4, flat.jjtGetNumChildren());
		assertEquals(8.0, jep.evaluate(flat));

		// y = 2, so the condition holds and 2*2+1 = 5.
		assertEquals(5.0, new PostfixEvaluator().evaluate(jep.parse("if(y>1, 2*y+1, 0)")));
		try {
			// z was never given a value.
			new PostfixEvaluator().evaluate(jep.parse("z"));
			fail("z has no value");
		} catch (EvaluationException ok) {
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new PrefixTreeDumper(new PrintStream(out, true)).dump(jep.parse("y+1"));
		String[] lines = out.toString().split("\\R");
		// y+1 dumps as the + node, then its two children, each child indented below its parent.
		assertEquals(3, lines.length);
		assertFalse(lines[0].startsWith(" "));
		assertTrue(lines[1].startsWith(" ") && lines[2].startsWith(" "));
	}

	@Test
	public void treeAnalyzerCountsAndDepth() throws Exception {
		TreeAnalyzer ta = new TreeAnalyzer(new Jep().parse("x+1"));
		// x+1 is three nodes (one operator, one variable, one constant); the children one level
		// below the root give a depth of 1.
		assertEquals(3, ta.getNumNodes());
		assertEquals(1, ta.getMaxDepth());
		assertEquals(1, ta.getNumVariables());
		assertEquals(1, ta.getNumOperators());
		assertEquals(1, ta.getNumConst());
		assertEquals(2, new TreeAnalyzer(new Jep().parse("(x+1)*2")).getMaxDepth());
	}

	@Test
	public void serialisedExpressionAndJep() throws Exception {
		Jep jep = new Jep();
		jep.addVariable("x", 1.5);
		jep.addVariable("y", 0.5);
		Node n = jep.parse("2*x+sin(y)");
		SerializableExpression back = roundTrip(new SerializableExpression(n));
		// The serialised form is rebuilt into a tree with this Jep and evaluates the same.
		assertEquals(jep.evaluate(n), jep.evaluate(back.toNode(jep)));

		jep.setComponent(new RealEvaluator());
		// 2*1.5 + sin(0.5) under the real-number evaluator.
		assertEquals(3 + Math.sin(0.5), (Double) jep.evaluate(n), 1e-12);

		Jep jep2 = roundTrip(jep);
		jep2.parse("x*10");
		// The copied Jep kept x = 1.5, so x*10 = 15.
		assertEquals(15.0, jep2.evaluate());
	}
}
