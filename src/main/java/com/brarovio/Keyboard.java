/*
 * Base activity that turns on-screen buttons into a calculator keypad for whichever EditText in
 * form has focus. Before setUpCalculator is called, calculatorSymbolString and symbolID must hold
 * matching entries at each index; form is read only when a button is pressed. Button ids are found
 * by name as the given prefix plus a digit or a symbolID entry. The entries "backspace" and
 * "clear" edit the fields; any other entry is appended as text.
 */
package com.brarovio;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

public class Keyboard extends Activity{
	 public ArrayList<EditText> form;
     public ArrayList<Button> calculatorNumber;
     public ArrayList<String> calculatorSymbolString;
     public ArrayList<Button> calculatorSymbol;
     public ArrayList<String> symbolID;
     
	/**
	 * Returns the first focused field in list order, or null when none has focus, so key presses
	 * then do nothing.
	 */
	public EditText currentEdittextFoucus(ArrayList<EditText> form) {
		EditText edittextfoucus = null;
		// find the input foucus in the form
		for (int i = 0; i < form.size(); i++) {

			if (form.get(i).isFocused()) {
				edittextfoucus = form.get(i);
				break;
			}
		}
		return edittextfoucus;
	}    

	public void setUpCalculator(String textviewID){
	      calculatorNumber = new ArrayList<Button>();   
	        for(int i = 0; i<10; i++){
	        	// A final copy of i is needed for the listener to capture; each listener appends
	        	// its own digit.
	        	final int number = i;
	        	// Looks the id up by name: prefix "key" and i = 3 give the id named "key3"; such
	        	// an id must exist in the current layout.
	        	int resID = getResources().getIdentifier(textviewID+i, "id", getPackageName());
	        	calculatorNumber.add(findViewById(resID));
	        	View.OnClickListener numberClicked = new View.OnClickListener() {

	    			@Override
	    			public void onClick(View v) {
	    				EditText currentEdittext = currentEdittextFoucus(form);

	    				// Append the digit to the focused field
	    				if (currentEdittext != null) {

	    					currentEdittext.setText(currentEdittext.getText().toString()
	    							+ number + "");
	    				}

	    			}
	    		};
	    		
	    		calculatorNumber.get(i).setOnClickListener(numberClicked);
	        	
	        }
	        calculatorSymbol = new ArrayList<Button>();
	        for(int i = 0; i<calculatorSymbolString.size(); i++){
	        	final String symbol = calculatorSymbolString.get(i);
	        	// symbolID is paired with calculatorSymbolString by index, so it must be at least
	        	// as long.
	        	int resID = getResources().getIdentifier(textviewID+symbolID.get(i), "id", getPackageName());
	        	calculatorSymbol.add(findViewById(resID));
	        	if(symbol.equals("backspace")){
	        		View.OnClickListener backspace = new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							EditText currentEdittext = currentEdittextFoucus(form);
							if (currentEdittext == null) {
								// do nothing
							} else {
								// An empty field is left alone; without this check substring(0,
								// -1) would throw.
								if (currentEdittext.getText().toString()
										.isEmpty()) {
								} else {
									// Drops the last character, turning "12+" into "12".
									currentEdittext.setText(currentEdittext
											.getText()
											.toString()
											.substring(
													0,
													currentEdittext.getText()
															.toString()
															.length() - 1));
								}
							}
						}
	        		};
	        		calculatorSymbol.get(i).setOnClickListener(backspace); 
	        	}
	        	else if(symbol.equals("clear")){
	        		// Unlike the other keys, clear ignores focus and empties every field in form.
	        		View.OnClickListener clear = new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							// delete the content on the edit text of the form
							for (int i = 0; i < form.size(); i++) {
								EditText currentEdittext = form.get(i);
								currentEdittext.setText("");
							}
								
						}
	        			
	        		};
	        		calculatorSymbol.get(i).setOnClickListener(clear); 
	        	}
	        	else{
	        		View.OnClickListener symbolClicked = new View.OnClickListener(){

						@Override
						public void onClick(View v) {
							EditText currentEdittext = currentEdittextFoucus(form);

							// Append the symbol to the focused field
							if (currentEdittext != null) {

								// Appends the entry's string as it is, so the entry "+" turns "12"
								// into "12+".
								currentEdittext.setText(currentEdittext.getText()
										.toString() + symbol);
							}							
						}
	        			
	        		};
	        		calculatorSymbol.get(i).setOnClickListener(symbolClicked); 
	        	}
	        	
	        }
		} 
}
