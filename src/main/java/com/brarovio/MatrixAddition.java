package com.brarovio;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.commons.math3.linear.MatrixDimensionMismatchException;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;

/**
 * Adds two matrices typed as text and shows the sum both as plain text and as a TeX formula.
 */
public class MatrixAddition extends MatrixOperation{
	private Button Addmatrix;
	private TextView AddmatrixAns;

	private FormulaView MatrixAns;
	EditText Matrix1, Matrix2;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matrix_addition);
		Matrix1 = findViewById(R.id.Addmatrix1);
		Matrix2 = findViewById(R.id.Addmatrix2);
		AddmatrixAns = findViewById(R.id.AddmatrixAns);
		Addmatrix = findViewById(R.id.Addmatrix);
		MatrixAns = findViewById(R.id.MathAddAnsFormula);
		Addmatrix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					double[][] matrixA = readMatrixFromInput(Matrix1.getText().toString());
					double[][] matrixB = readMatrixFromInput(Matrix2.getText().toString());

					// Check that both inputs are valid matrices and show the answer
					if (isMatrix(matrixA) && isMatrix(matrixB)) {
						// create real matrix
						Array2DRowRealMatrix A = new Array2DRowRealMatrix(matrixA);
						Array2DRowRealMatrix B = new Array2DRowRealMatrix(matrixB);

						try {

							// Commons Math throws when the dimensions differ; that case is
							// reported separately from malformed input.
							Array2DRowRealMatrix C = A.add(B);

							AddmatrixAns.setText("Answer: \n"+printOutMatrix(C.getData()));
							// The pmatrix wrapper lets FormulaView typeset the result as a
							// bracketed matrix.
							MatrixAns.display("\\begin{pmatrix}"+mathJaxMatirx(C.getData())+"\\end{pmatrix}");


						} catch (MatrixDimensionMismatchException e) {
							AddmatrixAns.setText("The Dimension is wrong");
						}

					} else
						AddmatrixAns.setText("There is an error in the input matrix");
				}catch (Exception e){

					Toast.makeText(getApplicationContext(),"Error in the calculation",Toast.LENGTH_LONG).show();
				}
			}
		});
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.matrix_addition, menu);
		return true;
	}

}
