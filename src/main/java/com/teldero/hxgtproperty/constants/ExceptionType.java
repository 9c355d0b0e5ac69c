package com.teldero.hxgtproperty.constants;

//本地异常类型
public enum ExceptionType {
    /**
     * getMessage gives the text shown to the user.
     */
    CONNECT("网络连接失败，请检查网络");
    private String message;
    ExceptionType(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
