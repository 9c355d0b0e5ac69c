// Stand-in for the Baidu map SDK, which can't be had here: something added to the map, with its extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {

    private final Bundle extraInfo;

    Overlay(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
