package com.teldero.hxgtproperty.adapter;

import android.view.View;

/**
 * A holder that binds by adapter position, for rows that need the position (clicks, sibling
 * rows) rather than the item alone.
 */
public abstract class BaseViewHolder<T> extends RecyclerAdapter.BaseViewHolder<T> {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(int position);
}
