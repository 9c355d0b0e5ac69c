/*
 * Door-opening kinds, each carrying the integer code 0 to 5 that getValue returns.
 */
package com.teldero.hxgtproperty.constants;

//开门类型 0=不限、1=摇一摇、2= RKE钥匙、3=可视对讲、4=密码开门、5=ic卡
public enum  OpenType {
    ALL(0),
    SHAKE(1),
    KEY(2),
    VIDEO(3),
    PWD(4),
    CARD(5);
    private int value;
    OpenType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
