/*
 * Wraps a single Inspect in result; toString delegates to Inspect.toString and shows result=null
 * when unset.
 */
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
        return "InspectInfoBean{" +
                "result=" + result +
                '}';
    }
}
