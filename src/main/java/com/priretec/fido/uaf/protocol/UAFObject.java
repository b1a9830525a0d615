/*
 * Contract for protocol objects: write themselves as JSON, load JSON into this instance, and check
 * their state, throwing InvalidException.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;

public abstract interface UAFObject {
    public abstract String toJson10();

    public abstract void fromJson10(String paramString) throws InvalidException;

    public abstract void validate() throws InvalidException;
}
