/*
 * Wraps the adapter passed to setAdapter in Wrapper, which puts a TextView header at position 0
 * and a TextView footer last and shifts every inner row down by one. Touch handling sizes the
 * header from the vertical drag and, on release, either starts a refresh or collapses the header.
 * onScrolled starts a load when the footer comes into view. Both paths share the refreshing,
 * loading and noMore flags and headerHeight, and showState writes them into the header and footer
 * text.
 */
package com.teldero.hxgtproperty.ptlrecyclerview.PullToLoad;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.ptlrecyclerview.HeaderAndFooter.OnItemClickListener;
import com.teldero.hxgtproperty.ptlrecyclerview.PullToRefresh.OnRefreshListener;

/**
 * A list with a refresh header and a load-more footer around the adapter it is given. Pulling
 * down at the top past the header's height starts a refresh; scrolling onto the footer starts a
 * load. completeRefresh() and completeLoad(n) end them and tell the adapter what changed.
 */
public class PullToLoadRecyclerView extends RecyclerView {

    /**
     * Both view types sit at the bottom of the int range; an inner adapter that returned either
     * value would get a header or footer row instead of its own.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private Adapter inner;
    private Wrapper wrapper;
    private TextView header;
    private TextView footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadListener onLoadListener;
    private OnItemClickListener onItemClickListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMore;
    /**
     * Current header height in pixels: 0 hides the header, it follows the drag while pulling, and
     * it stays at trigger during a refresh.
     */
    private int headerHeight;
    private float downY;
    /**
     * 60 dp in pixels, e.g. 120 at density 2. It is the release threshold, the height held during
     * a refresh, and the base of the footer's minimum height.
     */
    private final int trigger;

    public PullToLoadRecyclerView(Context context) {
        this(context, null);
    }

    public PullToLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        trigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Each call builds a new Wrapper, which registers its own observer on the given adapter;
        // completeRefresh and completeLoad need this adapter set first.
        inner = adapter;
        wrapper = new Wrapper();
        super.setAdapter(wrapper);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** Ends a refresh (or the first load): hides the header and redraws every row. */
    public void completeRefresh() {
        refreshing = false;
        headerHeight = 0;
        showState();
        inner.notifyDataSetChanged();
    }

    /** Ends a load that appended count rows to the end of the adapter's data. */
    public void completeLoad(int count) {
        loading = false;
        showState();
        if (count > 0) {
            // Assumes the new rows are already counted: 20 rows plus 10 gives inner positions
            // 20..29, which the observer forwards as 21..30.
            inner.notifyItemRangeInserted(inner.getItemCount() - count, count);
        }
    }

    /** true: no further pages, the footer says so and scrolling to it loads nothing. */
    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        showState();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Taken here because dispatchTouchEvent sees the down event even when a row consumes it
        // and onTouchEvent does not.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (onRefreshListener != null && !refreshing && action == MotionEvent.ACTION_MOVE) {
            if (headerHeight == 0 && !headerAtTop()) {
                // While the header is hidden and the top is not reached, the baseline follows the
                // finger, so the pull counts from where the top comes into view.
                downY = e.getY();
            } else {
                // Half the drag distance: dragging 300 px down opens the header 150 px, which is
                // past a trigger of 120.
                int pull = (int) (e.getY() - downY) / 2;
                if (pull > 0 || headerHeight > 0) {
                    headerHeight = Math.max(pull, 0);
                    showState();
                    // Consumed so the list does not scroll while the header is open. Pulling back
                    // up shrinks the header to 0, after which moves reach the list again.
                    return true;
                }
            }
        } else if (!refreshing && headerHeight > 0
                && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // Releasing at 150 px with a trigger of 120 starts a refresh and holds the header at
            // 120; releasing at 80 px collapses it to 0.
            refreshing = headerHeight >= trigger;
            headerHeight = refreshing ? trigger : 0;
            showState();
            if (refreshing) {
                onRefreshListener.onStartRefreshing();
            }
        }
        return super.onTouchEvent(e);
    }

    private boolean headerAtTop() {
        View first = getChildAt(0);
        // Wrapper position 0 is the header, so this is true when the header row is laid out with
        // its top not above the top padding.
        return first != null && getChildAdapterPosition(first) == 0 && first.getTop() >= getPaddingTop();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Loads only while scrolling down with the footer as the last laid-out child. skip is the
        // inner count, so 20 shown rows give onStartLoading(20).
        if (dy > 0 && onLoadListener != null && !loading && !noMore && !refreshing && getChildCount() > 0
                && getChildAdapterPosition(getChildAt(getChildCount() - 1)) == wrapper.getItemCount() - 1) {
            loading = true;
            showState();
            onLoadListener.onStartLoading(inner.getItemCount());
        }
    }

    private void showState() {
        // Header and footer stay null until Wrapper creates them, and Wrapper then calls this
        // again. Header text goes refreshing, then release past trigger, then pull; footer text
        // goes noMore, then loading, then load more.
        if (header != null) {
            header.setText(refreshing ? R.string.ptl_refreshing
                    : headerHeight >= trigger ? R.string.ptl_release : R.string.ptl_pull);
            header.getLayoutParams().height = headerHeight;
            header.requestLayout();
        }
        if (footer != null) {
            footer.setText(noMore ? R.string.ptl_no_more : loading ? R.string.ptl_loading : R.string.ptl_load_more);
        }
    }

    /** The given adapter's rows between the header (position 0) and the footer (last). */
    private class Wrapper extends Adapter<ViewHolder> {

        Wrapper() {
            // Inner positions move down by one for the header: an insert of 3 rows at 5 becomes
            // 6..8 here.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + 1, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + 1, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + 1, count);
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            return position == getItemCount() - 1 ? TYPE_FOOTER : inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                TextView row = new TextView(getContext());
                row.setGravity(Gravity.CENTER);
                row.setTextColor(ContextCompat.getColor(getContext(), R.color.c606060));
                if (viewType == TYPE_HEADER) {
                    row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
                    header = row;
                } else {
                    row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    // Two thirds of trigger, e.g. 80 px when trigger is 120.
                    row.setMinHeight(trigger * 2 / 3);
                    footer = row;
                }
                showState();
                return new ViewHolder(row) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // Header and footer bind nothing here; their text and height come from showState.
            if (position == 0 || position == getItemCount() - 1) {
                return;
            }
            inner.onBindViewHolder(holder, position - 1);
            if (onItemClickListener != null) {
                // Replaces any click listener the inner adapter set on itemView during its own
                // bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Read at click time, so later inserts above are counted. NO_POSITION (-1)
                        // becomes -2 and fails the range check, as does the footer.
                        int position = holder.getAdapterPosition() - 1;
                        if (position >= 0 && position < inner.getItemCount()) {
                            onItemClickListener.OnItemClick(position);
                        }
                    }
                });
            }
        }
    }
}
