/*
 * A menu screen for the polynomial tools. Each of its three buttons starts a separate activity
 * through an explicit Intent: FindingRoots, PolynomialOperation or DiffPoly. Because this activity
 * is not finished, the back button returns here.
 */
package com.brarovio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class PolynomialOperationChooser extends Activity{
/**
 * The three fields are only assigned in onCreate, after setContentView, because findViewById needs
 * the layout inflated first.
 */
private Button Findingroots,Operations,Differentiation;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.polynomial_operation_chooser);
		Findingroots = findViewById(R.id.findingRoots);
		Operations = findViewById(R.id.operations);
		Differentiation = findViewById(R.id.differentiation);
		Findingroots.setOnClickListener(new View.OnClickListener(){
			
			public void onClick(View v) {
				// The Intent is built with the outer activity as its context, since this inside
				// the listener refers to the listener object.
				Intent myIntent = new Intent(PolynomialOperationChooser.this, FindingRoots.class);
				PolynomialOperationChooser.this.startActivity(myIntent);
				
			}
			
		});
		
		Operations.setOnClickListener(new View.OnClickListener(){
			
			public void onClick(View v) {
				Intent myIntent = new Intent(PolynomialOperationChooser.this, PolynomialOperation.class);
				PolynomialOperationChooser.this.startActivity(myIntent);
				
			}
			
		});
		
		Differentiation.setOnClickListener(new View.OnClickListener(){
			
			public void onClick(View v) {
				Intent myIntent = new Intent(PolynomialOperationChooser.this, DiffPoly.class);
				PolynomialOperationChooser.this.startActivity(myIntent);
				
			}
			
		});

	}

	/**
	 * Returning true makes the inflated menu visible.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.polynomial_operation_chooser, menu);
		return true;
	}

}
