package com.teldero.hxgtproperty.pojo;

public class InspectInfoBean {

    private Inspect result;

    public Inspect getResult() {
        return result;
    }

    public void setResult(Inspect result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Calls result.toString() directly, so this throws NullPointerException when result is
        // null.
        return "InspectInfoBean{" +
                "result=" + result.toString() +
                '}';
    }
}
