// Stand-in for the Baidu map SDK, which can't be had here: the coordinate frames.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
