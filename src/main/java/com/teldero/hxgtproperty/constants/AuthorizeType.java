/*
 * Authorization kinds, each carrying the integer code that getValue returns.
 */
package com.teldero.hxgtproperty.constants;

//授权类型（2=亲友授权；3=临时授权）
public enum  AuthorizeType {
    FRIEND(2),
    TEMP(3);
    private int value;
    AuthorizeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
