package com.brarovel.jep;

import java.io.Serializable;

/**
 * All JEP components implement Serializable.
 * All JEP components are initialized with jep. This means they have
 * a reference to the containing jep instance and thus to each other.
 * They can be given a different reference to a jep instance using
 * the {@link #init(Jep)} method.
 * They each have a {@link #getLightWeightInstance()} method to
 * create an uninitialized instance.
 */
public interface JepComponent extends Serializable {
	/**
	 * Set the parent component - used to access any other components.
	 * @param jep the new parent
	 */
	public void init(Jep jep);
	
	/**
	 * Create a new instance of the component with a null jep reference.
	 * @return a lightweight instance of this component
	 */
	public JepComponent getLightWeightInstance();
}
