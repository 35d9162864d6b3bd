/*
 * Home screen with six buttons, each opening one section of the app through an explicit intent.
 * Every listener builds a new intent on each press, so the chosen activity is started again every
 * time its button is pressed.
 */
package com.brarovio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class MainPage extends Activity {
	Button PolynomialOperations;
	Button MatrixOperations;
	Button SystemOfEquations;
	Button GraphPlotter;
	Button DifferentiationFunction;
	Button ComplexNumber;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainpage);
		// The views are looked up only after setContentView, because findViewById searches the
		// layout set there.
		PolynomialOperations = findViewById(R.id.PolynomialOperations);
		MatrixOperations = findViewById(R.id.MatrixOperations);
		SystemOfEquations=findViewById(R.id.SystemOfEquations) ;
		GraphPlotter=findViewById(R.id.GraphPlotter);
		DifferentiationFunction=findViewById(R.id.DifferentiationFunction);
		ComplexNumber=findViewById(R.id.ComplexNumber);
		
		View.OnClickListener Polynomial_Operations = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Calling Intent
				Intent myIntent = new Intent(MainPage.this,
						PolynomialOperationChooser.class);

				startActivity(myIntent);
			}
		};
		
		View.OnClickListener Matrix_Operations = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Calling Intent
				Intent myIntent = new Intent(MainPage.this,
						MatrixOperationChooser.class);

				startActivity(myIntent);
			}
		};
		
		View.OnClickListener System_Of_Equations = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Calling Intent
				Intent myIntent = new Intent(MainPage.this,
						SystemOfEquationsChooser.class);

				startActivity(myIntent);
			}
		};
		// Opens the expression and bounds chooser rather than GraphPlotter itself, since the
		// plotter expects the extras the chooser supplies.
		View.OnClickListener Graph_Plotter = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Calling Intent
				Intent myIntent = new Intent(MainPage.this,
						GraphFunctionChooser.class);

				startActivity(myIntent);
			}
		};
		
		View.OnClickListener Differentiation_Function = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Calling Intent
				Intent myIntent = new Intent(MainPage.this,
						DifferentiationFunction.class);

				startActivity(myIntent);
			}
		};
		
		View.OnClickListener Complex_Number = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Calling Intent
				Intent myIntent = new Intent(MainPage.this,
						ComplexNumberChooser.class);

				startActivity(myIntent);
			}

		};
	
		
		// Each button is paired with its listener here; a button left without a listener would do
		// nothing when pressed.
		PolynomialOperations.setOnClickListener(Polynomial_Operations);
		SystemOfEquations.setOnClickListener(System_Of_Equations);
		GraphPlotter.setOnClickListener(Graph_Plotter);
		MatrixOperations.setOnClickListener(Matrix_Operations);
		DifferentiationFunction.setOnClickListener(Differentiation_Function);
		ComplexNumber.setOnClickListener(Complex_Number);
	}
	
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

}
