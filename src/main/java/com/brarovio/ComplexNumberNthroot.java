/*
 * Reads a complex number and a count n, computes the n-th roots with Commons Math Complex.nthRoot,
 * and lists them rounded to at most four fraction digits. The click handler runs the whole path in
 * order: UniversalFunction.stringToComplex parses the number, Integer.parseInt reads n, nthRoot
 * computes the roots, and ComplexFormat turns each root into text. Any exception on the way, such
 * as a non-numeric n, ends in the single generic toast.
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
import java.util.List;

import org.apache.commons.math3.complex.Complex;
import org.apache.commons.math3.complex.ComplexFormat;

public class ComplexNumberNthroot extends Activity {
	private EditText ComplexNumberNthrootInput;
	private EditText ComplexNumberNthrootN;
	private Button CalComplexNumberNthroot;
	private TextView ComplexNumberNthrootAns;
	FormulaView ComplexNumberExample;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.complex_number_nthroot);
		ComplexNumberNthrootInput = findViewById(R.id.ComplexNumberNthrootInput);
		CalComplexNumberNthroot = findViewById(R.id.CalComplexNumberNthroot);
		ComplexNumberNthrootAns = findViewById(R.id.ComplexNumberNthrootAns);
		ComplexNumberNthrootN = findViewById(R.id.ComplexNumberNthrootN);
		CalComplexNumberNthroot.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					String input = ComplexNumberNthrootInput.getText()
							.toString();
					Complex Ans = UniversalFunction.stringToComplex(input);
					int n = Integer.parseInt(ComplexNumberNthrootN.getText()
							.toString());
					// The roots lie evenly spaced on a circle of radius |z|^(1/n). For z = 8 and n
					// = 3 they are 2, -1 + 1.7321i and -1 - 1.7321i. nthRoot throws for n of zero
					// or less, and the catch below turns that into the toast.
					List<Complex> nthroot = Ans.nthRoot(n);
					// getInstance uses the device's default locale, so the decimal separator in
					// the output follows that locale.
					NumberFormat nf = NumberFormat.getInstance();
					nf.setMinimumFractionDigits(0);
					nf.setMaximumFractionDigits(4);
					ComplexFormat cf = new ComplexFormat(nf);
					String AnsList = "";
					// Each root is followed by " , ", including the last one, so the shown text
					// ends with that separator.
					for (Complex t : nthroot) {
						AnsList += cf.format(t);
						AnsList += " , ";
					}
					ComplexNumberNthrootAns.setText(AnsList);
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
		getMenuInflater().inflate(R.menu.complex_number_nthroot, menu);
		return true;
	}

}
