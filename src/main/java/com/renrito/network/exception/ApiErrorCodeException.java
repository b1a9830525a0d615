package com.renrito.network.exception;

/**
 * Thrown by the parsers when a response carries an error code instead of data (the Api classes
 * report it like a network failure, status -200).
 */
public class ApiErrorCodeException extends Exception {
}
