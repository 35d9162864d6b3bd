package com.brarovel.jep.reals;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.io.IOException;
import java.util.Stack;

/**
 * Evaluates a tree straight to doubles, handing primitives to Real function interfaces and only
 * using the stack for other commands.
 */
public class RealEvaluator implements Evaluator {

	private static final long serialVersionUID = 300L;

	private transient Stack<Object> stack;

	public RealEvaluator()
	{
		stack = new Stack<Object>();
	}

	/**
	 * Casts an object to a double.
	 * Numbers are simply converted to double. Booleans return 1 or 0.
	 * @param o the object to cast
	 * @return the corresponding double
	 * @throws EvaluationException if null or an non-numeric object
	 */
	static double fromObject(Object o) throws EvaluationException
	{
		if(o==null) throw new EvaluationException("Null value encountered");
		if(o instanceof Number)
			return ((Number)o).doubleValue();
		// Booleans map to 1.0 and 0.0, so a comparison result can feed arithmetic, for example
		// (a>b)+1 gives 2.0 when true.
		if(o instanceof Boolean)
			return ((Boolean)o) ? 1.0d : 0.0d;
		throw new EvaluationException("Cannot convert "+o.getClass().getName()+" "+o+" to a double");
	}

	/**
	 * Resets the variables that are not serializable - ie basically
	 * every thing.
	 * @param in the ObjectInputStream to read from
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(java.io.ObjectInputStream in)
		throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// The stack is transient and must be rebuilt, or any fallback to a stack-based command
		// would fail after deserialization.
		stack = new Stack<Object>();
	}


	/**
	 * Unlike evaluate, this leaves the stack as it is, so it can be called again while an
	 * evaluation is already in progress.
	 */
	public Object eval(Node n) throws EvaluationException {
		return visit(n);
	}

	public Object evaluate(Node n) throws EvaluationException {
		// Clearing drops anything left on the stack by an earlier evaluation that threw partway
		// through.
		stack.clear();
		return visit(n);
	}



	/**
	 * returns a new clean RealEvaluator
	 */
	public JepComponent getLightWeightInstance() {
		return new RealEvaluator();
	}

	public void init(Jep jep) {
	}

	/**
	 * Primary visitor function
	 * @param n the node to visit
	 * @return value of the node
	 * @throws EvaluationException for missing pfmcs variables
	 */
	protected double visit(Node n) throws EvaluationException
	{
		double res;
		if(n instanceof ASTConstant)
			res = visitConstant((ASTConstant)n);
		else if (n instanceof ASTVarNode)
			res = visitVariable((ASTVarNode)n);
		else if(n instanceof ASTFunNode)
			res = visitFunction((ASTFunNode)n);
		else throw new EvaluationException("Bad node type");
		return res;
	}

	/**
	 * Visits all children and returns their values in an array
	 * @param n the parent node whose children are to be visited
	 * @return the values of the children
	 * @throws EvaluationException for missing pfmcs variables
	 */
	protected double[] visitChildren(ASTFunNode n) throws EvaluationException {
		double[] ress = new double[n.jjtGetNumChildren()];
		for(int i=0; i<ress.length; ++i)
			ress[i] = visit(n.jjtGetChild(i));
		return ress;
	}

	protected double visitConstant(ASTConstant n) throws EvaluationException {
		return fromObject(n.getValue());
	}

	protected double visitFunction(ASTFunNode n) throws EvaluationException
	{
		double res;
		double[] ress;
		PostfixMathCommandI pfmc  = n.getPFMC();
		if(pfmc==null) throw new EvaluationException("PostfixMathCommand for "+n.getName()+" not found");
		else if (pfmc instanceof CallbackEvaluationI) {
			// Callback functions receive the unevaluated node and this evaluator, so they choose
			// which children to evaluate; only their result is converted.
			res = fromObject(((CallbackEvaluationI)pfmc).evaluate(n,this));
		}
		else {
			// Each arity first tries the matching Real interface, then the n-ary one, and only
			// then the stack, which needs boxing.
			switch(n.jjtGetNumChildren()) {
			case 0:
				if(pfmc instanceof RealNullaryFunction)
					res = ((RealNullaryFunction)pfmc).evaluate();
				else if(pfmc instanceof RealNaryFunction)
					res = ((RealNaryFunction)pfmc).evaluate(new double[]{});
				else {
					// A stack command must be told its argument count before run, and it leaves
					// its single result on top for the pop.
					pfmc.setCurNumberOfParameters(0);
					pfmc.run(stack);
					res = fromObject(stack.pop());
				}
				break;
			case 1:
				// Children are evaluated left to right before the function runs.
				res = visit(n.jjtGetChild(0));
				if(pfmc instanceof RealUnaryFunction)
					res = ((RealUnaryFunction)pfmc).evaluate(res);
				else if(pfmc instanceof RealNaryFunction)
					res = ((RealNaryFunction)pfmc).evaluate(new double[]{res});
				else {
					// Arguments are pushed first to last, so the last argument ends up on top of
					// the stack.
					stack.push(new Double(res));
					pfmc.setCurNumberOfParameters(1);
					pfmc.run(stack);
					res = fromObject(stack.pop());
				}
				break;
			case 2:
				res = visit(n.jjtGetChild(0));
				double res2 = visit(n.jjtGetChild(1));
				if(pfmc instanceof RealBinaryFunction)
					res = ((RealBinaryFunction)pfmc).evaluate(res,res2);
				else if(pfmc instanceof RealNaryFunction)
					res = ((RealNaryFunction)pfmc).evaluate(new double[]{res,res2});
				else {
					stack.push(res);
					stack.push(res2);
					pfmc.setCurNumberOfParameters(2);
					pfmc.run(stack);
					res = fromObject(stack.pop());
				}
				break;
			default:
				ress = visitChildren(n);
				if(pfmc instanceof RealNaryFunction)
					res = ((RealNaryFunction)pfmc).evaluate(ress);
				else {
					for(int i=0; i<ress.length; ++i) stack.push(ress[i]);
					pfmc.setCurNumberOfParameters(ress.length);
					pfmc.run(stack);
					res = fromObject(stack.pop());
				}
				break;
			}
		}
		return res;
	}

	protected double visitVariable(ASTVarNode n) throws EvaluationException {
		Object res = n.getVar().getValue();
		// A variable whose value is null is rejected here, and the message includes the variable
		// name.
		if(res==null) throw new EvaluationException("Variable "+n.getName()+" has a null value");
		return fromObject(res);
	}
}
