package com.brarovel.jep;

/**
 * Thrown when an expression tree cannot be evaluated.
 */
public class EvaluationException extends JepException {
	private static final long serialVersionUID = 300L;

	public EvaluationException() {
		super();
	}

	public EvaluationException(String message) {
		super(message);
	}

	/**
	 * Wraps another exception, keeping its message.
	 * @param cause the underlying exception
	 */
	public EvaluationException(Throwable cause) {
		// Passes the cause's message through, so the wrapper reads the same as the exception it
		// wraps.
		super(cause.getMessage(), cause);
	}
}
