package com.teldero.hxgtproperty.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView nested in a row that takes no touches, so a tap anywhere on it reaches the row
 * that holds it.
 */
public class NoClickRecyclerView extends RecyclerView {

    public NoClickRecyclerView(Context context) {
        super(context);
    }

    public NoClickRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
