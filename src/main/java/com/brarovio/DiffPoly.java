/*
 * Differentiates a polynomial a chosen number of times using Poly, with a FormulaView preview of
 * the polynomial as it is typed. onCreate also sets up the inherited Keyboard: it fills
 * calculatorSymbolString, symbolID and form, then calls setUpCalculator. Both fields get TYPE_NULL
 * so the system soft keyboard stays closed. On a click the handler strips whitespace and
 * lowercases both fields, requires both to be non-empty and the count to pass
 * UniversalFunction.isInteger, and then shows the result of nthDerivative.
 */
package com.brarovio;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class DiffPoly extends Keyboard {
	Button differentiate;
	EditText poly;
	EditText times;
	TextView derivative;
	FormulaView formulaViewdiffPoly;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.diff_poly);
		differentiate = findViewById(R.id.differentiate);
		poly = findViewById(R.id.diffpoly);
		times = findViewById(R.id.timesofdiff);
		derivative = findViewById(R.id.diffans);
		formulaViewdiffPoly = findViewById(R.id.formulaViewdiffpoly);

		poly.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {

				// The preview is redrawn from the raw text on every edit, before the whitespace
				// stripping and lowercasing that the click applies.
				formulaViewdiffPoly.display(poly.getText().toString());
			}

		});

		differentiate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Removing all whitespace and lowercasing turns "3X^2 + 1" into "3x^2+1"
					// before Poly parses it.
					String FirstPoly = poly.getText().toString()
							.replaceAll("\\s", "").toLowerCase();
					String SecondPoly = times.getText().toString()
							.replaceAll("\\s", "").toLowerCase();

					if (FirstPoly.isEmpty() || SecondPoly.isEmpty()) {
						Toast toast = Toast.makeText(getApplicationContext(),
								"Please fill in both of the blank",
								Toast.LENGTH_LONG);
						toast.show();
					} else {
						Poly PolyA = new Poly(FirstPoly);
						@SuppressWarnings("unused")
						Poly PolyB = new Poly(SecondPoly);
						// Only a count that isInteger accepts goes to Integer.parseInt and then to
						// nthDerivative. For example, the text "2" passes 2.
						if (UniversalFunction.isInteger(SecondPoly)) {
							Poly diffPoly = PolyA.nthDerivative(Integer
									.parseInt(SecondPoly));
							derivative.setText(diffPoly.toString());
						} else {
							Toast toast = Toast.makeText(getApplicationContext(),
									"You must input a integer number for times of differentiation",
									Toast.LENGTH_LONG);
							toast.show();
						}
					}
				} catch (Exception e) {
					Toast toast = Toast.makeText(getApplicationContext(),
							"Error in the calculation", Toast.LENGTH_LONG);
					toast.show();
				}

			}

		});

		// The two arrays pair up by index: SymbolString[i] is a key label and ID[i] is its id. For
		// example, index 6 pairs "x" with "varx". The loop runs over SymbolString's length and
		// reads both arrays, so they must stay the same length.
		String[] SymbolString = { "(", ")", "+", "-", "*", "/", "x", ".", "^",
				"backspace", "clear" };
		String[] ID = { "open", "close", "plus", "minus", "multiply", "divide",
				"varx", "dot", "power", "backspace", "clear" };
		calculatorSymbolString = new ArrayList<String>();
		symbolID = new ArrayList<String>();
		for (int i = 0; i < SymbolString.length; i++) {
			calculatorSymbolString.add(SymbolString[i]);
			symbolID.add(ID[i]);
		}
		// setUpCalculator runs only after calculatorSymbolString, symbolID and form are assigned,
		// so it sees the lists built here. poly is added to form first and times second.
		form = new ArrayList<EditText>();
		form.add(poly);
		form.add(times);
		setUpCalculator("cal");
		poly.setInputType(InputType.TYPE_NULL);
		times.setInputType(InputType.TYPE_NULL);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.diff_poly, menu);
		return true;
	}
}
