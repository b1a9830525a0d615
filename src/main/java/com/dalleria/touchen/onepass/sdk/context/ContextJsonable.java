package com.dalleria.touchen.onepass.sdk.context;

/**
 * Marks the OnePass context objects that are sent and received as JSON.
 */
public interface ContextJsonable {
}
