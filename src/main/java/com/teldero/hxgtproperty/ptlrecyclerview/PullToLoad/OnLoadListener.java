package com.teldero.hxgtproperty.ptlrecyclerview.PullToLoad;

/**
 * Called when the list is scrolled to its end; skip is the number of data rows already shown.
 */
public interface OnLoadListener {
    void onStartLoading(int skip);
}
