package com.brarovel.jep.walkers;

import com.brarovel.jep.JepException;
import com.brarovel.jep.Operator;
import com.brarovel.jep.Variable;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * A {@link PostfixTreeWalker} that determines properties of the expression tree.
 * <pre class="code"><code class="java">
 * TreeAnalyzer ta = new TreeAnalyzer();
 * Node n = jep.parse(...)    ;
 * ta.analyze(n);
 * System.out.println(Arrays.asList(ta.getVariableNames()));
 * System.out.println(ta.getOperators());
 * </code></pre>
 */
public class TreeAnalyzer extends PostfixTreeWalker {

    /**
     * Keyed on variable name through the comparator, so two Variable objects with the same name
     * count as one entry.
     */
    Map<Variable,Integer> variables = new TreeMap<Variable, Integer>(new VariableComparitor());
    Map<String,Integer> functions = new TreeMap<String, Integer>();
    /**
     * Operators are hashed, so the order when iterating in toString is not defined.
     */
    Map<Operator,Integer> operators = new HashMap<Operator, Integer>();
    Map<Object,Integer> constants = new HashMap<Object, Integer>();
    
    /**
     * Depth is the largest level the walker reports, so with a root at level 0 the summary example
     * "x+1" has depth 1.
     */
    int maxDepth=0;
    int numNodes=0;
    
    int numFuns=0;
    int numOps=0;
    int numVars=0;
    int numConst=0;
    
    /** 
     * Creates a TreeAnalyzer.
     * {@link #analyze(Node)}  analyze} must be called to analyse an 
     * expression tree
     */
    public TreeAnalyzer() {
    }

    /** 
     * Creates a TreeAnalyzer and analyzes the given expression tree
     * @param n node of the expression tree to be analyzed
     */
    public TreeAnalyzer(Node n) throws JepException {
        super();
        walk(n);
    }
    /** Analyze an expression tree */
    public void analyze(Node n) throws JepException {
        walk(n);
    }
    
    public Map<Object,Integer> getConstants() {
        return constants;
    }

    public Map<String,Integer> getFunctions() {
        return functions;
    }

    public int getMaxDepth() {
        return maxDepth;
    }

    public int getNumConst() {
        return numConst;
    }

    public int getNumFunctions() {
        return numFuns;
    }

    public int getNumNodes() {
        return numNodes;
    }

    public int getNumOperators() {
        return numOps;
    }

    public int getNumUniqueVariables() {
        return variables.size();
    }

    /** 
     * Total number of variable nodes 
     */
    public int getNumVariables() {
        return numVars;
    }

    /** 
     * Map of operators that occur in the expression. The key is an Operator 
     * instance and the entry value is the number of occurrences of that Operator.
     */
    public Map<Operator,Integer> getOperators() {
        return operators;
    }

    /** 
     * A sorted array of named variables that occur in the expression tree    
     */
    public String[] getVariableNames() {
        // Sorted again by name here, although the TreeMap already keeps keys in name order.
        String[] s = new String[variables.size()]; 
        int i=0;
        for(Variable var: variables.keySet()) {
            s[i] = var.getName();
            ++i;
        }
        Arrays.sort(s);
        return s;
    }

    /** 
     * A Map of the occurring variables and the number of occurrences
     */
    public Map<Variable,Integer> getVariables() {
        return variables;
    }

    
    /**
     * Merges the given <code>TreeAnalyzer</code> into this <code>TreeAnalyzer</code>
     *
     * @param other <code>TreeAnalyzer</code> to merge.
     */
    public void merge(TreeAnalyzer other) {
        // Adds the other analyzer's counts onto ours per key, and keys we lack start at 0; e.g. x
        // counted 2 here and 3 there gives 5.
        Iterator<Map.Entry<Variable, Integer>> vi = other.variables.entrySet().iterator();
        while(vi.hasNext()) {
            Map.Entry<Variable,Integer> me = vi.next();
            Integer oval = variables.get(me.getKey());
            int oc = oval==null?0:oval.intValue();
            int nc = me.getValue().intValue()+oc; 
            variables.put(me.getKey(),nc);
        }
        Iterator<Map.Entry<String, Integer>> fi = other.functions.entrySet().iterator();
        while(fi.hasNext()) {
            Map.Entry<String,Integer> me = fi.next();
            Integer oval = functions.get(me.getKey());
            int oc = oval==null?0:oval.intValue();
            int nc = me.getValue().intValue()+oc; 
            functions.put(me.getKey(),nc);
        }
        Iterator<Map.Entry<Operator, Integer>> oi = other.operators.entrySet().iterator();
        while(oi.hasNext()) {
            Map.Entry<Operator,Integer> me = oi.next();
            Integer oval = operators.get(me.getKey());
            int oc = oval==null?0:oval.intValue();
            int nc = me.getValue().intValue()+oc; 
            operators.put(me.getKey(),nc);
        }
        Iterator<Map.Entry<Object, Integer>> ci = other.constants.entrySet().iterator();
        while(ci.hasNext()) {
            Map.Entry<Object,Integer> me = ci.next();
            Integer oval = constants.get(me.getKey());
            int oc = oval==null?0:oval.intValue();
            int nc = me.getValue().intValue()+oc; 
            constants.put(me.getKey(),nc);
        }
        // Depth merges as a maximum, not a sum, because the trees are still measured separately.
        maxDepth = other.maxDepth>maxDepth?other.maxDepth:maxDepth;
        numConst+=other.numConst;
        numFuns+=other.numFuns;
        numNodes+=other.numNodes;
        numOps+=other.numOps;
        numVars+=other.numVars;
    }
    
    /**
     * A summary of the expression in the form 
     * <pre>
     * Nodes: 3, Depth: 1, Variables: 1(1), Functions: 0(0), Operators: 1(1), Constants: 1(1).
     * </pre> 
     */
    public String summary() {
        StringBuilder sb = new StringBuilder();
        sb.append("Nodes: " + numNodes + ", Depth: " + maxDepth + ", ");
        sb.append("Variables: " + variables.size() + "(" + numVars + "), ");
        sb.append("Functions: " + functions.size() +"(" + numFuns+ "), ");
        sb.append("Operators: " + operators.size() + "(" + numOps + "), ");
        sb.append("Constants: " + constants.size() + "(" + numConst + ").");
        return sb.toString();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        int i;
        StringBuilder sb = new StringBuilder();
        sb.append("Nodes: " + numNodes + ", depth: " + maxDepth + "\n");
        sb.append("Variables: " + numVars + " - ");
        i=0;
        for(Map.Entry<Variable, Integer> e: variables.entrySet()) {
            if(i++>0) sb.append(", ");
            sb.append(e.getKey().getName()+"("+e.getValue()+")");
            }
        sb.append("\n");
        sb.append("Functions: " + numFuns + " - ");
        i=0;
        for(Map.Entry<String, Integer> e: functions.entrySet()) {
            if(i++>0) sb.append(", ");
            sb.append(e.getKey()+"("+e.getValue()+")");
            }
        sb.append("\n");
        sb.append("Operators: " + numOps + " - ");
        i=0;
        for(Map.Entry<Operator, Integer> e: operators.entrySet()) {
            if(i++>0) sb.append(", ");
            sb.append("\""+e.getKey().getName()+"\"("+e.getValue()+")");
            }
        sb.append("\n");
        sb.append("Constants: " + numConst + " - ");
        i=0;
        for(Map.Entry<Object, Integer> e: constants.entrySet()) {
            if(i++>0) sb.append(", ");
            sb.append(e.getKey()+"("+e.getValue()+")");
            }
        return sb.toString();
    }
    
    
    /* (non-Javadoc)
     * @see com.brarovel.jep.walkers.PostfixTreeWalker#visit(com.brarovel.jep.parser.ASTConstant, int, int)
     */
    @Override
    protected void visit(ASTConstant node, int children, int level) {
        ++numNodes;
        ++numConst;
        maxDepth = level<=maxDepth?maxDepth:level;
        // Constants are counted by value equality, so two equal constant nodes share one entry.
        Integer ival=constants.get(node.getValue());
        int nc = (ival==null?1:ival.intValue()+1); 
        constants.put(node.getValue(),nc);
    }

    /* (non-Javadoc)
     * @see com.brarovel.jep.walkers.PostfixTreeWalker#visit(com.brarovel.jep.parser.ASTFunNode, int, int)
     */
    @Override
    protected void visit(ASTFunNode node, int children, int level) {
        ++numNodes;
        ++numFuns;
        maxDepth = level<=maxDepth?maxDepth:level;
        Integer ival=functions.get(node.getName());
        int nc = (ival==null?1:ival.intValue()+1); 
        functions.put(node.getName(),nc);
    }

    /* (non-Javadoc)
     * @see com.brarovel.jep.walkers.PostfixTreeWalker#visit(com.brarovel.jep.parser.ASTOpNode, int, int)
     */
    @Override
    protected void visit(ASTOpNode node, int children, int level) {
        ++numNodes;
        ++numOps;
        maxDepth = level<=maxDepth?maxDepth:level;
        Integer ival = operators.get(node.getOperator());
        int nc = (ival==null?1:ival.intValue()+1); 
        operators.put(node.getOperator(),nc);
    }

    /* (non-Javadoc)
     * @see com.brarovel.jep.walkers.PostfixTreeWalker#visit(com.brarovel.jep.parser.ASTVarNode, int, int)
     */
    @Override
    protected void visit(ASTVarNode node, int children, int level) {
        ++numNodes;
        ++numVars;
        maxDepth = level<=maxDepth?maxDepth:level;
        // Counts by the Variable object, which the comparator matches by name.
        Integer ival = variables.get(node.getVar());
        int nc = (ival==null?1:ival.intValue()+1); 
        variables.put(node.getVar(), nc);
    }
    
    /**
     * Implements {@link Comparator} to provide an order for 
     * {@link Variable}s.  Compares them by their names using 
     * {@link String#compareTo(String)}.
     * @see TreeMap
     * @see Variable
     */
    static class VariableComparitor implements Comparator<Variable>, Serializable {
		private static final long serialVersionUID = 330L;
		/* (non-Javadoc)
         * @see java.util.Comparator#compare(T, T)
         */
        public int compare(Variable o1, Variable o2) {
            return o1.getName().compareTo(o2.getName());
        }
    }
}
