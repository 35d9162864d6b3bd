package com.brarovio;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.complex.ComplexFormat;

/**
 * Screen that parses one complex-number expression and shows it back in a+bi form. Input that does not
 * parse shows as NaN; any other failure ends in a generic toast.
 */
public class ComplexNumberCalculation extends Activity {
	private EditText ComplexNumberInput;
	private Button CalComplexNumber;
	private TextView ComplexNumberAns;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complex_number);
		ComplexNumberInput = findViewById(R.id.ComplexNumberInput);
		CalComplexNumber = findViewById(R.id.CalComplexNumber);
		ComplexNumberAns = findViewById(R.id.ComplexNumberAns);

		CalComplexNumber.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					String input = ComplexNumberInput.getText().toString();
					Complex Ans = UniversalFunction.stringToComplex(input);
					// The formatter is built on every click, so it follows the current default
					// locale. It prints at most four decimals and drops trailing zeros, so 1.50000
					// shows as 1.5.
					NumberFormat nf = NumberFormat.getInstance();
					nf.setMinimumFractionDigits(0);
					nf.setMaximumFractionDigits(4);
					// Both the real and the imaginary part use this same number format.
					ComplexFormat cf = new ComplexFormat(nf);
					String s = cf.format(Ans);
					ComplexNumberAns.setText(s);

				} catch (Exception e) {
					Toast toast = Toast.makeText(getApplicationContext(),
							"Error in the calculation", Toast.LENGTH_LONG);
					toast.show();
				}
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.complex_number, menu);
		return true;
	}

}
