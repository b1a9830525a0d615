package com.priretec.fido.uaf.exception;

/**
 * A UAF object that failed its validation: the code tells which check failed, the class name which object.
 */
public class InvalidException extends Exception {
	public InvalidException(int code) {
		this(code, null);
	}

	public InvalidException(int code, String className) {
		super(className + ": " + code);
	}
}
