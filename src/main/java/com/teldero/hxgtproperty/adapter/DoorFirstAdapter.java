/*
 * Lists groups of doors, each row showing the user's phase name joined to the group name, the
 * number of doors in the group, and a nested list of those doors that a tap on the row shows or
 * hides. Each bind makes a DoorSecondAdapter for the row's doors, hands it the current child click
 * listener and records it in adapterList under the parent position. Callers refresh a single door
 * through childNotifyDataChanged with the two indices that a child click reports, and can empty
 * the record with clearAdapterList.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.Door;
import com.teldero.hxgtproperty.util.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoorFirstAdapter extends RecyclerAdapter<DoorFirstAdapter.DoorFirstViewHolder, Door> {

    private static final String TAG = "DoorFirstAdapter";

    /**
     * The child adapter last bound for each parent position; childNotifyDataChanged reads it by
     * that position.
     */
    private Map<Integer, DoorSecondAdapter> adapterList = new HashMap<>();

    /**
     * Copied into each child adapter when a row is bound, so it must be set before rows bind; a
     * later change does not reach child adapters that already exist.
     */
    private DoorSecondAdapter.ChildItemClickListener childItemClickListener;

    public DoorSecondAdapter.ChildItemClickListener getChildItemClickListener() {
        return childItemClickListener;
    }

    public void setChildItemClickListener(DoorSecondAdapter.ChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    public DoorFirstAdapter(Context context, List<Door> dataList) {
        super(context, dataList);
    }

    public void clearAdapterList() {
        adapterList.clear();
    }

    /**
     * Looks up the child adapter recorded for the parent position and redraws one of its rows; the
     * position must have been bound since the last clearAdapterList, or get returns null and the
     * call throws.
     */
    public void childNotifyDataChanged(int position, int childPosition) {
        DoorSecondAdapter adapter = adapterList.get(position);
        adapter.notifyItemChanged(childPosition);
    }

    @Override
    public DoorFirstViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_door, null);
        return new DoorFirstViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DoorFirstViewHolder holder, int position) {
        holder.bindData(position);
    }

    /**
     * Bound by position rather than by item, because the child adapter needs the parent position
     * for the click reports.
     */
    public class DoorFirstViewHolder extends RecyclerAdapter.BaseViewHolder<Integer> {
        @BindView(R.id.building_name)
        TextView buildingName;
        @BindView(R.id.door_qty)
        TextView doorQty;
        @BindView(R.id.right_icon)
        ImageView rightIcon;
        @BindView(R.id.data_rv)
        RecyclerView dataRv;

        private DoorSecondAdapter adapter;

        public DoorFirstViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final Integer position) {
            final Door door = dataList.get(position);
            // For phase name "A" and group name "B1" the header reads "A-B1".
            buildingName.setText(UserUtil.getUser(context).getPhasename() + "-" + door.getName());
            // Appending "" makes the count a string; passing the int itself would pick the setText
            // overload that takes a resource id.
            doorQty.setText(door.getData().size() + "");
            // A new child adapter is made and kept on every bind. It carries the parent
            // position so child clicks report both indices.
            adapter = new DoorSecondAdapter(context, door.getData(), position);
            // Rebinding the same position replaces the earlier entry, so the map keeps only the
            // adapter currently shown for each position.
            adapterList.put(position, adapter);
            dataRv.setAdapter(adapter);
            dataRv.setItemAnimator(new DefaultItemAnimator());
            dataRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            adapter.setChildItemClickListener(childItemClickListener);

            // Every bind starts collapsed, so right after this isShown is false and the arrow is
            // turned back to 0 degrees, undoing any rotation left on a recycled row.
            dataRv.setVisibility(View.GONE);
            if (dataRv.isShown()) {
                rightIcon.animate().rotation(90);
            } else {
                rightIcon.animate().rotation(0);
            }
            // A tap flips the nested list between gone and visible, turning the arrow to 90
            // degrees when open and 0 when closed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dataRv.isShown()) {
                        rightIcon.animate().rotation(0);
                        dataRv.setVisibility(View.GONE);
                    } else {
                        rightIcon.animate().rotation(90);
                        dataRv.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
