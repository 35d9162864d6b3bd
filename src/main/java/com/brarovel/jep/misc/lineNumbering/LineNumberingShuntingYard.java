package com.brarovel.jep.misc.lineNumbering;

import com.brarovel.jep.Jep;
import com.brarovel.jep.Operator;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.ConfigurableParser;
import com.brarovel.jep.configurableparser.GrammarParser;
import com.brarovel.jep.configurableparser.GrammarParserFactory;
import com.brarovel.jep.configurableparser.ShuntingYard;
import com.brarovel.jep.configurableparser.TernaryOperator;
import com.brarovel.jep.configurableparser.matchers.GrammarMatcher;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.io.Serializable;
import java.util.List;
import java.util.Stack;

/**
 * Shunting-yard parser that keeps the node factory's current position pointed at the token whose
 * node is about to be built.
 */
public class LineNumberingShuntingYard extends ShuntingYard {

	/**
	 * Positions of pushed operators; kept in step with the operator stack so each pop restores the
	 * matching operator's position.
	 */
	protected Stack<Position> posns = new Stack<Position>();
	private LineNumberingNodeFactory lnnf;

	public LineNumberingShuntingYard(Jep jep, List<GrammarMatcher> matchers) {
		super(jep, matchers);
		// Needs the Jep's node factory to be the line-numbering one, otherwise construction fails
		// with a RuntimeException.
		if (jep.getNodeFactory() instanceof LineNumberingNodeFactory)
			this.lnnf = (LineNumberingNodeFactory) jep.getNodeFactory();
		else
			throw new RuntimeException("The NodeFactory does not support line numbering");
	}

	/** Parse a subexpression.
	 * Overridden so that after the subexpression has been parsed
	 * current line and column is reset to the value before the subexpression
	 * */
	@Override
	public Node parseSubExpression() throws ParseException {
		// Saved so that nodes built after the bracketed subexpression get the outer position back,
		// not the last one inside.
		int ln = lnnf.getCurrentLine();
		int cn = lnnf.getCurrentColumn();
		Node r = super.parseSubExpression();
		lnnf.setCurrentPosition(ln, cn);
		return r;
	}

	@Override
	protected void popOp() throws ParseException {
		// Set before super.popOp() so the operator node built there carries the position of its
		// own token. A ternary rhs is popped with its lhs, so both positions go and the node gets
		// the lhs position.
		Position p = posns.pop();
		if(ops.peek() instanceof TernaryOperator.RhsTernaryOperator) p = posns.pop();
		lnnf.setCurrentPosition(p.line, p.col);
		super.popOp();
	}

	@Override
	protected void prefix() throws ParseException {
		Token token = it.peekNext();
		// Peeks without consuming, so the prefix parse still sees this token while nodes it builds
		// get its position. At the end of input there is none, and super.prefix reports that.
		if(token!=null)
			lnnf.setCurrentPosition(token.getLineNumber(), token.getColumnNumber());
		super.prefix();
	}

	@Override
	protected void pushOp(Operator operator, Token opToken) throws ParseException {
		Position p = new Position(opToken.getLineNumber(), opToken.getColumnNumber());
		// Pushed only after super.pushOp succeeds, so a ParseException there leaves both stacks
		// unchanged.
		super.pushOp(operator, opToken);
		posns.push(p);
	}

	/**
	 * Factory that lets a ConfigurableParser use this line-numbering shunting yard as its grammar
	 * parser.
	 */
	public static class LineNumberGrammarParserFactory implements GrammarParserFactory, Serializable {

		private static final long serialVersionUID = 340L;

		public GrammarParser newInstance(ConfigurableParser cp) {
			return new LineNumberingShuntingYard(cp.getJep(), cp.getGrammarMatchers());
		}
	}
	
	class Position {
		public Position(int line, int col) {
			this.line = line;
			this.col = col;
		}
		int line;
		int col;
	}

}
