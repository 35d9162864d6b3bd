package com.brarovel.jep;

import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;

/**
 * Defines the methods required for the visitor design pattern
 * to perform different actions on the parse tree.
 * <p>Each node will pass data to
 * the visitor class which can either modify the node or perform some 
 * operation based on values in the node.
 */

public interface ParserVisitor {

	/**
	 * @param node the node to visit
	 * @param data visitor specific data
	 * @return visitor specific return value
	 * @throws JepException if error
	 */
	public Object visit(ASTConstant node, Object data) throws JepException;

	/**
	 * @param node the node to visit
	 * @param data visitor specific data
	 * @return visitor specific return value
	 * @throws JepException if error
	 */
	public Object visit(ASTFunNode node, Object data) throws JepException;

	/**
	 * @param node the node to visit
	 * @param data visitor specific data
	 * @return visitor specific return value
	 * @throws JepException if error
	 */
	public Object visit(ASTOpNode node, Object data) throws JepException;

	/**
	 * @param node the node to visit
	 * @param data visitor specific data
	 * @return visitor specific return value
	 * @throws JepException if error
	 */
	public Object visit(ASTVarNode node, Object data) throws JepException;

}
