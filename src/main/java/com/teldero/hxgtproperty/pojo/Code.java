package com.teldero.hxgtproperty.pojo;

/**
 * Answer of pd/code/send. The SMS code comes back to the client, which compares it with the
 * entered one before resetting the password.
 */
public class Code {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
