package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.PostfixMathCommand;

import java.util.Stack;

/**
 * A Postfix mathematical command that returns a null result 
 * if any operand is null.
 * Otherwise the operands are pushed back and the wrapped command
 * is run with the current number of parameters.
 */
public class NullWrapperPfmc extends PostfixMathCommand {
	
	private static final long serialVersionUID = 331L;
	
	PostfixMathCommand fun;
	
	/**
	 * Constructor.
	 * @param p the PFMC to be wrapped by this function.
	 */
	public NullWrapperPfmc(PostfixMathCommand p) {
		fun = p;
		// The wrapper takes the wrapped command's parameter count.
		numberOfParameters = p.getNumberOfParameters();
	}
			
	/* (non-Javadoc)
	 * @see com.brarovel.jep.functions.PostfixMathCommand#run(java.util.Stack)
	 */
	public void run(Stack<Object> s) throws EvaluationException {
		Object[] args = new Object[curNumberOfParameters];
		boolean hasNull = false;
		// Pops in reverse so args keeps left-to-right order: with 3 parameters the top of the
		// stack lands in args[2].
		for(int i=curNumberOfParameters-1; i>=0; --i) {
			args[i] = s.pop();
			if(args[i]==null) hasNull = true;
		}
		// The operands have all been consumed already, so pushing one null leaves the stack as a
		// normal result would.
		if(hasNull)
			s.push(null);
		else {
			// Pushed back in original order so the wrapped command sees exactly the stack it would
			// have seen unwrapped.
			for(int i=0; i<curNumberOfParameters; ++i)
				s.push(args[i]);
			fun.setCurNumberOfParameters(curNumberOfParameters);
			fun.run(s);
		}
	}

}
