package com.brarovel.jep.configurableparser;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepComponent;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.Parser;
import com.brarovel.jep.configurableparser.matchers.ArrayAccessGrammarMatcher;
import com.brarovel.jep.configurableparser.matchers.CommentTokenMatcher;
import com.brarovel.jep.configurableparser.matchers.FunctionGrammarMatcher;
import com.brarovel.jep.configurableparser.matchers.GrammarMatcher;
import com.brarovel.jep.configurableparser.matchers.IdentifierTokenMatcher;
import com.brarovel.jep.configurableparser.matchers.ListGrammarMatcher;
import com.brarovel.jep.configurableparser.matchers.ListOrBracketGrammarMatcher;
import com.brarovel.jep.configurableparser.matchers.NumberTokenMatcher;
import com.brarovel.jep.configurableparser.matchers.OperatorTokenMatcher;
import com.brarovel.jep.configurableparser.matchers.RoundBracketGrammarMatcher;
import com.brarovel.jep.configurableparser.matchers.StringTokenMatcher2;
import com.brarovel.jep.configurableparser.matchers.SymbolTokenMatcher;
import com.brarovel.jep.configurableparser.matchers.TerminatorTokenMatcher;
import com.brarovel.jep.configurableparser.matchers.TokenMatcher;
import com.brarovel.jep.configurableparser.matchers.WhiteSpaceTokenMatcher;
import com.brarovel.jep.configurableparser.tokens.SymbolToken;
import com.brarovel.jep.configurableparser.tokens.Token;
import com.brarovel.jep.parser.Node;

import java.io.BufferedReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**  This class ConfigurableParser is configurable by adding symbols and creating various
 * {@link TokenMatcher}s, {@link TokenFilter}s and {@link GrammarMatcher}s. This makes it possible to configure grammars from standard expression grammars to Javascript and Python like grammars.
 * <p>
 * The following methods can be used to add symbols and  modify the standard parser:
 * <ul>
 * 	<li> {@link #setTokenizerFactory(TokenizerFactory)}</li>
 * 	<li> {@link #setGrammarParserFactory(GrammarParserFactory)}</li>
 * 	<li> {@link #getOperatorTokenMatcher()}</li>
 * 	<li> {@link #getSymbolTokenMatcher()}</li>
 * 	<li> {@link #getSymbolToken(String)}</li>
 * 	<li> {@link #setImplicitMultiplicationSymbols(String...)}</li>
 * 	<li> {@link #addTokenMatcher(TokenMatcher)}</li>
 * 	<li> {@link #addGrammarMatcher(GrammarMatcher)}</li>
 * 	<li> {@link #addTokenFilter(TokenFilter)}</li>
 * </ul>
 * </p>
 * <p>
 * For example this description file describes a  grammar very similar to JavaScript. It has two significant differences.
 * <ol> 
 * 
 * <li>The default is to allow  implicit multiplication as in normal expression parsers (without it parsers can not even handle
 * multiplication between numbers and variables as in 2x)
 * To get the normal Javascript behaviour where this is not allowed you can add the statement `implicitmul off' to the description.
 * 
 * <li>Grammars with more complicated structures than expressions can be parsed such as an array access of the form `matrix[x+2*y]'
 * To allow for this the example below changes the definition of the open and close brackets from
 * `bracket: ( )' to `listorbracket: ( ) ,' to cope with grammars which might treat ( ) differently to [ ].
 * </ol>
 * Note that the description includes some lines starting with # which are just comments.
 * 
 * <pre>
#.jep grammar
jep 3.3
numbers: default
identifiers: default
operators: default
symbols: . , = == -- ++ += -= *= /= 
whitespace: default
comments: slash
implicitmul: on
brackets: ( )
listorbracket: [ ] ,
lists: { } ,
 * </pre>
 * </p><p>
 * This grammar is loaded into a parser using.
 * <pre><code>Parser p = Jep.readParser(grammarReader);</code></pre>
 * where {@link Jep#readParser(Reader)} looks for a line starting with `jep' with the name of the class implementing the  {@link com.brarovel.jep.Parser} interface.
 * </p>
 * <p> 
 * Alternatively you can configure the parser without a file
 * <pre><code>
ConfigurableParser cp = new ConfigurableParser();
cp.addWhiteSpace(); //same as "whitespace: default"
cp.addIdentifiers(); //similar to "identifiers: default"
cp.addSimpleNumbers(); //similar to "numbers: default"
cp.addOperatorTokenMatcher().add(); //similar to "operators: default"
cp.addSymbols(".",",","=","==","--","++","+=","-=","*=","/="); //similar to  "symbols: . , = == -- ++ += -= *= /="
cp.addSlashComments(); //similar to "comments: slash"
cp.setImplicitMultiplicationSymbols(); //similar to "implicitmul: on"
cp.addBracketMatcher("(",")"); //similar to "brackets: ( )"
cp.addListOrBracketMatcher("[","]",","); //listorbrackets: [ ] ,
cp.addListMatcher("{","}",","); //lists: { } ,
 * </code></pre>
 * </p>
 * 
 * Once configured a parser can parse an expression using a combination of {@link #scan(Reader)} to
 * generate tokens using {@link TokenMatcher}s, {@link #filter(List)} to perform any alterations to 
 * the token stream  and finally parse the stream of tokens on the resultant {@link Node}s. 
 * <pre><code>
Reader r = ... // open reader
List<Token> tokenlist = cp.scan(r); //tokenize the input stream
Iterator<Token> tokens = cp.filter(tokenlist); //apply the filters
Node n = cp.parse(tokens); //parse the tokens
EvaluatorVisitor ev = new EvaluatorVisitor();
Object o = n.jjtAccept(ev,null);
 * </code></pre>
 * Alternatively you can call {@link #parse(Reader)} which always returns a single Node if there is no error.
 */
public class ConfigurableParser
implements Parser{
	/**
	 * The tokenizer and jep fields below are transient, so a deserialized parser has neither until
	 * restart and init are called again.
	 */
	private static final long serialVersionUID = 300L;

	/** load tokens from Reader */
	protected transient Tokenizer tokenizer=null;

	/** the Jep instance that this is associated with */
	protected transient Jep jep=null;

	/**
	 * structure holding the operators, used by tokenizers
	 */
	protected OperatorTokenMatcher  operatorTokenMatcher=null;

	/**
	 * structure holding other symbols 
	 */
	protected SymbolTokenMatcher  symbolTokenMatcher=null;

	/**
	 * List of {@link TokenMatcher}s used  
	 */
	protected List<TokenMatcher> tokenMatchers = new ArrayList<TokenMatcher>();

	/**
	 * List of {@link TokenFilter}s used to filter the token stream
	 */
	protected List<TokenFilter> filters = new ArrayList<TokenFilter>();

	/**
	 * List of {@link GrammarMatcher}s used  by the {@link GrammarParser}
	 */
	protected List<GrammarMatcher> grammarMatchers = new ArrayList<GrammarMatcher>();

	/**
	 * The factory used to generate a {@link GrammarParser} 
	 * @see #setGrammarParserFactory(GrammarParserFactory)
	 */
	protected GrammarParserFactory grammarParserFactory;

	/**
	 * The factory used to generate a {@link Tokenizer} 
	 * @see #setTokenizerFactory(TokenizerFactory)
	 */
	protected TokenizerFactory tokenizerFactory;


	/**
	 * Default constructor.
	 * Creates the empty parser.
	 */
	public ConfigurableParser() {
		// These two matchers are created here but only join tokenMatchers when addSymbols,
		// addOperatorTokenMatcher or getOperatorTokenMatcher is called; until some matcher is
		// added, tokenMatchers is empty.
		symbolTokenMatcher = new SymbolTokenMatcher();
		operatorTokenMatcher = new OperatorTokenMatcher();
		// Defaults are a shunting yard grammar parser and the standard tokenizer; either can be
		// replaced through its setter before parsing.
		grammarParserFactory = new ShuntingYard.ShuntingYardGrammarParserFactory();
		tokenizerFactory = new Tokenizer.StandardTokenizerFactory();
	}

	/**
	 * Specifies the symbols for array access. 
	 * The symbols are looked up using {@link #getSymbolToken(String)} and combined in an {@link ArrayAccessGrammarMatcher}.
	 * @param open	symbol used for open array
	 * @param close	symbol used for close array
	 * @return the created {@link ArrayAccessGrammarMatcher}
	 */
	public GrammarMatcher addArrayAccessMatcher(String open, String close) {
		SymbolToken or = getSymbolToken(open);
		SymbolToken cr = getSymbolToken(close);
		ArrayAccessGrammarMatcher aat = new ArrayAccessGrammarMatcher(or,cr);
		// ShuntingYard.prefix tries grammar matchers in list order and takes the first non-null
		// node, so this matcher sits behind any added earlier.
		grammarMatchers.add(aat);
		return aat;
	}

	/**
	 * Specifies the symbols to denote parentheses round brackets.
	 * This looks up the symbols open and close and creates
	 * a {@link RoundBracketGrammarMatcher} and adds it to the matcher list.
	 * @param open	symbol used for open bracket
	 * @param close	symbol used for close bracket
	 * @return the created {@link RoundBracketGrammarMatcher}
	 */
	public GrammarMatcher addBracketMatcher(String open, String close) {
		SymbolToken obr = getSymbolToken(open);
		SymbolToken cbr = getSymbolToken(close);
		RoundBracketGrammarMatcher rbgm = new RoundBracketGrammarMatcher(obr,cbr);
		// Appended after existing grammar matchers, so earlier ones get the first chance to match.
		grammarMatchers.add(rbgm);
		return rbgm;
	}

	/**
	 * Allow double quoted strings.
	 * Creates a {@link StringTokenMatcher2}
	 * using {@link StringTokenMatcher2#doubleQuoteStringMatcher()}
	 * @return the created {@link StringTokenMatcher2}
	 */
	public TokenMatcher addDoubleQuoteStrings() {
		StringTokenMatcher2 stm = StringTokenMatcher2.doubleQuoteStringMatcher();
		// tokenMatchers keeps insertion order; each call appends a new matcher.
		tokenMatchers.add(stm);
		return stm;
	}

	/**
	 * Allow numbers with to have exponent part.
	 * @return a {@link NumberTokenMatcher} matching the numbers with exponents
	 */
	public TokenMatcher addExponentNumbers() {
		NumberTokenMatcher ntm = NumberTokenMatcher.exponentNumberTokenMatcher();
		tokenMatchers.add(ntm);
		return ntm;
	}

	/**
	 * Specifies the symbols for a function call. 
	 * The three symbols are looked up using {@link #getSymbolToken(String)} and combined in a {@link FunctionGrammarMatcher}.
	 * @param open	symbol used for start of the arguments
	 * @param close	symbol used for end of the arguments
	 * @param sep  	symbol used to separate the arguments
	 * @return the created {@link FunctionGrammarMatcher}
	 */
	public GrammarMatcher addFunctionMatcher(String open, String close, String sep) {
		// Arguments are open, close, separator, in that order; the function name is a FunctionToken.
		SymbolToken or = getSymbolToken(open);
		SymbolToken cr = getSymbolToken(close);
		SymbolToken sp = getSymbolToken(sep);
		FunctionGrammarMatcher ftm = new FunctionGrammarMatcher(or,cr,sp);
		grammarMatchers.add(ftm);
		return ftm;
	}

	/**
	 * Add a user defined grammar matcher. 
	 * If any symbols are used they have to be added separately
	 * using {@link #addSymbols(String...)}, {@link #getSymbolToken(String)} or
	 * {@link TokenMatcher#add(String...)}.
	 * @param gm
	 * @return the used {@link GrammarMatcher} object
	 */
	public GrammarMatcher addGrammarMatcher(GrammarMatcher gm) {
		// Placed after any existing grammar matchers, so those are tried first in
		// ShuntingYard.prefix.
		grammarMatchers.add(gm);
		return gm;
	}

	/**
	 * Comments starting with # and continuing to the end of line
	 * @return the created {@link CommentTokenMatcher}
	 */
	public TokenMatcher addHashComments() {
		CommentTokenMatcher ctm = CommentTokenMatcher.hashCommentMatcher();
		tokenMatchers.add(ctm);
		return ctm;
	}

	/**
	 * convenience method to add a {@link IdentifierTokenMatcher#basicIndetifierMatcher() basic identifier parser}.
	 * @return the newly created {@link IdentifierTokenMatcher}
	 */
	public TokenMatcher addIdentifiers() {
		IdentifierTokenMatcher itm = IdentifierTokenMatcher.basicIndetifierMatcher();
		tokenMatchers.add(itm);
		return itm;
	}


	/**
	 * Specifies the symbols for a  list. 
	 * The symbols are looked up using {@link #getSymbolToken(String)} and combined in a {@link ListGrammarMatcher}.
	 * @param open	symbol used for start of list
	 * @param sep  	symbol used to separate items in the list
	 * @param close	symbol used for end of list
	 * @return the created ListGrammarMatcher
	 */
	public GrammarMatcher addListMatcher(String open, String close, String sep) {
		// Arguments are open, close, separator, in that order.
		SymbolToken or = getSymbolToken(open);
		SymbolToken sp = getSymbolToken(sep);
		SymbolToken cr = getSymbolToken(close);
		ListGrammarMatcher lgm = new ListGrammarMatcher(or,cr,sp);
		grammarMatchers.add(lgm);
		return lgm;		
	}

	/**
	 * Specifies the symbols to denote parentheses round brackets or a list.
	 * This looks up the symbols open, sep and close and creates
	 * a {@link ListOrBracketGrammarMatcher} and adds it to the matcher list.
	 * @param open	symbol used for start of bracketsor list
	 * @param sep  	symbol used to separate items in a list
	 * @param close	symbol used for end of brackets or list
	 * @return the created {@link ListOrBracketGrammarMatcher}
	 */
	public GrammarMatcher addListOrBracketMatcher(String open, String close, String sep) {
		// Arguments are open, close, separator, in that order.
		SymbolToken or = getSymbolToken(open);
		SymbolToken sp = getSymbolToken(sep);
		SymbolToken cr = getSymbolToken(close);
		ListOrBracketGrammarMatcher lgm = new ListOrBracketGrammarMatcher(or,cr,sp);
		grammarMatchers.add(lgm);
		return lgm;		
	}

	/**
	 * Add and return the default operator table
	 * @return the {@link OperatorTokenMatcher}
	 */
	public TokenMatcher addOperatorTokenMatcher() {
		// The same operatorTokenMatcher instance every time; each call appends it to tokenMatchers
		// again, so repeated calls list it more than once.
		tokenMatchers.add(operatorTokenMatcher);
		return operatorTokenMatcher;
	}

	/**
	 * Allow C style semicolon terminators on lines
	 * @return a {@link TerminatorTokenMatcher#semiColonTerminatorMatcher()}.
	 */
	public TokenMatcher addSemiColonTerminator() {
		TerminatorTokenMatcher ttm = TerminatorTokenMatcher.semiColonTerminatorMatcher();
		tokenMatchers.add(ttm);
		return ttm;
	}

	/**
	 * Allow simpleNumbers, returns a {@link NumberTokenMatcher#defaultNumberTokenMatcher()}
	 * @return the created {@link NumberTokenMatcher} 
	 */
	public TokenMatcher addSimpleNumbers() {
		NumberTokenMatcher ntm = NumberTokenMatcher.defaultNumberTokenMatcher();
		tokenMatchers.add(ntm);
		return ntm;
	}

	/**
	 * Allow single quoted strings.
	 * Creates a {@link StringTokenMatcher2}
	 * using {@link StringTokenMatcher2#singleQuoteStringMatcher()}
	 * @return the created {@link StringTokenMatcher2}
	 */
	public TokenMatcher addSingleQuoteStrings() {
		StringTokenMatcher2 stm = StringTokenMatcher2.singleQuoteStringMatcher();
		tokenMatchers.add(stm);
		return stm;
	}

	/**
	 * Add support for C-style comments.
	 * Adds the following three {@link TokenMatcher}s:
	 * <ol> 
	 * <li>{@link CommentTokenMatcher#slashStarCommentMatcher()}</li>
	 * <li>{@link CommentTokenMatcher#multiLineSlashStarCommentMatcher()}</li>
	 * <li>{@link CommentTokenMatcher#slashSlashCommentMatcher()}</li>
	 * </ol>
	 * These are added in this order to the {@link #tokenMatchers} list.
	 */
	public void addSlashComments() {
		tokenMatchers.add(CommentTokenMatcher.slashStarCommentMatcher());
		tokenMatchers.add(CommentTokenMatcher.multiLineSlashStarCommentMatcher());
		tokenMatchers.add(CommentTokenMatcher.slashSlashCommentMatcher());
	}

	/**
	 * Add symbols to {@link #tokenMatchers} and the specific symbol strings to the 
	 * {@link #symbolTokenMatcher} and return a reference to the {@link #symbolTokenMatcher}.
	 * @param symbols the symbols to be matched
	 * @return The {@link SymbolTokenMatcher}
	 * @see #getSymbolToken(String)
	 */
	public TokenMatcher addSymbols(String ... symbols) {
		// The one shared symbolTokenMatcher is appended on every call, so two addSymbols calls
		// list it twice in tokenMatchers, while the symbols from both calls accumulate in that
		// single matcher.
		tokenMatchers.add(symbolTokenMatcher);
		for(String s:symbols) {
			// A new SymbolToken per string, with no check for a string already added.
			SymbolToken st = new SymbolToken(s);
			symbolTokenMatcher.add(st);
		}
		return symbolTokenMatcher;
	}

	/**
	 * Add a user defined token filter
	 * @param tf
	 * @return  the used {@link TokenFilter} object
	 */
	public TokenFilter addTokenFilter(TokenFilter tf) {
		// Filters run in insertion order: the output iterator of one becomes the input of the next
		// (see filter).
		filters.add(tf);
		return tf;
	}

	/**
	 * Add a user defined {@link TokenMatcher}
	 * @param tm
	 * @return the used {@link TokenMatcher} object
	 */
	public TokenMatcher addTokenMatcher(TokenMatcher tm) {
		tokenMatchers.add(tm);
		return tm;
	}

	/**
	 * Add standard {@link WhiteSpaceTokenMatcher}
	 * @return a {@link WhiteSpaceTokenMatcher#defaultWhiteSpaceTokenMatcher()}.
	 */
	public TokenMatcher addWhiteSpace() {
		WhiteSpaceTokenMatcher wstm = WhiteSpaceTokenMatcher.defaultWhiteSpaceTokenMatcher();
		tokenMatchers.add(wstm);
		return wstm;
	}

	/**
	 * Add a {@link TokenFilter} to the list which
	 * removes white space and comments
	 * from the token stream.
	 * @return the {@link WhiteSpaceCommentFilter} created.
	 */
	public TokenFilter addWhiteSpaceCommentFilter() {
		// Placed after any filters already added, so those earlier filters still see whitespace
		// and comment tokens.
		WhiteSpaceCommentFilter wscf = new WhiteSpaceCommentFilter();
		filters.add(wscf);
		return wscf;
	}

	@Override
	public Node continueParse() throws ParseException {
		// Reads one scan at a time from the tokenizer set by restart. A null list means end of
		// input and is the only way this returns null; an empty scan, a scan whose tokens are all
		// filtered away, or a parse giving null is skipped and the next scan is read.
		while(true) {
			List<Token> tokenlist = scan();
			if( tokenlist==null ) return null;
			if( tokenlist.size()==0 ) continue;
			// apply the filters
			Iterator<Token> tokens = filter(tokenlist);
			if( !tokens.hasNext() ) continue;
			// parse the tokens
			Node n = parse(tokens);
			if( n!=null ) return n;
		}
	}

	/**
	 * Applies the {@link TokenFilter}s in {@link #filters} to the token list.
	 * This takes a list and returns an iterator because some filters might have 
	 * to do a whole read before they can generate their output. 
	 * @param tokenlist		the input list of Tokens
	 * @return	an Iterator over a new list of tokens 
	 * @throws ParseException	if a filter fails
	 */
	public Iterator<Token> filter(List<Token> tokenlist) throws ParseException {
		// Filters are chained: with filters [A, B] the result is
		// B.filter(A.filter(list.iterator())). With no filters the list's own iterator is
		// returned.
		Iterator<Token> tokens = tokenlist.iterator();
		for(TokenFilter tf:filters)
			tokens = tf.filter(tokens);
		return tokens;
	}

	/**
	 * Returns the grammarMatchers.
	 * Used by the {@link GrammarParser}
	 * @return the grammarMatchers
	 */
	public List<GrammarMatcher> getGrammarMatchers() {
		// Returns the live list, not a copy; ShuntingYard iterates it while parsing, so changes
		// here affect later parses.
		return grammarMatchers;
	}

	/**
	 * @return the grammarParserFactory
	 */
	public GrammarParserFactory getGrammarParserFactory() {
		return grammarParserFactory;
	}

	/**
	 * Null until init is called.
	 */
	public Jep getJep() {
		return jep;
	}

	@Override
	public JepComponent getLightWeightInstance() {
		return null;
	}

	/**
	 * Adds the operatorTokenMatcher to the token matchers and returns it.
	 * @return the operatorTokenMatcher
	 */
	public TokenMatcher getOperatorTokenMatcher() {
		tokenMatchers.add(operatorTokenMatcher);
		return operatorTokenMatcher;
	}

	/**
	 * Search for a given {@link SymbolToken} in the {@link SymbolTokenMatcher}.
	 * If a symbol is not specifically added using {@link ConfigurableParser#addSymbols(String...)}
	 * then use this method.
	 * @param s
	 * @return the matching {@link SymbolToken}.
	 */
	public SymbolToken getSymbolToken(String s) {
		return symbolTokenMatcher.getSymbolToken(s);
	}

	/**
	 * Returns the symbolTokenMatcher.
	 * @return the symbolTokenMatcher
	 */
	public SymbolTokenMatcher getSymbolTokenMatcher() {
		return symbolTokenMatcher;
	}

	/**
	 * Returns the filters.
	 * @return the filters
	 */
	public List<TokenFilter> getTokenFilters() {
		// Live list: adding to it has the same effect as addTokenFilter.
		return filters;			
	}

	/**
	 * Return the list of {@link TokenMatcher}s used in this parser.
	 * @return the token matchers
	 */
	public List<TokenMatcher> getTokenMatchers() {
		// Live list: adding to it has the same effect as addTokenMatcher.
		return tokenMatchers;
	}

	/**
	 * @return the tokenizerFactory
	 */
	public TokenizerFactory getTokenizerFactory() {
		return tokenizerFactory;
	}

	@Override
	public void init(Jep jep) {
		// Only matchers and filters present at this call are initialised; anything added
		// afterwards never gets init from here, so call this once configuration is complete.
		this.jep=jep;
		for( TokenMatcher tm:tokenMatchers)
			tm.init(jep);
		for( TokenFilter tf:filters)
			tf.init(jep);
		for(GrammarMatcher gm:grammarMatchers)
			gm.init(jep);
	}

	@Override
	public Node parse(Reader in) throws ParseException {
		// scan(in) replaces the tokenizer, so any state from an earlier restart is dropped. With
		// ShuntingYard, a null scan, an empty scan and an all-filtered stream all end as "Empty
		// input"; unlike continueParse this never returns null.
		List<Token> tl = scan(in);
		if(tl==null) throw new ParseException("Empty input");
		Iterator<Token> it = filter(tl);
		// Only one expression is parsed; with ShuntingYard, tokens left over after it raise a
		// ParseException.
		Node node = parse(it);
		if(node==null) throw new ParseException("Empty input");
		return node;
	}

	/**
	 * Parses a list of tokens in the form of an iterator using the {@link GrammarParser}
	 * generated by the {@link #getGrammarParserFactory() grammar parser factory}.
	 * @param it the tokens to parse
	 * @return the parsed node, or null if there were no tokens
	 * @throws ParseException
	 */
	public Node parse(Iterator<Token> it) throws ParseException {
		// A new GrammarParser per call, so its stacks start empty each time. The default factory
		// reads getJep(), so init must have run before parsing.
		GrammarParser gp = grammarParserFactory.newInstance(this);
		return gp.parse(it);
	}

	@Override
	public void restart(Reader input) {
		// Tokenizer factories take a BufferedReader: any other Reader is wrapped and an existing
		// BufferedReader is used as is, so the cast below always holds.
		if(!( input instanceof BufferedReader)) input = new BufferedReader(input);
		tokenizer = tokenizerFactory.newInstance(this,(BufferedReader)input);
	}

	/**
	 * Generates a list of tokens using the {@link Tokenizer}
	 * generated in {@link #restart(Reader)}.
	 * @return a list of Tokens
	 * @throws ParseException  if there is some error tokenizing, such as a string with no closing quote
	 */
	public List<Token> scan() throws ParseException
	{
		// tokenizer is null until restart or scan(Reader) has run, so calling this first throws
		// NullPointerException. A null result is taken by continueParse as end of input.
		return tokenizer.scan();
	}

	/**
	 * Restarts the tokenizer on the given input and generates a list of tokens.
	 * @param input the input to tokenize
	 * @return a list of Tokens
	 * @throws ParseException  if there is some error tokenizing
	 */
	public List<Token> scan(Reader input) throws ParseException
	{
		restart(input);
		return tokenizer.scan();
	}

	/**
	 * @param gpf the grammarParserFactory to set
	 */
	public void setGrammarParserFactory(GrammarParserFactory gpf) {
		this.grammarParserFactory = gpf;
	}

	/**
	 * For the listed symbols a multiply is added before them is a bracket,
	 * variable of number are listed before them.
	 * This is a convenience method which sets the flag within the 
	 * {@link SymbolToken} embedded in the internal {@link SymbolTokenMatcher}.
	 * @param symbols the symbols which are marked as implicit multiply.
	 */
	public void setImplicitMultiplicationSymbols(String ... symbols) {
		// With no arguments the loop does nothing. A marked symbol makes ShuntingYard.expression
		// insert a multiply when it follows an operand, e.g. 2(x) parses as 2*(x), provided
		// jep.getImplicitMul() is on.
		for(String s:symbols)
			getSymbolToken(s).setRhsImpMul(true);
	}

	/**
	 * @param tf the tokenizerFactory to set
	 */
	public void setTokenizerFactory(TokenizerFactory tf) {
		this.tokenizerFactory = tf;
	}
}
