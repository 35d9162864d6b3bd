package com.brarovel.jep;

import com.brarovel.jep.parser.Node;

/**
 * Interface for classes which evaluate expression trees.
 * 
 */
public interface Evaluator extends JepComponent {
    /**
     * Evaluate the expression given by the root node.
     * @param node tree to evaluate
     * @return result of evaluation
     * @throws EvaluationException if something goes wrong.
     */
    public Object evaluate(Node node) throws EvaluationException;
    
    /**
     * Evaluate the expression given by the root node.
     * @param node tree to evaluate
     * @return result of evaluation
     * @throws EvaluationException if something goes wrong.
     */
    public Object eval(Node node) throws EvaluationException;
}
