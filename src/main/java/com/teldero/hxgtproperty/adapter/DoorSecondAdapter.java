/*
 * Lists the doors of one group, each row showing the door name and either a prompt to open it or
 * the state of an opening attempt, chosen by the progress value of the door's key. The adapter is
 * built with the parent row's position, and rows with progress 0 get a click listener that reports
 * that position together with the row's own index to a ChildItemClickListener. Rows with other
 * progress values show a bar, a percent and a status text and take no clicks.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.Door;

import java.util.List;

public class DoorSecondAdapter extends RecyclerAdapter<DoorSecondAdapter.DoorSecondViewHolder, Door> {

    private static final String PERCENT = "%";

    private ChildItemClickListener childItemClickListener = null;

    /**
     * Position of the parent row in the outer list, fixed at construction and passed unchanged in
     * every click report.
     */
    private int position;

    public DoorSecondAdapter(Context context, List<Door> dataList, int position) {
        super(context, dataList);
        this.position = position;
    }

    public void setChildItemClickListener(ChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    @Override
    public DoorSecondAdapter.DoorSecondViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_door_child, null);
        return new DoorSecondViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DoorSecondAdapter.DoorSecondViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class DoorSecondViewHolder extends RecyclerAdapter.BaseViewHolder<Integer> {
        @BindView(R.id.door_name)
        TextView doorName;
        @BindView(R.id.key_icon)
        ImageView keyIcon;
        @BindView(R.id.door_progress_layout)
        RelativeLayout doorProgressLayout;
        @BindView(R.id.door_progress)
        ProgressBar doorProgress;
        @BindView(R.id.door_percent)
        TextView doorPercent;
        @BindView(R.id.door_status)
        TextView doorStatus;
        @BindView(R.id.door_click_open)
        TextView doorClickOpen;

        public DoorSecondViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(Integer childPosition) {
            Door childDoor = dataList.get(childPosition);
            doorName.setText(childDoor.getDoorkey().getDoorName());
            int progress = childDoor.getDoorkey().getProgress();
            // Progress 0 means idle and clickable, a positive value is a percentage with 100 or
            // more meaning success, and a negative value means the attempt failed.
            if (progress != 0) {
                // Layout params are set on every bind, because a recycled holder keeps whatever
                // the previous door gave it; the icon wraps content here and fills the width in
                // the idle case.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                keyIcon.setLayoutParams(params);
                // Clears any listener left from an idle bind, so a row with an attempt under way
                // or finished ignores taps.
                itemView.setOnClickListener(null);
                doorProgressLayout.setVisibility(View.VISIBLE);
                doorClickOpen.setVisibility(View.GONE);
                if (progress > 0) {
                    // For progress 45 the bar is set to 45, the percent reads "45%" and the status
                    // is the in-progress text; at 100 it switches to the success text.
                    doorProgress.setProgress(progress);
                    doorPercent.setText(progress + PERCENT);
                    doorStatus.setTextColor(context.getResources().getColor(R.color.cbababa));
                    if (progress >= 100) {
                        doorStatus.setText(R.string.door_open_success);
                    } else {
                        doorStatus.setText(R.string.door_opening);
                    }
                } else {
                    // A negative value resets the bar to 0 and shows a fixed percent text with the
                    // failure status in red.
                    doorProgress.setProgress(0);
                    doorPercent.setText(R.string.door_percent);
                    doorStatus.setText(R.string.door_open_fail);
                    doorStatus.setTextColor(Color.RED);
                }
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                keyIcon.setLayoutParams(params);
                if (childItemClickListener != null) {
                    // The listener captures the parent position and this row's index at bind time,
                    // so the pair it reports matches the data it was bound with.
                    itemView.setOnClickListener(new DoorSecondAdapter.ClickListener(DoorSecondAdapter.this.position, childPosition));
                }
                doorProgressLayout.setVisibility(View.GONE);
                doorClickOpen.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks the adapter's listener again when tapped, so clearing it after binding turns clicks
     * into no-ops.
     */
    private class ClickListener implements View.OnClickListener {

        private int position;
        private int childPosition;

        public ClickListener(int position, int childPosition) {
            this.position = position;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View view) {
            if (childItemClickListener != null) {
                childItemClickListener.onClick(position, childPosition);
            }
        }
    }

    /**
     * Receives the parent row position and the door's index within that row; they match the
     * arguments DoorFirstAdapter.childNotifyDataChanged takes.
     */
    public interface ChildItemClickListener {
        void onClick(int position, int childPosition);
    }
}
