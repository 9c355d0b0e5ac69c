/*
 * Tells a pull-to-refresh container whether the list sits at its top, so a pull down can refresh,
 * or at its bottom, so a pull up can load more. Both checks use a LinearLayoutManager cached on
 * the first size change and report false until then. An empty list allows both pulls.
 */
package com.teldero.hxgtproperty.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.jingchen.pulltorefresh.Pullable;

/**
 * Function: 对于RecyclerView的下拉刷新回调
 *
 */

public class PullableRecyclerView extends RecyclerView implements Pullable {
    private static final String TAG = "PullableRecyclerView";

    private LinearLayoutManager layoutManager;

    private View emptyView;

    public PullableRecyclerView(Context context) {
        super(context);
    }

    public PullableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Cached here instead of per call; a layout manager that is not a LinearLayoutManager
        // makes this cast throw ClassCastException.
        layoutManager = (LinearLayoutManager) getLayoutManager();
    }

    @Override
    public boolean canPullDown() {
        if (layoutManager != null) {
            // Being at the top means adapter position 0 is the first visible item and its top edge
            // is not above the list, i.e. it is not partly scrolled off.
            if (layoutManager.getItemCount() == 0) {
                // 如果没有子项，可以下拉刷新
                return true;
            } else if (layoutManager.findFirstVisibleItemPosition() == 0
                    && getChildAt(0).getTop() >= 0) {
                // 如果滚到列表的最顶部了
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    @Override
    public boolean canPullUp() {
        if (layoutManager != null) {
            int count = layoutManager.getItemCount();
            // getChildAt counts only attached children, starting at the first visible item, so the
            // last visible item is child last - first. E.g. first 3, last 7, count 8 reads child
            // 4, and its bottom must lie within the measured height, meaning it is fully shown.
            int first = layoutManager.findFirstVisibleItemPosition();
            int last = layoutManager.findLastVisibleItemPosition();
            if (count == 0) {
                // 如果没有子项，可以上拉加载更多
                return true;
            } else if (last == count - 1
                    && getChildAt(last - first) != null
                    && getChildAt(last - first).getBottom() <= this
                    .getMeasuredHeight()) {
                // 如果滚到底部了
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
