/*
 * Shows a category's notices in a RecyclerView. Each item_notice row gets the notice's title and
 * create time as text and is tagged with its Notice. Every row shares the click listener from
 * RecyclerAdapter, and the tag tells that listener which notice was tapped.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.Notice;

import java.util.List;

/**
 * Rows of one category's notices: title and date. A tap hands the notice to the click listener.
 */
public class NoticeAdapter extends RecyclerAdapter<NoticeAdapter.NoticeViewHolder, Notice> {

    public NoticeAdapter(Context context, List<Notice> dataList, int categoryid) {
        super(context, dataList);
    }

    @Override
    public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the row keeps its layout params
        // and the RecyclerView attaches it.
        return new NoticeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(NoticeViewHolder holder, int position) {
        holder.bindData(dataList.get(position));
    }

    public class NoticeViewHolder extends BaseViewHolder<Notice> {
        private TextView noticeTitle;
        private TextView noticeDate;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            // Set once per holder; what a tap refers to comes from the tag set on each bind.
            itemView.setOnClickListener(click);
            noticeTitle = (TextView) itemView.findViewById(R.id.notice_title);
            noticeDate = (TextView) itemView.findViewById(R.id.notice_date);
        }

        @Override
        public void bindData(Notice notice) {
            noticeTitle.setText(notice.getTitle());
            noticeDate.setText(notice.getCreatetime());
            // The tag follows the current notice because holders are reused for other positions.
            itemView.setTag(notice);
        }
    }
}
