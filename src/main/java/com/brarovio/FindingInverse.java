/*
 * Reads a matrix from text and shows its inverse in two forms: plain text from printOutMatrix, and
 * a LaTeX pmatrix drawn in a FormulaView. Parsing uses readMatrixFromInput and isMatrix from
 * MatrixOperation. A non-square matrix gets its own message, and any other exception ends in the
 * toast. This screen defines no options menu.
 */
package com.brarovio;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.commons.math3.linear.NonSquareMatrixException;

public class FindingInverse extends MatrixOperation {

	private EditText matrixInverse;
	private Button calmatrixInverse;
	private TextView matrixInverseAns;
	private FormulaView MatrixAns;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finding_inverse);
		matrixInverse = findViewById(R.id.matrixInverse);
		matrixInverseAns = findViewById(R.id.matrixInverseAns);
		calmatrixInverse = findViewById(R.id.calmatrixInverse);
		MatrixAns = findViewById(R.id.MatrixInverseAnsFormula);

		calmatrixInverse.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					String input = matrixInverse.getText().toString();
					double[][] matrixA = readMatrixFromInput(input);

					if (isMatrix(matrixA)) {
						try {
							// The text answer and the formula view both come from this one inverse
							// array, so they show the same values.
							double[][] inverse = Inverse(matrixA);
							matrixInverseAns.setText("Inverse: \n"
									+ printOutMatrix(inverse));
							// mathJaxMatirx supplies only the matrix body. The pmatrix begin and
							// end markers are added here to wrap it.
							MatrixAns.display("\\begin{pmatrix}"
									+ mathJaxMatirx(inverse)
									+ "\\end{pmatrix}");
						} catch (NonSquareMatrixException e) {
							matrixInverseAns.setText("The Matrix is not square");
						}

					} else {
						matrixInverseAns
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
}
