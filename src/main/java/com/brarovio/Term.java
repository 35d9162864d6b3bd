/*
 * Represents one polynomial term as an integer power and a double coefficient. It parses text such
 * as "-2.5x^3", "x" or "+7" and prints the term back in the same shape with an explicit leading
 * sign. Numeric coefficient text is evaluated by the Jep expression parser, so unparsable text
 * becomes 0. A term can be wrapped into a one-term Poly through TermCollection, whose Add merges
 * and filters terms.
 */
package com.brarovio;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Jep;
import com.brarovel.jep.ParseException;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Term {
    private int Power;
    private double Coefficient;

    Term(int power, double coefficient) {
        this.Power = power;
        this.Coefficient = coefficient;
    }

    /**
     * Splits on the first "x^" or "x". The text before it is the coefficient, where "-" means -1
     * and "+" or nothing means 1, and the text after "x^" is the power. Example: "-2.5x^3" gives
     * coefficient -2.5 and power 3, "4x" gives 4 and power 1, and empty text gives 0 and power 0.
     */
    Term(String TermExpression) {
        if (TermExpression.length() > 0) {
            if (TermExpression.indexOf("x^") > -1) {
                String CoefficientString = TermExpression.substring(0, TermExpression.indexOf("x^"));
                int IndexofX = TermExpression.indexOf("x^");
                // The end index works out to the string length, so the power is everything after
                // "x^". Integer.parseInt throws on a non-integer power such as "2.5".
                String PowerString = TermExpression.substring(IndexofX + 2, (IndexofX + 2) + ((TermExpression.length() - 1) - (IndexofX + 1)));

                if (CoefficientString.equals("-")) {
                    this.Coefficient = -1;
                } else if (!CoefficientString.equals("+") && !CoefficientString.equals("") && !CoefficientString.isEmpty()) {
                    this.Coefficient = stringToDouble(CoefficientString);
                } else {
                    this.Coefficient = 1;
                }
                this.Power = Integer.parseInt(PowerString);

            } else if (TermExpression.indexOf("x") > -1) {//if has x without ^
                this.Power = 1;
                String CoefficientString = TermExpression.substring(0, TermExpression.indexOf("x"));
                if (CoefficientString.equals("-")) {
                    this.Coefficient = -1;
                } else if (!CoefficientString.equals("+") && !CoefficientString.equals("") && !CoefficientString.isEmpty()) {
                    this.Coefficient = stringToDouble(CoefficientString);
                } else {
                    this.Coefficient = 1;
                }
            } else {
                // No x at all, so the whole text is a constant term of power 0.
                this.Power = 0;
                this.Coefficient = stringToDouble(TermExpression);
            }

        } else {
            this.Power = 0;
            this.Coefficient = 0;
        }
    }

    @Override
    public String toString() {
        // The sign is always written first and the coefficient's magnitude after it, so terms can
        // be concatenated directly. A zero coefficient prints as an empty string. Example: power 2
        // with coefficient -3 prints "-3x^2", and power 1 with coefficient 1 prints "+x".
        String Result = "";
        if (this.Coefficient != 0) {
            if (this.Coefficient > 0) {
                Result +="+";
            } else {
                Result +="-";
            }
        } else {
				return Result;
        }

        if (this.Power == 0) {
            if (this.Coefficient < 0) {
                Result += doubleToString(this.Coefficient*-1);
            } else {
                Result +=doubleToString(this.Coefficient);
            }
        } else if (this.Power == 1) {
            // A coefficient of 1 or -1 is omitted only for powers other than 0. Constants always
            // print their number.
            if (this.Coefficient == 1 || this.Coefficient == -1){
                Result += String.format("x");
            }else{
                if (this.Coefficient < 0) {
                    Result +=String.format("%sx", doubleToString(this.Coefficient * -1));
                } else {
                    Result += String.format("%sx", doubleToString(this.Coefficient));
                }
            }
        } else {
            if (this.Coefficient == 1 || this.Coefficient == -1){
                Result += String.format("x^%s", doubleToString(this.Power));
            }else{
                if (this.Coefficient < 0) {
                    Result += String.format("%sx^%s", doubleToString(this.Coefficient*-1),doubleToString(this.Power));
                } else {
                    Result += String.format("%sx^%s",doubleToString(this.Coefficient), doubleToString(this.Power));
                }
            }
        }
        return Result;
    }

    /**
     * The pattern "##.###" keeps at most three decimals and drops trailing zeros, so 1.0 prints
     * "1" and 2.50049 prints "2.5".
     */
    public String doubleToString(double value) {
        NumberFormat nf = new DecimalFormat("##.###");
        return nf.format(value);
    }

    /**
     * Rounds to four decimals, so 1.23456 becomes 1.2346.
     */
    public double roundDouble(double value) {
        return Math.round(value * 10000d) / 10000d;
    }

    /**
     * Negative powers are stored as their magnitude, so -3 becomes 3. The constructors do not
     * apply this.
     */
    public void setPower(int power) {
        if (power < 0) {
            this.Power = power * -1;
        } else {
            this.Power = power;
        }
    }

    public int getPower() {
        return this.Power;
    }

    public void setCoefficient(double coefficient) {
        this.Coefficient = coefficient;
    }

    public double getCoefficient() {
        return this.Coefficient;
    }

    /**
     * Builds a one-term collection. Because TermCollection.Add skips zero coefficients, a zero
     * term yields an empty collection.
     */
    public Poly toPoly() {
        TermCollection Terms = new TermCollection();
        Terms.Add(this);
        return new Poly(Terms);
    }

    /**
     * Ignores this term's own power and coefficient and parses the expression instead.
     */
    public Poly toPoly(String expression) {
        return new Poly(expression);
    }

    /**
     * Creates a fresh Jep per call without standard constants, and returns 0 when parsing or
     * evaluation throws.
     */
    public double stringToDouble(String expression) {
        Jep jep = new Jep();
        double result = 0;

        try {
            jep.parse(expression);
            result = (double) jep.evaluate();

        } catch (ParseException | EvaluationException advEx) {
            result = 0;
        }
        return result;
    }
}
