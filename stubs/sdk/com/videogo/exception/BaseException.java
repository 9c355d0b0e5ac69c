// Stand-in for the EZVIZ open SDK (com.videogo), which can't be had here: the error its calls throw.
package com.videogo.exception;

public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }
}
