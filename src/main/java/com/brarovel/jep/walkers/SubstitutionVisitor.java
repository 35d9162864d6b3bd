package com.brarovel.jep.walkers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.Operator;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;

/**
 * Performs the substitution of variables by nodes. 
 * <pre class="code"><code class="java">
 * Jep jep = new Jep();
 * ...
 * Node n = jep.parse("sin(x)^2+sinh(y)^2+cos(x)^2-cosh(y)^2+2*x");
 * Node eqn = jep.parse("x=z-y");
 * 
 * //use the visitor to substitute
 * SubstitutionVisitor sv = new SubstitutionVisitor(jep);
 * Node resultNode = sv.substitute(n,eqn);
 * System.out.println(resultNode);
 * </code></pre>
 * <em>The results returns a node which may share some parts of the original.</em>
 * <em>Use {@link DeepCopyVisitor} first if this is not acceptable</em>
 */
public class SubstitutionVisitor extends DoNothingVisitor {

	private static final long serialVersionUID = 340L;
	
	/* A number of substitutions */
    private String[] names = null;
    /**
     * Kept parallel to names: replacements[i] goes in place of variables named names[i].
     */
    private Node[] replacements = null;
    
    /**
     * deepCopies replacements
     */
    protected DeepCopyVisitor dcv; 
    
    /** The assignment operator */
    protected Operator assign;
    
    /** creates a visitor without {@link #init(Jep)} the {@link Jep} instance */
    public SubstitutionVisitor() {
        super();
        dcv = new DeepCopyVisitor();
    }
    
    /** creates a visitor with the given {@link Jep} instance */
    public SubstitutionVisitor(Jep j) {
        super(j);
        // assign is taken from the operator table, and substitute compares against it by identity,
        // so it must come from the same Jep that parsed the equations.
        assign=ot.getAssign();
        dcv = new DeepCopyVisitor(j);
    }
    
    /* (non-Javadoc)
     * @see com.brarovel.jep.walkers.DoNothingVisitor#init(com.brarovel.jep.Jep)
     */
    @Override
    public void init(Jep j) {
        super.init(j);
        assign=ot.getAssign();
        dcv.init(j);
    }

    /**
     * Substitutes nodes replacing a single variable using an equation node.  
     * 
     * @param n the input expression
     * @param eqn an equation node of the form <code>x=y</code>
     * @return new node tree
     * @throws ParseException if eqn is not of the form <code>x=y</code>
     */
    public Node substitute(Node n, Node eqn) throws ParseException {
        // Only an assignment operator node with two children is accepted, and the left side must
        // be a plain variable, as in x=z-y.
        if(eqn.jjtGetNumChildren()!=2 || 
           !(eqn instanceof ASTOpNode) || 
           ((ASTOpNode)eqn).getOperator()!=assign
        )
            throw new ParseException("substitute: substitution equation should be of the form x=....");
        Node child = eqn.jjtGetChild(0);
        if(!(child instanceof ASTVarNode))
            throw new ParseException("substitute: substitution equation should be of the form x=....");
        
        // Only the right-hand side of the equation is used as the replacement.
        return substitute(n,((ASTVarNode)child).getName(),eqn.jjtGetChild(1));      
    }

    /**
     * Substitutes node for a single named variable
     * @param n the input expression
     * @param var name of the variable to be replaced
     * @param newNode the new node to place in the tree
     * @return new node tree
     * @throws ParseException 
     */
    public Node substitute(Node n, String var, Node newNode) throws ParseException {
        this.names = new String[]{var};
        this.replacements = new Node[]{newNode};
        try {
			// Wraps any JepException other than ParseException so the method only throws
			// ParseException.
			return visitNode(n, null);
		} catch (ParseException e) {
			throw e;
		} catch (JepException e) {
			throw new ParseException(e);
		}
    }
    
    /**
     * Substitutes a constant using the name of a single variable 
     * @param n the input expression
     * @param var name of the variable to be replaced
     * @param value the constant value
     * @return new node tree
     * @throws ParseException 
     */
    public Node substitute(Node n, String var, Object value) throws ParseException {
        return substitute(n,var,nf.buildConstantNode(value));
    }

    /**
     * Substitutes many variables using array of equations
     * @param n the input expression
     * @param eqns list of equation nodes of the form <code>x=y</code>
     * @return new node tree
     * @throws ParseException 
     */
    public Node substitute(Node n, Node[] eqns) throws ParseException {
        // Checks every equation before any substitution happens, so one bad equation rejects the
        // whole set.
        String[] names = new String[eqns.length];
        Node[] replacements = new Node[eqns.length];
        for(int i=0; i<eqns.length; ++i) {
            Node eqn = eqns[i];
            if(eqn.jjtGetNumChildren()!=2 || 
              	!(eqn instanceof ASTOpNode) || 
               	((ASTOpNode)eqn).getOperator()!=assign
            )
                throw new ParseException("substitute: substitution equation should be of the form x=....");
            Node child = eqn.jjtGetChild(0);
            if(!(child instanceof ASTVarNode))
                throw new ParseException("substitute: substitution equation should be of the form x=....");
            names[i] = ((ASTVarNode)child).getName();
            replacements[i] = eqn.jjtGetChild(1);
        }
        return substitute(n,names,replacements);
    }
    
    /**
     * Substitutes nodes using many variables
     * @param n the input expression
     * @param vars a list of names of the variables to be replaced
     * @param newNodes a list of the new node to place in the tree
     * @return new node tree
     * @throws ParseException 
     */
    public Node substitute(Node n, String[] vars, Node[] newNodes) throws ParseException {
        // The two arrays are matched by index; the visitor loops over vars, so newNodes needs at
        // least as many entries.
        this.names = vars;
        this.replacements = newNodes;
        try {
			return visitNode(n, null);
		} catch (ParseException e) {
			throw e;
		} catch (JepException e) {
			throw new ParseException(e);
		}
    }
    
    /**
     * Substitutes constants for named variables 
     * @param n the input expression
     * @param vars a list of names of the variables to be replaced
     * @param values a list of the constants to place in the tree
     * @return new node tree
     * @throws ParseException 
     */
    public Node substitute(Node n, String[] vars, Object[] values) throws ParseException {
        Node[] newNodes = new Node[values.length];
        for(int i=0; i<values.length;++i) {
            newNodes[i] = nf.buildConstantNode(values[i]);
        }
        return substitute(n,vars,newNodes);
    }
    
    /**
     * Substitutes new variables for names of old variables 
     * @param n the input expression
     * @param oldVariables names of the old variables
     * @param newVariables names of the the new variables
     * @return new node tree
     * @throws ParseException 
     */
    public Node substitute(Node n, String[] oldVariables, String[] newVariables) throws ParseException {
        Node[] newNodes = new Node[newVariables.length];
        for(int i=0; i<newVariables.length;++i) {
            newNodes[i] = nf.buildVariableNode(newVariables[i]);
        }
        return substitute(n,oldVariables,newNodes);
    }
    
    /* (non-Javadoc)
     * @see com.brarovel.jep.walkers.DoNothingVisitor#visit(com.brarovel.jep.parser.ASTVarNode, java.lang.Object)
     */
    public Object visit(ASTVarNode node, Object data) throws JepException {
        Node newNode = node;
        // When a name appears more than once, the first match wins.
        for(int i=0; i<names.length;++i) {
            if(names[i].equals(node.getName())) {
                // Each occurrence gets its own deep copy, so the result never holds the same
                // replacement node twice.
                newNode = dcv.deepCopy(replacements[i]);
                break;
            }
        }
        // Variables not in names are returned unchanged, so the result may share those nodes with
        // the input.
        return newNode;
    }
    
}
