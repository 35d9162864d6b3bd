package com.brarovel.jep.misc.nullwrapper;

import static org.junit.Assert.*;

import com.brarovel.jep.Jep;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTable2;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.StandardEvaluator;
import org.junit.Test;

/** L10: null wrapping operator and function tables. */
public class NullHandlingTest {

	private static Jep nullJep() throws Exception {
		Jep jep = new Jep();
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
		assertNull(eval(jep, "x && y"));
		assertNull(eval(jep, "y>1 && x"));
		assertEquals(Boolean.FALSE, eval(jep, "y<1 && x"));
		assertEquals(Boolean.TRUE, eval(jep, "y>1 || x"));
		assertNull(eval(jep, "str(x)"));
		assertEquals("2.0", eval(jep, "str(y)"));
	}

	/** x &lt;=&gt; y built with the table's operator: the standard grammar has no "&lt;=&gt;" symbol. */
	private static Node nullSafeEqualsNode(Jep jep, String l, String r) throws Exception {
		Operator op = ((OperatorTable2) jep.getOperatorTable())
				.getOperator(NullWrappingOperatorTable.NullWrapperOperators.NULLSAFEEQUALS);
		return jep.getNodeFactory().buildOperatorNode(op, jep.parse(l), jep.parse(r));
	}

	private static Object nullSafeEquals(Jep jep, String l, String r) throws Exception {
		return jep.evaluate(nullSafeEqualsNode(jep, l, r));
	}

	@Test
	public void nullSafeEquals() throws Exception {
		Jep jep = nullJep();
		jep.addVariable("z", (Object) null);
		assertEquals(Boolean.TRUE, nullSafeEquals(jep, "x", "z"));
		assertEquals(Boolean.FALSE, nullSafeEquals(jep, "x", "y"));
		assertEquals(Boolean.FALSE, nullSafeEquals(jep, "y", "x"));
		assertEquals(Boolean.TRUE, nullSafeEquals(jep, "y", "2"));
		// <=> binds as loosely as ==, so under + it needs brackets and over + it does not
		Node under = jep.getNodeFactory().buildOperatorNode(
				jep.getOperatorTable().getAdd(), jep.parse("y"), nullSafeEqualsNode(jep, "x", "z"));
		assertEquals("y+(x<=>z)", jep.toString(under));
		assertEquals("y+x<=>z", jep.toString(nullSafeEqualsNode(jep, "y+x", "z")));
	}
}
