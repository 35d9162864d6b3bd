package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.PostfixMathCommandI;

/**
 * An exception to be thrown by PostfixMathCommanders when
 * the parameters passed to them are not of the correct type.
 * The number of parameters must have been checked already.
 * 
 */
public class IllegalParameterException extends EvaluationException {

	private static final long serialVersionUID = 330L;
	PostfixMathCommandI pfmc;
	String functionName;
	
	int argumentNumber = -1;
	Class<?> expectedClass = null;
	Object actualObject;
	Object actualObject2 = null;
	
	public IllegalParameterException(PostfixMathCommandI pfmc,
			int argumentNumber, Class<?> expectedClass, Object actualObject) {
		super();
		this.pfmc = pfmc;
		this.functionName = pfmc.getName();
		this.argumentNumber = argumentNumber;
		this.expectedClass = expectedClass;
		this.actualObject = actualObject;
	}

	public IllegalParameterException(PostfixMathCommand pfmc,
				int argumentNumber, Object actualObject) {
		super();
		this.pfmc = pfmc;
		this.functionName = pfmc.getName();
		this.argumentNumber = argumentNumber;
		this.expectedClass = null;
		this.actualObject = actualObject;
	}

	/**
	 * This form is used for binary operators: it sets no argument number and no expected class, so
	 * getMessage omits both.
	 */
	public IllegalParameterException(PostfixMathCommand pfmc,
				Object actualObject1, Object actualObject2) {
		super();
		this.pfmc = pfmc;
		this.functionName = pfmc.getName();
		this.actualObject = actualObject1;
		this.actualObject2 = actualObject2;
	}
	
	/**
	 * Returns class of the actual object passed.
	 */
	public Class<?> getActualClass() {
		// This throws a NullPointerException when the actual object passed was null.
		return actualObject.getClass();
	}
	
	/**
	 * @return the actual object passed.
	 */
	public Object getActualObject() {
		return actualObject;
	}
	
	/**
	 * @return the arguementNumber of the parameter
	 * type that caused the exception
	 */
	public int getArgumentNumber() {
		return argumentNumber;
	}
	
	/**
	 * @return class of the parameter that was expected
	 */
	public Class<?> getExpectedClass() {
		return expectedClass;
	}
	/**
	 * @return the name of the affected function
	 */
	public String getFunctionName() {
		return functionName;
	}
	

	/**
	 * Return a message describing the parameters
	 */
	@Override
	public String getMessage() {
		StringBuilder sb = new StringBuilder();
		// For the name, the function name is tried first, then the command's class name, then a
		// fixed fallback.
		if(functionName!=null)
			sb.append(functionName);
		else if(pfmc!=null)
			sb.append(pfmc.getClass().getSimpleName());
		else sb.append("Unknown function");
		
		if(actualObject2 != null) {
			sb.append(": lllegal parameters ");
		} else {
			sb.append(": lllegal parameter ");
		}
		
		if(actualObject==null) {
			sb.append("null");			
		} else {
			sb.append(actualObject.toString());
			sb.append("(");
			sb.append(actualObject.getClass().getSimpleName());
			sb.append(")");
		}
		
		if(actualObject2!=null) {
			sb.append(", ");
			sb.append(actualObject2.toString());
			sb.append("(");
			sb.append(actualObject2.getClass().getSimpleName());
			sb.append(")");
		}
		
		if(expectedClass!=null) {
			sb.append(" expected ");
			sb.append(expectedClass.getSimpleName());
		}
		
		// The default of -1 means there is no parameter index, so that part of the message is left
		// out.
		if(argumentNumber>=0) {
			sb.append(" parameter no ");
			sb.append(argumentNumber);
		}
		return sb.toString();
	}
	
	/**
	 * Return the Post Fix Commander that caused the problem.
	 * @return the command
	 */
	public PostfixMathCommandI getPfmc() {
		return pfmc;
	}

}
