/*
 * Reads a matrix from text with the helpers inherited from MatrixOperation and shows its
 * eigenvalues as returned by Eig. The checks run in the order readMatrixFromInput, then isMatrix,
 * then Eig. A non-square matrix caught as NonSquareMatrixException gets its own message in the
 * answer field, and every other exception ends in the generic toast.
 */
package com.brarovio;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.commons.math3.linear.NonSquareMatrixException;

public class FindingEigenValue extends MatrixOperation {
	private EditText matrixEig;
	private Button calmatrixEig;
	private TextView matrixEigAns;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finding_eigen_value);
		matrixEig = findViewById(R.id.matrixEig);
		matrixEigAns = findViewById(R.id.matrixEigAns);
		calmatrixEig = findViewById(R.id.calmatrixEig);
		calmatrixEig.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					String input = matrixEig.getText().toString();
					double[][] matrixA = readMatrixFromInput(input);

					if (isMatrix(matrixA)) {

						// This inner catch handles only NonSquareMatrixException. Any other
						// exception from Eig goes to the outer handler and its toast.
						try {
							matrixEigAns.setText("Eigen Values : \n" + Eig(matrixA));

						} catch (NonSquareMatrixException e) {
							matrixEigAns.setText("The Matrix is not square");
						}

					} else {
						matrixEigAns
								.setText("There is an error in the input matrix");
					}
				} catch (Exception e) {
					Toast toast = Toast.makeText(getApplicationContext(),
							"Error in the calculation", Toast.LENGTH_LONG);
					toast.show();
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.finding_eigen_value, menu);
		return true;
	}

}
