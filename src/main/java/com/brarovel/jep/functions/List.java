/*
 * Pops the current number of arguments off the stack and pushes them back as one Vector in their
 * original order.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Stack;
import java.util.Vector;

/**
 * Encloses all its arguments in a java.util.Vector object
 * 
 */
@SuppressWarnings({"javadoc", "rawtypes"})
public class List extends PostfixMathCommand {

	private static final long serialVersionUID = 300L;

	public List() {
		numberOfParameters = -1;
	}

	@Override
	public void run(Stack<Object> inStack) throws EvaluationException {
		checkStack(inStack); //check the stack

		Vector ret;
		if(curNumberOfParameters>0) {
			ret = new Vector(curNumberOfParameters);
			ret.setSize(curNumberOfParameters);
			// The last argument is on top, so filling from the highest index down keeps order:
			// 1,2,3 gives [1,2,3]. setSize above makes each index valid for setElementAt.
			for (int i = curNumberOfParameters-1; i >=0 ; --i) {
				ret.setElementAt(inStack.pop(), i);
			}
		} else {
			ret = new Vector(0);
		}
		inStack.push(ret);
		return;
	}
}
