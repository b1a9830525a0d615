package com.renrito.network.exception;

/**
 * Thrown by the parsers when a response names a GNB menu the app's GNB data does not hold yet, so
 * the GNB must be fetched again (the Api classes report it as status -401).
 */
public class GnbNeedUpdateException extends Exception {
}
