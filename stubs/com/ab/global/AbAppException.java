/*
 * Stand-in for AndBase's com.ab.global.AbAppException (AndBase is served by no registry):
 * the checked exception that wraps a failure of a network or file operation.
 */
package com.ab.global;

public class AbAppException extends Exception {

	private static final long serialVersionUID = 1L;

	public AbAppException(Exception e) {
		super(e);
	}
}
