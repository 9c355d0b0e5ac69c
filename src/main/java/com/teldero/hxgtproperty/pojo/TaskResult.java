package com.teldero.hxgtproperty.pojo;

/**
 * Answer of pd/task/repairdeal: whether the handling was accepted.
 */
public class TaskResult {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
