/*
 * Static helpers that evaluate expression strings with Jep, with its standard constants added.
 * They turn the result into a double or an Apache Commons Math Complex, returning NaN instead of
 * throwing.
 */
package com.brarovio;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;

import org.apache.commons.math3.complex.Complex;

public class UniversalFunction {

    public static double stringToDouble(String expression) {

        Jep jep = new Jep();
        jep.addStandardConstants();
        double result = Double.NaN;

        try {
            jep.parse(expression);
            // A non-Double result, such as a complex value, fails the cast and is caught below as
            // NaN.
            result = (double) jep.evaluate();
        } catch (ParseException | EvaluationException advEx) {
            result = Double.NaN;
        } catch (Exception ex) {
            result = Double.NaN;
        }
        return result;
    }

    /**
     * True only if Integer.parseInt accepts the whole string, so "12" is true while "1.5" or null
     * is false.
     */
    public static boolean isInteger(String input) {
        boolean result = false;
        try
        {
            Integer.parseInt( input );
            result=true;
        }
        catch( Exception e )
        {
        }
	return result;
    }

    /**
     * Real results get a zero imaginary part. Any failure yields NaN, as stringToDouble does.
     */
    public static Complex stringToComplex(String expression) {
        Jep jep = new Jep();
        jep.addStandardConstants();
        Complex complex;
        try {
            jep.parse(expression);
            // Each evaluate call re-evaluates the parsed expression. The Jep complex result is
            // copied into the Commons Math type part by part.
            if (jep.evaluate() instanceof Double) {
                //Case is Real
                complex = new Complex((double) jep.evaluate(), 0);
            } else {
                //Case is Imaginary or both
                com.brarovel.jep.standard.Complex temp = (com.brarovel.jep.standard.Complex)jep.evaluate();
                complex = new Complex(temp.re(), temp.im());
            }

        } catch (ParseException | EvaluationException advEx) {
            complex = Complex.NaN;
        } catch (Exception ex) {
            complex = Complex.NaN;
        }
        return complex;
    }
}
