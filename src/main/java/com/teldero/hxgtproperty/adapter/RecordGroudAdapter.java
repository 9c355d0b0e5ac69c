/*
 * Shows a list of recording groups in a RecyclerView, where each entry is either a time header or
 * a row of up to four recording thumbnails with their start times. getItemViewType picks the
 * layout from whether the group has a calendar, onCreateViewHolder inflates the matching holder,
 * and onBindViewHolder passes only the position, so each holder reads its group from the shared
 * dataList. Thumbnails load through one ImageLoader with memory and disk caching. When a row is
 * bound by position, a tap on a thumbnail reports the group position and slot index to the
 * listener set by setOnMonitorClickListener.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.util.DateUtil;
import com.teldero.yingshiyun.pojo.RecordFile;
import com.teldero.yingshiyun.pojo.RecordGroup;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordGroudAdapter
        extends RecyclerAdapter<com.teldero.hxgtproperty.adapter.BaseViewHolder,RecordGroup> {
    private static final String TAG = "RecordGroudAdapter";
    /**
     * One loader instance serves every holder, so a pending load started for a view can be
     * cancelled when that view is recycled for another group.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Thumbnails are cached in memory and on disk, so scrolling back to a row reuses them instead
     * of fetching them again.
     */
    private DisplayImageOptions options =
            new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
            .build();
    /**
     * Receives thumbnail taps. bindData(int) calls it directly, so it must be set before the user
     * can tap a thumbnail.
     */
    private OnMonitorClickListener onMonitorClickListener;

    public RecordGroudAdapter(Context context, List<RecordGroup> dataList) {
        super(context, dataList);
    }

    public void setOnMonitorClickListener(OnMonitorClickListener onMonitorClickListener) {
        this.onMonitorClickListener = onMonitorClickListener;
    }

    @Override
    public com.teldero.hxgtproperty.adapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        com.teldero.hxgtproperty.adapter.BaseViewHolder holder;
        // viewType comes from getItemViewType: 0 builds a header holder, and any other value
        // builds a four-slot record row.
        if (viewType == 0) {
            View view = View.inflate(context, R.layout.item_text,null);
            holder = new TextViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.item_record_group,null);
            holder = new RecordViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(com.teldero.hxgtproperty.adapter.BaseViewHolder holder, int position) {
        // The holder looks up its own group in dataList from this position.
        holder.bindData(position);
    }

    @Override
    public int getItemViewType(int position) {
        RecordGroup recordGroup = dataList.get(position);
        // Groups carrying a calendar are time headers (type 0), the rest hold record files (type 1)
        return recordGroup.getCalendar() != null ? 0 : 1;
    }

    /**
     * Binds one group into four fixed thumbnail and time slots. The fields fileImage, timeTv and
     * recordFile are scratch values that are rewritten for each slot in the loop.
     */
    public class RecordViewHolder extends com.teldero.hxgtproperty.adapter.BaseViewHolder {
        private List<RecordFile> recordFiles;
        private List<ImageView> fileList = new ArrayList<>();
        private List<TextView> timeList = new ArrayList<>();
        private ImageView fileImage;
        private TextView timeTv;
        private RecordFile recordFile;

        /**
         * Slot order is fixed here: index 0 is file_one with time_one, through index 3, file_four
         * with time_four. Both bind loops rely on the two lists having matching indexes.
         */
        public RecordViewHolder(View itemView) {
            super(itemView);
            ImageView fileImage = (ImageView) itemView.findViewById(R.id.file_one);
            fileList.add(fileImage);
            TextView timeTv = (TextView) itemView.findViewById(R.id.time_one);
            timeList.add(timeTv);
            ImageView fileImage1 = (ImageView) itemView.findViewById(R.id.file_two);
            fileList.add(fileImage1);
            TextView timeTv1 = (TextView) itemView.findViewById(R.id.time_two);
            timeList.add(timeTv1);
            ImageView fileImage2 = (ImageView) itemView.findViewById(R.id.file_three);
            fileList.add(fileImage2);
            TextView timeTv2 = (TextView) itemView.findViewById(R.id.time_three);
            timeList.add(timeTv2);
            ImageView fileImage3 = (ImageView) itemView.findViewById(R.id.file_four);
            fileList.add(fileImage3);
            TextView timeTv3 = (TextView) itemView.findViewById(R.id.time_four);
            timeList.add(timeTv3);
        }

        @Override
        public void bindData(Object object) {
            RecordGroup recordGroup = (RecordGroup) object;
            recordFiles = recordGroup.getFileList();
            for (int i = 0; i < fileList.size(); i++) {
                fileImage = fileList.get(i);
                timeTv = timeList.get(i);
                // Slots past the group's file count are hidden, and files past the fourth are not
                // shown. A group with 2 files shows slots 0 and 1 and hides 2 and 3, while a group
                // with 6 files shows only its first four.
                if (i < recordFiles.size()) {
                    recordFile = recordFiles.get(i);
                    Date date;
                    // The start time is read from the device record or the cloud record, depending
                    // on where the file is stored.
                    if (recordFile.fromDevice()) {
                        date = recordFile.getDeviceFile().getStartTime().getTime();
                    } else {
                        date = recordFile.getCloudFile().getStartTime().getTime();
                    }
                    fileImage.setVisibility(View.VISIBLE);
                    // The tag carries the file itself; this overload sets no click listener.
                    fileImage.setTag(recordFile);
                    // Cancelling first stops an earlier load for this recycled view from landing
                    // over the new thumbnail. The placeholder then shows until the new image
                    // arrives, or stays if the file has no image path.
                    imageLoader.cancelDisplayTask(fileImage);
                    fileImage.setImageResource(R.mipmap.default_image);
                    if (!TextUtils.isEmpty(recordFile.getImagePath())) {
                        imageLoader.displayImage(recordFile.getImagePath(),fileImage,options);
                    }
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(dateFormat(date));
                } else {
                    fileImage.setVisibility(View.GONE);
                    timeTv.setVisibility(View.GONE);
                }
            }

        }

        /**
         * onBindViewHolder uses this overload. Unlike the Object overload, it sets no tag and
         * instead attaches a click listener to each visible slot.
         */
        @Override
        public void bindData(final int position) {
            RecordGroup recordGroup = dataList.get(position);
            recordFiles = recordGroup.getFileList();
            for (int i = 0; i < fileList.size(); i++) {
                fileImage = fileList.get(i);
                timeTv = timeList.get(i);
                // The loop index is copied to a final local so the anonymous listener can capture
                // which slot was tapped. For example, the third thumbnail reports index 2 together
                // with the row position.
                final int finalI = i;
                if (i < recordFiles.size()) {
                    recordFile = recordFiles.get(i);
                    Date date;
                    if (recordFile.fromDevice()) {
                        date = recordFile.getDeviceFile().getStartTime().getTime();
                    } else {
                        date = recordFile.getCloudFile().getStartTime().getTime();
                    }
                    fileImage.setVisibility(View.VISIBLE);
                    fileImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMonitorClickListener.onMonitorClick(position,finalI);
                        }
                    });

                    // Same cancel-then-placeholder order as the Object overload, so a recycled
                    // slot never briefly shows another group's thumbnail.
                    imageLoader.cancelDisplayTask(fileImage);
                    fileImage.setImageResource(R.mipmap.default_image);
                    if (!TextUtils.isEmpty(recordFile.getImagePath())) {
                        imageLoader.displayImage(recordFile.getImagePath(),fileImage,options);
                    }
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(dateFormat(date));
                } else {
                    fileImage.setVisibility(View.GONE);
                    timeTv.setVisibility(View.GONE);
                }
            }
        }

        /**
         * A new formatter is built on every call, so no SimpleDateFormat instance is shared, e.g.
         * 14:03:27.
         */
        private String dateFormat(Date date) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            return sdf.format(date);
        }
    }
    /**
     * Header row that shows the group's calendar time as hours and minutes. getItemViewType routes
     * only groups with a non-null calendar here, so getCalendar is not checked.
     */
    public class TextViewHolder extends com.teldero.hxgtproperty.adapter.BaseViewHolder {
        private TextView recordGroupTime;

        public TextViewHolder(View itemView) {
            super(itemView);
            recordGroupTime = (TextView) itemView.findViewById(R.id.record_group_time);
        }

        @Override
        public void bindData(Object object) {
            RecordGroup recordGroup = (RecordGroup) object;
            Date date = recordGroup.getCalendar().getTime();
            recordGroupTime.setText(DateUtil.dateToString(date,"HH:mm"));
        }

        @Override
        public void bindData(int position) {
            RecordGroup recordGroup = dataList.get(position);
            Date date = recordGroup.getCalendar().getTime();
            recordGroupTime.setText(DateUtil.dateToString(date,"HH:mm"));
        }
    }

    /**
     * position is the adapter position of the group; index is the slot, 0 to 3, which is also the
     * index into that group's file list.
     */
    public interface OnMonitorClickListener {
        void onMonitorClick(int position, int index);
    }
}
