package com.brarovel.jep;

/**
 * Maintains a set of references to JepComponents.
 */
public class ComponentSet {

    /**
     * Create an empty component set.
     */
    public ComponentSet() {
    }

    /**
     * Create a ComponentSet initialized using the components
     * of the Jep instance
     * @param j the Jep instance
     */
    public ComponentSet(Jep j) {
        // Copies references to the live components of j; later changes to the ComponentSet do not
        // change j.
        numFac = j.getNumberFactory();
        varFac = j.getVariableFactory();
        nodeFac = j.getNodeFactory();
        varTab = j.getVariableTable();
        funTab = j.getFunctionTable();
        opTab = j.getOperatorTable();
        parser = j.getParser();
        evaluator = j.getEvaluator();
        pv = j.getPrintVisitor();
        // toArray reuses the empty auxComps array only when there are no extra components,
        // otherwise a new array is allocated.
        auxComps = j.getAdditionalComponents().toArray(auxComps);
    }

    /**
     * Construct a ComponentSet initialized from the supplied components
     * @param components list of components
     */
    public ComponentSet(JepComponent[] components) {
        // Each component fills the first matching slot in this order; a later component of the
        // same kind replaces an earlier one. Anything unmatched goes into auxComps.
        for(JepComponent c:components) {
            if(c instanceof NumberFactory) numFac = (NumberFactory)c;
            else if(c instanceof VariableFactory) varFac = (VariableFactory)c;
            else if (c instanceof NodeFactory) nodeFac = (NodeFactory)c;
            else if (c instanceof VariableTable) varTab = (VariableTable)c;
            else if (c instanceof FunctionTable) funTab = (FunctionTable)c;
            else if (c instanceof OperatorTableI) opTab = (OperatorTableI)c;
            else if (c instanceof Parser) parser = (Parser)c;
            else if ( c instanceof Evaluator) evaluator = (Evaluator)c;
            else if (c instanceof PrintVisitor) pv = (PrintVisitor)c;
            else addAuxComponent(c);
        }
    }

    /**
     * NumberFactory component
     */
    protected NumberFactory numFac;
    /**
     * VariableFactory component
     */
    protected VariableFactory varFac;
    /**
     * NodeFactory component
     */
    protected NodeFactory nodeFac;
    /**
     * VariableTable component
     */
    protected VariableTable varTab;
    /**
     * FunctionTable component
     */
    protected FunctionTable funTab;
    /**
     * OperatorTable component
     */
    protected OperatorTableI opTab;
    /**
     * Parser component
     */
    protected Parser parser;
    /**
     * Evaluator component
     */
    protected Evaluator evaluator;
    /**
     * PrintVisitor component
     */
    protected PrintVisitor pv;
    
    /**
     * Array of additional components
     */
    protected JepComponent [] auxComps = new JepComponent[0];

    /**
     * Adds an additional component, extending the auxComps array.
     * @param comp the new component.
     */
    public void addAuxComponent(JepComponent comp) {
        // Grows the array by one each call, so adding n components copies O(n squared) elements in
        // total.
        JepComponent [] temp = new JepComponent[auxComps.length+1];
        System.arraycopy(auxComps, 0, temp, 0, auxComps.length);
        temp[auxComps.length] = comp;
        auxComps = temp;
    }

    /**
     * Returns the array of additional (non-core) components.
     * @return array of JepComponents
     */
    public JepComponent[] getAuxComponents() {
        // Returns the internal array, not a copy; writes to it change this set.
        return auxComps;
    }

    /**
     * Direct access to the auxComps array of additional (non-core) components.
     * @return array of JepComponents
     */
    public JepComponent[] getAuxComps() {
        return auxComps;
    }

    /**
     * Used to return the core (non-aux) components.
     * @return list of core components
     */
    public JepComponent[] getBaseComponents() {
        // Order is fixed as number factory, variable factory, node factory, variable table,
        // function table, operator table, parser, evaluator, print visitor; entries may be null.
        return new JepComponent[]{numFac,varFac,nodeFac,varTab,funTab,opTab,parser,evaluator,pv};
    }

    /**
     * Returns an array with both base components and additional components.
     * @return array of all components
     */
    public JepComponent[] getComponents() {
        // Base components come first, then auxComps, e.g. nine base plus two aux gives an array of
        // eleven.
        JepComponent j[] = getBaseComponents();
        JepComponent t[] = new JepComponent[j.length+auxComps.length];
        System.arraycopy(j, 0, t, 0, j.length);
        System.arraycopy(auxComps, 0, t, j.length, auxComps.length);
        return t;
    }
    

    /**
     * Get the evaluator component.
     * @return the evaluator
     */
    public Evaluator getEvaluator() {
        return evaluator;
    }

    /**
     * Get the function table component.
     * @return function table component
     */
    public FunctionTable getFunctionTable() {
        return funTab;
    }

    /**
     * Get the node factory component.
     * @return node factory component
     */
    public NodeFactory getNodeFactory() {
        return nodeFac;
    }

    /**
     * Get the number factory component.
     * @return the number factory.
     */
    public NumberFactory getNumberFactory() {
        return numFac;
    }

    /**
     * Get the operator table component.
     * @return operator table component.
     */
    public OperatorTableI getOperatorTable() {
        return opTab;
    }

    /**
     * Get the parser component.
     * @return parser component
     */
    public Parser getParser() {
        return parser;
    }

    /**
     * Get the PrintVisitor component.
     * @return PrintVisitor component.
     */
    public PrintVisitor getPrintVisitor() {
        return pv;
    }

    /**
     * Get the VariableFactory component.
     * @return variable factory component.
     */
    public VariableFactory getVariableFactory() {
        return varFac;
    }

    /**
     * Get the variable table component.
     * @return variable table component
     */
    public VariableTable getVariableTable() {
        return varTab;
    }

    /**
     * Set the additional auxiliary components.
     * @param auxComps array of new auxiliary components.
     */
    public void setAuxComps(JepComponent[] auxComps) {
        // Stores the given array as is; a null here makes addAuxComponent and getComponents throw.
        this.auxComps = auxComps;
    }

    /**
     * Set the evaluator component.
     * @param evaluator new evaluator component.
     */
    public void setEvaluator(Evaluator evaluator) {
        this.evaluator = evaluator;
    }

    /**
     * Set the function table component
     * @param funTab new function table component.
     */
    public void setFunctionTable(FunctionTable funTab) {
        this.funTab = funTab;
    }

    /**
     * Set the node factory component.
     * @param nodeFac new node factory component.
     */
    public void setNodeFactory(NodeFactory nodeFac) {
        this.nodeFac = nodeFac;
    }

    /**
     * Set the NumberFactory component.
     * @param numFac new NumberFactory component.
     */
    public void setNumberFactory(NumberFactory numFac) {
        this.numFac = numFac;
    }

    /**
     * Set the OperatorTable component.
     * @param opTab new OperatorTable component.
     */
    public void setOperatorTable(OperatorTableI opTab) {
        this.opTab = opTab;
    }

    /**
     * Set the Parser component.
     * @param parser new Parser component.
     */
    public void setParser(Parser parser) {
        this.parser = parser;
    }

    /**
     * Set the PrintVisitor component.
     * @param pv new PrintVisitor component.
     */
    public void setPrintVisitor(PrintVisitor pv) {
        this.pv = pv;
    }

    /**
     * Set the VariableFactory component.
     * @param varFac new VariableFactory component.
     */
    public void setVariableFactory(VariableFactory varFac) {
        this.varFac = varFac;
    }

    /**
     * Set the VariableTable component.
     * @param varTab new VariableTable component.
     */
    public void setVariableTable(VariableTable varTab) {
        this.varTab = varTab;
    }
    
}
