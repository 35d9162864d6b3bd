/*
 * An Android activity that takes two polynomials entered with an on-screen symbol keypad, applies
 * the operation picked in a spinner, and shows the result. onCreate looks up the views, fills the
 * inherited symbol and ID lists pair by pair from the two arrays, and registers both input fields
 * in form before calling setUpCalculator. The calculate handler normalises both inputs, builds
 * Poly objects and chooses the operation by the spinner's text. The copy handler moves the answer
 * back into the first field.
 */
package com.brarovio;

import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class PolynomialOperation extends Keyboard {
	EditText Poly1,Poly2;
	TextView Answer;
	Spinner operator;
	Button Cal,Copy;

	/**
	 * SymbolString and ID are parallel arrays: onCreate pairs entry i of one with entry i of the
	 * other, so they must keep the same length and order. For example, "^" at index 8 pairs with
	 * "power".
	 */
	String[]  SymbolString= {"(",")","+","-","*","/","x",".","^","backspace","clear"};
	String[] ID = {"open","close","plus","minus","multiply","divide","varx","dot","power","backspace","clear"};
	View.OnClickListener copyHandler = new View.OnClickListener(){

		public void onClick(View v) {
			// Putting the answer into the first field and clearing the second lets a result feed
			// straight into the next operation.
			Poly1.setText((Answer.getText()).toString());
			Poly2.setText("");
		}

	};
	View.OnClickListener calHandler = new View.OnClickListener(){

		public void onClick(View v) {
			try{
					// Removing all whitespace and lowercasing turns input such as " 2X ^ 2" into
					// "2x^2" before it is parsed.
					String FirstPoly = Poly1.getText().toString().replaceAll("\\s","").toLowerCase();
					String SecondPoly = Poly2.getText().toString().replaceAll("\\s","").toLowerCase();
					// Only the first field is required here, so an empty second field still
					// reaches the Poly constructor.
					if(!FirstPoly.isEmpty()){
					Poly PolyA = new Poly(FirstPoly);
					Poly PolyB = new Poly(SecondPoly);
					// Spinner items are matched by their exact display text, so a renamed label
					// falls through to the "Please select your operation" branch.
					if(operator.getSelectedItem().toString().equals("+")){
						Answer.setText(PolyA.addPoly(PolyB).toString());
					}
					else if(operator.getSelectedItem().toString().equals("-")){
						Answer.setText(PolyA.subtractPoly(PolyB).toString());
					}
					else if(operator.getSelectedItem().toString().equals("x")){
						Answer.setText(PolyA.mutiplyPoly(PolyB).toString());
					}
					else if(operator.getSelectedItem().toString().equals("to the power of")){
						// For this operation the second field is read as an integer exponent
						// rather than as a polynomial. For example, "3" is passed to ToPowerPoly
						// as 3.
						if(UniversalFunction.isInteger(SecondPoly)){
							Answer.setText(PolyA.ToPowerPoly(Integer.parseInt(SecondPoly)).toString());
						}
						else{
							Toast toast = Toast.makeText(getApplicationContext(), "You must input a integer number for power", Toast.LENGTH_LONG);
							toast.show();

						}
					}
					else if(operator.getSelectedItem().toString().equals("composite with")){
						Answer.setText(PolyA.composite(PolyB).toString());
					}
					else{
						Toast toast = Toast.makeText(getApplicationContext(), "Please select your operation", Toast.LENGTH_LONG);
						toast.show();
					}
				}
			else{
				Toast toast = Toast.makeText(getApplicationContext(), "Both Polynomial 1 should be filled", Toast.LENGTH_LONG);
				toast.show();
			}
			}catch(Exception e){
				Toast.makeText(getApplicationContext(), "Error in the calculation", Toast.LENGTH_LONG).show();
			} 

	}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.polynomialoperation);
		Poly1 = findViewById(R.id.Poly1);
		Poly2 = findViewById(R.id.Poly2);
		// TYPE_NULL keeps the system soft keyboard from opening, so text comes from the keypad
		// buttons.
		Poly1.setInputType(InputType.TYPE_NULL);
		Poly2.setInputType(InputType.TYPE_NULL);
		// The lists are rebuilt on every onCreate, so recreating the activity does not duplicate
		// entries.
		calculatorSymbolString = new ArrayList<String>();
		symbolID = new ArrayList<String>();
		for(int i=0;i<SymbolString.length;i++){
			calculatorSymbolString.add(SymbolString[i]);
			symbolID.add(ID[i]);
		}
		form = new ArrayList<EditText> ();
		form.add(Poly1);
		form.add(Poly2);
		Answer = findViewById(R.id.Answer);
		Cal = findViewById(R.id.Calculate);
		Cal.setOnClickListener(calHandler);
		operator = findViewById(R.id.spinner1);
		Copy = findViewById(R.id.Copy);
		Copy.setOnClickListener(copyHandler);
		// setUpCalculator runs last, after the symbol lists and form are filled.
		setUpCalculator("cal");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
