// Stand-in for the Baidu map SDK, which can't be had here: an icon for a marker (here: its drawable resource id).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
