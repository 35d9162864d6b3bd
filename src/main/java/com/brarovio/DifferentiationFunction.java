/*
 * Symbolically differentiates a function of x with the JEP DJep library and shows the simplified
 * result as text. Each edit redraws a FormulaView preview as "f(x) = " followed by the input. A
 * click passes the raw text to Differentiation and puts the returned string in the answer field.
 */
package com.brarovio;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.lsmp.djep.djep.DJep;
import org.nfunk.jep.Node;
import org.nfunk.jep.ParseException;

public class DifferentiationFunction extends Activity {
	private Button CaldiffFunction;
	private EditText diffFunction;
	private TextView diffFunctionAns;
	private FormulaView formulaView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.differentiation_function);

		diffFunction = findViewById(R.id.diffFunction);
		diffFunctionAns = findViewById(R.id.diffFunctionAns);
		CaldiffFunction = findViewById(R.id.CaldiffFunction);
		formulaView = findViewById(R.id.formulaViewDiff);

		diffFunction.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

				formulaView.display("f(x) = " + diffFunction.getText().toString());
			}
		});

		CaldiffFunction.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					String function = diffFunction.getText().toString();

					String derivative = Differentiation(function);

					diffFunctionAns.setText(derivative);
				} catch (Exception e) {
					Toast toast = Toast.makeText(getApplicationContext(),
							"Error in the calculation", Toast.LENGTH_LONG);
					toast.show();
				}
			}
		});

	}

	/**
	 * Builds a new DJep for each call and sets it up before parsing. It then parses the text into
	 * a tree, differentiates the tree with respect to x, simplifies it, and prints it in infix
	 * form. For "x^2" the result is mathematically 2*x, written in DJep's own print form.
	 */
	public String Differentiation(String function) {
		DJep j = new DJep();
		j.addStandardConstants();
		j.addStandardFunctions();
		j.addComplex(); // among other things adds i to the symbol table
		j.setAllowUndeclared(true);
		j.setAllowAssignment(true);
		// Implicit multiplication reads "2x" as 2*x. Allowing undeclared names lets x and other
		// variables be used without being declared first.
		j.setImplicitMul(true);
		j.addStandardDiffRules();
		// If parse, differentiate or simplify throws ParseException, s keeps this message and is
		// returned as the result. The click handler then shows it in the answer field, not in the
		// toast.
		String s = "Error with parsing your input";
		try {
			Node node = j.parse(function); // get a tree
			Node diff = j.differentiate(node, "x"); // differentiate
			Node simp = j.simplify(diff); // simplify
			s = j.toString(simp); // print out in infix form
		} catch (ParseException e) {
		}
		return s;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.differentiation_function, menu);
		return true;
	}

}
