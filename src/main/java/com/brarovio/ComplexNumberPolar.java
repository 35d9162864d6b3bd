/*
 * Parses one complex number and shows it in a+bi form together with its argument and its modulus.
 * The click handler parses the text with UniversalFunction.stringToComplex, reads the argument and
 * modulus from the Complex, and formats all three values with one NumberFormat that keeps at most
 * four fraction digits. Any exception ends in the generic toast.
 */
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

public class ComplexNumberPolar extends Activity {
	private EditText ComplexNumberPolarInput;
	private Button CalComplexNumberPolar;
	private TextView ComplexNumberPolarAns;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complex_number_polar);
		ComplexNumberPolarInput = findViewById(R.id.ComplexNumberPolarInput);
		CalComplexNumberPolar = findViewById(R.id.CalComplexNumberPolar);
		ComplexNumberPolarAns = findViewById(R.id.ComplexNumberPolarAns);
		CalComplexNumberPolar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					String input = ComplexNumberPolarInput.getText().toString();
					Complex Ans = UniversalFunction.stringToComplex(input);
					// getArgument is atan2(imaginary, real) in radians, in the range (-pi, pi].
					// For -1 - i this gives -3pi/4, which shows as -2.3562.
					double Arg = Ans.getArgument();
					// abs is the modulus sqrt(re^2 + im^2). For example, 3 + 4i gives 5.
					double mod = Ans.abs();
					NumberFormat nf = NumberFormat.getInstance();
					nf.setMinimumFractionDigits(0);
					nf.setMaximumFractionDigits(4);
					String ArgString = nf.format(Arg);
					String modString = nf.format(mod);
					// The ComplexFormat wraps the same nf, so the number and both real values
					// round the same way.
					ComplexFormat cf = new ComplexFormat(nf);
					String s = cf.format(Ans);

					ComplexNumberPolarAns.setText("The Complex Number is " + s
							+ 
							"\nThe Argument is " + ArgString
							+
							"\nThe modulus is " + modString);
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
		getMenuInflater().inflate(R.menu.complex_number_polar, menu);
		return true;
	}

}
