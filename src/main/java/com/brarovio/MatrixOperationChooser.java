/*
 * Shows a menu screen of six buttons, each opening one matrix tool screen through an explicit
 * intent. onCreate must set the layout before looking up the buttons, and each button gets its own
 * listener. No data is passed to the opened screens.
 */
package com.brarovio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class MatrixOperationChooser extends Activity {
	/**
	 * Filled in onCreate from the layout; each one is used only to attach its listener.
	 */
	Button matrixmultiplication;
	Button eigenvalue;
	Button determinant; 
	Button inverse;
	Button matrixaddition;
	Button matrixpower;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first: findViewById searches it, and a lookup before this would
		// return null and fail at setOnClickListener.
		setContentView(R.layout.matrix_operation_chooser);
		matrixmultiplication = findViewById(R.id.matrixmultiplication);
		eigenvalue = findViewById(R.id.eigenvalue);
		determinant = findViewById(R.id.determinant);
		inverse = findViewById(R.id.inverse);
		matrixaddition = findViewById(R.id.matrixaddition);
		matrixpower = findViewById(R.id.matrixpower);
		
		matrixmultiplication.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The intent carries no extras, so the opened screen starts with empty input; this
				// screen is not finished, so it stays below the new one.
				Intent myIntent = new Intent(MatrixOperationChooser.this, MatrixMultiplication.class);
				startActivity(myIntent);
				
			}
		});
		
		eigenvalue.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MatrixOperationChooser.this, FindingEigenValue.class);
				startActivity(myIntent);
				
			}
		});
		determinant.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MatrixOperationChooser.this, FindingDeterminant.class);
				startActivity(myIntent);
				
			}
		});
		inverse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MatrixOperationChooser.this, FindingInverse.class);
				startActivity(myIntent);
				
			}
		});
		matrixaddition.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MatrixOperationChooser.this, MatrixAddition.class);
				startActivity(myIntent);
				
			}
		});
		matrixpower.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(MatrixOperationChooser.this, MatrixPower.class);
				startActivity(myIntent);
				
			}
		});
	}
	/**
	 * Returning true lets the inflated menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.matrix_operation_chooser, menu);
		return true;
	}

}
