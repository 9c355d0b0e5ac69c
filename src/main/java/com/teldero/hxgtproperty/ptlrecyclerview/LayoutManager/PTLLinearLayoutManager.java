package com.teldero.hxgtproperty.ptlrecyclerview.LayoutManager;

import android.support.v7.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager made without a context; orientation 1 is VERTICAL.
 */
public class PTLLinearLayoutManager extends LinearLayoutManager {

    public PTLLinearLayoutManager(int orientation) {
        super(null, orientation, false);
    }
}
