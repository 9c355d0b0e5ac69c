/*
 * Binds each repair record into a row showing its type, a status label with a state-colored dot,
 * the creation time and its first picture, which loads asynchronously through the shared
 * ImageLoader. The adapter creates holders and passes each record to bindData. Each holder
 * registers the inherited click listener once and tags its row with the record it currently shows.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.DisplayImg;
import com.teldero.hxgtproperty.pojo.Repair;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Binds Repair (and Task) rows showing the type, the status with a colored dot, the creation time and the first
 * picture.
 */
public class TaskAdapter<T extends Repair> extends RecyclerAdapter<TaskAdapter.RepairViewHolder, T> {

    private ImageLoader imageLoader;
    private DisplayImageOptions options;


    public TaskAdapter(Context context, List<T> dataList) {
        super(context, dataList);
        imageLoader = ImageLoader.getInstance();
        // Caching in memory and on disk lets rows scrolled back into view reuse pictures already
        // fetched.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public RepairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_task, null);
        return new RepairViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskAdapter.RepairViewHolder holder, int position) {
        Repair task = dataList.get(position);
        holder.bindData(task);
    }

    public class RepairViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView taskType;
        private TextView taskStatus;
        private TextView taskDate;
        private ImageView taskImage;
        private Drawable leftDrawable;

        public RepairViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            // Registered once per holder, not per bind; the tag set in bindData is what changes
            // between rows.
            this.itemView.setOnClickListener(click);

            taskType = (TextView) itemView.findViewById(R.id.task_type);
            taskStatus = (TextView) itemView.findViewById(R.id.task_status);
            taskDate = (TextView) itemView.findViewById(R.id.task_date);
            taskImage = (ImageView) itemView.findViewById(R.id.task_image);
        }

        public void bindData(Repair task) {
            taskType.setText(task.getItemcn());
            taskStatus.setText(task.getStatecn());
            // State 0 gives a grey dot, 1 a yellow dot, and any other value a green dot.
            if(task.getState() == 0) {
                leftDrawable = context.getResources().getDrawable(R.drawable.task_point_grey);
            } else if(task.getState() == 1) {
                leftDrawable = context.getResources().getDrawable(R.drawable.task_point_yellow);
            } else {
                leftDrawable = context.getResources().getDrawable(R.drawable.task_point_green);
            }
            // setCompoundDrawables draws using the drawable's own bounds, so they must be set here
            // or the dot would not show.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
            taskStatus.setCompoundDrawables(leftDrawable, null, null, null);
            taskDate.setText(task.getCreatetime());
            // Cancel and reset first so a reused holder never shows the previous row's picture when
            // this task has none.
            imageLoader.cancelDisplayTask(taskImage);
            taskImage.setImageResource(R.mipmap.default_image);
            List<DisplayImg> repairImgList = task.getPiclist();
            // A null or empty picture list leaves the default image set just above.
            if (repairImgList != null && repairImgList.size() > 0) {
                imageLoader.displayImage(repairImgList.get(0).getPic(), taskImage, options);
            }

            // Re-tagged on every bind, so a recycled row refers to its current record and not the
            // earlier one.
            itemView.setTag(task);
        }
    }
}
