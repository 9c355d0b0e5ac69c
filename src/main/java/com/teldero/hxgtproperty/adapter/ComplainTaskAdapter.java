/*
 * Shows complaints in a RecyclerView. Each row is inflated from item_complain and filled with the
 * complaint's content, its getFangDong text and its time-before text. The row is also tagged with
 * the complaint itself, which ties a tapped row back to its Complain for the shared click
 * listener.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.Complain;

import java.util.List;

/**
 * Complaint rows: the text, the house with the complainant's name, and how long ago it was made.
 */
public class ComplainTaskAdapter extends RecyclerAdapter<ComplainTaskAdapter.ComplainViewHolder, Complain> {

    public ComplainTaskAdapter(Context context, List<Complain> dataList) {
        super(context, dataList);
    }

    @Override
    public ComplainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it; the RecyclerView attaches the row itself.
        return new ComplainViewHolder(LayoutInflater.from(context).inflate(R.layout.item_complain, parent, false));
    }

    @Override
    public void onBindViewHolder(ComplainViewHolder holder, int position) {
        holder.bindData(dataList.get(position));
    }

    public class ComplainViewHolder extends BaseViewHolder<Complain> {
        private TextView content;
        private TextView house;
        private TextView time;

        public ComplainViewHolder(View itemView) {
            super(itemView);
            // The listener is set once per holder, not on each bind, because holders are reused;
            // the tag set in bindData is what changes from row to row.
            itemView.setOnClickListener(click);
            content = (TextView) itemView.findViewById(R.id.complain_content);
            house = (TextView) itemView.findViewById(R.id.complain_house);
            time = (TextView) itemView.findViewById(R.id.complain_time);
        }

        @Override
        public void bindData(Complain complain) {
            content.setText(complain.getContent());
            house.setText(complain.getFangDong());
            time.setText(complain.getTimeBefore());
            // Reset on every bind so a recycled holder never carries the previous complaint.
            itemView.setTag(complain);
        }
    }
}
