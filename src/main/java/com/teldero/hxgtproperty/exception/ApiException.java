package com.teldero.hxgtproperty.exception;

/**
 * A request the server answered with status false (or with no data). The message is the text shown
 * to the user.
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
