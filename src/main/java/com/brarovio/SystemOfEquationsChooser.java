package com.brarovio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

/**
 * Menu screen: each button opens SystemOfEquationsSolver for one size of system.
 */
public class SystemOfEquationsChooser extends Activity {
	private Button system2x2, system3x3, system4x4;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.system_of_equations_chooser);
		system2x2 = findViewById(R.id.system2x2);
		system3x3 = findViewById(R.id.system3x3);
		system4x4 = findViewById(R.id.system4x4);
		system2x2.setOnClickListener(openSolver(2));
		system3x3.setOnClickListener(openSolver(3));
		system4x4.setOnClickListener(openSolver(4));
	}

	/**
	 * The size goes to the solver as the extra "size".
	 */
	private View.OnClickListener openSolver(final int size) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				Intent myIntent = new Intent(SystemOfEquationsChooser.this, SystemOfEquationsSolver.class);
				// The key must match the solver's getIntExtra("size", 2), which falls back to 2
				// when it is missing.
				myIntent.putExtra("size", size);
				startActivity(myIntent);
			}
		};
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.system_of_equations_chooser, menu);
		return true;
	}

}
