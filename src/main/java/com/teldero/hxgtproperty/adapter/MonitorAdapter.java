/*
 * Shows a list of monitors in one of two row layouts chosen by the index field: 0 gives the
 * item_monitor layout labelled with the door name, and any other value gives the
 * item_police_monitor layout labelled with the unit name. Rows of monitors not reported online are
 * greyed out. Both buttons on a row carry its position as a tag, because every row hands the same
 * listener to them.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.Monitor;

import java.util.List;

public class MonitorAdapter extends RecyclerAdapter<MonitorAdapter.MyViewHolder, Monitor> {

    /**
     * Read both when a row is created and when it is bound, so it should be set before the list
     * first lays out rows.
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public MonitorAdapter(Context context, List<Monitor> dataList) {
        super(context, dataList);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (index == 0) {
            // Inflated without a parent, so the layout_ attributes on the item layout's root are
            // not applied.
            view = View.inflate(context, R.layout.item_monitor, null);
        } else {
            view = View.inflate(context, R.layout.item_police_monitor, null);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class MyViewHolder extends com.teldero.hxgtproperty.adapter.BaseViewHolder<Monitor> {

        private TextView monitorName;
        private ImageView monitorRealtime;
        private ImageView monitorPlayback;

        public MyViewHolder(View itemView) {
            super(itemView);
            monitorName = (TextView) itemView.findViewById(R.id.monitor_name);
            monitorRealtime = (ImageView) itemView.findViewById(R.id.monitor_realtime);
            monitorRealtime.setOnClickListener(onClickListener);
            monitorPlayback = (ImageView) itemView.findViewById(R.id.monitor_playback);
            monitorPlayback.setOnClickListener(onClickListener);
        }

        @Override
        public void bindData(int position) {
            Monitor monitor = dataList.get(position);
            if (index == 0) {
                monitorName.setText(monitor.getDoorname());
            } else {
                monitorName.setText(monitor.getUnitname());
            }
            // Any value other than 1 counts as offline. Both branches set the state because a
            // recycled holder keeps whatever the previous monitor left.
            if (monitor.getIsonline() != 1) {
                monitorName.setEnabled(false);
                monitorRealtime.setEnabled(false);
                monitorPlayback.setEnabled(false);
            } else {
                monitorName.setEnabled(true);
                monitorRealtime.setEnabled(true);
                monitorPlayback.setEnabled(true);
            }
            monitorRealtime.setTag(position);
            monitorPlayback.setTag(position);
        }

        @Override
        public void bindData(Monitor monitor) {

        }
    }

}
