package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;

import java.util.List;

/**
 * Functional vector addition
 */
public class VSum extends ArrayFunctionBase{
	private static final long serialVersionUID = 331L;
	protected Add add = new Add();
	
	protected Object calc(List<Object> list) throws EvaluationException
    {
        return sum(list);
    }

    /**
     * Calculate the sum of all elements in the vector
     * @param list
     * @return the sum
     * @throws EvaluationException
     */
    public Object sum(List<Object> list) throws EvaluationException {
        Object res=null;
        for(int i=0; i<list.size(); ++i) {
        	// The first element seeds the total, so a one-element list is returned unchanged and
        	// never passed to add.
        	if(i==0) res=list.get(i);
        	else res=add.add(res, list.get(i));
        }
        // An empty list sums to 0.0.
        if(res==null) {
        	res=0.0;
        }
        return res;
    }

}
