/*
 * Attaches an evaluation command (PFMC) to each operator held by the parent table, looked up by
 * constants from BasicOperators, SpecialOperators and PsudoOperators. Both constructors run the
 * same three setters, and each setter creates new command instances. The choice of constructor
 * therefore only changes which operators exist before the setters run. Subclasses can override a
 * setter to bind different commands.
 */
package com.brarovel.jep.standard;

import com.brarovel.jep.OperatorTable2;
import com.brarovel.jep.functions.Add;
import com.brarovel.jep.functions.Assign;
import com.brarovel.jep.functions.Comparative;
import com.brarovel.jep.functions.Cross;
import com.brarovel.jep.functions.Divide;
import com.brarovel.jep.functions.Dot;
import com.brarovel.jep.functions.Ele;
import com.brarovel.jep.functions.Identity;
import com.brarovel.jep.functions.LazyLogical;
import com.brarovel.jep.functions.List;
import com.brarovel.jep.functions.Modulus;
import com.brarovel.jep.functions.Multiply;
import com.brarovel.jep.functions.Not;
import com.brarovel.jep.functions.Power;
import com.brarovel.jep.functions.Subtract;
import com.brarovel.jep.functions.UMinus;

/** Matches the operators and functions
 * for the {@link com.brarovel.jep.OperatorTable2 OperatorTable2} class with their PFMCs.
 */
public class StandardOperatorTable2 extends OperatorTable2 {

  /**
   * Changing this value makes tables serialized under the old value fail to deserialize.
   */
  private static final long serialVersionUID = 300L;

  /**
   * Adds PFMCs with their operators and functions. 
   */
  public StandardOperatorTable2() {
    // These setters run inside the constructor, so an overriding setter in a subclass executes
    // before that subclass's own field initializers.
    setBasicPfmcs();
    setSpecialPfmcs();
    setPsudoPfmcs();
  }


  /**
   * Adds PFMCs with their operators and functions, copying defaults
   * from another table.
   * 
   * @param other another table
   */
  public StandardOperatorTable2(OperatorTable2 other) {
    // The parent constructor runs first, so the setters below set commands on the operators it
    // builds from other.
    super(other);
    setBasicPfmcs();
    setSpecialPfmcs();
    setPsudoPfmcs();
  }

  /**
   * Sets basic operators
   */
  protected void setBasicPfmcs() {
    getOperator(BasicOperators.ADD).setPFMC(new Add());
    getOperator(BasicOperators.SUB).setPFMC(new Subtract());
    getOperator(BasicOperators.NEG).setPFMC(new UMinus());
    getOperator(BasicOperators.MUL).setPFMC(new Multiply());
    getOperator(BasicOperators.DIV).setPFMC(new Divide());
    getOperator(BasicOperators.MOD).setPFMC(new Modulus());
    getOperator(BasicOperators.POW).setPFMC(new Power());
    // All six comparisons share the Comparative class, and the constant passed in picks which test
    // each instance performs.
    getOperator(BasicOperators.GT).setPFMC(new Comparative(Comparative.GT));
    getOperator(BasicOperators.LT).setPFMC(new Comparative(Comparative.LT));
    getOperator(BasicOperators.EQ).setPFMC(new Comparative(Comparative.EQ));
    getOperator(BasicOperators.LE).setPFMC(new Comparative(Comparative.LE));
    getOperator(BasicOperators.GE).setPFMC(new Comparative(Comparative.GE));
    getOperator(BasicOperators.NE).setPFMC(new Comparative(Comparative.NE));
    // AND and OR likewise share one class, with the LazyLogical constant choosing between them.
    getOperator(BasicOperators.AND).setPFMC(new LazyLogical(LazyLogical.AND));
    getOperator(BasicOperators.OR).setPFMC(new LazyLogical(LazyLogical.OR));
    getOperator(BasicOperators.NOT).setPFMC(new Not());
  }

  /**
   * Sets pseudo operators
   */
  protected void setPsudoPfmcs() {
    getOperator(PsudoOperators.UPLUS).setPFMC(new Identity());
  }

  /**
   * Sets special operators
   */
  protected void setSpecialPfmcs() {
    // Each special operator gets its own command class, with one new instance for each table
    // built.
    getOperator(SpecialOperators.ASSIGN).setPFMC(new Assign());
    getOperator(SpecialOperators.DOT).setPFMC(new Dot());
    getOperator(SpecialOperators.CROSS).setPFMC(new Cross());
    getOperator(SpecialOperators.LIST).setPFMC(new List());
    getOperator(SpecialOperators.ELEMENT).setPFMC(new Ele());
  }

}
