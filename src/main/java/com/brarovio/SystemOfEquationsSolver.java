/*
 * Screen that reads an n by n coefficient grid and a right-hand side from text fields, solves the
 * system by LU decomposition and shows each unknown on its own line. The size extra chooses the
 * layout and which view ids are used, and the click handler reads the fields again on each press.
 */
package com.brarovio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.ArrayRealVector;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.linear.SingularMatrixException;

/**
 * Solves A x = b for a 2x2, 3x3 or 4x4 system; the size comes as the intent extra "size".
 */
public class SystemOfEquationsSolver extends MatrixOperation {
	/**
	 * Indexed directly by the size n, so slots 0 and 1 are placeholders and only sizes 2 to 4 have
	 * real entries.
	 */
	private static final int[] LAYOUT = { 0, 0, R.layout.system_of_equations2x2,
			R.layout.systemofequation3x3, R.layout.system_of_equations4x4 };
	private static final int[] CALCULATE = { 0, 0, R.id.calculatesystem2x2,
			R.id.calculatesystem3x3, R.id.calculatesystem4x4 };
	private static final int[] SOLUTION = { 0, 0, R.id.solutionofsystem2x2,
			R.id.solutionofsystem3x3, R.id.solutionofsystem4x4 };
	/**
	 * Ids laid out by row and column for the largest system; a smaller system uses only the
	 * top-left n by n block and the first n entries of B.
	 */
	private static final int[][] A = { { R.id.a00, R.id.a01, R.id.a02, R.id.a03 },
			{ R.id.a10, R.id.a11, R.id.a12, R.id.a13 },
			{ R.id.a20, R.id.a21, R.id.a22, R.id.a23 },
			{ R.id.a30, R.id.a31, R.id.a32, R.id.a33 } };
	private static final int[] B = { R.id.b0, R.id.b1, R.id.b2, R.id.b3 };

	private int n;
	private EditText[][] a;
	private EditText[] b;
	private TextView solution;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		n = getIntent().getIntExtra("size", 2);
		setContentView(LAYOUT[n]);
		a = new EditText[n][n];
		b = new EditText[n];
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < n; j++) {
				a[i][j] = findViewById(A[i][j]);
			}
			b[i] = findViewById(B[i]);
		}
		solution = findViewById(SOLUTION[n]);
		Button calculate = findViewById(CALCULATE[n]);
		calculate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				double[][] matrixA = new double[n][n];
				// Kept as a one-row two-dimensional array so it can be checked by isMatrix like
				// the coefficients; row 0 is then passed as the vector.
				double[][] vectorB = new double[1][n];
				for (int i = 0; i < n; i++) {
					for (int j = 0; j < n; j++) {
						matrixA[i][j] = UniversalFunction.stringToDouble(a[i][j].getText().toString());
					}
					vectorB[0][i] = UniversalFunction.stringToDouble(b[i].getText().toString());
				}
				if (!isMatrix(matrixA) || !isMatrix(vectorB)) {
					solution.setText("There is an error in the input");
					return;
				}
				try {
					RealVector x = new LUDecomposition(new Array2DRowRealMatrix(matrixA, false))
							.getSolver().solve(new ArrayRealVector(vectorB[0], false));
					String s = "";
					for (int i = 0; i < n; i++) {
						s = s + "x" + (i + 1) + " = " + x.getEntry(i) + "\n";
					}
					solution.setText(s);
				} catch (SingularMatrixException e) {
					// The LU solver throws this when the matrix is singular, e.g. rows (1, 2) and
					// (2, 4), where the system has no solution or infinitely many.
					solution.setText("The system has no unique solution");
				}
			}
		});
	}
}
