package com.teldero.hxgtproperty.exception;

/**
 * A failure on the device itself, such as no connection to the server. The message is the text
 * shown to the user.
 */
public class LocalException extends RuntimeException {

    public LocalException(String message) {
        super(message);
    }
}
