package com.brarovel.jep.misc;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.Variable;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.walkers.SubstitutionVisitor;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Stack;

/**
 * Macro function allows functions to be defined in terms of expressions involving other functions.
 * 
 * <p>The function is parsed by Jep to create a Node tree where references to
 * the parameter are mapped onto variables pre-appended with functionName::
 * These variables are encoded directly into the MacroFunction.
 * When the macro function is evaluated the parameters are passed on
 * the stack and the variables set before calling
 * {@link com.brarovel.jep.Evaluator#eval(Node)}.
 *
 */
public class MacroFunction extends PostfixMathCommand implements JepComponent {
	private static final long serialVersionUID = 300L;

	private final String expression;
        private final String[] varNames;
	protected transient Node topNode;
	private final int nParam;
	private transient Variable[] vars;
	private transient Evaluator ev;
	
	/**
	 * Constructor. The Jep object is
	 * used to initialise the object.
	 * 
	 * @param j Jep object used to parse the expression.
	 * @param fName function name
	 * @param pName parameter name
	 * @param expr expression
	 */
	public MacroFunction(Jep j, String fName, String pName, String expr) {
        numberOfParameters=1;
		name=fName;
		varNames = new String[]{pName};
		expression = expr;
		nParam = 1;
		// The parameter array has to exist before init, because init fills it in.
		vars = new Variable[nParam];
		
		init(j);
	}
	
	/**
	 * Constructor. The Jep object is
	 * used to initialise the object.
	 * 
	 * @param j Jep object used to parse the expression.
	 * @param fName function name
	 * @param pNames parameter names
	 * @param expr expression
	 */
	public MacroFunction(Jep j, String fName, String[] pNames, String expr) {
		this(fName, pNames,  expr);
		init(j);
	}

	/**
	 * Constructor when Jep environment is not known.
	 * 
	 * @param fName function name
	 * @param pNames parameter names
	 * @param expr expression
	 */
	public MacroFunction(String fName, String[] pNames, String expr) {
		nParam = pNames.length;
		numberOfParameters=nParam;
		name=fName;
		varNames = pNames.clone();
		expression = expr;
		vars = new Variable[nParam];
	}
	
	@Override
	public JepComponent getLightWeightInstance() {
		// This returns null, so there is no lightweight copy of a macro.
		return null;
	}
	
	/**
	 * @return a copy of the parameter names used
	 */
	public String[] getParameterNames() {
		return varNames.clone();
	}

	/**
	 *
	 * @return the top Node inside the function
	 */
	public Node getTopNode() {
		return topNode;
	}

	/**
	 * Intialise using the Jep object
	 * <p>The expression is parsed, and new variables
	 * are set up.
	 */
	public void init(Jep j) {
		// A separate evaluator instance is used, so evaluating the macro body does not share
		// evaluator state with the caller.
		ev = (Evaluator) j.getEvaluator().getLightWeightInstance();
		ev.init(j);

		String expr = expression;
		
		//parse function
		String var[] = new String[varNames.length];
		for(int i = 0; i < nParam; i++) {
			// Parameters are given the name fName::param, so a macro parameter never clashes with
			// a user variable of the same plain name; for example, f with x becomes f::x.
			var[i] = name+"::"+varNames[i];
			vars[i] = j.addVariable(var[i] );
		}
		Node ast;
		try {
			ast = j.parse(expr);
			SubstitutionVisitor visitor = new SubstitutionVisitor(j);
			// References to the plain parameter names in the parsed tree are renamed to the
			// prefixed variables.
			topNode = visitor.substitute(ast,varNames,var);
		} catch (ParseException e) {
			// A parse failure is thrown as an unchecked exception, so a bad expression fails at
			// construction time.
			throw new RuntimeException(e);
		}
		
	}

	/**
	 * On deserialisation the transient variable array is recreated.
	 * 
	 * @param s
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	private void readObject(java.io.ObjectInputStream s)
    throws IOException, ClassNotFoundException {
		// Read in non transient fields
		s.defaultReadObject();
		// Only the array is recreated; its entries, along with topNode and ev, stay null until
		// init is called again.
		vars = new Variable[nParam];
	}
	
	/** {@inheritDoc}
	 * <p>Use evaluate method to calculate result.*/
	public void run(Stack<Object> inStack) throws EvaluationException {
		// This check is what catches a deserialised instance, or one built without Jep, that has
		// not been initialised.
		if(topNode==null) {
			throw new EvaluationException("MacroFunction "+name+" init method must be used before evaluation");
		}
		// The last argument is on top of the stack, so the arguments are popped in reverse order
		// into their slots.
		for(int i=nParam-1;i>=0;--i) {
			Object p = inStack.pop();
			vars[i].setValue(p);
		}
		Object res = ev.eval(topNode);
		inStack.push(res);
	}
	
	/** {@inheritDoc}
	 * Returns the expression as originally defined */
	public String toString() {
		StringBuilder res = new StringBuilder(name);
		res.append('(');
		for(int i=0;i<nParam;++i) {
			if(i>0) res.append(',');
			res.append(varNames[i]);
		}
		res.append("):=");
		res.append(expression);
		return res.toString();
	}




}
