package com.brarovel.jep.standard;

import com.brarovel.jep.VariableFactory;
import com.brarovel.jep.VariableTable;

/**
 * The default variable table, holding the constants pi, e and the imaginary unit i.
 */
public class StandardVariableTable extends VariableTable {
	private static final long serialVersionUID = 300L;

	/**
	 * @param varFac the factory used to create each newly declared variable
	 */
	public StandardVariableTable(VariableFactory varFac) {
		super(varFac);
		addStandardConstant("pi", Math.PI);
		addStandardConstant("e", Math.E);
		addStandardConstant("i", new Complex(0, 1));
	}

	/**
	 * Value first, then the constant flag; afterwards an assignment such as pi=3 fails at
	 * evaluation, as the tests expect.
	 */
	private void addStandardConstant(String name, Object value) {
		addVariable(name).setValue(value);
		getVariable(name).setIsConstant(true);
	}
}
