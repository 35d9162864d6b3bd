/*
 * Multiplies two matrices typed into two text fields and shows the product. On a button press the
 * inherited parser turns each field into rows of numbers. The inherited check rejects empty,
 * ragged or NaN-holding input, and Apache Commons Math forms the product. The result goes to a
 * text view and, as MathJax pmatrix markup, to a formula view; errors go to the text view or a
 * toast.
 */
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

/**
 * Activity for matrix multiplication; parsing, validation and formatting come from
 * MatrixOperation.
 */
public class MatrixMultiplication extends MatrixOperation {
	EditText Matrix1; 
	EditText Matrix2; 
	private Button Mutiplymatrix;
	private TextView mutiplymatrixAns;
	private FormulaView MatrixAns;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.matrix_multiplication);
		Matrix1 = findViewById(R.id.matrix1);
		Matrix2 = findViewById(R.id.matrix2);
		mutiplymatrixAns  = findViewById(R.id.mutiplymatrixAns);
		MatrixAns = findViewById(R.id.MathMulAnsFormula);
		Mutiplymatrix = findViewById(R.id.mutiplymatrix);
		
		
		// Both fields are read again on every press, so edits need no other refresh.
		Mutiplymatrix.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
				double[][] matrixA =  readMatrixFromInput(Matrix1.getText().toString());
				double[][] matrixB =  readMatrixFromInput(Matrix2.getText().toString());
				
				// Checking the input value can form a matrix or not
				if (isMatrix(matrixA)==true && isMatrix(matrixB)==true) { 
				
				//forming a matrix
				Array2DRowRealMatrix A = new Array2DRowRealMatrix(matrixA);
				Array2DRowRealMatrix B = new Array2DRowRealMatrix(matrixB);
				
				// Finding the multiplication of two matrices
				try {
				// multiply needs A's column count to equal B's row count: 2x3 times 3x2 gives 2x2,
				// while 2x3 times 2x3 throws DimensionMismatchException, caught just below.
				Array2DRowRealMatrix C = A.multiply(B);
				mutiplymatrixAns.setText("Answer: " + "\n"+ printOutMatrix(C.getData()));
				String displayAns = mathJaxMatirx(C.getData()); 
				MatrixAns.display("\\begin{pmatrix}" + displayAns + "\\end{pmatrix}");
				} catch (DimensionMismatchException e) {
					mutiplymatrixAns.setText("The Dimension is wrong");
				}
					
				} else {
					mutiplymatrixAns.setText("There is an error in the input matrix");
				}
				} catch (Exception e) {
					// Any other exception from parsing, checking or display ends here, so bad
					// input shows a toast instead of ending the activity.
					Toast.makeText(getApplicationContext(), "Error in the calculation", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.matrix_multiplication, menu);
		return true;
	}

}
