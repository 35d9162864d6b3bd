/*
 * Holds a list of polynomial terms that Add keeps to one entry per power. Adding a term whose
 * power already exists merges its coefficient into the existing Term object instead of storing a
 * second one. Sort reorders the list by power. The lookup methods compare Term objects by
 * identity, since Term does not override equals.
 */
package com.brarovio;

import java.util.ArrayList;

public class TermCollection {

   ArrayList<Term> This = new ArrayList<Term>();

    /**
     * Selection sort that repeatedly moves the lowest power (or the highest, for DES) into result,
     * with ties going to the earliest entry. Powers 2, 0, 1 sorted ASC give 0, 1, 2.
     */
    public void Sort(SortType Order) {
        ArrayList<Term> result = new ArrayList<Term>();

        if (Order == SortType.ASC) {
            while (this.This.size() > 0) {
                Term MinTerm = this.This.get(0);
                for (Term t: this.This) {
                    if (t.getPower() < MinTerm.getPower()) {
                        MinTerm = t;
                    }
                }
                result.add(MinTerm);
                this.This.remove(MinTerm);
            }
        } else {
            while (this.This.size() > 0) {
                Term MaxTerm = this.This.get(0);
                for (Term t: this.This) {
                    if (t.getPower() > MaxTerm.getPower()) {
                        MaxTerm = t;
                    }
                }
                result.add(MaxTerm);
                this.This.remove(MaxTerm);
            }

        }
        this.This.clear();
        for (Term t: result) {
            this.This.add(t);
        }
    }


    /**
     * Mutates every stored term of matching power. The caller's term itself is not stored.
     */
    public void AddToEqualPower(Term value) {
        for (Term t: This) {
            if (t.getPower() == value.getPower()) {
                t.setCoefficient(t.getCoefficient() + value.getCoefficient());
            }
        }
    }

    public boolean HasTermByPower(double power) {
        for (Term t: This) {
            if (t.getPower() == power) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Zero coefficients are ignored. Returns true only when the term is appended as new, and false
     * when it is merged. Merging -3x into a stored 3x leaves a stored term with coefficient 0.
     */
    public boolean Add(Term value){
      boolean added = false;

	    if (value.getCoefficient() != 0) {
		if(HasTermByPower(value.getPower())){
		    AddToEqualPower(value);
		}else{
		    added = this.This.add(value);
		}
	    }

	    return added;
    }

    public int IndexOf(Term value){
	return this.This.indexOf(value);
    }

    /**
     * Bypasses the zero and duplicate-power checks that Add applies.
     */
    public void Insert(int index, Term value){
	this.This.add(index, value);
    }
    public void Remove(Term value){
	this.This.remove(value);
    }
    
    public boolean Contatins(Term value){
	return this.This.contains(value);
    }

    public enum SortType {
        ASC(0), DES(1);

        private int value;
        SortType(int value) {
            this.setValue(value);
        }
		public int getValue() {
			return value;
		}
		public void setValue(int  value) {
			this.value = value;
		}
    }
}
