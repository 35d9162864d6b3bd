package com.brarovel.jep;

import java.io.Serializable;
import java.util.Observable;

/**
 * A named value in a {@link VariableTable}. Observers are told when the value changes.
 * A variable made by {@link VariableTable#addConstant(String, Object)} is a constant, whose value
 * cannot be changed once set.
 */
@SuppressWarnings("deprecation")
public class Variable extends Observable implements Serializable {
	private static final long serialVersionUID = 300L;

	protected String name;
	private Object value;
	/**
	 * Must be set only after the value is stored, as addConstant does, since setValue refuses once
	 * it is true.
	 */
	private boolean isConstant = false;

	/**
	 * Variables are made by a {@link VariableFactory}.
	 * @param name the name
	 * @param value the initial value
	 */
	protected Variable(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public boolean isConstant() {
		return isConstant;
	}

	public void setIsConstant(boolean b) {
		isConstant = b;
	}

	/**
	 * Sets the value and notifies the observers.
	 * @param object the new value
	 * @return false, leaving the value unchanged, if the variable is a constant
	 */
	public boolean setValue(Object object) {
		// A constant gives neither a change nor a notification.
		if (isConstant)
			return false;
		value = object;
		// Without setChanged, notifyObservers does nothing.
		setChanged();
		notifyObservers();
		return true;
	}

	@Override
	public String toString() {
		return name + ": " + value;
	}
}
