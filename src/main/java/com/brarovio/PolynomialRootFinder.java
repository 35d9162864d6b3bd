package com.brarovio;

import org.ejml.data.Complex64F;
import org.ejml.data.DenseMatrix64F;
import org.ejml.factory.DecompositionFactory;
import org.ejml.interfaces.decomposition.EigenDecomposition;

/**
 * Roots of a polynomial as the eigenvalues of its companion matrix.
 */
public class PolynomialRootFinder {

	/**
	 * coefficients are ordered constant first, the last one being the leading, non-zero one;
	 * e.g. {-1, 0, 1} for x^2-1 gives the roots 1 and -1.
	 */
	public static Complex64F[] findRoots(double... coefficients) {
		int n = coefficients.length - 1;

		// Companion matrix: ones below the diagonal, the normalised coefficients in the last column
		DenseMatrix64F c = new DenseMatrix64F(n, n);
		// Dividing by the leading coefficient makes the polynomial monic, which the companion form
		// needs.
		double a = coefficients[n];
		// For {-1, 0, 1} the matrix is [[0, 1], [1, 0]], with eigenvalues 1 and -1.
		for (int i = 0; i < n; i++) {
			c.set(i, n - 1, -coefficients[i] / a);
		}
		for (int i = 1; i < n; i++) {
			c.set(i, i - 1, 1);
		}

		EigenDecomposition<DenseMatrix64F> evd = DecompositionFactory.eig(n, false);
		evd.decompose(c);

		Complex64F[] roots = new Complex64F[n];
		for (int i = 0; i < n; i++) {
			// In the decomposition's order, not sorted.
			roots[i] = evd.getEigenvalue(i);
		}
		return roots;
	}
}
