/*
 * Shows door-open records with text fields, a thumbnail and a head image loaded by Universal Image
 * Loader. When the adapter is built with fromHome set, the list is capped at five rows; otherwise
 * the count comes from the base adapter. Only the thumbnail gets a listener here, and it carries
 * its Record as a tag for the shared click listener.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.Record;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecordAdapter extends RecyclerAdapter<RecordAdapter.RecordViewHolder, Record> {

    /**
     * Fixed by the constructor. It chooses between the five-row cap and the full list.
     */
    private boolean fromHome = false;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    public RecordAdapter(Context context, List<Record> dataList, boolean fromHome) {
        super(context, dataList);
        this.fromHome = fromHome;
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item layout's root are not
        // applied.
        View view = View.inflate(context, R.layout.item_record, null);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        final Record record = dataList.get(position);
        holder.bindData(record);
    }

    @Override
    public int getItemCount() {
        // Five is the cap for fromHome. With 8 records the count stays 5, with 3 it drops to 3,
        // and a null list gives 0 instead of failing on size().
        int count = 5;
        if (fromHome) {
            if (dataList == null) {
                count = 0;
            } else if (dataList.size() < 5) {
                count = dataList.size();
            }
        } else {
            // Outside fromHome the base adapter decides, with no cap.
            count = super.getItemCount();
        }
        return count;
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        private TextView record_door_name;
        private TextView record_user;
        private TextView record_type;
        private TextView record_date;
        private RoundedImageView record_head;
        private RoundedImageView record_picture;

        public RecordViewHolder(View itemView) {
            super(itemView);
            record_door_name = (TextView) itemView.findViewById(R.id.record_door_name);
            record_user = (TextView) itemView.findViewById(R.id.record_user);
            record_type = (TextView) itemView.findViewById(R.id.record_type);
            record_date = (TextView) itemView.findViewById(R.id.record_date);
            record_head = (RoundedImageView) itemView.findViewById(R.id.record_head);
            record_picture = (RoundedImageView) itemView.findViewById(R.id.record_picture);
            // No listener is set here on the head image or the text views.
            record_picture.setOnClickListener(click);
        }

        public void bindData(Record record) {
            record_door_name.setText(record.getDoorname());
            record_user.setText(record.getUsername());
            record_date.setText(record.getDoortime());
            record_type.setText(record.getTypename());
            // Pending loads are cancelled and images reset to the defaults first, because a recycled
            // holder may still show or be loading the previous record's pictures. An empty URL
            // leaves the default in place.
            imageLoader.cancelDisplayTask(record_picture);
            record_picture.setImageResource(R.mipmap.default_image);

            String thumbnail = record.getThumbnail();
            // Each bind replaces the options built in the constructor and adds the default picture
            // as the fallback for an empty URI or a failed load.
            options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.default_image)
                    .showImageOnFail(R.mipmap.default_image)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            // TextUtils.isEmpty treats null and the empty string alike, so neither starts a load.
            if (!TextUtils.isEmpty(thumbnail)) {
                imageLoader.displayImage(record.getThumbnail(), record_picture, options);
            }
            // The tag is reset on every bind so the shared listener gets this row's record, not
            // one the recycled holder showed before.
            record_picture.setTag(record);

            imageLoader.cancelDisplayTask(record_head);
            record_head.setImageResource(R.mipmap.default_head);
            // Same caching as for the thumbnail, with the default head image as the fallback.
            options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.default_head)
                    .showImageOnFail(R.mipmap.default_head)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

            if (!TextUtils.isEmpty(record.getIcon())) {
                imageLoader.displayImage(record.getIcon(), record_head, options);
            }
        }
    }

}
