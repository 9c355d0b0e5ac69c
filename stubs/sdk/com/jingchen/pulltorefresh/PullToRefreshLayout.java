// Stand-in for jingchen's pull-to-refresh library, which no registry serves: a vertical layout
// that puts a header above its content child. Pulling the content down while it can't scroll up
// (Pullable.canPullDown(), or for any other view being at its top) stretches the header; letting
// go past the header's height calls OnPullListener.onRefresh until refreshFinish. Pull-up loading
// is not implemented (every caller turns it off).
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PullToRefreshLayout extends LinearLayout {

    public static final int SUCCEED = 0;
    public static final int FAIL = 1;
    /** The "which" of OnPullProcessListener: the refresh header. */
    public static final int REFRESH = 1;

    private final TextView header;
    private final int trigger;
    private final int touchSlop;
    private OnPullListener onPullListener;
    private OnPullProcessListener processListener;
    private float downY;
    private boolean pulling;
    private boolean refreshing;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This stub builds its own text header; the library instead takes the refresh head, the
        // pullable content and the load-more view from the layout's first three children.
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setTextColor(Color.DKGRAY);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setPullUpEnable(boolean enable) {
    }

    public void setOnPullListener(OnPullListener listener) {
        onPullListener = listener;
    }

    public void setOnRefreshProcessListener(OnPullProcessListener listener) {
        processListener = listener;
    }

    /** The content child: the first Pullable child, else the first child below the header. */
    public View getPullableView() {
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                return getChildAt(i);
            }
        }
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** Ends the running refresh, if any; result is SUCCEED or FAIL. */
    public void refreshFinish(int result) {
        // The result is ignored here and the header collapses at once, whereas the library first
        // shows a success or failure message in the header for a moment.
        if (!refreshing) {
            return;
        }
        refreshing = false;
        setHeader(0);
        if (processListener != null) {
            processListener.onFinish(header, REFRESH);
        }
    }

    private boolean canPullDown() {
        View content = getPullableView();
        if (content instanceof Pullable) {
            return ((Pullable) content).canPullDown();
        }
        return content != null && !content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        }
        return startPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling || startPull(ev)) {
                    // The header grows by half the finger's travel, while the library's pull
                    // resistance rises the further the content is pulled.
                    setHeader(Math.max((int) (ev.getY() - downY) / 2, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    refreshing = header.getLayoutParams().height >= trigger;
                    setHeader(refreshing ? trigger : 0);
                    if (refreshing) {
                        if (processListener != null) {
                            processListener.onStart(header, REFRESH);
                        }
                        if (onPullListener != null) {
                            onPullListener.onRefresh(this);
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startPull(MotionEvent ev) {
        if (!pulling && !refreshing && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && ev.getY() - downY > touchSlop && canPullDown()) {
            pulling = true;
            downY += touchSlop;
            if (processListener != null) {
                processListener.onPrepare(header, REFRESH);
            }
        }
        return pulling;
    }

    private void setHeader(int height) {
        header.setText(refreshing ? "正在刷新…" : height >= trigger ? "释放立即刷新" : "下拉刷新");
        header.getLayoutParams().height = height;
        header.requestLayout();
        if (processListener != null) {
            processListener.onPull(header, height, REFRESH);
        }
    }

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public interface OnPullProcessListener {
        void onPrepare(View v, int which);

        void onStart(View v, int which);

        void onHandling(View v, int which);

        void onFinish(View v, int which);

        void onPull(View v, float pullDistance, int which);
    }
}
