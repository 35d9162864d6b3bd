/*
 * Drives the matrix screens and the equation-system solver under Robolectric with the Screens
 * helpers. Matrices are typed as text, one row per line with numbers split by spaces. The tests
 * check both the answers and the messages for wrong shapes, singular systems and bad input.
 */
package com.brarovio;

import static com.brarovio.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Matrix screens, systems of equations. */
@RunWith(RobolectricTestRunner.class)
public class MatrixScreensTest {

	/**
	 * Opens the matrix chooser from home, then the screen behind the given button.
	 */
	private static <T extends Activity> T matrix(int button, Class<T> screen) {
		return open(open(home(), R.id.MatrixOperations, MatrixOperationChooser.class), button, screen);
	}

	@Test
	public void additionAndWrongSizes() {
		MatrixAddition m = matrix(R.id.matrixaddition, MatrixAddition.class);
		// The double space in the second row and the trailing newline still read as a 2×2 matrix.
		type(m, R.id.Addmatrix1, "1 2\n3  4\n");
		type(m, R.id.Addmatrix2, "5 6\n7 8");
		click(m, R.id.Addmatrix);
		// Entry by entry: 1+5, 2+6, 3+7 and 4+8.
		assertEquals("Answer: \n6.0 8.0 \n10.0 12.0 \n", text(m, R.id.AddmatrixAns));
		// The page holds the sum as a pmatrix, with each & written as &amp;.
		assertTrue(page(m, R.id.MathAddAnsFormula).contains("\\begin{pmatrix}6.0&amp;8.0\\\\10.0&amp;12.0\\end{pmatrix}"));
		type(m, R.id.Addmatrix2, "5 6 7");
		click(m, R.id.Addmatrix);
		// A 1×3 matrix cannot be added to a 2×2.
		assertEquals("The Dimension is wrong", text(m, R.id.AddmatrixAns));
	}

	@Test
	public void multiplication() {
		MatrixMultiplication m = matrix(R.id.matrixmultiplication, MatrixMultiplication.class);
		type(m, R.id.matrix1, "1 2\n3 4");
		type(m, R.id.matrix2, "5\n6");
		click(m, R.id.mutiplymatrix);
		// A 2×2 times a 2×1 gives 1·5 + 2·6 = 17 and 3·5 + 4·6 = 39.
		assertEquals("Answer: \n17.0 \n39.0 \n", text(m, R.id.mutiplymatrixAns));
	}

	@Test
	public void power() {
		MatrixPower m = matrix(R.id.matrixpower, MatrixPower.class);
		type(m, R.id.Powermatrix1, "1 1\n0 1");
		type(m, R.id.Powermatrix2, "3");
		click(m, R.id.Powermatrix);
		// Each power of [[1,1],[0,1]] adds 1 to the top right, so the cube gives 3.
		assertEquals("Answer: \n1.0 3.0 \n0.0 1.0 \n", text(m, R.id.PowermatrixAns));
		type(m, R.id.Powermatrix1, "2 1\n1 1");
		type(m, R.id.Powermatrix2, "0");
		click(m, R.id.Powermatrix);
		// The zeroth power is the identity.
		assertEquals("Answer: \n1.0 0.0 \n0.0 1.0 \n", text(m, R.id.PowermatrixAns));
		type(m, R.id.Powermatrix1, "1 1\n0 1");
		type(m, R.id.Powermatrix2, "-2");
		click(m, R.id.Powermatrix);
		// This matches the inverse [[1,−1],[0,1]] squared, which is [[1,−2],[0,1]].
		assertEquals("Answer: \n1.0 -2.0 \n0.0 1.0 \n", text(m, R.id.PowermatrixAns));
	}

	@Test
	public void determinant() {
		FindingDeterminant m = matrix(R.id.determinant, FindingDeterminant.class);
		type(m, R.id.matrixDet, "2 0\n1 3");
		click(m, R.id.calmatrixDet);
		// 2·3 − 0·1 = 6.
		assertEquals("Determinant: \n6.0", text(m, R.id.matrixDetAns));
	}

	@Test
	public void eigenValues() {
		FindingEigenValue m = matrix(R.id.eigenvalue, FindingEigenValue.class);
		type(m, R.id.matrixEig, "0 -1\n1 0");
		click(m, R.id.calmatrixEig);
		// This rotation matrix has λ² + 1 = 0, so its eigenvalues are ±i.
		assertEquals("Eigen Values : \n0.0+1.0i , 0.0-1.0i , ", text(m, R.id.matrixEigAns));
	}

	@Test
	public void inverseAndANonSquareMatrix() {
		FindingInverse m = matrix(R.id.inverse, FindingInverse.class);
		type(m, R.id.matrixInverse, "2 0\n0 4");
		click(m, R.id.calmatrixInverse);
		// A diagonal matrix inverts entry by entry: 1/2 and 1/4.
		assertEquals("Inverse: \n0.5 0.0 \n0.0 0.25 \n", text(m, R.id.matrixInverseAns));
		type(m, R.id.matrixInverse, "1 2 3\n4 5 6");
		click(m, R.id.calmatrixInverse);
		assertEquals("The Matrix is not square", text(m, R.id.matrixInverseAns));
	}

	@Test
	public void twoByTwoAndThreeByThreeSystems() {
		SystemOfEquationsChooser chooser = open(home(), R.id.SystemOfEquations, SystemOfEquationsChooser.class);
		SystemOfEquationsSolver s2 = open(chooser, R.id.system2x2, SystemOfEquationsSolver.class);
		int[] ids2 = { R.id.a00, R.id.a01, R.id.b0, R.id.a10, R.id.a11, R.id.b1 };
		String[] eq2 = { "2", "1", "5", "1", "-1", "1" }; // 2x+y=5, x-y=1
		for (int i = 0; i < ids2.length; i++) type(s2, ids2[i], eq2[i]);
		click(s2, R.id.calculatesystem2x2);
		// Adding the two equations gives 3x = 6, so x = 2 and y = 1.
		assertEquals("x1 = 2.0\nx2 = 1.0\n", text(s2, R.id.solutionofsystem2x2));

		// The same chooser opens the 3×3 solver, which reuses the a and b field ids and adds a
		// third row and column.
		SystemOfEquationsSolver s3 = open(chooser, R.id.system3x3, SystemOfEquationsSolver.class);
		int[] ids3 = { R.id.a00, R.id.a01, R.id.a02, R.id.b0, R.id.a10, R.id.a11, R.id.a12, R.id.b1,
				R.id.a20, R.id.a21, R.id.a22, R.id.b2 };
		String[] eq3 = { "1", "1", "1", "6", "0", "1", "1", "5", "0", "0", "1", "3" };
		for (int i = 0; i < ids3.length; i++) type(s3, ids3[i], eq3[i]);
		click(s3, R.id.calculatesystem3x3);
		// The system is upper triangular: x3 = 3, x2 = 5 − 3 = 2, x1 = 6 − 2 − 3 = 1.
		assertEquals("x1 = 1.0\nx2 = 2.0\nx3 = 3.0\n", text(s3, R.id.solutionofsystem3x3));
		type(s3, R.id.a22, "0");
		click(s3, R.id.calculatesystem3x3);
		// With a22 = 0 the last row reads 0 = 3, so the matrix is singular.
		assertEquals("The system has no unique solution", text(s3, R.id.solutionofsystem3x3));
		type(s3, R.id.b2, "2+");
		click(s3, R.id.calculatesystem3x3);
		// "2+" is no number, so an input error is shown instead of a solution.
		assertEquals("There is an error in the input", text(s3, R.id.solutionofsystem3x3));
	}
}
