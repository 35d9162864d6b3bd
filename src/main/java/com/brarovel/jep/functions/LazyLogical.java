/*
 * Evaluates and/or with short-circuiting. The left child is evaluated and converted to a boolean,
 * and the right child is evaluated only when the left value does not already decide the result.
 * Booleans are accepted directly, and Numbers are too unless disabled.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.parser.Node;

import java.util.Stack;

/**
 * Logical and and or which implements the CallbackEvaluationI interface
 * so that the right hand side may not be evaluated depending on
 * the value of the left hand side.
 * 
 */
@SuppressWarnings("javadoc")
public class LazyLogical extends PostfixMathCommand implements CallbackEvaluationI {

	private static final long serialVersionUID = 300L;
	
	protected int id;
	/**
	 * When true, a Number operand counts as true exactly when it is not 0.0.
	 */
	protected boolean allowNumbers=true;
	
	public static final int AND = 0;
    public static final int OR = 1;
    
	public LazyLogical(int logicType) {
		this.id = logicType;
		numberOfParameters = 2;
	}

	public LazyLogical(int logicType, boolean disallowNumbers) {
		this.id = logicType;
		numberOfParameters = 2;
		// The flag is stored inverted, so passing true rejects Number operands.
		this.allowNumbers = !disallowNumbers;
	}
	
	@Override
	public Object evaluate(Node node, Evaluator evaluator)
			throws EvaluationException {
		Object left = evaluator.eval(node.jjtGetChild(0));
		boolean left_bool;
		if(left instanceof Boolean)
			left_bool = ((Boolean)left).booleanValue();
		else if(allowNumbers && left instanceof Number) {
			// NaN compares unequal to 0.0, so a NaN operand counts as true.
			left_bool = (((Number)left).doubleValue()!=0.0);
		}
		else throw new EvaluationException(
				"LazyLogical: left hand argument does not evaluate to Boolean");
		// A false left operand settles AND as false and a true one settles OR as true, returning
		// before the right child is evaluated.
		switch (id) {
		 	case AND:
		 		if(!left_bool) return Boolean.FALSE; 
		 		break;
	        case OR:
	        		if(left_bool) return Boolean.TRUE; 
	        		break;
		};
		
		Object right = evaluator.eval(node.jjtGetChild(1));
		boolean right_bool;
		if(right instanceof Boolean)
			right_bool = ((Boolean)right).booleanValue();
		else if(allowNumbers && right instanceof Number)  {
            right_bool = (((Number)right).doubleValue()!=0.0);
		} else throw new EvaluationException(
				"LazyLogical: right hand argument does not evaluate to Boolean");
		// When the left side has not decided the result, both AND and OR reduce to the right
		// operand's value.
		return right_bool;
	}

	@Override
	public void run(Stack<Object> inStack) throws EvaluationException {
		throw new EvaluationException("Logical: run methods should not have been called");
	}

	/**
	 * @return the allowNumbers
	 */
	public boolean isAllowNumbers() {
		return allowNumbers;
	}
	
	/**
	 * Logic type
	 * @return the logic type
	 */
	public int getId() {
		return id;
	}
	
}
