/*
 * Shows door-open records, each with door name, user, type and time text plus a thumbnail and a
 * head image loaded asynchronously by Universal Image Loader. The picture and the person-info area
 * both carry the bound OpenRecord as a tag and share one click listener, so a tap on either can be
 * mapped back to its record.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.OpenRecord;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OpenRecordAdapter extends RecyclerAdapter<OpenRecordAdapter.RecordViewHolder, OpenRecord> {

    /**
     * Rebuilt on every bind, once for the thumbnail and once for the head image, so it carries
     * nothing from one row to the next.
     */
    private DisplayImageOptions options;
    /**
     * The library's shared singleton. displayImage needs it to have been initialised with a
     * configuration beforehand.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public OpenRecordAdapter(Context context, List<OpenRecord> dataList) {
        super(context, dataList);
    }

    @Override
    public RecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout_ attributes on the item layout's root are not
        // applied.
        View view = View.inflate(context, R.layout.item_open_record, null);
        return new RecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordViewHolder holder, int position) {
        holder.bindData(dataList.get(position));
    }

    public class RecordViewHolder extends RecyclerAdapter.BaseViewHolder<OpenRecord> {

        private TextView recordDoorName;
        private TextView recordUser;
        private TextView recordType;
        private TextView recordDate;
        private RoundedImageView recordHead;
        private RoundedImageView recordPicture;
        private LinearLayout recordPersonInfo;

        public RecordViewHolder(View itemView) {
            super(itemView);
            recordDoorName = (TextView) itemView.findViewById(R.id.record_door_name);
            recordUser = (TextView) itemView.findViewById(R.id.record_user);
            recordType = (TextView) itemView.findViewById(R.id.record_type);
            recordDate = (TextView) itemView.findViewById(R.id.record_date);
            recordHead = (RoundedImageView) itemView.findViewById(R.id.record_head);
            recordPicture = (RoundedImageView) itemView.findViewById(R.id.record_picture);
            recordPersonInfo = (LinearLayout) itemView.findViewById(R.id.record_person_info);
            recordPersonInfo.setOnClickListener(onClickListener);
            recordPicture.setOnClickListener(onClickListener);
        }

        @Override
        public void bindData(OpenRecord openRecord) {
            recordDoorName.setText(openRecord.getDoorname());
            recordUser.setText(openRecord.getUsername());
            recordDate.setText(openRecord.getDoortime());
            recordType.setText(openRecord.getTypename());
            // Pending loads are cancelled and images reset to the defaults first, because a recycled
            // holder may still show or be loading the previous record's pictures. With an empty URL
            // the default stays.
            imageLoader.cancelDisplayTask(recordPicture);
            recordPicture.setImageResource(R.mipmap.default_image);

            String thumbnail = openRecord.getThumbnail();
            // An empty URI or a failed load falls back to the default picture. Loaded images are
            // cached in memory and on disk, so scrolling back does not fetch them again.
            options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.default_image)
                    .showImageOnFail(R.mipmap.default_image)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
            // TextUtils.isEmpty covers both null and the empty string, so neither starts a load.
            if (!TextUtils.isEmpty(thumbnail)) {
                imageLoader.displayImage(openRecord.getThumbnail(), recordPicture, options);
            }
            // Set on every bind so the shared click listener gets this row's record, not one the
            // recycled holder showed before.
            recordPicture.setTag(openRecord);
            recordPersonInfo.setTag(openRecord);

            imageLoader.cancelDisplayTask(recordHead);
            recordHead.setImageResource(R.mipmap.default_head);
            // Same caching as for the thumbnail, but the fallback is the default head image.
            options = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.mipmap.default_head)
                    .showImageOnFail(R.mipmap.default_head)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();

            if (!TextUtils.isEmpty(openRecord.getIcon())) {
                imageLoader.displayImage(openRecord.getIcon(), recordHead, options);
            }
        }

    }


}
