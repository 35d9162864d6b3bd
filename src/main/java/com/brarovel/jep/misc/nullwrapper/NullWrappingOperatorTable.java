package com.brarovel.jep.misc.nullwrapper;

import com.brarovel.jep.EmptyOperatorTable;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTable2;
import com.brarovel.jep.PostfixMathCommandI;
import com.brarovel.jep.misc.nullwrapper.functions.NullLazyLogical;
import com.brarovel.jep.misc.nullwrapper.functions.NullSafeEquals;

/**
 * An operator table that null wraps the operators
 * when copying from an existing OperatorTable.
 * The logical and/or operators are replaced by null lazy versions,
 * assignment and list are left unwrapped.
 */
public class NullWrappingOperatorTable extends OperatorTable2 {
	
	private static final long serialVersionUID = 331L;
	
	public enum NullWrapperOperators implements EmptyOperatorTable.OperatorKey { NULLSAFEEQUALS };
	
	OperatorTable2 root;
	boolean hasNullSafeEquals;

	Operator getNullSafeEquals() {
		return getOperator(NullWrapperOperators.NULLSAFEEQUALS);
	}
	
	/**
	 * Returns the replacement for operators that need special handling, or null when generic
	 * wrapping applies.
	 */
	protected PostfixMathCommandI wrapSpecialOperators(EmptyOperatorTable.OperatorKey key, Operator op) {
		if(key.equals(BasicOperators.AND))
			return new NullLazyLogical(NullLazyLogical.AND);
		else if(key.equals(BasicOperators.OR))
			return new NullLazyLogical(NullLazyLogical.OR);
		else if(key.equals(SpecialOperators.ASSIGN) || key.equals(SpecialOperators.LIST)) {
			// Assignment and list keep their original function unwrapped, since null is a
			// legitimate value for them to handle.
			return op.getPFMC();
		}
		return null;
	}
	
	
	public NullWrappingOperatorTable(OperatorTable2 ot, boolean useNullSafeEquals) {
		super();
		root = ot;
		hasNullSafeEquals = useNullSafeEquals;
		// Each Operator object from the source table has its function replaced in place, so the
		// source table's operators are altered as well.
		for(EmptyOperatorTable.OperatorKey o : ot.keySet()) {
			Operator op = ot.getOperator(o);
			PostfixMathCommandI pfmc2 = wrapSpecialOperators(o, op);
			if(pfmc2==null)
				pfmc2 = NullWrapperFunctionFactory.getWrappedFunction(op.getPFMC());
			op.setPFMC(pfmc2);
			addOperator(o, op);
		}
		// The extra <=> operator is added only on request, after all copied operators, with the
		// precedence of ==; 458 is its flag set.
		if(hasNullSafeEquals) {
			addOperator(NullWrapperOperators.NULLSAFEEQUALS,
					new Operator("<=>",new NullSafeEquals(), 458), getEQ()
			);
		}
	}
	

}
