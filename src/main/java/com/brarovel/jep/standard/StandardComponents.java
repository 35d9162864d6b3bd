package com.brarovel.jep.standard;

import com.brarovel.jep.ComponentSet;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.Jep;
import com.brarovel.jep.NodeFactory;
import com.brarovel.jep.NumberFactory;
import com.brarovel.jep.OperatorTableI;
import com.brarovel.jep.Parser;
import com.brarovel.jep.PrintVisitor;
import com.brarovel.jep.VariableFactory;
import com.brarovel.jep.VariableTable;
import com.brarovel.jep.parser.StandardParser;

/**
 * A JepComponentSet which provides the standard components.
 * 
 */
public class StandardComponents extends ComponentSet {

  /**
   * Creation order matters: the variable table is built from varFac, so varFac must be assigned
   * before createDefaultVariableTable is called.
   */
  public StandardComponents() {
    super();
    // Every default is a fresh instance, so two StandardComponents never share a table or factory.
    numFac = createDefaultNumberFactory();
    varFac = createDefaultVariableFactory();
    nodeFac = createDefaultNodeFactory();
    funTab = createDefaultFunctionTable();
    varTab = createDefaultVariableTable(varFac);
    opTab = createDefaultOperatorTable();
    parser = createDefaultParser();
    evaluator = createDefaultEvaluator();
    pv = createDefaultPrintVisitor();
  }

  /**
   * Constructor, fills in default components for any the Jep instance has not set.
   * 
   * @param jep
   */
  public StandardComponents(Jep jep) {
    // The superclass copies whatever components the Jep instance already has; only those still
    // null are replaced below.
    super(jep);
    if (numFac == null)
      numFac = createDefaultNumberFactory();
    if (varFac == null)
      varFac = createDefaultVariableFactory();
    if (nodeFac == null)
      nodeFac = createDefaultNodeFactory();
    if (funTab == null)
      funTab = createDefaultFunctionTable();
    // varFac is filled in above, so a default variable table always gets a non-null factory. A
    // variable table already set on the Jep instance is kept with whatever factory it was built
    // with.
    if (varTab == null)
      varTab = createDefaultVariableTable(varFac);
    if (opTab == null)
      opTab = createDefaultOperatorTable();
    if (parser == null)
      parser = createDefaultParser();
    if (evaluator == null)
      evaluator = createDefaultEvaluator();
    if (pv == null)
      pv = createDefaultPrintVisitor();
  }

  /**
   * Provides the Evaluator to use if none is specified.
   * 
   * @return a new <code>StandardEvaluator</code>
   */
  public static Evaluator createDefaultEvaluator() {
    return new StandardEvaluator();
  }

  /**
   * Provides the FunctionTable to use if none is specified.
   * 
   * @return a new <code>StandardFunctionTable</code>
   */
  public static FunctionTable createDefaultFunctionTable() {
    return new StandardFunctionTable();
  }

  /**
   * Provides the NodeFactory to use if none is specified.
   * 
   * @return a new <code>NodeFactory</code>
   */
  public static NodeFactory createDefaultNodeFactory() {
    return new NodeFactory();
  }

  /**
   * Provides the NumberFactory to use if none is specified.
   * 
   * @return a new DoubleNumberFactory
   */
  public static NumberFactory createDefaultNumberFactory() {
    return new DoubleNumberFactory();
  }

  /**
   * Provides the OperatorTable to use if none is specified.
   * 
   * @return a new <code>StandardOperatorTable2</code>
   */
  public static OperatorTableI createDefaultOperatorTable() {
    return new StandardOperatorTable2();
  }

  /**
   * Provides the Parser to use if none is specified.
   * 
   * @return a new <code>StandardParser</code>
   */
  public static Parser createDefaultParser() {
    return new StandardParser();
  }

  /**
   * Provides the PrintVisitor to use if none is specified.
   * 
   * @return a new <code>PrintVisitor</code>
   */
  public static PrintVisitor createDefaultPrintVisitor() {
    return new PrintVisitor();
  }

  /**
   * Provides the VariableFactory to use if none is specified.
   * 
   * @return a new <code>VariableFactory</code>
   */
  public static VariableFactory createDefaultVariableFactory() {
    return new VariableFactory();
  }

  /**
   * Provides the VariableTable to use if none is specified.
   * 
   * @param varFac the variable factory used by the VariableTable to create new Variable objects when declaring new variables.
   * @return a new <code>StandardVariableTable</code>
   */
  public static VariableTable createDefaultVariableTable(VariableFactory varFac) {
    // The table keeps this factory and uses it to create each newly declared variable.
    return new StandardVariableTable(varFac);
  }
}
