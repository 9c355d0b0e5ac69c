/*
 * Lays out a complaint's message thread in a RecyclerView. Each item_feedback row shows the
 * sender's avatar, real name, creation time and text. The row's LinearLayout gravity moves the
 * whole message to the end side for UserType 0 and to the start side for any other value. Avatars
 * go through the shared ImageLoader instance with one set of display options built with the
 * adapter, so every row uses the same placeholder and caching.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.Feedback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The conversation of a complaint: the owner's messages on the left, staff replies (UserType 0) on
 * the right.
 */
public class FeedbackListAdapter extends RecyclerAdapter<FeedbackListAdapter.FeedbackViewHolder, Feedback> {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * The tx image stands in both when the url is empty and when loading fails. Loaded avatars are
     * kept in memory and on disk, so scrolling back does not fetch them again.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.mipmap.tx)
            .showImageOnFail(R.mipmap.tx)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public FeedbackListAdapter(Context context, List<Feedback> dataList) {
        super(context, dataList);
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedbackViewHolder(LayoutInflater.from(context).inflate(R.layout.item_feedback, parent, false));
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {
        holder.bindData(dataList.get(position));
    }

    public class FeedbackViewHolder extends BaseViewHolder<Feedback> {
        private ImageView head;
        private TextView name;
        private TextView time;
        private TextView content;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.feedback_head);
            name = (TextView) itemView.findViewById(R.id.feedback_name);
            time = (TextView) itemView.findViewById(R.id.feedback_time);
            content = (TextView) itemView.findViewById(R.id.feedback_content);
        }

        @Override
        public void bindData(Feedback feedback) {
            ((LinearLayout) itemView).setGravity(feedback.getUserType() == 0 ? Gravity.END : Gravity.START);
            // The image loader replaces any pending load for the same ImageView, so a recycled row
            // does not end up showing the previous sender's avatar.
            imageLoader.displayImage(feedback.getUserImgUrl(), head, options);
            name.setText(feedback.getUserRealName());
            time.setText(feedback.getCreateTime());
            content.setText(feedback.getContent());
        }
    }
}
