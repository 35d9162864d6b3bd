package com.brarovel.jep.walkers;

import com.brarovel.jep.Jep;
import com.brarovel.jep.JepException;
import com.brarovel.jep.ParseException;
import com.brarovel.jep.parser.ASTConstant;
import com.brarovel.jep.parser.ASTFunNode;
import com.brarovel.jep.parser.ASTOpNode;
import com.brarovel.jep.parser.ASTVarNode;
import com.brarovel.jep.parser.Node;
import com.brarovel.jep.standard.Complex;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * A serializable form of an expression
 * <p>Can be created from a {@link Node} via {@link PostfixTreeWalker} 
 * and serialized simply. 
 * 
 * @see Jep#evaluate(String)
 * 
 */
public class SerializableExpression extends PostfixTreeWalker implements Externalizable {
    
	private static final long serialVersionUID = 300L;
	
	/**
	 * An element, variable, function or operator
	 */
	public interface Element {
	    /** 
	     * Add the Node created to the stack 
	     * @param st the node stack
	     * @param jep the jep instance
	     * @throws ParseException
	     */
		void extract(Stack<Node> st,Jep jep) throws ParseException;  // add to the stack
		
		/** Write the node to the output stream */
		void write(ObjectOutput oo) throws IOException;
	}
	
	/**
	 * Used to represent a constant.
	 * Actual values are created by calling 
	 * {@link NodeFactory#buildConstantNode(Object)} 
	 * on the object contained .
	 */
	public static class Constant implements Element {
		/**
		 * Holds whatever the tree's constant carried; write() picks a tagged encoding by its
		 * runtime type, and readExternal rebuilds the same boxed type from that tag.
		 */
		Object value;
		Constant(Object value){ this.value = value;	}
		public void extract(Stack<Node> st, Jep jep) throws ParseException {
			st.push(jep.getNodeFactory().buildConstantNode(value));
		}
		public Object getValue() {
			return value;
		}
		public String toString(){
			return "Constant: "+value;
		}
		public  void write(ObjectOutput oo) throws IOException {
			// The order of these instanceof tests matters only for types sharing a branch; each
			// tag written here must match the case that reads it back in readExternal.
			if(value instanceof Double) {
				oo.writeByte(DOUBLE);
				oo.writeDouble(((Double)value).doubleValue());
			} else if(value instanceof Boolean) {
				oo.writeByte(BOOLEAN);
				oo.writeBoolean(((Boolean)value).booleanValue());
			} else if(value instanceof Byte) {
				oo.writeByte(BYTE);
				oo.writeByte(((Byte)value).byteValue());
			} else if(value instanceof Character) {
				oo.writeByte(CHAR);
				oo.writeChar(((Character)value).charValue());
			} else if(value instanceof Short) {
				oo.writeByte(SHORT);
				oo.writeShort(((Short)value).shortValue());
			} else if(value instanceof Integer) {
				oo.writeByte(INT);
				oo.writeInt(((Integer)value).intValue());
			} else if(value instanceof Long) {
				oo.writeByte(LONG);
				oo.writeLong(((Long)value).longValue());
			} else if(value instanceof Float) {
				oo.writeByte(FLOAT);
				oo.writeFloat(((Float)value).floatValue());
			} else if(value instanceof Complex) {
				// A complex value takes two doubles, real part first, which readExternal reads
				// back in that same order.
				oo.writeByte(COMPLEX);
				Complex z = (Complex) value;
				oo.writeDouble(z.re());
				oo.writeDouble(z.im());
			} else if(value instanceof String) {
				oo.writeByte(STRING);
				oo.writeUTF((String)value);				
			} else {
				// Any other type falls back to Java serialization, so such a constant must itself
				// be serializable or writing fails.
				oo.writeByte(OBJECT);
				oo.writeObject(value);
			}
		}

	}

	/**
	 * Used to represent a {@link Variable}.  The variable node is built with
	 * {@link NodeFactory#buildVariableNodeCheckUndeclared(String)}.
	 */
	public static class Variable implements Element {
		String name;
		Variable(String name){ this.name = name; }
		public void extract(Stack<Node> st, Jep jep) throws ParseException {
			st.push(jep.getNodeFactory().buildVariableNodeCheckUndeclared(name));
		}
		public String getName() {
			return name;
		}
		public String toString(){ return "Variable: "+name;}
		public void write(ObjectOutput oo) throws IOException {
			oo.writeByte(VAR);
			oo.writeUTF(name);
		}
	}

	/**
	 * Used to represent a function.
	 * It is looked up by name in the jep object's function table.
	 */
	public static class Function implements Element {
		String name;
		int nargs;
		Function(String name, int nargs){ this.name=name; this.nargs=nargs;}
		public void extract(Stack<Node> st, Jep jep) throws ParseException {
			Node [] ch = new Node[nargs];
			// Children were pushed in postfix order, so the last argument is on top; popping into
			// the array from the end puts them back left to right, e.g. for f(a,b) b is popped
			// into ch[1] and then a into ch[0].
			for(int i=nargs-1; i>=0; --i) ch[i] = st.pop();
			// The function is looked up by name in the given Jep's table, so the expression
			// rebuilds against whatever functions that instance has registered.
			Node nnew = jep.getNodeFactory() .buildFunctionNode(name,jep.getFunctionTable() .getFunction(name),ch);
			st.push(nnew);
		}
		public String getName() {
			return name;
		}
		public int getNargs() {
			return nargs;
		}
		public String toString(){ return "Function: "+name+"("+nargs+")";}
		public void write(ObjectOutput oo) throws IOException {
			oo.writeByte(FUN);
			oo.writeUTF(name);
			oo.writeInt(nargs);
		}
	}

	/**
	 * Used to represent a built-in or user defined operator.
	 * It is looked up by name in the jep object's operator table.
	 */
	public static class Operator implements Element {
		String name;
		int nargs;
		Operator(String name, int nargs){ this.name=name; this.nargs=nargs;  }
		public void extract(Stack<Node> st, Jep jep) throws ParseException {
			Node [] ch = new Node[nargs];
			// Same reverse fill as for functions, so a binary operator such as a-b gets its
			// operands back in the original order.
			for(int i=nargs-1; i>=0; --i) ch[i] = st.pop();
			// The operator is resolved by name only, so the target Jep's operator table decides
			// which operator that name means.
			Node nnew = jep.getNodeFactory().buildOperatorNode(jep .getOperatorTable().getOperatorsByName(name),ch);
			st.push(nnew);
		}

		public String getName() {
			return name;
		}

		public int getNargs() {
			return nargs;
		}
		public String toString(){ return "Operator: "+name+"("+nargs+")"; }

		public void write(ObjectOutput oo) throws IOException {
			oo.writeByte(OP);
			oo.writeUTF(name);
			oo.writeInt(nargs);
		}		
	}

	/** The list of elements the expression consists of */
	private final List<Element> list = new ArrayList<Element>(); 

	/** Creates an empty expression */
	public SerializableExpression() {}
	/** Creates an expression from a {@link Node}
	 * @param root
	 * @throws JepException
	 */
	public SerializableExpression(Node root) throws JepException {
		// The walk is postfix, so the list ends up with every node's children ahead of the node
		// itself, which is the order toNode needs to rebuild the tree with a stack.
		walk(root);
	}

	/**
	 * Return an iterator over the elements
	 * @return an iterator, unmodifiable
	 */
	public Iterator<Element> iterator() {
		return Collections.unmodifiableList(list).iterator();
	}

	/* constants used for reading/writing */
	
	/** end byte */
	private final static byte END = -1;
	/** Variable */
	private final static byte VAR = 1;
	/** Function */
	private final static byte FUN = 2;
	/** Operator */
	private final static byte OP = 3;
	/** Boolean */
	private final static byte BOOLEAN = 4;
	/** Byte */
	private final static byte BYTE = 5;
	/** Character */
	private final static byte CHAR = 6;
	/** Short */
	private final static byte SHORT = 7;
	/** Integer */
	private final static byte INT = 8;
	/** Long */
	private final static byte LONG = 9;
	/** Float */
	private final static byte FLOAT = 10;
	/** Double */
	private final static byte DOUBLE = 11;
	/** String */
	private final static byte STRING = 12;
	/** Complex */
	private final static byte COMPLEX = 13;
	/** Object */
	private final static byte OBJECT = 14;


	/* (non-Javadoc)
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public final void readExternal(ObjectInput oi) throws IOException, ClassNotFoundException {
		// Reads tagged elements until the END tag; the stream has to come from writeExternal,
		// because no element count is stored.
		for(;;) {
			byte b = oi.readByte();
			// An unknown tag matches no case and is skipped without reading any payload, so the
			// loop goes on with the next byte.
			switch(b) {
			case END: return;
			case VAR: {
				String n = oi.readUTF();
				list.add(new Variable(n));
				break;
			}
			case FUN: {
				String n = oi.readUTF();
				int nargs = oi.readInt();
				list.add(new Function(n,nargs));
				break;
			}
			case OP: {
				String n = oi.readUTF();
				int nargs = oi.readInt();
				list.add(new Operator(n,nargs));
				break;				
			}
			case BOOLEAN: {
				Boolean val = oi.readBoolean();
				list.add(new Constant(val));
				break;				
			}
			case BYTE: {
				Byte val = oi.readByte();
				list.add(new Constant(val));
				break;				
			}
			case CHAR: {
				Character val = oi.readChar();
				list.add(new Constant(val));
				break;				
			}
			case SHORT: {
				Short val = oi.readShort();
				list.add(new Constant(val));
				break;				
			}
			case INT: {
				Integer val = oi.readInt();
				list.add(new Constant(val));
				break;				
			}
			case LONG: {
				Long val = oi.readLong();
				list.add(new Constant(val));
				break;				
			}
			case FLOAT: {
				Float val = oi.readFloat();
				list.add(new Constant(val));
				break;				
			}
			case DOUBLE: {
				Double val = oi.readDouble();
				list.add(new Constant(val));
				break;				
			}
			case STRING: {
				String val = oi.readUTF();
				list.add(new Constant(val));
				break;				
			}
			case COMPLEX: {
				double re = oi.readDouble();
				double im = oi.readDouble();
				list.add(new Constant(new Complex(re,im)));
				break;				
			}
			case OBJECT: {
				Object obj = oi.readObject();
				list.add(new Constant(obj));
				break;				
			}
			}
		}
	}

	/**
	 * Convert the Serializable expression to a {@link Node} for 
	 * the given {@link Jep} instance.
	 * 
	 * @param jep
	 * @return Node
	 * @throws JepException
	 * @see Jep#parse(String)
	 */
	public final Node toNode(Jep jep) throws JepException {
		Stack<Node> st = new Stack<Node>();
		// Each element pushes one node after popping its own arguments, so a well-formed postfix
		// list leaves exactly one node, the root.
		for(Element p: list) {
			p.extract(st,jep);
		}
		// An empty list leaves zero nodes and a list with stray elements leaves more than one;
		// both are rejected.
		if(st.size()!=1) throw new JepException("Stack corrupted size"+st.size());
		Node root = st.pop();
		return root;
	}
	
	/* (non-Javadoc)
	 * @see com.brarovel.jep.walkers.PostfixTreeWalker#visit(com.brarovel.jep.parser.ASTConstant, int, int)
	 */
	@Override
	protected void visit(ASTConstant node, int nargs, int depth) throws JepException {
		list.add(new Constant(node.getValue()));
	}


	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		return list.toString();
	}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.walkers.PostfixTreeWalker#visit(com.brarovel.jep.parser.ASTFunNode, int, int)
	 */
	@Override
	protected void visit(ASTFunNode node, int nargs, int depth) throws JepException {
		list.add(new Function(node.getName(),nargs));		
	}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.walkers.PostfixTreeWalker#visit(com.brarovel.jep.parser.ASTOpNode, int, int)
	 */
	@Override
	protected void visit(ASTOpNode node, int nargs, int depth) throws JepException {
		list.add(new Operator(node.getName(),nargs));		
	}

	/* (non-Javadoc)
	 * @see com.brarovel.jep.walkers.PostfixTreeWalker#visit(com.brarovel.jep.parser.ASTVarNode, int, int)
	 */
	@Override
	protected void visit(ASTVarNode node, int nargs, int depth) throws JepException {
		list.add(new Variable(node.getName()));
	}

	/* (non-Javadoc)
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public final void writeExternal(ObjectOutput oo) throws IOException {
		for(Element val: list) val.write(oo);
		// END is written last so readExternal knows where the element list stops.
		oo.writeByte(END);
	}

}
