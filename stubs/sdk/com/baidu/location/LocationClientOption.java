// Stand-in for the Baidu location SDK, which can't be had here: the settings of a LocationClient.
package com.baidu.location;

public class LocationClientOption {

    String coorType = "gcj02";
    int scanSpan = 0;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
