package com.brarovel.jep;

/**
 * Base class of the checked exceptions thrown by Jep while parsing or evaluating.
 */
public class JepException extends Exception {
	private static final long serialVersionUID = 300L;

	public JepException() {
		super();
	}

	public JepException(String message) {
		super(message);
	}

	public JepException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * With only a cause, Throwable sets the message to the cause's toString.
	 */
	public JepException(Throwable cause) {
		super(cause);
	}
}
