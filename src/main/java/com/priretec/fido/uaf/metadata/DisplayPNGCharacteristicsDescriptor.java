package com.priretec.fido.uaf.metadata;

/**
 * One PNG characteristics entry of an authenticator's transaction display; the SDK only passes it on.
 */
public class DisplayPNGCharacteristicsDescriptor {
}
