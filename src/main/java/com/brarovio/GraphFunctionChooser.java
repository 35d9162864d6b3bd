/*
 * Lets the user type an expression in x and four axis bounds, shows it as the formula "y = ..."
 * after each edit, and on the plot button checks that Jep can parse it. If it parses, GraphPlotter
 * is started with the expression and the four bounds as intent extras; if not, a toast says the
 * input is invalid. The bound fields start at -5 and 5, so by default the window is 10 units wide
 * and tall, centred on the origin.
 */
package com.brarovio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;

public class GraphFunctionChooser extends Activity {
    String input;
    EditText functionchoose;
    Button plot;
    FormulaView formulaView;
    /**
     * Filled from the bound fields on each plot click and read only within that same click, to be
     * put into the intent.
     */
    double rangeUpperBound, rangeLowerBound, domainUpperBound, domainLowerBound;
    EditText rangeUpperBoundEditText, rangeLowerBoundEditText, domainUpperBoundEditText,domainLowerBoundEditText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graph_function_chooser);
        functionchoose = findViewById(R.id.functionString);
        plot = findViewById(R.id.plot);
        formulaView = findViewById(R.id.webview);
        rangeUpperBoundEditText = findViewById(R.id.RangeUpperBound);
        rangeLowerBoundEditText = findViewById(R.id.RangeLowerBound);
        domainUpperBoundEditText = findViewById(R.id.DomainUpperBound);
        domainLowerBoundEditText = findViewById(R.id.DomainLowerBound);

        rangeUpperBoundEditText.setText("5");
        rangeLowerBoundEditText.setText("-5");
        domainUpperBoundEditText.setText("5");
        domainLowerBoundEditText.setText("-5");
        // Runs after every edit, so the formula view always shows the current text with "y = " in
        // front.
        functionchoose.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                formulaView.display("y = "+functionchoose.getText().toString());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

        final View.OnClickListener plotgraph = new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                try{
                    input = functionchoose.getText().toString();
                    // A bound that fails to convert becomes NaN, as stringToDouble gives, and is
                    // passed on like the others.
                    domainUpperBound = UniversalFunction.stringToDouble(domainUpperBoundEditText.getText().toString());
                    domainLowerBound = UniversalFunction.stringToDouble(domainLowerBoundEditText.getText().toString());
                    rangeUpperBound = UniversalFunction.stringToDouble(rangeUpperBoundEditText.getText().toString());
                    rangeLowerBound = UniversalFunction.stringToDouble(rangeLowerBoundEditText.getText().toString());

                    // Only parsing decides here; the bounds are not compared, so any four values,
                    // even a lower bound above its upper one, are sent on.
                    if(!validateFunction(input)){
                        Toast.makeText(getApplicationContext(),"The function input is invalid",Toast.LENGTH_LONG).show();
                    }
                    else{
                        Toast.makeText(getApplicationContext(),"Please wait... the curve is y=f(x) = "+input +" is loading",Toast.LENGTH_LONG).show();
                        // These extra keys must match the ones GraphPlotter reads; a key that does
                        // not match gives it 0.0 for a bound or null for the expression.
                        Intent myIntent = new Intent(GraphFunctionChooser.this,GraphPlotter.class);
                        myIntent.putExtra("functioninput", input);
                        myIntent.putExtra("domainUpperBound", domainUpperBound);
                        myIntent.putExtra("domainLowerBound", domainLowerBound);
                        myIntent.putExtra("rangeUpperBound", rangeUpperBound);
                        myIntent.putExtra("rangeLowerBound", rangeLowerBound);

                        startActivity(myIntent);
                    }
                }
                catch(Exception e){
                    // Any exception thrown in the handler ends up here, giving a generic toast and
                    // starting no activity.
                    Toast.makeText(getApplicationContext(),"Error in the calculation",Toast.LENGTH_LONG).show();
                }

            }

        };

        plot.setOnClickListener(plotgraph);
    }

    /**
     * Returns false on a ParseException or on any exception other than an evaluation failure. An
     * EvaluationException still returns true, so an expression that parses but cannot be evaluated
     * while x has no value is accepted.
     */
    private boolean validateFunction(String functionexpression) {
        Jep jep = new Jep();
        boolean valid = true;
        try{
            jep.addStandardConstants();
            // With implicit multiplication "2x" parses as 2*x; GraphView sets the same constants
            // and option, so text accepted here is read the same way when plotted.
            jep.setImplicitMul(true);
            // Declares x so that a reference to it is not a parse error; it gets no value here.
            jep.addVariable("x");
            // Parse the expression as an infix mathematical expression
            jep.parse(functionexpression);

            // Evaluate the expression
            jep.evaluate();

        }catch (ParseException e){
            valid = false;
        }catch (EvaluationException e){
            valid = true;

        }
        catch (Exception e){
            valid = false;
        }


        return valid;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.graph_function_chooser, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }
    
}
