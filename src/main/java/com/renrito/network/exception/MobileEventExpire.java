package com.renrito.network.exception;

/** The mobile event has ended; the message is the server's (status -404). */
public class MobileEventExpire extends Exception {
    public MobileEventExpire(String message) {
        super(message);
    }
}
