/*
 * Robolectric tests that act as a user would on the home screen, the polynomial screens and the
 * graph screen. Each screen is reached by clicking a button on the previous activity and building
 * the activity that button started, through the Screens helpers. Input goes in as taps on the
 * on-screen keys into whichever field was focused last. The tests check answer texts, toast
 * messages and the HTML page each formula preview was last given.
 */
package com.brarovio;

import static com.brarovio.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Home screen, polynomial screens, formula preview. */
@RunWith(RobolectricTestRunner.class)
public class PolynomialScreensTest {

	/**
	 * Builds a fresh home screen and polynomial chooser on every call, so each test starts from
	 * empty screens.
	 */
	private static <T extends android.app.Activity> T polynomial(int button, Class<T> screen) {
		return open(open(home(), R.id.PolynomialOperations, PolynomialOperationChooser.class), button, screen);
	}

	@Test
	public void homeButtonsOpenTheSixScreens() {
		MainPage home = home();
		// All six clicks are made on the same home activity, and each open checks the class of the
		// activity that click started.
		open(home, R.id.PolynomialOperations, PolynomialOperationChooser.class);
		open(home, R.id.MatrixOperations, MatrixOperationChooser.class);
		open(home, R.id.SystemOfEquations, SystemOfEquationsChooser.class);
		open(home, R.id.GraphPlotter, GraphFunctionChooser.class);
		open(home, R.id.DifferentiationFunction, DifferentiationFunction.class);
		open(home, R.id.ComplexNumber, ComplexNumberChooser.class);
	}

	@Test
	public void polynomialArithmeticWithTheKeys() {
		PolynomialOperation p = polynomial(R.id.operations, PolynomialOperation.class);
		Spinner operator = p.findViewById(R.id.spinner1);
		keys(p, R.id.Poly1, R.id.calvarx, R.id.calpower, R.id.cal2, R.id.calplus, R.id.cal1);
		keys(p, R.id.Poly2, R.id.calvarx, R.id.calminus, R.id.cal1);
		assertEquals("x^2+1", text(p, R.id.Poly1));
		assertEquals("x-1", text(p, R.id.Poly2));
		// Each index is a spinner position. For x^2+1 and x-1, the sum is x^2+x and the difference
		// is x^2-x+2. Position 3 is null here and is tested below with a different second
		// polynomial.
		String[] expected = { "x^2+x", "x^2-x+2", "x^3-x^2+x-1", null, "x^2-2x+2" };
		for (int i = 0; i < expected.length; i++) {
			if (expected[i] == null) continue;
			operator.setSelection(i);
			click(p, R.id.Calculate);
			assertEquals(operator.getSelectedItem().toString(), expected[i], text(p, R.id.Answer));
		}
		// Three backspaces erase "x-1", so Poly2 becomes "2". The expected answer x^4+2x^2+1
		// equals (x^2+1)^2.
		keys(p, R.id.Poly2, R.id.calbackspace, R.id.calbackspace, R.id.calbackspace, R.id.cal2);
		operator.setSelection(3);
		click(p, R.id.Calculate);
		assertEquals("x^4+2x^2+1", text(p, R.id.Answer));
		click(p, R.id.Copy);
		assertEquals("x^4+2x^2+1", text(p, R.id.Poly1));
		assertEquals("", text(p, R.id.Poly2));
		// Position 3 is still selected, so a second operand of -1 must fail with a toast and leave
		// the previous answer in place.
		keys(p, R.id.Poly2, R.id.calminus, R.id.cal1);
		click(p, R.id.Calculate);
		assertEquals("Error in the calculation", ShadowToast.getTextOfLatestToast());
		assertEquals("x^4+2x^2+1", text(p, R.id.Answer));
		// (x^2+3x+2)/(x+1) = x+2.
		assertEquals("x+2", new Poly("x").dividePoly(new Poly("x^2+3x+2"), new Poly("x+1")).toString());
	}

	@Test
	public void rootsOfXSquaredMinusOne() {
		FindingRoots r = polynomial(R.id.findingRoots, FindingRoots.class);
		keys(r, R.id.polynomialroots, R.id.calvarx, R.id.calpower, R.id.cal2, R.id.calminus, R.id.cal1);
		click(r, R.id.findroot);
		String roots = text(r, R.id.rootTextView);
		// Either order of the two roots is accepted.
		assertTrue(roots, roots.matches("(1\\.0 , -1\\.0|-1\\.0 , 1\\.0)"));
	}

	@Test
	public void secondDerivativeAndEmptyField() {
		DiffPoly d = polynomial(R.id.differentiation, DiffPoly.class);
		click(d, R.id.differentiate);
		assertEquals("Please fill in both of the blank", ShadowToast.getTextOfLatestToast());
		keys(d, R.id.diffpoly, R.id.cal3, R.id.calvarx, R.id.calpower, R.id.cal3, R.id.calplus, R.id.cal2, R.id.calvarx);
		keys(d, R.id.timesofdiff, R.id.cal2);
		click(d, R.id.differentiate);
		// The first derivative of 3x^3+2x is 9x^2+2, and the second is 18x.
		assertEquals("18x", text(d, R.id.diffans));
	}

	@Test
	public void formulaViewShowsWhatIsTyped() {
		DiffPoly d = polynomial(R.id.differentiation, DiffPoly.class);
		keys(d, R.id.diffpoly, R.id.calvarx, R.id.calpower, R.id.cal2, R.id.calbackspace, R.id.cal3);
		assertTrue(page(d, R.id.formulaViewdiffpoly).contains("<p>x^3</p>"));
		FindingRoots r = polynomial(R.id.findingRoots, FindingRoots.class);
		keys(r, R.id.polynomialroots, R.id.calvarx, R.id.calminus, R.id.cal1);
		assertTrue(page(r, R.id.formulaViewroot).contains("x-1 = 0"));
		GraphFunctionChooser g = open(home(), R.id.GraphPlotter, GraphFunctionChooser.class);
		type(g, R.id.functionString, "x<1 & x>0");
		// The graph field is filled with setText, and the preview must escape <, & and > as HTML
		// entities.
		assertTrue(page(g, R.id.webview).contains("y = x&lt;1 &amp; x&gt;0"));
	}
}
