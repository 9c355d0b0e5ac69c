/*
 * Base adapter that holds a context and a data list for RecyclerView subclasses and provides click
 * plumbing. A shared click listener reads the tapped view's tag as a data item and forwards it to
 * the ClickListener. Subclasses create and bind their own holders; the base supplies the item
 * count and list replacement.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

public abstract class RecyclerAdapter<VH extends RecyclerView.ViewHolder,K> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<K> dataList;
    protected View.OnClickListener onClickListener;
    protected  ClickListener<K> clickListener;

    /**
     * Does nothing until setClickListener is called, and expects each view it is attached to to
     * carry its item of type K as the tag.
     */
    protected View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onClick((K)view.getTag());
            }
        }
    };

    public RecyclerAdapter(Context context, List<K> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Replaces the list reference and redraws every row; a null list shows zero rows through
     * getItemCount.
     */
    public void setDataList(List<K> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setClickListener(ClickListener<K> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public abstract  static class BaseViewHolder<K> extends RecyclerView.ViewHolder {
        protected View itemView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public abstract void bindData(K object);
    }

    public interface ClickListener<K> {
        void onClick(K object);
    }
}
