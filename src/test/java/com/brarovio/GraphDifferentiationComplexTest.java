/*
 * Drives the graph plotter, derivative and complex-number screens under Robolectric with the
 * helpers imported from Screens, reaching each screen from home. The graph test checks input
 * validation, the bounds handed to the plotter, and the lines that GraphView draws onto a
 * recording canvas.
 */
package com.brarovio;

import static com.brarovio.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Graph plot, function derivative, complex numbers. */
@RunWith(RobolectricTestRunner.class)
public class GraphDifferentiationComplexTest {

	/**
	 * Opens the complex-number chooser from home, then the screen behind the given button.
	 */
	private static <T extends Activity> T complex(int button, Class<T> screen) {
		return open(open(home(), R.id.ComplexNumber, ComplexNumberChooser.class), button, screen);
	}

	@Test
	public void graphChooserChecksAndGraphViewDraws() {
		GraphFunctionChooser g = open(home(), R.id.GraphPlotter, GraphFunctionChooser.class);
		type(g, R.id.functionString, "2+*x");
		click(g, R.id.plot);
		assertEquals("The function input is invalid", ShadowToast.getTextOfLatestToast());
		// Invalid input shows a toast and starts no plotting screen.
		assertNull(shadowOf(g).getNextStartedActivity());

		type(g, R.id.functionString, "x^2");
		type(g, R.id.DomainLowerBound, "-2");
		type(g, R.id.RangeUpperBound, "8");
		GraphPlotter plotter = open(g, R.id.plot, GraphPlotter.class);
		Bundle extras = plotter.getIntent().getExtras();
		assertEquals("x^2", extras.getString("functioninput"));
		assertEquals(-2.0, extras.getDouble("domainLowerBound"), 0);
		// Only the lower domain and the upper range were typed; the other two bounds come out as 5
		// and −5.
		assertEquals(5.0, extras.getDouble("domainUpperBound"), 0);
		assertEquals(-5.0, extras.getDouble("rangeLowerBound"), 0);
		assertEquals(8.0, extras.getDouble("rangeUpperBound"), 0);

		// x from -2 to 5 and y from -5 to 8 on 70x130 pixels: the axes cross at (20, 80)
		final List<float[]> black = new ArrayList<>(), red = new ArrayList<>();
		// The subclass records each line by paint colour instead of drawing it, so the test can
		// read the plot as coordinates.
		Canvas canvas = new Canvas(Bitmap.createBitmap(70, 130, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
				if (paint.getColor() == Color.BLACK) black.add(new float[] { x1, y1, x2, y2 });
				if (paint.getColor() == Color.RED) red.add(new float[] { x1, y1, x2, y2 });
			}
		};
		GraphView view = plotter.findViewById(R.id.graphView);
		view.onDraw(canvas);
		assertEquals(2, black.size());
		// 7 units of x over 70 pixels and 13 units of y over 130 pixels give 10 pixels per unit: x
		// = 0 is column (0+2)·10 = 20 and y = 0 is row (8−0)·10 = 80. The horizontal axis comes
		// first and spans the full width.
		assertEquals("[0.0, 80.0, 70.0, 80.0]", java.util.Arrays.toString(black.get(0)));
		assertEquals("[20.0, 0.0, 20.0, 130.0]", java.util.Arrays.toString(black.get(1)));
		// y = x^2 is drawn where it is on the canvas: from x=-2 (y=4, pixel row 40) to the top edge
		assertEquals("[0.0, 40.0, 3.0, 51.0]", java.util.Arrays.toString(red.get(0)));
		// The curve is made of many short red segments.
		assertTrue(red.size() > 10);

		// the surface goes when the user leaves and comes back when the user returns
		for (int i = 0; i < 2; i++) {
			// Run twice so that a create after a destroy also happens.
			view.surfaceCreated(view.getHolder());
			view.surfaceDestroyed(view.getHolder());
		}
	}

	@Test
	public void derivativeOfXSquared() {
		DifferentiationFunction d = open(home(), R.id.DifferentiationFunction, DifferentiationFunction.class);
		type(d, R.id.diffFunction, "x^2");
		click(d, R.id.CaldiffFunction);
		// The derivative of x^2 prints as 2.0*x.
		assertEquals("2.0*x", text(d, R.id.diffFunctionAns));
	}

	@Test
	public void complexCalculation() {
		ComplexNumberCalculation c = complex(R.id.ComplexNumberCalculation, ComplexNumberCalculation.class);
		type(c, R.id.ComplexNumberInput, "(1+2i)*(3-i)");
		click(c, R.id.CalComplexNumber);
		// (1+2i)(3−i) = 3 − i + 6i − 2i² = 5 + 5i.
		assertEquals("5 + 5i", text(c, R.id.ComplexNumberAns));
	}

	@Test
	public void polarForm() {
		ComplexNumberPolar c = complex(R.id.ComplexNumberPolar, ComplexNumberPolar.class);
		type(c, R.id.ComplexNumberPolarInput, "1+i");
		click(c, R.id.CalComplexNumberPolar);
		// For 1+i the argument is π/4 ≈ 0.7854 and the modulus is √2 ≈ 1.4142, shown to four
		// decimals.
		assertEquals("The Complex Number is 1 + i\nThe Argument is 0.7854\nThe modulus is 1.4142",
				text(c, R.id.ComplexNumberPolarAns));
	}

	@Test
	public void squareRootsOfMinusFour() {
		ComplexNumberNthroot c = complex(R.id.ComplexNumberNthroot, ComplexNumberNthroot.class);
		type(c, R.id.ComplexNumberNthrootInput, "-4");
		type(c, R.id.ComplexNumberNthrootN, "2");
		click(c, R.id.CalComplexNumberNthroot);
		// The two square roots of −4 are ±2i; the second prints its real part as −0, and each root
		// is followed by " , ".
		assertEquals("0 + 2i , -0 - 2i , ", text(c, R.id.ComplexNumberNthrootAns));
	}
}
