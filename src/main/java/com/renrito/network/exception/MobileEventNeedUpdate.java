package com.renrito.network.exception;

/** The mobile event list asks for a newer app; the message is the server's (status -403). */
public class MobileEventNeedUpdate extends Exception {
    public MobileEventNeedUpdate(String message) {
        super(message);
    }
}
