package com.brarovel.jep.configurableparser;

import com.brarovel.jep.Jep;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.Operator;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.configurableparser.matchers.GrammarException;
import com.brarovel.jep.configurableparser.matchers.GrammarMatcher;
import com.brarovel.jep.configurableparser.tokens.NumberToken;
import com.brarovel.jep.configurableparser.tokens.OperatorToken;
import com.brarovel.jep.configurableparser.tokens.StringToken;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.Node;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * Grammar parser based on the shunting yard algorithm.
 */
public class ShuntingYard implements GrammarParser {

	/** debugging flag */
	protected static final boolean DUMP=false;
	/** Special operator used on the {@link #ops} stack as a sentinel */
	protected static final Operator sentinel = new Operator("Sentinel",null,0);
	
	/** an artificial implicit multiplication operator.  
	 * Is set to the same precedence as multiply */
	protected static final Operator implicitMul 
	= new Operator("ImplicitMul",null, 6); // set the precedence later
	
	/* iterator over input */
	protected Lookahead2Iterator<Token> it;
	/* operator stack */
	protected Stack<Operator> ops = new Stack<Operator>();
	/* node stack */
	protected Stack<Node> nodes = new Stack<Node>();

	/** NodeFactory instance for creating nodes */
	protected NodeFactory nf;
	
	/** Jep instance */
	protected Jep jep;
	
	/** list of {@link GrammarMatcher} to be used for prefixes */ 
	protected List<GrammarMatcher> matchers;

	
	/**
	 * implicitMul is static and shared by all instances; each construction resets it to this Jep's
	 * multiply precedence.
	 */
	public ShuntingYard(Jep jep, List<GrammarMatcher> matchers) {
		this.nf  = jep.getNodeFactory();
		this.jep = jep;
		this.matchers = matchers;
		
		implicitMul.setPrecedence(jep.getOperatorTable().getMultiply().getPrecedence());
	}

	
	/**
	 * Compares two operators to see whether the stack operator should be popped onto
	 * the node stack before the new one is added. 
	 * @param stackop
	 * @param op
	 * @return true if the stack operator should be popped
	 */
	protected boolean compareOps(Operator stackop,Operator op) {
		// Smaller precedence numbers bind tighter: a stack operator with a smaller number than op
		// is popped, one with a larger number stays. If * has a smaller number than +, then in
		// a*b+c the * is popped when + arrives, giving (a*b)+c.
		boolean rv = true;
		// An rhs ternary arriving on an rhs pops it; in every other ternary pairing nothing is
		// popped, so an rhs lands directly on its lhs for popOp to pair.
		if( stackop.isTernary() && op.isTernary() ) {
			if(stackop instanceof TernaryOperator.RhsTernaryOperator
					&& op instanceof TernaryOperator.RhsTernaryOperator)
				rv=true;
			else
				rv=false;
		} else if( stackop==sentinel ) {
			rv=false;
		} else if( op==sentinel ) {
			rv=true;
		} else if( op.isPrefix() && stackop.isBinary() ) {
			rv=false;
		} else if( stackop.getPrecedence()>=op.getPrecedence() ) {	
			// Equal precedence: left binding pops, so a-b-c is (a-b)-c; right binding stacks,
			// grouping right to left.
			if( stackop.getPrecedence()==op.getPrecedence() )
				// if they have equal precedence then left binding means pop
				rv=stackop.isLeftBinding();
			else 
				rv=false;
		} else {
			rv=true;
		}
		return rv;
	}

	protected void dumpState(String name) {
		System.out.println(name+"\t"+it.peekNext()+"\t"+it.nextnext());
		System.out.println("Nodes: "+nodes.toString());
		System.out.print("Ops: [");
		for(Operator op:ops)
			System.out.print(op.getName()+" ");
		System.out.println("]");
		System.out.println();
	}


	/**
	 * <pre>
	 * expression ->  prefix_suffix ops           
	 * ops ->  'binaryop' prefix_suffix ops
	 * ops ->  
	 * prefix ->  'prefixoperator' prefix
	 * prefix ->   't'
	 * </pre>
	 */
	protected void expression() throws ParseException{
		// Operands and operators alternate. After the loop every operator above this level's
		// sentinel is popped, leaving the sentinel for parseSubExpression to remove.
		prefixSuffix();

		Token tk = it.peekNext();
		while(true) {
			if(tk==null) break;
			else if( tk.isBinary() ) {
				pushOp(((OperatorToken) tk).getBinaryOp(),tk);
				it.consume();
				prefixSuffix();
			}
			else if( tk.isTernary() ) {
				OperatorToken op = (OperatorToken) tk;
				pushOp(op.getTernaryOp(),op);
				it.consume();
				prefixSuffix();				
			}
			else if( tk.isImplicitMulRhs() ) {
				// No consume: the token starts the next operand, e.g. the bracket in 2(x), and
				// prefixSuffix reads it.
				if(!jep.getImplicitMul())
					throw new ParseException("Implicit multiplication not enabled");
				pushOp(implicitMul,tk);
				prefixSuffix();
			}
			else break;
			tk = it.peekNext();
		}

		// pop all operators up to the sentinel
		while(!sentinel.equals(ops.peek())) 
			popOp();
	}


	/**
	 * Returns the iterator.
	 * @return the iterator
	 */
	public Lookahead2Iterator<Token> getIterator() {
		return it;
	}

	/**
	 * Parse the iterator for a Node.
	 * @throws ParseException 
	 */
	@Override
	public Node parse(Iterator<Token> it) throws ParseException {
		// No tokens gives null rather than an exception; ConfigurableParser turns that into "Empty
		// input" or moves on to the next scan.
		if(!it.hasNext()) {
			return null;
		}
		this.it = new Lookahead2Iterator<Token>(it);
		// A parse that failed part way leaves its operands and operators behind.
		ops.clear();
		nodes.clear();
		
		Node n = null;
		try {
			n = parseSubExpression();
		} catch( ParseException pe) {
			// An exception without a position gets the position of the current lookahead token;
			// one that has a column of 0 or more is rethrown unchanged.
			if( pe.getColumnNumber()<0 ) {
				if(this.it.peekNext() != null) {
					pe.setPosition(this.it.peekNext().getLineNumber(), 
							this.it.peekNext().getColumnNumber());
				}
			}
			throw pe;
		}

		// Exactly one expression per parse: leftover tokens are an error, and the message shows at
		// most the next two.
		if(this.it.peekNext()!=null) {
			String msg = this.it.peekNext().toString();
			if(this.it.nextnext()!=null)
				msg = msg+", "+this.it.nextnext();
			throw new ParseException("Tokens still remaining after parse completed "
					+ msg, 
					this.it.peekNext().getLineNumber(), this.it.peekNext().getColumnNumber());
		}
		if(!nodes.empty())
			throw new ParseException("Only one node should be of stack after parsing, it has "+nodes.size());
		return n;
	}

	/**
	 * Parse part of the input to give a sub-expression.
	 * This is used by a GrammarMatcher.
	 * @throws ParseException
	 */
	@Override
	public Node parseSubExpression() throws ParseException {
		// The sentinel lets a GrammarMatcher call this recursively in the middle of an expression
		// without popping outer operators.
		ops.push(sentinel);
		expression();
		Operator op = ops.pop();
		if(!sentinel.equals(op))
			throw new ParseException("Top of operator stack should be a sentinel it is "+op.toString());
		return nodes.pop();
	}

	/**
	 * Pop an operator on the stack and add one (unary), two (binary) or three (ternary) nodes to the node stack.
	 * @throws ParseException 
	 */
	protected void popOp() throws ParseException {
		Operator op = ops.pop();
		// The placeholder is replaced by the table's real multiply, so built trees never contain
		// ImplicitMul.
		if( op==implicitMul ) {
			Node right = nodes.pop();
			Node left =nodes.pop();
			Operator mul = jep.getOperatorTable().getMultiply();
			ASTOpNode nn = nf.buildOperatorNode(mul,left,right);
			nodes.push(nn);
		}
		else if( op.isBinary() ) {
			Node right = nodes.pop();
			Node left =nodes.pop();
			ASTOpNode nn = nf.buildOperatorNode(op,left,right);
			nodes.push(nn);
		}
		else if( op.isUnary() )  {
			Node arg = nodes.pop();
			ASTOpNode nn = nf.buildOperatorNode(op,arg);
			nodes.push(nn);
		} 
		else if( op.isTernary() && op instanceof TernaryOperator.RhsTernaryOperator) {
			// The rhs was on top with its lhs directly below; pop both and check they pair.
			// Operands come off in reverse order.
			Operator lhs = ops.pop();
			if(!((TernaryOperator) lhs).getRhsOperator().equals(op))
				throw new ParseException("Next operator should have been matching ternary op. ");
			Node arg3 = nodes.pop();
			Node arg2 = nodes.pop();
			Node arg1 = nodes.pop();
			ASTOpNode nn = nf.buildOperatorNode(lhs,new Node[]{arg1,arg2,arg3});
			nodes.push(nn);
		}
		else {
			throw new ParseException("Node on stack should be unary or binary");
		}
	}


	/**
	 * <pre>
	 * prefix ->  'prefixoperator' prefix
	 * prefix ->   t ( arglist , ) some T's
	 * </pre>
	 * @throws ParseException 
	 */
	protected void prefix() throws ParseException {
		// Grammar matchers get the first try, in list order, and the first non-null node wins,
		// ahead of identifiers, numbers, strings and prefix operators.
		for(GrammarMatcher gm : matchers) {
			Node n = gm.match(it,this);
			if(n!=null) {
				nodes.push(n);
				return;
			}
		}
		
		Token tk = it.peekNext();
		if( tk==null )
			throw new ParseException("Unexpected end of input");

		if( tk.isIdentifier() ) {		
			it.consume();
			String name = tk.getSource();	
			Node snode = nf.buildVariableNodeCheckUndeclared(name);
			nodes.push(snode);
		} else if( tk.isNumber() ) {
			it.consume();
			Object val = ((NumberToken) tk).getValue();
			Node cnode = nf.buildConstantNode(val);
			nodes.push(cnode);
		} else if( tk.isString() ) {
			it.consume();
			Object val = ((StringToken) tk).getCompleteString();
			Node cnode = nf.buildConstantNode(val);
			nodes.push(cnode);
		} else if( tk.isPrefix() ) {	
			// The operator is pushed before its operand is parsed; compareOps keeps it from
			// popping a binary operator below it.
			OperatorToken opt = (OperatorToken) tk;
			pushOp(opt.getPrefixOp(),tk);
			it.consume();
			prefixSuffix();
		} else {
			throw new GrammarException("Unexpected token ",tk); 
		}
	}

	/**
	 * Parse a suffix expression
	 * @throws ParseException 
	 */
	protected void prefixSuffix() throws ParseException {
		prefix();
		while(true) {
			Token tk = it.peekNext();
			// Any number of suffix operators may follow an operand, each one pushed in turn.
			if(tk!=null && tk.isSuffix()) {
				OperatorToken opt = (OperatorToken) tk;
				pushOp(opt.getSuffixOp(),tk);
				it.consume();
			}
			else
				break;
		}
	}
	
	/**
	 * Push the operator. 
	 * First compare the operator to existing ones and pop any as required.
	 * @throws ParseException 
	 */
	protected void pushOp(Operator op, Token tk) throws ParseException {
		while( compareOps(ops.peek(),op) ) {
			popOp();
		}
		ops.push(op);
	}

	/**
	 * @param it the iterator to set
	 */
	@Override
	public void setIterator(Lookahead2Iterator<Token> it) {
		this.it = it;
	}


	/**
	 * Factory for creating a ShuntingYard instance.
	 *
	 */
	public static class ShuntingYardGrammarParserFactory
	implements GrammarParserFactory,Serializable {
		
		private static final long serialVersionUID = 340L;

		@Override
		public GrammarParser newInstance(ConfigurableParser cp) {
			// getJep() is null before ConfigurableParser.init, and the constructor dereferences
			// it. The matcher list is passed as is, not copied.
			return new ShuntingYard(cp.getJep(),cp.getGrammarMatchers());
		}		
	}
}
