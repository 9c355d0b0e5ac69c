/*
 * Lists inspection tasks. Each row shows the task's name, its start and end times, and a nested
 * four-column grid of its checkpoints built with InspectNodeAdapter. The grid's adapter, layout
 * manager and animator are all created anew each time a row is bound, so a recycled row never
 * shows the previous task's nodes. Tapping a row hands that row's Inspect object to clickListener.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.Inspect;
import com.teldero.hxgtproperty.view.NoClickRecyclerView;

import java.util.List;

public class InspectTaskAdapter extends RecyclerAdapter<InspectTaskAdapter.InspectViewHolder,Inspect> {

    public InspectTaskAdapter(Context context, List<Inspect> dataList) {
        super(context, dataList);
    }

    @Override
    public InspectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_inspect_task,null);
        return new InspectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InspectViewHolder holder, int position) {
        Inspect task = dataList.get(position);
        holder.bindData(task);
    }

    public class InspectViewHolder extends BaseViewHolder<Inspect> {
        @BindView(R.id.task_name_tv)
        TextView taskNameTv;
        @BindView(R.id.inspect_rv)
        NoClickRecyclerView inspectRv;
        @BindView(R.id.start_time_tv)
        TextView startTimeTv;
        @BindView(R.id.end_time_tv)
        TextView endTimeTv;
        private InspectNodeAdapter adapter;

        public InspectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final Inspect task) {
            taskNameTv.setText(task.getName());
            startTimeTv.setText(task.getStartTime());
            endTimeTv.setText(task.getEndTime());
            // A new InspectNodeAdapter over the task's node list replaces whatever grid a recycled
            // row showed before.
            adapter = new InspectNodeAdapter(context,task.getNodeList());
            inspectRv.setAdapter(adapter);
            // Four labels per line. For example, a task with 9 nodes fills three lines of 4, 4 and
            // 1.
            inspectRv.setLayoutManager(new GridLayoutManager(context, 4));
            inspectRv.setItemAnimator(new DefaultItemAnimator());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Inspect captured at bind time is passed, not its position.
                    clickListener.onClick(task);
                }
            });
        }
    }

}
