package com.brarovel.jep;

/**
 * Creates the variables of a {@link VariableTable}, each with the default value.
 * The default value starts as null, so a variable that has not been given a value cannot be
 * evaluated.
 */
public class VariableFactory implements JepComponent {
	private static final long serialVersionUID = 300L;

	protected Object defaultValue = null;

	public VariableFactory() {
	}

	/**
	 * Creates a variable holding the given value.
	 * @param name the name
	 * @param value the value
	 * @return the new variable
	 */
	public Variable createVariable(String name, Object value) {
		return new Variable(name, value);
	}

	/**
	 * Creates a variable holding the default value.
	 * @param name the name
	 * @return the new variable
	 */
	public Variable createVariable(String name) {
		// The default is read at creation time; a later setDefaultValue leaves variables already
		// made unchanged.
		return createVariable(name, defaultValue);
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void init(Jep jep) {
	}

	public JepComponent getLightWeightInstance() {
		VariableFactory vf = new VariableFactory();
		// The light weight copy keeps the default value, so its variables start the same.
		vf.setDefaultValue(defaultValue);
		return vf;
	}
}
