/*
 * Pops the single operand, converts it to a string with toString and pushes that string back onto
 * the stack.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;

public class Str extends PostfixMathCommand {
    private static final long serialVersionUID = 300L;
    public Str() {
	numberOfParameters = 1;
    }
    
    @Override
    public void run( Stack<Object> inStack) throws EvaluationException {
        checkStack(inStack);// check the stack
        inStack.push( inStack.pop().toString() );
    }
}
