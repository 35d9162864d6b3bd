package com.brarovel.jep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *  Operator table which starts out with no operators.
 * 
 */
public class EmptyOperatorTable implements OperatorTableI {
    
    /** Key for looking up operators in the table
     */
    public static interface OperatorKey {
        
    }
    
    /**
     * Default Serialization Version ID
     */
    private static final long serialVersionUID = 340L;
    /**
     * the mapping between keys and the operators themselves
     */
    Map<OperatorKey, Operator> operators = new HashMap<OperatorKey, Operator>();

    /**
     * Replaces any operator already stored under the same key.
     */
    public Operator addOperator(OperatorKey ok, Operator op){
        operators.put(ok, op);
        return op;
    }

    /**
     * Gives op the same precedence as after, so both bind equally tightly.
     */
    public Operator addOperator(OperatorKey ok, Operator op, Operator after){
        addOperator(ok, op);
        op.setPrecedence(after.getPrecedence());
        return op;
    }

    /**
     * Makes room by shifting every operator at precedence after+1 or above up by one, then places
     * op at after+1. op itself is shifted too, which is overwritten by the final set.
     */
    public Operator appendOperator(OperatorKey ok, Operator op, Operator after){
        addOperator(ok, op);
        int newPrec = after.getPrecedence()+1;
        for(Operator o: operators.values()){
            if(o.getPrecedence()>=newPrec)
                o.setPrecedence(o.getPrecedence()+1);
        }    
        op.setPrecedence(newPrec);
        return op;
    }
    
    public Set<Map.Entry<OperatorKey,Operator>> entrySet() {
        return operators.entrySet();
    }

    @Override
    public Operator getAdd() {
        return null;
    }

    @Override
    public Operator getAnd() {
        return null;
    }

    @Override
    public Operator getAssign() {
        return null;
    }

    @Override
    public Operator getCross() {
        return null;
    }

    @Override
    public Operator getDivide() {
        return null;
    }

    @Override
    public Operator getDot() {
        return null;
    }

    @Override
    public Operator getEQ() {
        return null;
    }

    @Override
    public Operator getEle() {
        return null;
    }

    @Override
    public Operator getGE() {
        return null;
    }

    @Override
    public Operator getGT() {
        return null;
    }

    /**
     * Linear search by equals; returns the first matching key, in HashMap order, or null.
     */
    public OperatorKey getKey(Operator op) {
        for(Map.Entry<OperatorKey, Operator> e:operators.entrySet()) {
            if(e.getValue().equals(op)) return e.getKey();
        }
        return null;
    }

    @Override
    public Operator getLE() {
        return null;
    }

    @Override
    public Operator getLT() {
        return null;
    }

    /**
     * Returns this instance.
     * @return this operator table.
     */
    @Override
    public JepComponent getLightWeightInstance() {
        return this;
    }

    @Override
    public Operator getList() {
        return null;
    }

    @Override
    public Operator getMod() {
        return null;
    }

    @Override
    public Operator getMultiply() {
        return null;
    }

    @Override
    public Operator getNE() {
        return null;
    }

    @Override
    public Operator getNop() {
        return null;
    }

    @Override
    public Operator getNot() {
        return null;
    }

    public int getNumOps() {
        return operators.size();
    }

    public Operator getOperator(OperatorKey ok) {
        return operators.get(ok);
    }

    @Override
    public Collection<Operator> getOperators() {
        return operators.values();
    }

    /**
     * Returns the first operator whose name matches, in HashMap order, or null.
     */
    @Override
    public Operator getOperatorsByName(String s) {
        
        for(Operator op:operators.values()) {
            if(op.getName().equals(s)) return op;
        }
	return null;
	
    }

    /**
     * Several operators may share a symbol, such as binary and unary minus, so all matches are
     * returned; the list is empty when none match.
     */
    @Override
    public List<Operator> getOperatorsBySymbol(String s) {
        List<Operator> al = new ArrayList<Operator>();
        for(Operator op:operators.values()) {
            if(op.getSymbol().equals(s)) al.add(op);
        }
	return al;
    }

    @Override
    public Operator getOr() {
        return null;
    }

    @Override
    public Operator getPower() {
        return null;
    }

    @Override
    public Operator getRange() {
        return null;
    }

    @Override
    public Operator getSubtract() {
        return null;
    }

    @Override
    public Operator getUDivide() {
        return null;
    }

    @Override
    public Operator getUMinus() {
        return null;
    }

    @Override
    public Operator getUPlus() {
        return null;
    }

    /** Does nothing */
    @Override
    public void init(Jep jep) {
    }

    /**
     * Shifts every operator at before's precedence or above up by one, including before, then
     * gives op the freed level so it binds tighter than before.
     */
    public Operator insertOperator(OperatorKey ok, Operator op, Operator before){
        int prec=before.getPrecedence();
        for(Operator o: operators.values()){
            if(o.getPrecedence()>=prec)
                o.setPrecedence(o.getPrecedence()+1);
        }
        op.setPrecedence(prec);
        addOperator(ok, op);
        return op;
    }

    public Set<OperatorKey> keySet() {
        return operators.keySet();
    }

    public void removeOperator(OperatorKey ok) {
        operators.remove(ok);
    }

    public void removeOperator(Operator op) {
        OperatorKey key = getKey(op);
        if(key!=null) removeOperator(key);
    }

    /**
     * The new operator inherits the old precedence only when the key already exists; otherwise it
     * keeps its own.
     */
    public void replaceOperator(OperatorKey ok, Operator nop) {
        Operator op = getOperator(ok);
        if(op!=null) nop.setPrecedence(op.getPrecedence());
        addOperator(ok, nop);
    }

    /**
     * Precedence is copied even when op is not in the table, in which case nop is not added.
     */
    public void replaceOperator(Operator op, Operator nop) {
        OperatorKey key = getKey(op);
        nop.setPrecedence(op.getPrecedence());
        if (key != null) {
            addOperator(key, nop);
        }
        
    }

    /**
     * Sets the operator target as the binary inverse of op.
     * @param op the key of the operator
     * @param target the key of its binary inverse
     * @return true iff both operators were found and set
     */
    protected boolean setBinaryInverseOp(OperatorKey op, OperatorKey target){
        Operator o = getOperator(op);
        Operator t = getOperator(target);
        if(o==null || t==null) return false;
        o.setBinaryInverseOp(t);
        return true;
    }

    /**
     *  Sets op as distributive over target
     * @param op key of distributing operator (eg unary minus)
     * @param target key of operator which is distributed over (eg +)
     * @return true on success
     */
    protected boolean setDistributiveOver(OperatorKey op, OperatorKey target){
        Operator o = getOperator(op);
        Operator t = getOperator(target);
        if(o==null || t==null) return false;
        o.setDistributiveOver(t);
        return true;
    }

    /**
     *  Set the inverse information for ops
     * @param op operator to set the inverse of
     * @param inv key of the inverse operator
     * @return true on success
     */
    protected boolean setInverseOp(OperatorKey op, OperatorKey inv){
        Operator o = getOperator(op);
        Operator t = getOperator(inv);;
        if(o==null || t==null) return false;
        o.setInverseOp(t);
        return true;
    }

    /**
     *  Sets the precedence of each operator to the index of the row it appears in.
     * @return false if any key was not found
     */
    public final boolean setPrecedenceTable(OperatorKey [][] precTab){
        // Row index is the precedence, so row 0 binds tightest. Missing keys are skipped but make
        // the result false.
        boolean complete=true;
        for(int i=0;i<precTab.length;++i) {
            for(int j=0;j<precTab[i].length;++j) {
                Operator o = getOperator(precTab[i][j]);
                if(o!=null) o.setPrecedence(i);
                else complete=false;
            }
        }
        return complete;
    }

    /**
     *  Set the binary root operator
     * @param op key of current operator
     * @param root key of binary operator to be set as root of op
     * @return true on success
     */
    protected boolean setRootOp(OperatorKey op, OperatorKey root) {
        Operator o = getOperator(op);
        Operator r = getOperator(root);;
        if(o==null || r==null) return false;
        o.setRootOp(r);
        return true;
    }

    /** 
     * Set a number of useful relations between the operators:
     * inverse, binary inverse and root relations among +, - and unary minus,
     * and among *, / and the reciprocal; unary minus is distributive over + and -,
     * * is distributive over +, - and unary minus.
     */
    protected void setStandardOperatorRelations() {
        setInverseOp(OperatorTable2.BasicOperators.ADD,OperatorTable2.BasicOperators.NEG);
        setBinaryInverseOp(OperatorTable2.BasicOperators.ADD,OperatorTable2.BasicOperators.SUB);
        setRootOp(OperatorTable2.BasicOperators.SUB,OperatorTable2.BasicOperators.ADD);
        setInverseOp(OperatorTable2.BasicOperators.SUB,OperatorTable2.BasicOperators.NEG);
        setRootOp(OperatorTable2.BasicOperators.NEG,OperatorTable2.BasicOperators.ADD);
        setBinaryInverseOp(OperatorTable2.BasicOperators.NEG,OperatorTable2.BasicOperators.SUB);
        setInverseOp(OperatorTable2.BasicOperators.MUL,OperatorTable2.PsudoOperators.RECIP);
        setBinaryInverseOp(OperatorTable2.BasicOperators.MUL,OperatorTable2.BasicOperators.DIV);
        setRootOp(OperatorTable2.BasicOperators.DIV,OperatorTable2.BasicOperators.MUL);
        setInverseOp(OperatorTable2.BasicOperators.DIV,OperatorTable2.PsudoOperators.RECIP);
        setRootOp(OperatorTable2.PsudoOperators.RECIP,OperatorTable2.BasicOperators.MUL);
        setBinaryInverseOp(OperatorTable2.PsudoOperators.RECIP,OperatorTable2.BasicOperators.DIV);
        setDistributiveOver(OperatorTable2.BasicOperators.NEG,OperatorTable2.BasicOperators.ADD);
        setDistributiveOver(OperatorTable2.BasicOperators.NEG,OperatorTable2.BasicOperators.SUB);
        setDistributiveOver(OperatorTable2.BasicOperators.MUL,OperatorTable2.BasicOperators.ADD);
        setDistributiveOver(OperatorTable2.BasicOperators.MUL,OperatorTable2.BasicOperators.SUB);
        setDistributiveOver(OperatorTable2.BasicOperators.MUL,OperatorTable2.BasicOperators.NEG);
    }


    @Override
    public String toString() {
        StringBuilder sb=new StringBuilder();
        // Prints operators grouped by rising precedence. With an empty table pmin exceeds pmax, so
        // the loop is skipped and the result is empty.
        int pmin =Integer.MAX_VALUE;
        int pmax =Integer.MIN_VALUE;
        for(Operator o:operators.values()) {
            int p = o.getPrecedence();
            if(p<pmin) pmin = p;
            if(p>pmax) pmax = p;
        }
        for(int i=pmin;i<=pmax;++i) {
            for(Operator o:operators.values()) {
                if(o.getPrecedence()==i) {
                    sb.append(o.toFullString()).append('\n');
                }
            }
        }
        return sb.toString();
    }
}
