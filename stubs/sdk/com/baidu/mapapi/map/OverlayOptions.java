// Stand-in for the Baidu map SDK, which can't be had here: the description of an overlay to add.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay getOverlay();
}
