package com.brarovio;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.DecompositionSolver;
import org.apache.commons.math3.linear.EigenDecomposition;
import org.apache.commons.math3.linear.LUDecomposition;
import org.apache.commons.math3.linear.RealMatrix;

/**
 * Shared base activity: every matrix screen extends this class to reuse parsing, checks and
 * formatting.
 */
public class MatrixOperation extends Activity {
	
	// mother class for all matirx operation
	//inverse matrix
	public double[][] Inverse(double[][] a){
		// Passing false wraps the caller's array without copying it.
		RealMatrix coefficients = new Array2DRowRealMatrix(a, false);
		DecompositionSolver solver = new LUDecomposition(coefficients).getSolver();
		// getInverse throws for a singular matrix, and the caller has to handle that.
		RealMatrix pInverse = solver.getInverse();
		return pInverse.getData();
	}

	
	
	// find eigenvalue of matrix 
	public String Eig(double[][] A){
		String EigAns ="";
		Array2DRowRealMatrix matrixA = new Array2DRowRealMatrix(A, false);
		EigenDecomposition eigenDecomposition= new EigenDecomposition(matrixA);
		double[] realEig = eigenDecomposition.getRealEigenvalues();
		double[] imagineEig = eigenDecomposition.getImagEigenvalues();
		// Every eigenvalue gets a trailing " , ", including the last one; conjugate pairs print as
		// a+bi and a-bi.
		if (realEig.length == imagineEig.length){
			for (int i=0; i < realEig.length; i++){
				if (imagineEig[i] > 0){
					EigAns = EigAns + realEig[i] + "+" + imagineEig[i] + "i" + " , ";
				} else if (imagineEig[i] == 0.0){
					EigAns = EigAns +  realEig[i] + " , " ; 
				} else if (imagineEig[i] < 0){
					EigAns = EigAns + realEig[i] + "-" + (imagineEig[i] *(-1.0)) + "i"+ " , "; 
				}
			}
			return EigAns;
		}
	    else return EigAns;
	}
	
	public double determinant(double[][] A){
		Array2DRowRealMatrix matrixA = new Array2DRowRealMatrix(A, false);
		LUDecomposition LUmatrix= new LUDecomposition(matrixA);
		return LUmatrix.getDeterminant();
		
	}
	
	
	//useful function-to change from java Double class to primitive double class
	public double[] toPrimitiveArray(final Double[] array) {
	    // Null or empty input gives null, not an empty array.
	    double[] result = null;
	    if (array != null && array.length != 0){// null or empty
	        result = new double[array.length];
	        for (int i = 0; i < array.length; i++) {
	                result[i] = array[i];
	        }
	    }
	      return result;
	}
	
	//return the printout version of the matrix, with space between element and new line
	public String printOutMatrix(double[][] t){
		String temp = "";
		for(int i = 0; i < t.length; i++) {
	         for(int j = 0; j < t[i].length; j++) {
	        	 temp = temp + t[i][j];
	        	 temp = temp + " ";
	         }
	        temp = temp + "\n";
	      }
		return temp;
	}

	//transfrom double[][] matrix to string in MathJax forma
	public String mathJaxMatirx(double[][] data){
		String matrix = "";
		for(int i = 0; i < data.length; i++) {
			
	         for(int j = 0; j < data[i].length; j++) {
	        	 if (j==0){
	        		 matrix = matrix + data[i][j] ; 
	        	 } else {
	        	 matrix = matrix + "&" + data[i][j] ; }
	        	 
	         }
	         // The row separator \\ goes only between rows, so 1 2 / 3 4 becomes 1.0&2.0\\3.0&4.0.
	         if (i!= data.length-1 ){
	        matrix = matrix + "\\" + "\\";
	         }
	      }
		return matrix;
	}
	
	/**
	 * Rejects an empty matrix, ragged rows and any NaN entry; a 1x1 matrix passes.
	 */
	public boolean isMatrix(double[][] matrixA) {
		boolean value = false;
		// the matrix is empty
		if (matrixA.length == 0){ 
			return false;
		} else { //the matrix contain value
			
			//Checking each row length is same or not
			for (int i = 0 ; i < matrixA.length; i++){
				if (matrixA[i].length != matrixA[0].length){
					return false;
				}
			}
			// check if any value is Nan or not
			for(int i=0; i < matrixA.length; i++) {
			    for(int j=0; j < matrixA[i].length; j++) {
			        if (Double.isNaN(matrixA[i][j])){
			        	return false;
			        }
			    }
			}
		value = true;
		} 
		return value;
	}
	
	//transform String matrix input in to double[][] datatype
	public double[][] readMatrixFromInput(String input){
		
		
		// Only \n splits rows and only the space character splits entries; tabs stay inside an
		// entry.
		String[] rowUncorrected = input.split("\n");
		String[] row = removeEmpty(rowUncorrected);
		double[][] matrix = new double[row.length][];
		for (int i=0; i < row.length; i++){
			String[] entryUncorrected = row[i].split(" ");
			String[] entry = removeEmpty(entryUncorrected);
			int column = entry.length;
			matrix [i] = new double[column];
			for (int j = 0; j < column; j++){
				// Each token is converted by UniversalFunction.stringToDouble; isMatrix checks the
				// result for NaN later.
				matrix[i][j] = UniversalFunction.stringToDouble(entry[j]);
			}
		}
		
		return matrix;
		
	}
	
	//removing all empty space and empty new lines
	private  String[] removeEmpty(final String[] temp) {
	    List<String> list = new ArrayList<String>();

	    for(String s:temp) {
	        if(s != null && s.length() > 0) {
	            list.add(s);
	        }
	    }
	    return list.toArray(new String[list.size()]);
	}
}
