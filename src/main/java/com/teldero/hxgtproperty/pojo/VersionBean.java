package com.teldero.hxgtproperty.pojo;

/**
 * Answer of appversion. result is null when the installed version is the newest.
 */
public class VersionBean {
    private Version result;

    public Version getResult() {
        return result;
    }

    public void setResult(Version result) {
        this.result = result;
    }
}
