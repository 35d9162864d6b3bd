package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

/**
 *  Rounds the first parameter to a specified number of decimal places 
 *  (specified by the second parameter), returns result as a Double.
 *  If only one parameter is present, the parameter is rounded to
 *  the nearest integer, by using the java Math.round( ) function,
 *  and the result is also returned as a Double.
 */
public class Round extends PostfixMathCommand {
	
	private static final long serialVersionUID = 300L;
    public Round() {
	// -1 lets the parser through; checkNumberOfParameters then limits the count to 1 or 2.
	numberOfParameters = -1;
    }
    
    /**
     *  Round takes one or two parameters, so numberOfParameters
     *  must be either one or two.
     *  @param n number of parameters.
     */
    @Override
    public boolean checkNumberOfParameters(int n) {
	return (n == 1 || n == 2);
    }
    
    /**
     *   Round a value off to the given number of decimal places.
     */
    private Object round(Object x, Object y) throws EvaluationException {
    	double p;
    	int dp;
    	
    	if((x instanceof Number) && (y instanceof Number)) {
    		p=  ((Number) x).doubleValue();
    		// Decimal places are truncated to an int, so 2.9 acts as 2.
    		dp= ((Number) y).intValue();
    	} else {
    		throw new EvaluationException("Invalid parameter type");
    	}
    	// The scale is 10^dp, so round(3.14159,2) is round(314.159)/100 = 3.14; a negative dp
    	// rounds to tens or hundreds.
    	double scale = Math.pow(10, dp);
    	return new Double(round(p * scale)/scale);
    }
    
    /**
     * Math.round rounds halves upward, so -2.5 gives -2.
     */
    protected double round( double p) {
    	return Math.round(p);
    }
    
    public Object round(Object x) throws EvaluationException {
    	if((x instanceof Number)) {
    		return new Double(round(((Number) x).doubleValue()));
    	} else {
    		throw new EvaluationException("Invalid parameter type");
    	}
    }
    
    
    /**
     *  Rounds the value on the stack, using the second parameter as the
     *  number of decimal places if present. Places result onto stack.
     */
    @Override
    public void run(Stack<Object> inStack) throws EvaluationException  {
	checkStack(inStack);// check the stack

	if(curNumberOfParameters==1) {
		Object p1 = inStack.pop();
		inStack.push(round(p1));
	} else {
		// The second argument is on top of the stack, so it is popped first.
		Object p2 = inStack.pop();
		Object p1 = inStack.pop();
		inStack.push(round(p1,p2));
	}
	
	return;
    }  
}
