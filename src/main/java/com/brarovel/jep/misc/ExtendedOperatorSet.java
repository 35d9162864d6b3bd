package com.brarovel.jep.misc;

import com.brarovel.jep.EmptyOperatorTable;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Operator;
import com.brarovel.jep.OperatorTable2;
import com.brarovel.jep.configurableparser.TernaryOperator;
import com.brarovel.jep.functions.If;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.standard.StandardOperatorTable2;

import java.util.Stack;

/**
 * An extended operator set with some commonly used operators added,
 * including '!', '%', '?' and ':'.
 * 
 *
 */
public class ExtendedOperatorSet extends StandardOperatorTable2 {
	private static final long serialVersionUID = 330L;

	/**
	 * Construct the default operator set.
	 */
	public ExtendedOperatorSet() {
		super();
		setExtendedPfmcs();
	}

	/**
	 * Construct the operator set based on the supplied operator table.
	 * This may potentially be another {@link ExtendedOperatorSet}
	 * @param opt the source operator set.
	 */
	public ExtendedOperatorSet(OperatorTable2 opt) {
		super(opt);
		setExtendedPfmcs();
	}

	/**
	 * Adds the factorial and percent postfix operators and the ternary if operator.
	 */
	protected void setExtendedPfmcs() {
		// Factorial and percent are postfix operators at the same precedence and are placed next
		// to the POSTFIX pseudo-operator.
		addOperator(ExtendedOperators.FACT,
				new Operator("FACT","!",new Factorial(), 1029),
				getOperator(PsudoOperators.POSTFIX));
		addOperator(ExtendedOperators.PERCENT,
				new Operator("PERCENT","%",new Percent(), 1029),
				getOperator(PsudoOperators.POSTFIX));
		// The ternary ?: is inserted relative to assignment, so it sits close to assignment in
		// precedence.
		insertOperator(ExtendedOperators.IF,
				new TernaryOperator("IF","?",":",new If(), 32776),
				getOperator(SpecialOperators.ASSIGN));
	}
	
	public static enum ExtendedOperators implements EmptyOperatorTable.OperatorKey {
		FACT,
		PERCENT,
		IF
	}

	
	/**
	 * Percent PostfixMathCommand.
	 */
	static class Percent extends PostfixMathCommand {
		private static final long serialVersionUID = 300L;
		public Percent() {
			numberOfParameters = 1;
		}
		public void run(Stack<Object> stack) throws EvaluationException {
			Number num = (Number)stack.pop();
			// Percent divides by 100, so 50% gives 0.5; any non-Number operand causes a
			// ClassCastException.
			stack.push(num.doubleValue()/100);
		}
	}

	/**
	 * Factorial function.
	 */
	public static class Factorial extends PostfixMathCommand {
		private static final long serialVersionUID = 300L;
		public Factorial() {
			numberOfParameters = 1;
		}

		public void run(Stack<Object> stack) throws EvaluationException {
			Number num = (Number)stack.pop();
			// The operand is truncated to a long, so 3.7! gives 6 and 0! or a negative operand
			// gives 1; values above 20 overflow a long without any warning.
			long value = num.longValue();
			long ret=1;
			for(long i=2;i<=value;++i) 
				ret*=i;
			stack.push(ret);
		}

	}

}
