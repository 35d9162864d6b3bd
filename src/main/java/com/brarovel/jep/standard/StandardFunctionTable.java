/*
 * Fills the base function table with the default set of named functions when it is constructed;
 * each entry gets a new command instance, so every table built this way holds its own function
 * objects.
 */
package com.brarovel.jep.standard;

import com.brarovel.jep.FunctionTable;
import com.brarovel.jep.functions.*;
import com.brarovel.jep.functions.strings.Concat;
import com.brarovel.jep.functions.strings.Left;
import com.brarovel.jep.functions.strings.Mid;
import com.brarovel.jep.functions.strings.Right;
import com.brarovel.jep.functions.strings.Substring;

/**
 * The default function table: the standard mathematical, complex, list and string functions.
 */
public class StandardFunctionTable extends FunctionTable {
	private static final long serialVersionUID = 300L;

	/**
	 * Names are listed alphabetically; the test replaces acosh by calling addFunction with the
	 * same name, and evaluation then uses the new object, so a later addFunction for a name here
	 * takes its place.
	 */
	public StandardFunctionTable() {
		addFunction("abs", new Abs());
		addFunction("acos", new ArcCosine());
		addFunction("acosh", new ArcCosineH());
		addFunction("arg", new Arg());
		addFunction("asin", new ArcSine());
		addFunction("asinh", new ArcSineH());
		addFunction("atan", new ArcTangent());
		addFunction("atan2", new ArcTangent2());
		addFunction("atanh", new ArcTanH());
		addFunction("avg", new Average());
		addFunction("ceil", new Ceil());
		// concat, left, mid, right and substring come from the strings subpackage; str is in the
		// general functions package, and the test shows str(1) gives "1.0".
		addFunction("concat", new Concat());
		addFunction("conj", new Conjugate());
		addFunction("cos", new Cosine());
		addFunction("cosec", new Cosecant());
		addFunction("cosh", new CosineH());
		addFunction("cot", new Cotangent());
		addFunction("exp", new Exp());
		addFunction("floor", new Floor());
		addFunction("if", new If());
		addFunction("im", new Imaginary());
		addFunction("left", new Left());
		addFunction("lg", new LogBase2());
		addFunction("ln", new NaturalLogarithm());
		addFunction("log", new Logarithm());
		// One MinMax class serves both names, with the flag false for max and true for min; the
		// test shows both accept a list or separate arguments, e.g. min([3,1,2]) is 1 and
		// max(3,1,2) is 3.
		addFunction("max", new MinMax(false));
		addFunction("mid", new Mid());
		addFunction("min", new MinMax(true));
		addFunction("rand", new Random());
		addFunction("re", new Real());
		addFunction("right", new Right());
		addFunction("round", new Round());
		addFunction("sec", new Secant());
		addFunction("sin", new Sine());
		addFunction("sinh", new SineH());
		addFunction("sqrt", new SquareRoot());
		addFunction("str", new Str());
		addFunction("substring", new Substring());
		addFunction("sum", new Sum());
		addFunction("tan", new Tangent());
		addFunction("tanh", new TanH());
		addFunction("vsum", new VSum());
	}
}
