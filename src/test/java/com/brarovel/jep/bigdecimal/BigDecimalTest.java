/*
 * Evaluates expressions in BigDecimal arithmetic, where the MathContext decides how division
 * rounds.
 */
package com.brarovel.jep.bigdecimal;

import static org.junit.Assert.*;

import com.brarovel.jep.Jep;
import java.math.BigDecimal;
import java.math.MathContext;
import org.junit.Test;

/** A Jep on BigDecComponents. */
public class BigDecimalTest {

	@Test
	public void exactSumAndMathContext() throws Exception {
		BigDecComponents bdc = new BigDecComponents(MathContext.DECIMAL32);
		Jep jep = new Jep(bdc);
		jep.parse("0.1+0.2");
		// compareTo ignores scale, so the check holds whatever scale the sum carries.
		assertEquals(0, new BigDecimal("0.3").compareTo((BigDecimal) jep.evaluate()));
		jep.parse("1/3");
		// DECIMAL32 keeps seven significant digits, hence 0.3333333.
		assertEquals(new BigDecimal("0.3333333"), jep.evaluate());
		bdc.setMathContext(new MathContext(3));
		// The tree from the last parse is evaluated again, and the new three-digit context applies
		// to it.
		assertEquals(new BigDecimal("0.333"), jep.evaluate());
		jep.parse("if(2>1, str(1/4), \"no\")");
		assertEquals("0.25", jep.evaluate());
	}

	@Test(expected = ArithmeticException.class)
	public void unlimitedContextRejectsNonTerminatingDivision() throws Exception {
		Jep jep = new Jep(new BigDecComponents());
		jep.parse("1/4");
		// 1/4 terminates, so the unlimited context gives it exactly; 1/3 does not, and that
		// throws.
		assertEquals(new BigDecimal("0.25"), jep.evaluate());
		jep.parse("1/3");
		jep.evaluate();
	}
}
