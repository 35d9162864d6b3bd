package com.brarovel.jep;

import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;
import com.brarovel.jep.standard.StandardComponents;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Java Expression Parser JEP class.
 * This is the top level class for the JEP library.
 * Typical usage is:
 * <pre>
 *   Jep jep = new Jep(); //create a new parser
 *   jep.addVariable("v", myV); //if your expression uses any variables
 *   Node n = jep.parse("3cos(v)"); //parse the string into a Node
 *   Object result = jep.evaluate(n); //evaluate the node
 * </pre>
 */
public class Jep implements Serializable {
	/**
	 * Serialized Jep instances are tied to this value, so change it only when the serialized form
	 * changes on purpose.
	 */
	private static final long serialVersionUID = 301L;
	
	/**
	 * Transient, so it returns to 0 after deserialization. parse(Reader), parse(String) and
	 * continueParsing all share this counter.
	 */
	transient private int pcount = 0;

	/** The parser. */
	protected Parser parser;

	/** The evaluator. */
	protected Evaluator evaluator;

	/** The print visitor. */
	protected PrintVisitor pv;

	/** The last root node parsed. */
	protected transient Node lastRootNode = null;

    /** Any additional components of unspecified functionality. */
    protected List<JepComponent> additionalComponents = new ArrayList<JepComponent>();
    
    /** The operator table in use. */
    protected OperatorTableI opTab;

    /** The variable table in use. */
    protected VariableTable varTab;

    /** The node factory in use. */
    protected NodeFactory nodeFac;

    /** The number factory in use. */
    protected NumberFactory numFac;

    /** The variable factory in use. */
    protected VariableFactory varFac;

    /** The function table used. */
    protected FunctionTable funTab;

	/**
	 * If true any operand following an operand (implicit multiplication) 
	 * will be treated as multiplied.
	 */
	protected boolean implicitMul = true;

	/**
	 * If true simply parsing is allowed to continue after an undefined
	 * variable has been detected.
	 */
	protected boolean allowUndeclared = true;

	/**
	 * If true assignment is allowed, for example <tt>x=1</tt>, 
	 * will throw a ParseException if false.
	 */
	protected boolean allowAssignment = true;
	
	/**
	 * Constructor adds the components of an example java expression parser.
	 * @see com.brarovel.jep.standard.StandardComponents
	 */
	public Jep() {
		this(new StandardComponents());
	}

	/**
	 * Constructor takes any kind of ComponentSet as an argument.
	 * Missing components are created based on the
	 * StandardComponents object.
	 * @param cms example {@link com.brarovel.jep.standard.StandardComponents StandardComponents} object.
	 * @see com.brarovel.jep.standard.StandardComponents
	 */
	public Jep(ComponentSet cms) {
		this(cms.getComponents());
	}

	/**
	 * Constructor takes a Set of {@link com.brarovel.jep.JepComponent JepComponent} as an argument.
	 * Missing default components are created based on the
	 * StandardComponents object.
	 * @param jepComponents all components
	 */
	public Jep(JepComponent ...jepComponents) {
		// Components given later replace earlier ones of the same type, and null entries are
		// skipped. The defaults then fill only the slots still empty. Every component is
		// initialised only once all slots are filled, so each init call can reach the others
		// through this instance.
		for(JepComponent cm:jepComponents)
			setComponentInternal(cm);
		addDefaultComponents();
		reinitializeComponents();
	}

	/**
	 * Create instance of any component missing.
	 */
	protected void addDefaultComponents() {
		// The variable factory has to exist before the default variable table is made, because the
		// table is built from varFac.
		if(numFac==null)
			setComponentInternal(StandardComponents.createDefaultNumberFactory());
		if(varFac==null)
			setComponentInternal(StandardComponents.createDefaultVariableFactory());
		if(nodeFac==null)
			setComponentInternal(StandardComponents.createDefaultNodeFactory());
		if(funTab==null)
			setComponentInternal(StandardComponents.createDefaultFunctionTable());
		if(varTab==null)
			setComponentInternal(StandardComponents.createDefaultVariableTable(varFac));
		if(opTab==null)
			setComponentInternal(StandardComponents.createDefaultOperatorTable());
		if(parser==null)
			setComponentInternal(StandardComponents.createDefaultParser());
		if(evaluator==null)
			setComponentInternal(StandardComponents.createDefaultEvaluator());
		if(pv==null) 
			setComponentInternal(StandardComponents.createDefaultPrintVisitor());
	}

	/** Re-initializes the components after deserialization. */
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
		// Restores the non-transient fields first. Then init is called on every component, so that
		// transient back references such as the NodeFactory evaluator and table get set again.
		// lastRootNode stays null until the next parse.
		ois.defaultReadObject();
		reinitializeComponents();
	}

	/**
	 * Adds a constant value with the given name to the symbol table. The parser
	 * will recognize this name and give the appropriate value to any nodes
	 * referencing this variable.
	 *
	 * @param name
	 *            the name of the symbol to be added.
	 * @param value
	 *            AbstractType corresponding to the value for the new symbol.
	 * @exception JepException
	 *                thrown if the constant could not be added.
	 *                
	 * @see #addVariable(String,double)
	 * @see #addVariable(String,double,double)
	 * @see #addVariable(String,Object)
	 * @see #addStandardConstants()
	 * @see #addVariable(String)
	 * @see #tryAddConstant(String, Object)
	 */
	public Variable addConstant(String name, Object value) throws JepException {
		return varTab.addConstant(name, value);
	}

	/**
	 * Adds a new function to the symbol table.
	 *
	 * @param name
	 *            the name of the function.
	 * @param pfmc
	 *            a {@link com.brarovel.jep.PostfixMathCommandI PostfixMathCommand} instance that performs
	 *            the function.
	 * @return the previous instance of this function if previously defined.
	 */
	public PostfixMathCommandI addFunction(String name, PostfixMathCommandI pfmc) {
		return funTab.addFunction(name, pfmc);
	}

	/**
	 * Adds the symbols 'pi' and 'e' to the symbol table.
	 * @return true if able to add constants.
	 */
	public boolean addStandardConstants() {
		boolean result = false;
		try {
			// If "pi" is added and "e" then fails, "pi" stays in the table and the method still
			// returns false.
			varTab.addConstant("pi", numFac.createNumber(Math.PI));
			varTab.addConstant("e", numFac.createNumber(Math.E));
			result = true;
		} catch (ParseException e) {
			result = false;
		} catch(JepException e) {
			result = false;
		}
		return result;
	}

	/**
	 * Adds a variable with the given name to the symbol table. The parser will
	 * recognize this name and give the appropriate value to any nodes
	 * referencing this variable.
	 *
	 * @param name
	 *            the name of the variable to be added.
	 * @return the created variable
	 */
	public Variable addVariable(String name) {
		return varTab.addVariable(name);
	}

	/**
	 * Adds a variable corresponding to the double value specified.
	 *
	 * @param name
	 *            the name of the variable to be added.
	 * @param value
	 *            the value for the new variable.
	 * @return the variable 
	 * @exception JepException
	 *                thrown if the variable could not be added.
	 */
	public Variable addVariable(String name, double value) throws JepException {
		// Boxes the value into a Double and delegates to the Object overload, so both paths go
		// through the same table call.
		return addVariable(name, new Double(value));
	}

	/**
	 * Adds a variable corresponding to the double value specified.
	 *
	 * @param name
	 *            the name of the variable to be added.
	 * @param real
	 *            the real part of the value for the new variable.
	 * @param imag
	 *            the imaginery part of the value for the new variable.
	 * @return the variable 
	 * @exception JepException
	 *                thrown if the variable could not be added.
	 */
	public Variable addVariable(String name, double real, double imag) throws JepException {
		return varTab.addVariable(name, new Complex(real, imag));
	}

	/**
	 * Adds a variable corresponding to the value specified.
	 *
	 * @param name
	 *            the name of the variable to be added.
	 * @param vobj
	 *            the value for the new variable.
	 * @return the variable 
	 * @exception JepException
	 *                thrown if the variable could not be added.
	 */
	public Variable addVariable(String name, Object vobj) throws JepException {
		return varTab.addVariable(name, vobj);
	}

	/**
	 * Continue a multiple parse from the point where the previous error was
	 * encountered.
	 *
	 * @return the parsed <i>Node</i>.
	 * @exception ParseException
	 *                thrown for errors in the expression.
	 */
	public Node continueParsing() throws ParseException {
        // Increments before it compares. Counts 0 to 50 pass, so the 52nd parse or continue call
        // throws, and every later one throws too. The counter still rises on a call that throws.
        if(pcount++>50)
            throw new ParseException("Trial version limitation: Number of parse calls exceeded");
		return parser.continueParse();
	}
	
	/**
	 * Evaluate the root <i>Node</i> returned by the parser.
	 *
	 * @return the result as an <i>Object</i>
	 * @exception EvaluationException
	 *                thrown if a problem occurs during evaluation.
	 */
	public Object evaluate() throws EvaluationException {
		// Before any successful parse lastRootNode is null, and this returns null without calling
		// the evaluator.
		return evaluate(lastRootNode);
	}

	/**
	 * Evaluate the given node.
	 *
	 * @param n
	 *            the <i>Node</i> to be evaluated.
	 * @return the result of evaluation.
	 * @exception EvaluationException
	 *                thrown in the event of any errors in evaluation.
	 */
	public Object evaluate(Node n) throws EvaluationException {
		// A null node gives null rather than an exception, and the evaluator is never called.
		return (n != null) ? evaluator.evaluate(n) : null;
	}

	
	/**
	 * Evaluate the root <i>Node</i> returned by the parser and attempt to convert to a double.
	 *
	 * @return the result as a double
	 * @exception EvaluationException thrown if a problem occurs during evaluation.
	 */
	public double evaluateD() throws EvaluationException {
		// Boolean results map to 1.0 for true and 0.0 for false. A null result, for example when
		// nothing has been parsed, is neither Number nor Boolean and ends in the
		// EvaluationException.
		Object val = evaluate(lastRootNode);
		double result;
		if(val instanceof Number) {
			Number N = (Number)val;
			result = N.doubleValue();
		} else if(val instanceof Boolean) {
			Boolean b = (Boolean)val;
			result = b.booleanValue()? 1.0 : 0.0;
		} else {
			throw new EvaluationException("Result could not be converted to the double type");
		}
		return result;
	}

	/**
	 * Find an additional component with a given type 
	 * (ie. implements a specific interface or subclasses a specific class).
	 * @param cl the required class
	 * @return the component
	 */
	public JepComponent getAdditionalComponent(Class<?> cl) {
		// Returns the first match in insertion order, so when two added components share a type
		// the earlier one hides the later. Returns null if none matches.
		for(JepComponent jepc:additionalComponents) {
			if(cl.isInstance(jepc))
				return jepc;
		}
			
		return null;
	}

	/**
	 * Get all additional components.
	 *
	 * @return the components as a List of JepComponent
	 */
	public List<JepComponent> getAdditionalComponents() {
		// This is the live list. Entries added here are picked up by the next
		// reinitializeComponents call.
		return additionalComponents;
	}
	
	/**
	 * Gets the current policy on assignment.
	 *
	 * @return true if assignments are currectly allowed
	 */
	public boolean getAllowAssignment() {
		return allowAssignment;
	}

	/**
	 * Gets the current policy on undeclared variables.
	 *
	 * @return true if undeclared variables are currently allowed
	 */
	public boolean getAllowUndeclared() {
		return allowUndeclared;
	}

	/**
	 *  Get the default value of any variables defined using
	 *  this instance.
	 *    @return the default value
	 */
	public Object getDefaultValue() {
		// Delegates to the variable factory, so after a new factory is set the value comes from
		// that factory.
		return varFac.getDefaultValue();
	}

	/**
	 * Gets the evaluator currently used by this instance.
	 * @return the evaluator
	 */
	public Evaluator getEvaluator() {
		return evaluator;
	}

	/**
	 * Gets the function table used.
	 * @return the function table
	 */
	public FunctionTable getFunctionTable() {
		return funTab;
	}
	
	/**
	 * Whether or not implicit multiplication is allowed,
	 * see {@link #setImplicitMul(boolean)}.
	 * 
	 * @return the value of the implicitMul flag.
	 */
	public boolean getImplicitMul() {
		return implicitMul;
	}

	/**
	 * Gets the last <tt>Node</tt> generated by the parser.
	 * @return the last parsed node
	 */
	public Node getLastRootNode() {
		return lastRootNode;
	}

	/**
	 * Gets the node factor used.
	 * @return the node factory
	 */
	public NodeFactory getNodeFactory() {
		return nodeFac;
	}

	/**
	 * Gets the number factor used.
	 * @return the number factory
	 */
	public NumberFactory getNumberFactory() {
		return numFac;
	}

	/** 
	 * Gets a reference to the operator table.
	 * @return the operator table
	 */
	public OperatorTableI getOperatorTable() {
		return opTab;
	}

	/**
	 * Gets the parser used.
	 * 
	 * @return the parser
	 */
	public Parser getParser() {
		return parser;
	}

	/**
	 * Gets a reference to the <i>PrintVisitor</i> being used.
	 * @return the print visitor object
	 */
	public PrintVisitor getPrintVisitor() {
		return pv;
	}

	/**
	 * Gets the <i>Variable</i> with the given name from the symbol table.
	 *
	 * @param name
	 *            the name of the <i>Variable</i> required.
	 * @return the <i>Variable</i> with the given name or null if not found.
	 */
	public Variable getVariable(String name) {
		return varTab.getVariable(name);
	}

	/**
	 * Gets the VariableFactory used.
	 * @return the variable factory
	 */
	public VariableFactory getVariableFactory() {
		return varFac;
	}

	/**
	 * Gets the VariableTable.
	 * @return the variable table
	 */
	public VariableTable getVariableTable() {
		return varTab;
	}

	/**
	 * Gets the <i>VariableValue</i> with the given name from the symbol table.
	 * Calls getVariable() - namely it gets the Variable object then calls getValue()
	 * on this object.
	 *
	 * @param name
	 *            the name of the <i>Variable</i> required.
	 * @return the <i>VariableValue</i> with the given name or null if not found.
	 */
	public Object getVariableValue(String name) {
		Variable v = varTab.getVariable(name);
		return (v != null) ? v.getValue() : null;
	}
	
	/**
	 * Initializes the multiple parsing functionality of the parser given a {@link java.io.Reader Reader}.
	 * @param sr the reader
	 */
	public void initMultiParse(Reader sr) {
		// Also resets the parse position, so later continueParsing calls read from this reader.
		parser.restart(sr);
	}

	/**
	 * Initializes the multiple parsing functionality of the parser.
	 * Then to parse expressions a series of calls to
	 * <tt>jep.initMultiParse(ss);
	 * Node n1=continueParsing();
	 * Node n2=continueParsing();
	 * </tt>
	 * will parse any valid expressions in the String sequentially.
	 *
	 * @param ss
	 *            the String containing the expressions.
	 */
	public void initMultiParse(String ss) {
		parser.restart(new StringReader(ss));
	}
	
	/**
	 * Returns the node representing the root node of the syntax tree of the expression
	 * given as a Reader. Use evaluate(Node) to evaluate a given Node.
	 *
	 * @param sr the Reader to read the expression from
	 * @return the parsed Node
	 * @exception ParseException
	 *                thrown for errors in the expression.
	 */
	public Node parse(Reader sr) throws ParseException {
		// Same limit as continueParsing: the shared counter allows 51 calls, and the 52nd throws.
		if(pcount++>50)
			throw new ParseException("Trial version limitation: Number of parse calls exceeded");
		// Assigned only if parser.parse returns normally. After a ParseException the previous root
		// node stays in place for evaluate() and print().
		lastRootNode = parser.parse(sr);
		return lastRootNode;
	}

	/**
	 * Parse a String returning the node representing the root node of the syntax tree.
	 * Use evaluate(Node) to evaluate a given Node.
	 *
	 * @param ss the String to parse
	 * @return the parsed Node
	 * @exception ParseException
	 *                thrown for errors in the expression.
	 */
    public Node parse(String ss) throws ParseException {
		return parse(new StringReader(ss));
    }
    
	/**
	 * Prints the result of the <i>Visitor</i> pattern traversal of
	 * the last <i>Node</i> returned by the parser.
	 */
	public void print() {
		// Passes lastRootNode as it stands, which is null if nothing has been parsed yet.
		pv.print(lastRootNode);
	}

	/**
	 * Prints the result of the <i>Visitor</i> pattern traversal of
	 * the given <i>Node</i>.
	 * @param n1 the node to print
	 */
	public void print(Node n1) {
		pv.print(n1);
	}

	/**
	 * Prints the result of the <i>Visitor</i> pattern traversal of
	 * the given <i>Node</i> to the specified <i>PrintStream</i>.
	 *
	 * @param n1
	 *            the <i>Node</i> whose equation to print.
	 * @param os
	 *            the <i>PrintStream</i> to print to.
	 */
	public void print(Node n1, PrintStream os) {
		pv.print(n1, os);
	}

	/**
	 * Prints the result of the <i>Visitor</i> pattern traversal of
	 * the last <i>Node</i> returned by the parser, followed by an end
	 * of line.
	 */
	public void println() {
		pv.println(lastRootNode);
	}

	/**
	 * Prints the result of the <i>Visitor</i> pattern traversal of
	 * the given <i>Node</i> followed by an end of line.
	 *
	 * @param n1
	 *            the <i>Node</i> whose equation to print.
	 */
	public void println(Node n1) {
		pv.println(n1);
	}

	/**
	 * Prints the result of the <i>Visitor</i> pattern traversal of
	 * the given <i>Node</i> to the specified <i>PrintStream</i>
	 * followed by an end of line.
	 *
	 * @param n1
	 *            the <i>Node</i> whose equation to print.
	 * @param os
	 *            the <i>PrintStream</i> to print to.
	 */
	public void println(Node n1, PrintStream os) {
		pv.println(n1, os);
	}

	/**
	 * Re-initailize all components using current settings.
	 */
	public void reinitializeComponents() {
		// Runs only once every slot is filled. NodeFactory.init, for example, reads the evaluator
		// and variable table from this instance. The additional components are initialised last,
		// in insertion order.
		numFac.init(this);
		nodeFac.init(this);
		varFac.init(this);
		varTab.init(this);
		funTab.init(this);
		opTab.init(this);
		parser.init(this);
		evaluator.init(this);
		pv.init(this);
		for(JepComponent addc:additionalComponents)
			addc.init(this);
	}

	/**
	 * Uses the print visitor to render the last parsed <tt>Node</tt> as a String.
	 * @return the string representation of the last parsed expression
	 */
	public String rootNodeToString() {
		return pv.toString(lastRootNode);
	}
	
	/**
	 * Sets if the parser should allow assignment operations.
	 * Re-initializes any components affected.
	 *
	 * @param allow true if assignment should be allowed
	 */
	public void setAllowAssignment(boolean allow) {
		allowAssignment = allow;
		// Assignment is switched off by marking the assign operator as not parseable. The
		// reinitialisation lets the parser and other components see the changed operator table.
		// This needs opTab.getAssign() to be non-null.
		opTab.getAssign().setFlag(Operator.NOT_IN_PARSER, !allow);
		reinitializeComponents();
	}

	/**
	 * Sets if the parser should allow undeclared variables.
	 *
	 * @param allow true if undeclared variables should be allowed
	 */
	public void setAllowUndeclared(boolean allow) {
		// No reinitialisation is needed. NodeFactory.buildVariableNodeCheckUndeclared reads this
		// flag on every call, so the change applies to the next parse.
		allowUndeclared = allow;
	}

	/**
	 * Replaces the current instance of the component with
	 * the new one passed as an argument.
	 * @param component the new component
	 */
	public void setComponent(JepComponent component) {
		// Every component is reinitialised, not only the new one, so the others pick up the new
		// reference.
		setComponentInternal(component);
		reinitializeComponents();
	}

	/**
	 * Set the internal references to the given component.
	 * @param component new component
	 */
	protected void setComponentInternal(JepComponent component) {
		// Only the first matching branch is taken, so a component that implements several of these
		// types fills only the first slot. Unrecognised components are appended and never
		// replaced, so setting the same extra component twice adds it twice.
		if(component instanceof NumberFactory)
			numFac=(NumberFactory)component;
		else if(component instanceof VariableFactory)
			varFac=(VariableFactory)component;
		else if(component instanceof NodeFactory)
			nodeFac=(NodeFactory)component;
		else if(component instanceof VariableTable)
			varTab=(VariableTable) component;
		else if(component instanceof FunctionTable)
			funTab=(FunctionTable)component;
		else if(component instanceof OperatorTableI)
			opTab=(OperatorTableI)component;
		else if(component instanceof Parser)
			parser=(Parser)component;
		else if(component instanceof Evaluator)
			evaluator=(Evaluator)component;
		else if(component instanceof PrintVisitor)
			pv=(PrintVisitor)component;
		else if(component!=null)
            additionalComponents.add(component);
	}
	
	/**
	 * Set components by passing them as parameters.
	 *
	 * @param currentComponents new components
	 */
	public void setComponents(JepComponent ... currentComponents) {
		for(JepComponent component:currentComponents)
			setComponentInternal(component);
		reinitializeComponents();
	}

	/**
	 * Sets the current components according to the given component set.
	 * @param cs component set
	 */
	protected void setComponentsInternal(ComponentSet cs) {
		// Does no reinitialisation; the caller must call reinitializeComponents before the
		// instance is used.
		for(JepComponent component:cs.getComponents())
			setComponentInternal(component);
	}

	/**
	 * Sets the default value of any variables created using this instance.
	 * @param defaultValue the default value
	 */
	public void setDefaultValue(Object defaultValue) {
		// Affects only variables the factory creates from now on.
		varFac.setDefaultValue(defaultValue);
	}

	/**
	 * If this flag is set, any operand following an operand (implicit multiplication)
	 * will be treated as multiplied. A ParseException will be thrown otherwise.
	 * 
	 * @param b
	 *            if true then any implicit multiplication operand will be
	 *            treated as multiplied.
	 */
	public void setImplicitMul(boolean b) {
		// No reinitialisation is done here, so the new value takes effect only where a component
		// reads the flag.
		implicitMul = b;
	}
	
	/**
	 * Uses the print visitor to render the given <tt>Node</tt> as a String.
	 * @param n the node to print
	 * @return the string representation of the given node
	 */
	public String toString(Node n) {
		return pv.toString(n);
	}

	/**
	 * Attempts to add a constant variable to the VariableTable.
	 * Succeeds if the variable didn't previously exist in the VariableTable, 
	 * or if it was previously defined as a <tt>Variable</tt> with 
	 * the same Value.
	 * @param name name of the constant
	 * @param val value of the constant
	 * @return true if successful or value already present, false otherwise
	 * @see #addConstant(String, Object)
	 */
	public boolean tryAddConstant(String name, Object val) {
		// An existing entry counts as success when the values are equal, whether or not it was
		// made as a constant. val must be non-null whenever the name already exists.
		Variable prev = varTab.getVariable(name);
		if(prev!=null) {
			return val.equals(prev.getValue());
		} else {
			boolean result = false;
			try {
				// A JepException from the table is turned into a false return.
				varTab.addConstant(name, val);
				result = true;
			} catch(JepException e) {
				result = false;
			}
			return result;
		}
	}
	
}
