package com.brarovio;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.commons.math3.exception.DimensionMismatchException;
import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.MatrixUtils;

/**
 * Raises a square matrix to a whole-number power by repeated multiplication.
 */
public class MatrixPower extends MatrixOperation {
	EditText PowerMatrix1; 
	EditText PowerMatrix2; 
	private Button Powermatrix;
	private TextView PowermatrixAns ;
	private FormulaView MatrixAns;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matrix_power);
		PowerMatrix1 = findViewById(R.id.Powermatrix1);
		PowerMatrix2 = findViewById(R.id.Powermatrix2);
		PowermatrixAns  = findViewById(R.id.PowermatrixAns);
		Powermatrix = findViewById(R.id.Powermatrix);
		MatrixAns = findViewById(R.id.MatrixPowerAnsFormula);
			
		Powermatrix.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try{
				double[][] matrixA =  readMatrixFromInput(PowerMatrix1.getText().toString());
				
				// Checking the input value can form a matrix or not
				if (isMatrix(matrixA)==true) { 
					
					//checking the power is integer or not
					if (UniversalFunction.isInteger(PowerMatrix2.getText().toString())){
						// isInteger runs first, so this parse only sees text that passed that
						// check.
						int power = Integer.parseInt(PowerMatrix2.getText().toString());
						// a negative power is the inverse's power: A^-n = (A^-1)^n
						if (power < 0) {
							matrixA = MatrixUtils.inverse(new Array2DRowRealMatrix(matrixA)).getData();
							power = -power;
						}
				//forming a matrix
				// power 0 starts from the identity of the matrix's size: A^0 = I
				Array2DRowRealMatrix A = power == 0
						? new Array2DRowRealMatrix(MatrixUtils.createRealIdentityMatrix(matrixA.length).getData())
						: new Array2DRowRealMatrix(matrixA);
						// Finding the power of the matrix
						try {
							// C keeps the original matrix and A accumulates the product: power 3
							// runs two steps, A·C·C.
							Array2DRowRealMatrix C = new Array2DRowRealMatrix(matrixA);
							// When power is 1 or less the loop does nothing, so A is shown as it
							// starts: the identity for power 0, else the input matrix.
							for (int i = 0; i < power -1 ; i++){
								// A non-square matrix fails on the first multiply with
								// DimensionMismatchException.
								A = A.multiply(C);
							}
							PowermatrixAns.setText("Answer: " + "\n"+ printOutMatrix(A.getData()));
							String displayAns = mathJaxMatirx(A.getData()); 
							MatrixAns.display("\\begin{pmatrix}" + displayAns  + "\\end{pmatrix}");
						} catch (DimensionMismatchException e) {
							PowermatrixAns.setText("The Dimension is wrong");
						}

					} else { PowermatrixAns.setText("Please enter a integer for the power"); }
				} else {
					PowermatrixAns.setText("There is an error in the input matrix");
				}
				} catch (Exception e) {
					// Any other exception ends up in a single generic toast.
					Toast.makeText(getApplicationContext(), "Error in the calculation", Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.matrix_power, menu);
		return true;
	}

}
