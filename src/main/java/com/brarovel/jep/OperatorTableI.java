package com.brarovel.jep;

import java.util.Collection;
import java.util.List;

/**
 * The operator set has a fixed number of standard operations with hard coded
 * indices and an arbitrary number of operations that can be obtained from an
 * arbitrary key. All Operators are associated with strings defining
 * the name and representation symbol.
 * <p/>
 * Note functions are not operators in this sense,
 * but correspond to a different representation in the parse tree.
 * 
 * @see com.brarovel.jep.Operator
 * 
 */
public interface OperatorTableI extends JepComponent {

  /**
   * Returns the operator for add.
   * 
   * @return plus
   */
  public abstract Operator getAdd();

  /**
   * Returns the operator for logical and.
   * 
   * @return and
   */
  public abstract Operator getAnd();

  /**
   * Returns the operator for assignment {@code =}.
   * 
   * @return assignment
   */
  public abstract Operator getAssign();

  /**
   * Returns the operator for cross product.
   * 
   * @return cross
   */
  public abstract Operator getCross();

  /**
   * Returns the operator for division.
   * 
   * @return divide
   */
  public abstract Operator getDivide();

  /**
   * Returns the operator for dot product.
   * 
   * @return dot
   */
  public abstract Operator getDot();

  /**
   * Returns the operator for equality.
   * 
   * @return equal
   */
  public abstract Operator getEQ();

  /**
   * Returns the operator for list elements.
   * 
   * @return list element
   */
  public abstract Operator getEle();

  /**
   * Returns the operator for greater-than-or-equal comparison.
   * 
   * @return greater-than-or-equal
   */
  public abstract Operator getGE();

  /**
   * Returns the operator for greater-than comparison.
   * 
   * @return greater-than
   */
  public abstract Operator getGT();

  /**
   * Returns the operator for making lists.
   * 
   * @return make list
   */
  public abstract Operator getList();

  /**
   * Returns the operator for less-than-or-equal comparison.
   * 
   * @return less-than-or-equal
   */
  public abstract Operator getLE();

  /**
   * Returns the operator for less-than comparison.
   * 
   * @return less-than
   */
  public abstract Operator getLT();

  /**
   * Returns the operator for modulus (remainder).
   * 
   * @return modulus
   */
  public abstract Operator getMod();

  /**
   * Returns the operator for multiplication.
   * 
   * @return multiply
   */
  public abstract Operator getMultiply();

  /**
   * Returns the operator for not-equal comparison.
   * 
   * @return not-equal
   */
  public abstract Operator getNE();

  /**
   * Returns the operator (id) to do nothing.
   * 
   * @return do nothing
   */
  public abstract Operator getNop();

  /**
   * Returns the operator for logical not.
   * 
   * @return not
   */
  public abstract Operator getNot();

  /**
   * Returns the operators in the operator set as a collection.
   * 
   * @return collection of operators
   */
  public abstract Collection<Operator> getOperators();

  /**
   * Gets the first operator with name {@code name}.
   * 
   * @param name
   *            string name to look up
   * @return op if found, null otherwise
   */
  public abstract Operator getOperatorsByName(String name);

  /**
   * Gets the operators with symbol {@code symbol}. The symbol is the string
   * representation used by Jep (ie "+" for plus).
   * <p/>
   * This returns a {@link List} of {@link Operator}s rather than just one,
   * because several operators may share a symbol, e.g. binary and unary
   * minus both use {@code -}.
   * 
   * @param symbol
   *            to look up
   * @return list of ops found, empty if none
   */
  public abstract List<Operator> getOperatorsBySymbol(String symbol);

  /**
   * Returns the operator for logical or.
   * 
   * @return or
   */
  public abstract Operator getOr();

  /**
   * Returns the operator for power, exponentiation.
   * 
   * @return power
   */
  public abstract Operator getPower();

  /**
   * Returns the range operator.
   * 
   * @return range
   */
  public abstract Operator getRange();

  /**
   * Returns the operator for subtract.
   * 
   * @return minus
   */
  public abstract Operator getSubtract();

  /**
  * Returns the operator for unary divide (1/a).
   * 
   * @return reciprocal
   */
  public abstract Operator getUDivide();

  /**
   * Returns the operator for unary minus (negation).
   * 
   * @return unary minus
   */
  public abstract Operator getUMinus();

  /**
   * Returns the operator for unary plus.
   * 
   * @return unary plus
   */
  public abstract Operator getUPlus();
}
