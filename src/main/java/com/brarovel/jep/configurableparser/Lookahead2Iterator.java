package com.brarovel.jep.configurableparser;

import java.util.Iterator;
import java.util.List;

/**
 * An iterator wrapper which holds the next two items of the underlying
 * iterator, allowing a lookahead of two.
 */
public class Lookahead2Iterator<E> {
	
	/**
	 * Null in next or nextnext means the input is exhausted, so the underlying iterator must not
	 * yield null elements.
	 */
	E next = null;
	E nextnext = null;
	Iterator<E> it;
	
	public Lookahead2Iterator(Iterator<E> it) {
		this.it = it;
		if( this.it.hasNext() ) next = this.it.next();
		if( this.it.hasNext() ) nextnext = this.it.next();
	}
	
	public Lookahead2Iterator(List<E> list) {
		it = list.iterator();
		if( it.hasNext() ) next = it.next();
		if( it.hasNext() ) nextnext = it.next();
	}

	/**
	 * Shifts the window by one and pulls one more item.
	 */
	public void consume() {
		next=nextnext;
		if( it.hasNext() )
			nextnext = it.next();
		else 
			nextnext = null;
	}
	
	public E nextnext() {
		return nextnext;
	}
	
	public E peekNext() {
		return next;
	}
	
	@Override
	public String toString() {
		return "Lookahead2Iterator next:"+next+" nextnext:"+nextnext;
	}
}
