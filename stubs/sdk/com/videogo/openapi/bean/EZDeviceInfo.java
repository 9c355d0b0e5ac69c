// Stand-in for the EZVIZ open SDK (com.videogo), which can't be had here: what a device reports it can do.
package com.videogo.openapi.bean;

public class EZDeviceInfo {
    private final boolean supportPTZ;
    private final boolean supportZoom;

    public EZDeviceInfo(boolean supportPTZ, boolean supportZoom) {
        this.supportPTZ = supportPTZ;
        this.supportZoom = supportZoom;
    }

    public boolean isSupportPTZ() {
        return supportPTZ;
    }

    public boolean isSupportZoom() {
        return supportZoom;
    }
}
