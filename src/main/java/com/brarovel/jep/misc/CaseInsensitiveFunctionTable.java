/*
 * Makes function names case-insensitive by lower-casing every key on insertion and lookup, so SIN
 * and sin reach the same entry.
 */
package com.brarovel.jep.misc;

import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.PostfixMathCommandI;

import java.util.Map;

public class CaseInsensitiveFunctionTable extends FunctionTable {
	private static final long serialVersionUID = 300L;

	public PostfixMathCommandI addFunction(String s, PostfixMathCommandI op) {
		// The command keeps the name as given, while the key is stored in lower case.
		if(op!=null) op.setName(s);
		return table.put(s.toLowerCase(),op);
	}

	public boolean containsKey(String key) {
		return super.containsKey(key.toLowerCase());
	}

	public PostfixMathCommandI getFunction(String name) {
		return table.get(name.toLowerCase());
	}

	/**
	 * Each entry is re-added through addFunction, so each command's name is reset to its
	 * lower-case key.
	 */
	public FunctionTable shallowCopy() {
		FunctionTable ret = new CaseInsensitiveFunctionTable();
		for(Map.Entry<String,PostfixMathCommandI> e:this.entrySet())
			ret.addFunction(e.getKey(),e.getValue());
		return ret;
	}	
}
