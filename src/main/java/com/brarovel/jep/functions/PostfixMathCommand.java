package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.PostfixMathCommandI;

import java.io.Serializable;
import java.util.Stack;

/**
 * A skeleton class which can be derived from to enable the make a new command
 * which can be used in the JEP expression parsing and evaluation system.
 * <p>
 * The main methods to override are
 * <UL>
 * <LI> {@link #setCurNumberOfParameters(int)} Called when parser finds
 * function in the parsed expression to set the exact number of parameters
 * for this function.
 * 
 *  <LI> {@link #run(Stack)} Perform the function's operation on the stack.
 *  Should pop required number of parameters, and push result.
 * </UL>
 */
public abstract class PostfixMathCommand implements PostfixMathCommandI, Serializable {
	private static final long serialVersionUID = 330L;
	
  /**
   * Name to be used for corresponding symbol in the expression.
   * Usually set from the node class and the function table.
   * These values should be auto-filled by the function table
   * when the function is added to it.
   */
  public String name;
  
  /** number of parameters to pop from the stack. */
  protected int numberOfParameters;
  
  /** number of parameters actually received */
  protected transient int curNumberOfParameters;
  
  /**
   * Represents 'Not-a-Number' value for double functions.
   * Use if the result is undetermined, for example 0/0.
   */
  public final static Double NaN = Double.NaN;
  

  /**
   * The no-argument constructor. 
   * Sets numberOfParameters to be 0 - as for a constant.
   */
  public PostfixMathCommand() {
    // Zero parameters means the command behaves like a constant.
    numberOfParameters = 0;
    curNumberOfParameters=0;
  }
  
  /** 
   * Constructor specifying number of parameters.
   * @param n Number of parameters for the command (-1 if unlimited).
   */
  public PostfixMathCommand(int n) {
    numberOfParameters = n;
    // The current count starts equal to the declared count; for unlimited commands it is -1 until
    // the parser sets it.
    curNumberOfParameters=n;
  }
  
  protected Object[] asArray(Stack<Object> inStack) {
	  // Pops in reverse so that args[0] is the deepest, first-written argument.
	  Object[] args = new Object[curNumberOfParameters];
	  for (int i = curNumberOfParameters-1; i >= 0; --i)
              args[i] = inStack.pop();
          return args;
  }
  
  /**
   * In strong mode any number counts, with zero as false; otherwise only a Boolean is accepted,
   * and other types throw with a message that names the expected class.
   */
  protected boolean asBool(int n, Object arg, boolean strong) throws EvaluationException {
	  boolean b = true;
	  if(arg instanceof Boolean)
		  b = ((Boolean) arg).booleanValue();
	  else if(strong && arg instanceof Integer)
		  b = ((Integer) arg).intValue()==0?false:true;
	  else if(strong && arg instanceof Number)
		  b = ((Number) arg).doubleValue()==0?false:true;
	  else {
		  if(strong)
			  throw new IllegalParameterException(this, n, arg);
		  else
			  throw new IllegalParameterException(this, n, Boolean.class, arg);
	  }
	  return b;
  }
  
  protected double asDouble(int n, Object arg) throws EvaluationException {
	  if(arg instanceof Number)
		  return ((Number) arg).doubleValue();
	  throw new IllegalParameterException(this, n, Number.class, arg);
  }
  
  /**
   * Truncates toward zero with Number.intValue, so 2.7 gives 2.
   */
  protected int asInt(int n, Object arg) throws IllegalParameterException {
	  if(arg instanceof Number)
		  return ((Number) arg).intValue();
	  throw new IllegalParameterException(this, n, Number.class, arg);
  }

  protected long asLong(int n, Object arg) throws EvaluationException {
	  if(arg instanceof Number)
		  return ((Number) arg).longValue();
	  throw new IllegalParameterException(this, n, Number.class, arg);
  }
  
  protected int asStrictInt(int n, Object arg) throws IllegalParameterException {
	  if(arg instanceof Number) {
		  int i = ((Number) arg).intValue();
		  // Accepts only values whose double equals their int truncation: 3.0 passes, 3.5 and
		  // values out of int range throw.
		  if(((Number) arg).doubleValue()==i)
		      return i;
	  }
	  throw new IllegalParameterException(this, n, Number.class, arg);
  }
  
  protected String asString(int n, Object arg) throws IllegalParameterException {
	  if(arg instanceof String)
		  return (String) arg;
	  throw new IllegalParameterException(this, n, String.class, arg);
  }

  /** 
   * Checks if the parameter is allowed, should be overridden.
   * @param n Number of parameters for the command.
   * @return boolean - true if n parameters allowed, otherwise false
   */
  @Override
  public boolean checkNumberOfParameters(int n) {
    // -1 accepts any count; subclasses with other ranges override this.
    return (numberOfParameters == -1 || numberOfParameters == n);
  }

  protected void checkStack(Stack<Object> inStack) throws EvaluationException {
	  if(inStack==null)
		  throw new EvaluationException("Stack argument null");
  }
  
  /**
   *  Returns the name of the PostfixMathCommand object
   *  @return The name of the PostfixMathCommand object
   */
  @Override
  public String getName() { 
	  return name; 
  }

  /**
   *  Returns the number of parameters.
   *  @return number of parameters to be used (without popping them from the stack).
   */
  @Override
  public int getNumberOfParameters() { 
	  return numberOfParameters;
  }

  /**
   * 
   * @param curNumberOfParameters - set current number of parameters 
   * (this should be checked for compatibility 
   * with @code{checkNumberOfParameters} before calling).
   */
  @Override
  public void setCurNumberOfParameters(int curNumberOfParameters) {
	  this.curNumberOfParameters= curNumberOfParameters;
  }
  
  /**
   *  This method is typically used to connect a new
   *  PostfixMathCommand object to its corresponding
   *  symbol in the compiled formula.
   *  @param name The name in the formula to associate
   *  with this command.
   */
  @Override
  public void setName(String name) { 
	  this.name = name; 
	  }

  
  /**
   * Strings are quoted so the output reads like an expression, for example f("a",2).
   */
  protected String toString(Object... args) {
	  StringBuilder buf = new StringBuilder(getName()).append('(');
	  for(int i=0; i<args.length; i++) {
		  if(i>0) buf.append(',');
		  if(args[i] instanceof String)
			  buf.append('"').append(args[i]).append('"');
		  else
			  buf.append(args[i]);
	  }
	  buf.append(')');
	  return buf.toString();
  }
  
}
