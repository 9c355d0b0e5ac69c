package com.teldero.hxgtproperty.ptlrecyclerview.PullToRefresh;

/**
 * Called when the list is pulled down past the refresh header and let go.
 */
public interface OnRefreshListener {
    void onStartRefreshing();
}
