package com.brarovel.jep.bigdecimal.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.functions.BinaryFunction;
import com.brarovel.jep.functions.IllegalParameterException;

import java.math.BigDecimal;

/**
 * A versatile PFMC implementing the relational operators
 * &lt;, &lt;=, ==, &gt;, &gt;= and !=.
 *
 */
public class BigDecRelational extends BinaryFunction {

	/** less than */
	public static final int LT = 0;
	/** greater than */
	public static final int GT = 1;
	/** less than or equal */
	public static final int LE = 2;
	/** greater than or equal */
	public static final int GE = 3;
	/** not equal */
	public static final int NE = 4;
	/** equal */
	public static final int EQ = 5;

	/** serialVersionUID */
	private static final long serialVersionUID = 340L;

	/** the id for each operator */
	protected int id;
	
	/**
	 * False by default, so string operands are rejected until switched on.
	 */
	private boolean allowStrings=false;

	/**
	 * @param id one of the id's:
	 * <ul>
	 * <li>LT</li> <li>GT</li>
	 * <li>LE</li> <li>GE</li> <li>EQ</li> <li>NE</li>
	 * </ul>
	 */
	public BigDecRelational(int id) {
		// id should be one of the constants above; any other value makes every comparison return
		// false.
		this.id = id;
		numberOfParameters = 2;
	}

	/**
	 * Evaluates numerical, string or boolean relational functions
	 *
	 * @param a Object
	 * @param b Object
	 * @return out as Boolean object
	 * @throws EvaluationException 
	 * @throws IllegalParameterException  
	 */
 	@Override
	public Object eval(Object a, Object b) throws EvaluationException {
		Boolean out;
		
		// The left operand picks the branch; the right must have the same type or parameter 1 is
		// reported.
		if((a instanceof BigDecimal)) {
			if(!(b instanceof BigDecimal))
				throw new IllegalParameterException(this, 1, BigDecimal.class, b);
			BigDecimal bdA = (BigDecimal)a;
			BigDecimal bdB = (BigDecimal)b;
			int compareTo;
			// compareTo ignores scale, so 2.0 == 2.00 is true, unlike BigDecimal.equals.
			compareTo = bdA.compareTo(bdB);
			switch (id) {
			case LT:
				out = compareTo < 0;
				break;
			case GT:
				out = compareTo > 0;
				break;
			case LE:
				out = compareTo <= 0;
				break;
			case GE:
				out = compareTo >= 0;
				break;
			case NE:
				out = compareTo != 0;
				break;
			case EQ:
				out = compareTo == 0;
				break;
			default:
				out=false;
			}
		} else if(allowStrings && (a instanceof String)) {
			if(!(b instanceof String))
				throw new IllegalParameterException(this, 1, String.class, b);
			String aStr = (String)a;
			String bStr = (String)b;
			int compareTo;
			compareTo = aStr.compareTo(bStr);
			switch (id) {
			case LT:
				out = compareTo < 0;
				break;
			case GT:
				out = compareTo > 0;
				break;
			case LE:
				out = compareTo <= 0;
				break;
			case GE:
				out = compareTo >= 0;
				break;
			case NE:
				out = compareTo != 0;
				break;
			case EQ:
				out = compareTo == 0;
				break;
			default:
				out=false;
			}
		} else if(a instanceof Boolean){
			if(!(b instanceof Boolean))
				throw new IllegalParameterException(this, 1, Boolean.class, b);
			Boolean aBool = (Boolean) a;
			Boolean bBool = (Boolean) b;
			int compareTo;
			compareTo = aBool.compareTo(bBool);
			switch (id) {
			case LT:
				out = compareTo < 0;
				break;
			case GT:
				out = compareTo > 0;
				break;
			case LE:
				out = compareTo <= 0;
				break;
			case GE:
				out = compareTo >= 0;
				break;
			case NE:
				out = compareTo != 0;
				break;
			case EQ:
				out = compareTo == 0;
				break;
			default:
				out=false;
			}
		} else {
			// Reported as parameter 0 with BigDecimal as the expected type, even though Boolean
			// and String are also accepted.
			throw new IllegalParameterException(this, 0, BigDecimal.class, a);			
		}

		return out;
 	}
	
	public boolean getAllowStrings() {
		return allowStrings;
	}
	
	public void setAllowStrings(boolean allowStrings) {
		this.allowStrings = allowStrings;
	}

}
