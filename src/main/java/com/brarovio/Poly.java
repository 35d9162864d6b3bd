/*
 * Holds a polynomial in x as a collection of terms, each with a power and a coefficient. Text is
 * split at plus and minus signs into term strings, and arithmetic builds new Poly objects from
 * sums, products or reparsed text. Several methods sort the term collection in place, so term
 * order changes between calls.
 */
package com.brarovio;

import java.util.Arrays;

import org.ejml.data.Complex64F;

public class Poly {
	private TermCollection Terms;
	private final int MAX_NEWTON_METHOD_ITERATION = 1000000000;	
	
	/**
	 * Keeps the given collection itself, not a copy, so changes through either reference affect
	 * both.
	 */
	public Poly(TermCollection terms)
	{
		Terms = terms;
		Terms.Sort(TermCollection.SortType.ASC);
	}
	public Poly(String PolyExpression)
	{
		Terms = new TermCollection();
		ReadPolyExpression(PolyExpression);
	}
	
	@Override
	public String toString()
	{
		Terms.Sort(TermCollection.SortType.DES);
		
		String result = "";
		
		for (Term t : Terms.This)
			result += t.toString();    // implement toSring of each term
		
		//if the first term is positive no need to show + sign
		if (result.equals("") || result.isEmpty())
		{
		    // A Poly with no terms, as after invalid text, prints as 0.
		    result = "0";
		}
		else if (result.substring(0, 1).equals("+")) {result = result.substring(1);}
		
		return result;
	}
	
	public double Calculate(double x) 
	{
		double result = 0;
		for (Term t : Terms.This)
			result += t.getCoefficient() * Math.pow(x, t.getPower());
		
		return result;
	}
	
	public static boolean ValidateExpression(String Expression)
	{
		if (Expression.length() != 0){
		Expression = Expression.trim().replace(" ", "");
		
		// Replacement repeats because one pass can leave a pair: --- becomes -- and only then -.
		while (Expression.indexOf("--") > -1 || Expression.indexOf("++") > -1 || Expression.indexOf("^^") > -1 || Expression.indexOf("xx") > -1)
		{
			Expression = Expression.replace("--", "-").replace("++", "+").replace("^^","^").replace("xx", "x");
		}
		String ValidChars = "+-*/x1234567890^().";
		boolean result = true;
		
		for (char t : Expression.toCharArray())
		{
			if (ValidChars.indexOf(t) == -1)
				result = false;
		
		}
		return result;
		
	} else { return false;}
	}
	
	/**
	 * Cuts the text before each + or - after the first character, so 3x^2-2x+1 gives 3x^2, -2x and
	 * +1; the last piece is added after the loop. Invalid text adds no terms.
	 */
	private void ReadPolyExpression(String PolyExpression){
		//+12x^2
		if (ValidateExpression(PolyExpression)){
		String NextTerm = "";
		
		for (int i = 0; i < PolyExpression.length(); i++)
		{
			String NextChar = PolyExpression.substring(i, i+1);
			if (( NextChar.equals("-") || NextChar.equals("+")) && i > 0)
			{
				Term TermItem = new Term(NextTerm);
				Terms.Add(TermItem);
				NextTerm = "";
				
				
			}
			
			NextTerm += NextChar;
		}
		
		Term Item = new Term(NextTerm);
		Terms.Add(Item);
		
		Terms.Sort(TermCollection.SortType.ASC);
	}
}
	
	public TermCollection getTerms() {
		return Terms;
	}
	
	public void setTerms(TermCollection terms) {
		Terms = terms;
	}
	
	public Poly addPoly(Poly p2){
		// Starts from a reparse of this polynomial's text, so the sum leaves this unchanged; p2's
		// term objects are then added as they are.
		Poly result = new Poly(this.toString());
		
		for (Term t : p2.Terms.This){
			result.Terms.Add(t);
		}
		
		return result;
	}
	
	public Poly subtractPoly(Poly p2){
		// Reparsing p2 gives fresh terms, so flipping their signs leaves p2 untouched.
		Poly NegetiveP2 = new Poly(p2.toString());
		
		for (Term t : NegetiveP2.Terms.This) {
			
			t.setCoefficient(t.getCoefficient() * -1);
		}
		return this.addPoly(NegetiveP2);

	}
	
	public Poly mutiplyPoly(Poly p2){
		TermCollection result = new TermCollection();
		for (Term t1 : Terms.This){
			for (Term t2 : p2.Terms.This)
			{
				// Every pair of terms gives one product term: powers add and coefficients
				// multiply, so (x+1)(x-1) yields x^2, -x, x and -1.
				result.Add(new Term(t1.getPower()+t2.getPower(), t1.getCoefficient()*t2.getCoefficient()));
			}
		}
		return new Poly(result);
	}
	
	/**
	 * Long division of p1 by p2; this Poly is not used. Both arguments are sorted in place, and
	 * each step divides leading terms, so 6x^3 over 2x gives 3x^2. Only the quotient is returned;
	 * what is left of p1 is dropped.
	 */
	public Poly dividePoly(Poly p1,Poly p2){

		p1.Terms.Sort(TermCollection.SortType.DES);
		p2.Terms.Sort(TermCollection.SortType.DES);
		TermCollection resultTerms = new TermCollection(); 
		
		if (p1.Terms.This.get(0).getPower() < p2.Terms.This.get(0).getPower()) {  }
		// The loop runs while p1 has a term and its leading power is at least p2's, so the
		// equal-degree step is taken too.
		while (!p1.Terms.This.isEmpty() && (p1.Terms.This.get(0).getPower() >= p2.Terms.This.get(0).getPower())) 
		{
			Term NextResult = new Term(p1.Terms.This.get(0).getPower() - p2.Terms.This.get(0).getPower(), p1.Terms.This.get(0).getCoefficient() / p2.Terms.This.get(0).getCoefficient());
			resultTerms.Add(NextResult);			
			Poly TempPoly = NextResult.toPoly();
			Poly NewPoly = TempPoly.mutiplyPoly(p2);	
			// p1 now names a new Poly, so later steps no longer touch the caller's object.
			p1 = p1.subtractPoly(NewPoly);
			p1.Terms.Sort(TermCollection.SortType.DES);
		}
		return new Poly(resultTerms);

	}
	
	public Poly mutiplyPolyByScalar(double scalar){
		TermCollection result = new TermCollection();
		for (Term t1 : Terms.This){
				result.Add(new Term(t1.getPower(), t1.getCoefficient()*scalar));
			}
		return new Poly(result);
	}
	
	public Poly ToPowerPoly(int p){
		// p 0 gives the constant 1, p 1 returns this itself; a negative p has no polynomial result.
		if (p < 0) throw new ArithmeticException("negative power " + p);
		Poly p1 = (p == 0) ? new Poly("1") : this;
		for (int i = 1; i < p ; i++){
		p1 = p1.mutiplyPoly(this);
		}
		return p1;
	}
	
	
	public Poly derivative(){
		TermCollection derivative = new TermCollection();
		for (Term t : Terms.This){
			// Each term c x^n becomes n*c x^(n-1); 3x^2 gives 6x.
			derivative.Add(new Term(t.getPower()-1 , t.getCoefficient()*t.getPower()));
		}
		return new Poly(derivative);	
	}
	
	public Poly nthDerivative(int n){
		Poly nthDerivative = this;
		for (int i=0 ; i<n; i++){
			
		nthDerivative = nthDerivative.derivative();
		}
		
		return nthDerivative;
	}
	
	public double[] getCoefficientArray(){ //sorts ascending so the last term has the largest power
		Terms.Sort(TermCollection.SortType.ASC);
		
		//get the largest power in term collection
		double[] c = new double[Terms.This.get(Terms.This.size() - 1).getPower() + 1];
	
		//fill the array by zero first
		Arrays.fill(c, 0.0);	
		//set the number to its coefficient
		for (Term t : Terms.This)
		{
			// The index is the power, so 2x^3+1 gives [1, 0, 0, 2]; when two terms share a power,
			// the later one in sorted order wins.
			c[t.getPower()] = t.getCoefficient();
		}
		return c;
	}
	
	public String findRoots(){
		double[] c=this.getCoefficientArray();
		// Coefficients go in lowest power first.
		Complex64F[] root= PolynomialRootFinder.findRoots(c);
		String stringroot = "";
		for (int i=0; i<root.length; i++){
			stringroot = stringroot + root[i].toString();
			if (i != root.length-1){
				stringroot = stringroot + " , ";
			}
		}
		return stringroot;
	}
	
	public Poly composite(Poly g){
		// Empty text fails validation, so this starts with no terms, which is zero.
		Poly composite = new Poly("");
		for (Term t : Terms.This){
			// Each term c x^p of this adds c times g to the p, so with this x^2+1 and g x+1 the
			// result is (x+1)^2 plus 1.
			composite = composite.addPoly(g.ToPowerPoly(t.getPower()).mutiplyPolyByScalar(t.getCoefficient()));
		}
		return composite;
	}
	
	public static Poly increment(Poly p1){
		Poly p2 = new Poly("1");
		return p1.addPoly(p2);
	}
	
	public static Poly decrement(Poly p1){
		Poly p2 = new Poly("-1");
		return p1.addPoly(p2);
	}

	
	//Useful function that changes other formats to Poly	
	public Poly stringToPoly(String expression){
		return new Poly(expression);
	}
	public Poly IntToPoly(int value){
		String expression = String.valueOf(value);
		return new Poly(expression);
	}


}
