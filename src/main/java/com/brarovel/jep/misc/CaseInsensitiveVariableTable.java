package com.brarovel.jep.misc;

import com.brarovel.jep.JepComponent;
import com.brarovel.jep.JepException;
import com.brarovel.jep.Variable;
import com.brarovel.jep.VariableTable;

/**
 * Special case of a {@link com.brarovel.jep.VariableTable} that is case insensitive
 * Variables may be called using any combination of upper and lower case
 */
public class CaseInsensitiveVariableTable extends VariableTable {
	private static final long serialVersionUID = 300L;
	/**
	 * Default constructor
	 */
	public CaseInsensitiveVariableTable() {
	}
	/**
	 * Constructor with an original variable table 
	 */
	public CaseInsensitiveVariableTable(VariableTable original) {
		// Names coming from the original table are kept as they are, and only later additions and
		// lookups are lower-cased.
		super(original);
	}
	/**
	 * Overrides the default to ensure all variables are stored
	 * with names in lower case
	 */
	@Override
	public Variable addVariable(String name) {
		// Every add and lookup must lower-case the name; if any path skipped this, a variable
		// could be stored under a key that getVariable never asks for.
		return super.addVariable(name.toLowerCase());
	}
	/**
	 * Overrides the default to ensure all variables are stored
	 * with names in lower case
	 */
 	public Variable addVariable(String name, Object value) throws JepException {
		return super.addVariable(name.toLowerCase(), value);
	}
	@Override
	public JepComponent getLightWeightInstance() {
		// The lightweight instance starts empty and does not copy the variables.
		return new CaseInsensitiveVariableTable();
	}
	/**
	 * Overrides the default to ensure all variables searches are case insensitive.
	 */
	@Override
	public Variable getVariable(String name) {
		return super.getVariable(name.toLowerCase());
	}
}
