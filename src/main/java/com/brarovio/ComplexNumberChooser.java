/*
 * Menu screen whose three buttons each open one complex-number screen: one that parses and shows a
 * number, one that shows argument and modulus, and one that lists nth roots. Each click builds an
 * explicit Intent naming the target activity class and starts it on top of this screen. The
 * buttons are looked up only after setContentView, because findViewById searches the layout
 * inflated there.
 */
package com.brarovio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

public class ComplexNumberChooser extends Activity {

	private Button ComplexNumberCalculation;
	private Button ComplexNumberPolar;
	private Button ComplexNumberNthroot;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complex_number_chooser);

		ComplexNumberCalculation = findViewById(R.id.ComplexNumberCalculation);
		ComplexNumberPolar = findViewById(R.id.ComplexNumberPolar);
		ComplexNumberNthroot = findViewById(R.id.ComplexNumberNthroot);

		// This field has the same name as the ComplexNumberCalculation activity class. In the
		// Intent below, ComplexNumberCalculation.class still names the class, because a class
		// literal only accepts a type name.
		ComplexNumberCalculation.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(ComplexNumberChooser.this,
						ComplexNumberCalculation.class);
				startActivity(myIntent);
			}
		});

		ComplexNumberPolar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(ComplexNumberChooser.this,
						ComplexNumberPolar.class);
				startActivity(myIntent);
			}
		});

		ComplexNumberNthroot.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(ComplexNumberChooser.this,
						ComplexNumberNthroot.class);
				startActivity(myIntent);
			}
		});

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.complex_number_chooser, menu);
		return true;
	}

}
