// Stand-in for jingchen's pull-to-refresh library, which no registry serves: the interface a
// PullToRefreshLayout's content view implements to say when it may be pulled.
package com.jingchen.pulltorefresh;

public interface Pullable {
    /** True when the content is at its top, so a pull down refreshes. */
    boolean canPullDown();

    /** True when the content is at its bottom. */
    boolean canPullUp();
}
