package com.teldero.hxgtproperty.pojo;

/**
 * Envelope of every server answer: {"status":bool,"msg":"...","data":...}. When status is false,
 * msg is the text shown to the user.
 */
public class Result<T> {
    private boolean status;
    private String msg;
    private T data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
