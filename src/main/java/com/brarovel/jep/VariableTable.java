package com.brarovel.jep;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Holds the variables by name. Observers are told, with the variable as argument, when a variable
 * is added.
 */
@SuppressWarnings("deprecation")
public class VariableTable extends Observable implements JepComponent {
	private static final long serialVersionUID = 300L;

	/**
	 * A LinkedHashMap keeps getVariables in the order the names were first added.
	 */
	protected Map<String, Variable> table = new LinkedHashMap<String, Variable>();

	/** Creates the new variables; a table made without one takes the Jep's in init. */
	protected VariableFactory vf;

	public VariableTable() {
	}

	/**
	 * @param varFac the factory used to create each newly declared variable
	 */
	public VariableTable(VariableFactory varFac) {
		vf = varFac;
	}

	/**
	 * A table holding the variables of the original one.
	 * @param original the table to copy
	 */
	public VariableTable(VariableTable original) {
		vf = original.vf;
		// The Variable objects are shared, so a value set through either table shows in both;
		// names added later are not.
		table.putAll(original.table);
	}

	/**
	 * Returns the variable with this name, creating it if there is none.
	 * @param name the name
	 * @return the variable
	 */
	public Variable addVariable(String name) {
		Variable var = getVariable(name);
		if (var != null)
			return var;
		// Needs a factory, from a constructor or init, before the first new name.
		var = vf.createVariable(name);
		table.put(name, var);
		// Observers hear only of new variables, not of existing ones returned above.
		setChanged();
		notifyObservers(var);
		return var;
	}

	/**
	 * Adds a variable, or sets the value of the existing one.
	 * @param name the name
	 * @param value the value
	 * @return the variable
	 * @throws JepException if the name belongs to a constant
	 */
	public Variable addVariable(String name, Object value) throws JepException {
		Variable var = addVariable(name);
		// setValue refuses only constants, so the existing constant keeps its value.
		if (!var.setValue(value))
			throw new JepException("Attempt to change the value of constant variable " + name);
		return var;
	}

	/**
	 * Adds a constant.
	 * @param name the name
	 * @param value the value
	 * @return the constant
	 * @throws JepException if the name already exists
	 */
	public Variable addConstant(String name, Object value) throws JepException {
		if (getVariable(name) != null)
			throw new JepException("Attempt to add constant " + name + " which already exists");
		Variable var = addVariable(name);
		// The value is stored while the variable is not yet constant; swapping these two lines
		// would leave it at the default.
		var.setValue(value);
		var.setIsConstant(true);
		return var;
	}

	/**
	 * @param name the name
	 * @return the variable with this name, or null
	 */
	public Variable getVariable(String name) {
		return table.get(name);
	}

	public Collection<Variable> getVariables() {
		return table.values();
	}

	public boolean containsVariable(Variable var) {
		// Identity test, so a different Variable with the same name, as from another table, does
		// not count.
		return table.get(var.getName()) == var;
	}

	public void init(Jep jep) {
		// A factory given to a constructor is kept.
		if (vf == null)
			vf = jep.getVariableFactory();
	}

	/** An empty table using the same factory. */
	public JepComponent getLightWeightInstance() {
		return new VariableTable(vf);
	}
}
