/*
 * Wraps Head data in two shapes: a single object in data and a list in result. Either or both may
 * be null, and nothing here ties the two together.
 */
package com.teldero.hxgtproperty.pojo;

import java.util.List;

public class HeadBean {
    private Head data;
    private List<Head> result;

    public Head getData() {
        return data;
    }

    public void setData(Head data) {
        this.data = data;
    }

    public List<Head> getResult() {
        return result;
    }

    public void setResult(List<Head> result) {
        this.result = result;
    }
}
