/*
 * Combines two operands with and or or after both have been evaluated, unlike the lazy variant
 * that can skip the right side.
 */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

/**
 * Logical and and or 
 * 
 */
@SuppressWarnings("javadoc")
public class Logical extends BinaryFunction {

	private static final long serialVersionUID = 300L;
	
	int id;
	protected boolean allowNumbers=true;
	
	public static final int AND = 0;
    public static final int OR = 1;
    
	public Logical(int logicType) {
		this.id = logicType;
		// The name follows the type: AND gives "and", and every other value gives "or".
		if(id==AND)
			setName("and");
		else setName("or");
	}

	public Logical(int logicType, boolean disallowNumbers) {
		this.id = logicType;
		this.allowNumbers = !disallowNumbers;
	}
	
	@Override
	public Object eval(Object param1, Object param2)
			throws EvaluationException {
		// Each operand is converted using its position, 0 or 1, and the allowNumbers flag before
		// the operator is applied.
		boolean left = asBool(0, param1, allowNumbers);
		boolean right = asBool(1, param2, allowNumbers);
		
		boolean result;		
		switch (id) {
	      case AND:

	        if (left && right)
	          result = true;
	        else
	          result = false;

	        break;
	      case OR:
	        if (left || right)
	          result = true;
	        else
	          result = false;
	        break;
	        default:
	        	throw new EvaluationException("Illeagal logical type " + id);
	    }
		return result;
	}
}
