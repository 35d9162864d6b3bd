package com.brarovel.jep.misc.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.NaryFunction;

/**
 * ConstantFunction returns a constant value irrespective of parameter values.
 * <p>
 * Can be subclassed to provide a named constant e.g.
 * <pre>
 *   class Pi extends ConstantFunction { Pi() {super(Math.PI);} }
 *   parser.addFunction("Pi", new Pi());
 * </pre>
 */
public class ConstantFunction extends NaryFunction {


	private static final long serialVersionUID = 330L;
	private final Object value;

	/**
	 * value is final and must be assigned, so this constructor exists only to satisfy that rule.
	 */
	private ConstantFunction() {
		this.value = null; // Should never be used
	}

	/**
	 * Constructor.
	 * @param value the value to be always be returned.
	 */
	public ConstantFunction(Object value) {
		super();
		this.value = value;
		// Zero is set after super(), so the function is declared to take no arguments.
		numberOfParameters=0;
	}
	
	@Override
	public Object eval(Object[] args) throws EvaluationException {
		// The same object is returned on every call, so a mutable value is shared between all
		// calls.
		return value;
	}

	/**
	 * Get the value that the function will always return.
	 * @return the fixed return value
	 */
	public Object getValue() { return value; }
}
