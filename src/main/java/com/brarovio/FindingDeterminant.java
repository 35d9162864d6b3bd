/*
 * Reads a matrix from text with helpers inherited from MatrixOperation and shows its determinant.
 * The click handler calls readMatrixFromInput, checks the result with isMatrix, and then calls
 * determinant. Failures end in three different places: a failed isMatrix check gives an
 * input-error message, a NonSquareMatrixException gives a "not square" message, and any other
 * exception gives the generic toast.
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

public class FindingDeterminant extends MatrixOperation {

	private EditText matrixDet;
	private Button calmatrixDet;
	private TextView matrixDetAns;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finding_determinant);
		matrixDet = findViewById(R.id.matrixDet);
		matrixDetAns = findViewById(R.id.matrixDetAns);
		calmatrixDet = findViewById(R.id.calmatrixDet);
		calmatrixDet.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					String input = matrixDet.getText().toString();
					double[][] matrixA = readMatrixFromInput(input);

					if (isMatrix(matrixA)) {

						// This inner try catches NonSquareMatrixException here, so a non-square
						// matrix gets its own message instead of the outer toast.
						try {
							// The determinant is joined to the label by plain string
							// concatenation, without the four-digit formatting that the
							// complex-number screens use.
							matrixDetAns.setText("Determinant: \n" +
							determinant(matrixA));

						} catch (NonSquareMatrixException e) {
							matrixDetAns.setText("The Matrix is not square");
						}

					} else {
						matrixDetAns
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
		getMenuInflater().inflate(R.menu.finding_determinant, menu);
		return true;
	}

}
