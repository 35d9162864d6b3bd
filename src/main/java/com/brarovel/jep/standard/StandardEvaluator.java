package com.brarovel.jep.standard;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParserVisitor;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.Variable;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Stack;

/**
 * Evaluates an Abstract Syntax Tree (AST) using a stack.
 * 
 * <ul>
 * <li>variable values and constants are pushed onto the stack</li>
 * <li>for functions implementing <code>CallbackEvaluationI</code> the result of
 * their own evaluation is pushed onto the stack</li>
 * <li>for other functions the children are evaluated first, the number of
 * parameters is checked and set, and the function is run on the stack</li>
 * <li>optionally NaN, infinite and null values raise an exception</li>
 * </ul>
 */
public final class StandardEvaluator implements Evaluator, ParserVisitor {
    private static final long serialVersionUID = 300L;
  /**
   * Hooks for post-processing variable, constant and function values before they are used.
   */
  static abstract class ResultFilter {
    public abstract Object filterVariable(Object value);
    public abstract Object filterConstant(Object value);
    public abstract Object filterFunction(Object value, String name);
  }

  /**
   * Transient, so it is rebuilt by readObject rather than serialized; each instance owns its own
   * stack.
   */
  protected transient Stack<Object> stack;
  
  /**
   * Null variable values are trapped by default, while NaN and infinity are let through unless
   * turned on.
   */
  private boolean trapNullValues = true;
  private boolean trapNaN= false;
  private boolean trapInfinity = false;
  
 /**
  * constructor
  */
  public StandardEvaluator() {
   stack = new Stack<Object>();
  }

  /**
   * Ensure that a new stack object is always created,
   * so that two deserialized objects do not share the same Stack.
   * @param in the input stream
   * @throws IOException
   * @throws ClassNotFoundException
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
      in.defaultReadObject();
      // The field is transient, so without this line a deserialized evaluator would have a null
      // stack.
      stack = new Stack<Object>();
  }
  
  /**
   * Evaluates the node without clearing the stack and returns the top of the stack.
   */
  public Object eval(Node n) throws EvaluationException {
    // Any leftover values on the stack are kept; only the top value is popped. If nothing was
    // pushed, Stack.pop throws EmptyStackException.
    try {
      n.jjtAccept(this,null);
    } catch(EvaluationException aee) {
      // EvaluationException is rethrown as is, so it is not wrapped a second time by the broader
      // catch below.
      throw aee;
    } catch(JepException ee) {
      throw new EvaluationException(ee);
    }
    return(stack.pop());
  }
  
  /**
   * Clears the stack, evaluates the tree and checks that exactly one
   * value is left on the stack.
   * @param n root node of tree to evaluate
   * @return result of evaluation
   */
  public Object evaluate(Node n)
      throws EvaluationException {
    // Cleared first so values left by an earlier failed or partial evaluation cannot be taken as
    // this result.
    stack.clear();
    try {
      n.jjtAccept(this, null);
    } catch(EvaluationException aee) {
      throw aee;
    } catch(JepException ee) {
      throw new EvaluationException(ee);
    }
    // A well-formed tree leaves exactly one value; any other count means a node pushed too many or
    // too few.
    if(stack.size()!=1) {
      throw new EvaluationException("Stack corrupted");
    }
    return stack.pop();
  }

  /**
   * Duplicates the StandardEvaluator to allow thread safe use of the functions in
   * <code>Jep</code>.
   * 
   * @return The new JepComponent.
   */
  public JepComponent getLightWeightInstance() {
    // The copy starts with an empty stack of its own, so it does not share state with this
    // instance.
    StandardEvaluator se = new StandardEvaluator();
    se.trapNullValues = this.trapNullValues;
    se.trapNaN = this.trapNaN;
    se.trapInfinity = this.trapInfinity;
    return se;
  }

  public void init(Jep jep) {
  }

  /**
   * Whether to throw an exception if the result or a parameter is infinity.
   * If true this evaluator will throw an exception instead of returning
   * infinite values.    
   * @return  flag
   */
  public  boolean isTrapInfinity() {
    return trapInfinity;
  }
  
  /**
   * Whether to throw an exception if the result or a parameter is NaN.
   * If true this evaluator will throw an exception instead of returning
   * NaN.    
   * @return the trapNaN
   */
  public  boolean isTrapNaN() {
    return trapNaN;
  }
  
  /**
   * Whether to throw an exception if a variable has Java's null value.
   * If true this evaluator will throw an exception instead of using
   * the null value. 
   * 
   * @return the trapNullValues
   * @see #setTrapNullValues(boolean)
   */
  public boolean isTrapNullValues() {
    return trapNullValues;
  }
  
  /**
   * Acts as if  the node was invoked via <code>jjtAccept(evaluator,null);</code>.
   * This avoids the need to go via the visitor and is somewhat faster.
   */
  void nodeAccept(Node node) throws EvaluationException {
    // dispatch on the parser's node id
    switch(node.getId()) {
    // Ids 2 and 4 both go to visitFun; an id not listed here is ignored and pushes nothing.
    case 2:
      visitFun(node);
      break;
    case 4:
      visitFun(node);
      break;
    case 3:
      visitVar(node);      
      break;
    case 5:
      visitConstant(node);
      break;
    }
  }
  
  /**
   * Whether to throw an exception if the result or a parameter is infinity.
   * If true this evaluator will throw an exception instead of returning
   * infinite values.
   * 
   * @param b the trapInfinite to set
   */
  public  void setTrapInfinity(boolean b) {
    trapInfinity = b;
  }
  
  /**
   * Whether to throw an exception if the result or a parameter is NaN.
   * If true this evaluator will throw an exception instead of returning
   * NaN.
   * 
   * @param b the trapNaN to set
   */
  public  void setTrapNaN(boolean b) {
    trapNaN = b;
  }
  
  /**
   * Whether to throw an exception if a variable has Java's null value.
   * If true this evaluator will throw an exception instead of using
   * the null value. 
   * 
   * @param trapNullValues  the trapNullValues to set
   */
  public void setTrapNullValues(boolean trapNullValues) {
    this.trapNullValues = trapNullValues;
  }

  /**
   * Evaluate identifiers, pushes the value of the provided variable onto the stack.
   */
  public Object visit(ASTVarNode node, Object data) throws EvaluationException {
    return visitVar(node);
  }

  /**
   * Evaluate constants, these are already stored as values.
   */
  public Object visit(ASTConstant node, Object data) throws EvaluationException {
    return visitConstant(node);
  }

  /**
   * Pushes the value onto the stack.
   * @param node Node to visit 
   * @return null
   */
  public Object visitConstant(Node node) throws EvaluationException {
    // constants are just put on the stack
    Object constValue = node.getValue();
    // Only Double and Float are checked, so NaN held in other types passes through.
    if(trapNaN)
      if( (constValue instanceof Double && ((Double)constValue).isNaN())
          ||
          (constValue instanceof Float && ((Float)constValue).isNaN())
      )
        throw new EvaluationException("NaN constant value detected");
    
    if(trapInfinity)
      if( (constValue instanceof Double && ((Double)constValue).isInfinite())
          ||
          (constValue instanceof Float && ((Float)constValue).isInfinite())
      )
        throw new EvaluationException("Infinite constant value " +
            constValue.toString()+ 
        "detected");
    
    stack.push(constValue);
    return null;
  }

  /**
   * Evaluates a function or operator node and leaves its result on the {@link #stack stack}.
   * @param node Node to visit 
   */
  protected void visitFun(Node node) throws EvaluationException {
    PostfixMathCommandI cmd = node.getPFMC();
    // A node with no command cannot be run, so it fails here instead of with a
    // NullPointerException later.
    if(cmd==null)
      throw new EvaluationException("No function class associated with " +
        node.getName() );
    // Callback functions evaluate their own children through this evaluator, so the children are
    // not pushed here; only the returned result is.
    if(cmd instanceof CallbackEvaluationI) {
      Object result = ((CallbackEvaluationI)cmd).evaluate(node, this);
   
      if(trapNaN)
        if( (result instanceof Double && ((Double)result).isNaN())
            ||
            (result instanceof Float && ((Float)result).isNaN())
        )
          throw new EvaluationException("NaN value detected for result of function/operator "+node.getName());
      
      if(trapInfinity)
        if( (result instanceof Double && ((Double)result).isInfinite())
            ||
            (result instanceof Float && ((Float)result).isInfinite())
        )
          throw new EvaluationException("Infinite value " +
              result.toString()+ 
              "detected for result of function/operator "+node.getName());
      
      stack.push(result);
      
    } else  {
    
      // evaluate the children, pushing their values onto the stack
      int numChildren =  node.jjtGetNumChildren();
      // Children are pushed left to right, so the first argument ends up deepest and the last one
      // on top.
      for (int i = 0; i < numChildren; i++) {
        Node n = node.jjtGetChild(i);
        try {
          n.jjtAccept(this, null);
        } catch(EvaluationException aee) {
          throw aee;
        } catch(JepException ee) {
            throw new EvaluationException(ee);
        }
      }
        
      // check the number of parameters matches
      int nop = cmd.getNumberOfParameters();
      // -1 means the command accepts any number of arguments; otherwise the count must match
      // exactly.
      if(nop!=-1 && nop!=numChildren)
        throw new EvaluationException("Incorrect number of children "+
                    numChildren  +". Should have been "+nop);
      
      // Execute 
      cmd.setCurNumberOfParameters(numChildren);
      cmd.run(stack);
  
      // peek, not pop: the result must stay on the stack for the parent node.
      Object result = stack.peek();
      if(trapNaN)
        if( (result instanceof Double && ((Double)result).isNaN())
            ||
            (result instanceof Float && ((Float)result).isNaN())
        )
          throw new EvaluationException("NaN value detected for result of function/operator "+node.getName());
      
      if(trapInfinity)
        if( (result instanceof Double && ((Double)result).isInfinite())
            ||
            (result instanceof Float && ((Float)result).isInfinite())
        )
          throw new EvaluationException("Infinite value " +
              result.toString()+ 
              "detected for result of function/operator "+node.getName());
      
      
    }
  }

  /**
   * This visitor pushes the value of the variable onto the stack.
   * @param node Node to visit 
   * @return null
   */
  public Object visitVar(Node node) throws EvaluationException {
    Variable var = node.getVar();
    // Only checked when assertions are enabled; otherwise a null variable fails at getValue.
    assert var !=null;
    Object varValue = var.getValue();
    // The null check comes first, so the later instanceof tests never see a trapped null.
    if(trapNullValues && varValue==null)
        throw new EvaluationException("Could not evaluate "+node.getName() + ": no value set for the variable.");
    if(trapNaN)
      if( (varValue instanceof Double && ((Double)varValue).isNaN())
          ||
          (varValue instanceof Float && ((Float)varValue).isNaN())
      )
        throw new EvaluationException("NaN value detected for variable "+node.getName());
    
    if(trapInfinity)
      if( (varValue instanceof Double && ((Double)varValue).isInfinite())
          ||
          (varValue instanceof Float && ((Float)varValue).isInfinite())
      )
        throw new EvaluationException("Infinite value " +
            varValue.toString()+ 
            "detected for variable "+node.getName());
    
    stack.push(varValue);
    return null;
  }

  /**
   * Evaluates a function node, pushing its result onto the stack.
   * @param node Node to visit
   * @return null
   * @throws EvaluationException 
   */
  public Object visit(ASTFunNode node, Object data) throws EvaluationException {
    visitFun(node);
    return null;
  }

  /**
   * Evaluates an operator node, pushing its result onto the stack.
   * @param node Node to visit
   * @return null
   * @throws EvaluationException 
   */
  public Object visit(ASTOpNode node, Object data) throws EvaluationException {
    visitFun(node);
    return null;
  }

}
