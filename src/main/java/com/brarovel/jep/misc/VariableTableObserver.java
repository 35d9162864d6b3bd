package com.brarovel.jep.misc;

import com.brarovel.jep.Jep;
import com.brarovel.jep.Variable;
import com.brarovel.jep.VariableTable;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Allows Listeners to watch variables tables and generate events
 * when the table is changed.
 *
 */
public class VariableTableObserver implements Observer {

	Set<Observable> targets = new HashSet<Observable>();
	
	/** 
	 * Constructs an instance which observes Jep's variable table.
	 */
	public VariableTableObserver(Jep jep) {
		this(jep.getVariableTable());
	}
	
	/** Constructs an observer observing the supplied table */
	public VariableTableObserver(VariableTable vt) {
		addObservers(vt);
	}
	
	/**
	 * Add observer object,  add this as an observer
	 */
	public void addObserver(Observable o) {
		o.addObserver(this);
		targets.add(o);
	}
	
	/**
	 * Add all variables in the table to the list of observerd variables.
	 * then adds this as an observer for the table for new variables.
	 */
	public void addObservers(VariableTable vt) {
		addObserver(vt);
		for(Variable v:vt.getVariables())
			addObserver(v);
	}
	
	/**
	 * Delete observer
	 */
	public void deleteObserver(Observable o) {
		o.deleteObserver(this);
		targets.remove(o);
	}
	
	/**
	 * Delete all observers. Set of observered objects
	 * is cleared.
	 */
	public void deleteObservers() {
		// The set is cleared after the loop instead of inside it, to avoid modifying the set while
		// iterating over it.
		for(Observable o:targets)
			o.deleteObserver(this);
		targets.clear();
	}

	
	/** Returns an iterator over all the currently observered objects */
	public Iterator<Observable> iterator() {
		return targets.iterator();
	}
	
	protected void tableCleared(VariableTable vt) {
		System.out.println("Variable table cleared");
	}


	public void update(Observable o, Object arg) {
		if(o instanceof VariableTable) {
			VariableTable vt = (VariableTable)o;
			Variable v = (Variable)arg;
			// A null argument means the table was cleared, so every subscription is dropped and
			// the observer re-subscribes to whatever is still left.
			if(v==null) {
				//clear all variables from table
				deleteObservers();
				addObservers(vt);
				tableCleared(vt);
			}  else {
				// A variable that is still in the table was added; one that is no longer in the
				// table but is being watched was removed.
				if(vt.containsVariable(v)) {
					//variabled added
					addObserver(v);
					variableAdded(v);
				} else if(targets.contains(v)) {
					//variabled removed
					deleteObserver(v);
					variableRemoved(v);
				}
			}
		} else if(o instanceof Variable) {
			Variable v = (Variable)o;
			variableChanged(v);
		}
	}

	protected void variableAdded(Variable v) {
		System.out.println("Variable "+v.getName()+" added, value: "+v.getValue());
	}

	protected void variableChanged(Variable v) {
		System.out.println("Variable "+v.getName()+" value changed new value; "+v.getValue());
	}

	protected void variableRemoved(Variable v) {
		System.out.println("Variable "+v.getName()+" removed");
	}

}
