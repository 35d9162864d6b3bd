/*
 * Checks that a Jep runs on the older StandardOperatorTable, and that operators can be swapped,
 * inserted and removed in an OperatorTable2 while keys and precedence stay consistent.
 */
package com.brarovel.jep;

import static org.junit.Assert.*;

import com.brarovel.jep.functions.Subtract;
import com.brarovel.jep.standard.StandardOperatorTable;
import org.junit.Test;

/** The older operator table, and editing an OperatorTable2. */
public class OperatorTablesTest {

	@Test
	public void olderStandardOperatorTable() throws Exception {
		Jep jep = new Jep(new StandardOperatorTable());
		jep.addVariable("x", 3.0);
		// With x = 3, 2*9 − 2 = 16 holds and !(3<1) holds, so the whole condition is true.
		jep.parse("2*x^2-4/2 == 16 && !(x<1)");
		assertEquals(Boolean.TRUE, jep.evaluate());
		jep.parse("-x+[1,2,3][2]");
		// The list index counts from 1: [1,2,3][2] is 2, and −3 + 2 = −1.
		assertEquals(-1.0, jep.evaluate());

		StandardOperatorTable ot = new StandardOperatorTable();
		Operator minus = new Operator("+", new Subtract(), Operator.BINARY | Operator.LEFT);
		// The key is read before the swap so the checks below can show that the replacement took
		// over the same slot.
		int key = ot.getAdd().getKey();
		ot.replaceOperator(ot.getAdd(), minus);
		assertSame(minus, ot.getOperator(key));
		assertEquals(key, minus.getKey());
	}

	@Test
	public void insertRemoveReplaceInOperatorTable2() throws Exception {
		Jep jep = new Jep();
		OperatorTable2 ot = (OperatorTable2) jep.getOperatorTable();
		Operator add = ot.getAdd(), mul = ot.getMultiply();

		// a new operator placed just above +: it binds tighter than + and looser than *
		Operator op = new Operator("++", new Subtract(), Operator.BINARY | Operator.LEFT);
		ot.insertOperator(OperatorTable2.SpecialOperators.RANGE, op, add);
		// Together these show that a smaller precedence number binds tighter, since * has the
		// smallest of the three.
		assertTrue(op.getPrecedence() < add.getPrecedence());
		assertTrue(op.getPrecedence() > mul.getPrecedence());
		assertSame(op, ot.getOperatorsBySymbol("++").get(0));

		ot.removeOperator(op);
		// Removing the operator empties its RANGE slot, so the lookup finds nothing.
		assertNull(ot.getOperator(OperatorTable2.SpecialOperators.RANGE));

		// replacing the operator under the + key: parsing "+" now gives the new one, with +'s precedence
		Operator minus = new Operator("+", new Subtract(), Operator.BINARY | Operator.LEFT);
		ot.replaceOperator(OperatorTable2.BasicOperators.ADD, minus);
		jep.setComponent(ot);
		jep.parse("5+3*2");
		// With + now subtracting and * still binding tighter, 5+3*2 is 5 − 6 = −1.
		assertEquals(-1.0, jep.evaluate());
		assertEquals(add.getPrecedence(), minus.getPrecedence());
	}
}
