/*
 * Finds the roots of a polynomial typed on the inherited on-screen Keyboard and shows the text
 * returned by Poly.findRoots. Each edit redraws a FormulaView preview of the input followed by " =
 * 0". onCreate fills calculatorSymbolString, symbolID and form, with this screen's one field,
 * before calling setUpCalculator. It then sets TYPE_NULL so the system soft keyboard stays closed.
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

public class FindingRoots extends Keyboard {
	Button findingroot;
	EditText polynomialroots;
	TextView rootTextView;
	FormulaView polynomialrootFormulaView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finding_roots);
		rootTextView = findViewById(R.id.rootTextView);
		findingroot = findViewById(R.id.findroot);
		polynomialroots = findViewById(R.id.polynomialroots);
		polynomialrootFormulaView = findViewById(R.id.formulaViewroot);

		polynomialroots.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				// The Editable is joined with " = 0" by string concatenation, so typing x^2-1
				// previews as "x^2-1 = 0". Calling toString on the literal leaves it unchanged.
				polynomialrootFormulaView.display(polynomialroots.getText()
						+ " = 0".toString());
			}

		});

		findingroot.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					// Whitespace is removed and letters are lowercased before parsing, so "X^2 -
					// 1" reaches Poly as "x^2-1".
					String FirstPoly = polynomialroots.getText().toString()
							.replaceAll("\\s", "").toLowerCase();
					Poly PolyA = new Poly(FirstPoly);
					// The root text from findRoots is shown as is. An empty field is not
					// checked here, so it depends on Poly's parser and ends up either as that
					// output or as the toast.
					rootTextView.setText(PolyA.findRoots());
				} catch (Exception e) {
					Toast toast = Toast.makeText(getApplicationContext(),
							"Error in the calculation", Toast.LENGTH_LONG);
					toast.show();
				}
			}
		});
		// The labels and ids pair up by index, and the loop reads ID with SymbolString's length,
		// so both arrays must keep the same number of entries.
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
		// form holds only the polynomial field, because this screen has no second input.
		form = new ArrayList<EditText>();
		form.add(polynomialroots);
		setUpCalculator("cal");
		// TYPE_NULL keeps the system soft keyboard from opening, so text comes from the on-screen
		// keys.
		polynomialroots.setInputType(InputType.TYPE_NULL);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.finding_roots, menu);
		return true;
	}

}
