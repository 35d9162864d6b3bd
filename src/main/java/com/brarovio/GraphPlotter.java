/*
 * Reads the expression and the four bounds from the intent extras that GraphFunctionChooser
 * writes, shows a loading toast when the expression is present, and hands all of them to the
 * GraphView in its layout. Whatever that view has been given is what it draws.
 */
package com.brarovio;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Toast;

public class GraphPlotter extends Activity {
    private GraphView graphview;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graph_plotter);
        // Any exception here, for example from an intent with no extras, is swallowed; the
        // GraphView then keeps a null expression and draws only its white background.
        try{
            final String functioninput = getIntent().getExtras().getString(
                    "functioninput");
            // Bundle.getDouble returns 0.0 when a key is absent, so a missing bound becomes zero
            // rather than an error.
            double rangeUpperBound = getIntent().getExtras().getDouble("rangeUpperBound");
            double rangeLowerBound= getIntent().getExtras().getDouble("rangeLowerBound");
            double domainUpperBound = getIntent().getExtras().getDouble("domainUpperBound");
            double domainLowerBound = getIntent().getExtras().getDouble("domainLowerBound");

            if (functioninput != null) {
                Toast.makeText(
                        getApplicationContext(),
                        "Please wait... the curve is y=f(x) = " + functioninput
                                + " is loading", Toast.LENGTH_LONG).show();
            }
            graphview = findViewById(R.id.graphView);
            // The expression and bounds must all be set for the view's pixel mapping and curve to
            // mean anything; the order of these three calls does not matter.
            graphview.setFunctioninput(functioninput);
            graphview.setRangeBound(rangeLowerBound, rangeUpperBound);
            graphview.setDomainBound(domainLowerBound, domainUpperBound);
        }
        catch(Exception e){

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.graph_plotter, menu);
        return true;
    }
    
}
