package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.functions.BinaryFunction;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.NaryBinaryFunction;
import com.brarovel.jep.functions.NaryFunction;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.functions.UnaryFunction;

/**
 * A factory to wrap Functions so that the result is null if any operand is null.
 */
public class NullWrapperFunctionFactory {

	/**
	 * Returns a PostfixMathCommand that wraps the given one
	 * so that it always returns null if any of the operands are null.
	 * <p>
	 * Note this will fail for functions that implement CallbackEvaluationI
	 * and null will be returned.
	 * 
	 * @param p function to wrap
	 * @return wrapped function
	 */
	public static PostfixMathCommandI getWrappedFunction(PostfixMathCommandI p)
	{
		// A null function maps to null.
		if(p==null)
			return null;
		
		// don't wrap any function that implements CallbackEvaluationI
		if(p instanceof CallbackEvaluationI) {
			// Callback functions see unevaluated nodes, so they cannot be null-checked here; null
			// is returned in place of a wrapper.
			return null;
		}
		
		// The more specific types are tested before the general PostfixMathCommand test, so each
		// gets the wrapper that matches its eval signature.
		if(p instanceof UnaryFunction) 
			return new NullWrapperUnary((UnaryFunction)p);
		if(p instanceof BinaryFunction) 
			return new NullWrapperBinary((BinaryFunction)p);
		if(p instanceof NaryFunction) 
			return new NullWrapperNary((NaryFunction)p);
		if(p instanceof NaryBinaryFunction) 
			return new NullWrapperNaryBinary((NaryBinaryFunction)p);
		// Don't try to wrap functions with no arguments
		if(p.getNumberOfParameters()==0)
			return p;
		// Only functions with one or more arguments, or a variable count, reach here and get the
		// stack-based wrapper.
		if(p instanceof PostfixMathCommand) 
			return new NullWrapperPfmc((PostfixMathCommand)p);
		
		
		// Anything not a PostfixMathCommand is returned unwrapped.
		return p;
	}
	
}
