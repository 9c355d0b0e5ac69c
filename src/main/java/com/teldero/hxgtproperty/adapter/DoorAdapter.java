/*
 * Shows buildings as expandable groups in one flat RecyclerView list, with each group's doors as
 * child rows. dataList holds the group Door objects, and groupItemStatus holds one expanded flag
 * per group at the same index. getItemCount and getItemStatusByPosition both derive the flat
 * layout from these flags, so a flag must change before the matching insert or remove
 * notification. Child rows show each door's open progress, and idle doors report taps through
 * ChildItemClickListener.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.secendlist.ItemStatus;
import com.teldero.hxgtproperty.pojo.Door;
import com.teldero.hxgtproperty.pojo.User;

import java.util.ArrayList;
import java.util.List;

public class DoorAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Raw list of group Door objects; each group's getData() holds its child Door entries.
     */
    private List dataList = new ArrayList();
    private User user;
    /**
     * Parallel to dataList: index i is true when group i is expanded. The two lists must stay the
     * same length.
     */
    private List<Boolean> groupItemStatus = new ArrayList<>();
    private ChildItemClickListener childItemClickListener = null;
    private static final String PERCENT = "%";

    public DoorAdapter(Context context, List<Door> data, User user) {
        this.context = context;
        this.dataList = data;
        this.user = user;
        // Every group starts collapsed.
        initGroupItemStatus(groupItemStatus);
    }

    public void setDataList(List dataList) {
        this.dataList = dataList;
        // The old flags belong to the old groups: start the new list collapsed.
        groupItemStatus.clear();
        initGroupItemStatus(groupItemStatus);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    /**
     * View type 0 is a group header and 1 is a door row, both worked out from the flat position.
     */
    @Override
    public int getItemViewType(int position) {
        ItemStatus itemStatus = getItemStatusByPosition(position);
        return itemStatus.getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return getParentViewHolder(parent);
        } else if (viewType == 1) {
            return getChildViewHolder(parent);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ItemStatus itemStatus = getItemStatusByPosition(position);
        // Header and child rows both look up their group Door by the group index.
        final Door door = (Door) dataList.get(itemStatus.getGroupItemIndex());
        if (itemStatus.getViewType() == 0) {
            GroupItemViewHolder groupItemViewHolder = (GroupItemViewHolder) holder;
            groupItemViewHolder.bindData(door, itemStatus.getGroupItemIndex());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int groupIndex = itemStatus.getGroupItemIndex();
                    boolean isExpand = groupItemStatus.get(groupIndex);
                    if (!isExpand) { //点击之后展开
                        ((GroupItemViewHolder) holder).rightIcon.animate().rotation(90);
                        groupItemStatus.set(groupIndex, true);
                        // The door rows go right after the header. For a header at position 4 with
                        // 2 doors, positions 5 and 6 are inserted.
                        notifyItemRangeInserted(holder.getAdapterPosition() + 1, door.getData().size());
                    } else { //点击之后收起
                        ((GroupItemViewHolder) holder).rightIcon.animate().rotation(0);
                        groupItemStatus.set(groupIndex, false);
                        notifyItemRangeRemoved(holder.getAdapterPosition() + 1, door.getData().size());
                    }
                }
            });
        } else if (itemStatus.getViewType() == 1) {
            ChildItemViewHolder childItemViewHolder = (ChildItemViewHolder) holder;
            childItemViewHolder.bindData(door, itemStatus.getGroupItemIndex(), itemStatus.getSubItemIndex());
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // An empty flag list means no groups, so the count is 0 without touching dataList.
        if (groupItemStatus.size() == 0) {
            count = 0;
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                if (groupItemStatus.get(i)) {
                    // An expanded group counts its header plus its doors. Group A expanded with 3
                    // doors and group B collapsed with 2 give 4 + 1 = 5 rows.
                    count += ((Door) dataList.get(i)).getData().size() + 1;
                } else {
                    count++;
                }
            }
        }
        return count;
    }

    public RecyclerView.ViewHolder getParentViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_door, parent, false);
        return new GroupItemViewHolder(v);
    }

    public RecyclerView.ViewHolder getChildViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_door_child, parent, false);
        return new ChildItemViewHolder(v);
    }

    public interface ChildItemClickListener {
        void onClick(int groupPosition, int childPosition);
    }

    private class ClickListener implements View.OnClickListener {
        private int position;
        private int childPosition;

        /**
         * position is the group index and childPosition is the door's index inside that group.
         */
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

    public class ChildItemViewHolder extends RecyclerView.ViewHolder {
        TextView doorName;
        RelativeLayout doorProgressLayout;
        ProgressBar doorProgress;
        TextView doorPercent;
        TextView doorStatus;
        TextView doorClickOpen;

        public ChildItemViewHolder(View view) {
            super(view);
            doorName = (TextView) view.findViewById(R.id.door_name);
            doorProgressLayout = (RelativeLayout) view.findViewById(R.id.door_progress_layout);
            doorProgress = (ProgressBar) view.findViewById(R.id.door_progress);
            doorPercent = (TextView) view.findViewById(R.id.door_percent);
            doorStatus = (TextView) view.findViewById(R.id.door_status);
            doorClickOpen = (TextView) view.findViewById(R.id.door_click_open);
        }

        /**
         * A progress of 0 means the door is idle, shows the open prompt, and is tappable. A
         * positive value shows the bar and its percentage, with "opening" below 100 and "success"
         * at 100 or more. A negative value shows 0 and a failure message in red. While progress is
         * nonzero the row's click listener is removed, so an open cannot be started again from
         * this row.
         */
        public void bindData(Door father, int position, int childPosition) {
            Door door = (Door) father.getData().get(childPosition);
            doorName.setText(door.getDoorkey().getDoorName());
            int progress = door.getDoorkey().getProgress();
            if (progress != 0) {
                itemView.setOnClickListener(null);
                doorProgressLayout.setVisibility(View.VISIBLE);
                doorClickOpen.setVisibility(View.GONE);
                if (progress > 0) {
                    doorProgress.setProgress(progress);
                    // A progress of 40 is shown as "40%".
                    doorPercent.setText(progress + PERCENT);
                    doorStatus.setTextColor(context.getResources().getColor(R.color.cbababa));
                    if (progress >= 100) {
                        doorStatus.setText(R.string.door_open_success);
                    } else {
                        doorStatus.setText(R.string.door_opening);
                    }
                } else {
                    doorProgress.setProgress(0);
                    doorPercent.setText(R.string.door_percent);
                    doorStatus.setText(R.string.door_open_fail);
                    doorStatus.setTextColor(Color.RED);
                }
            } else {
                if (childItemClickListener != null) {
                    // The listener is attached only if one was registered before this bind.
                    itemView.setOnClickListener(new ClickListener(position, childPosition));
                }
                doorProgressLayout.setVisibility(View.GONE);
                doorClickOpen.setVisibility(View.VISIBLE);
            }
        }
    }

    public class GroupItemViewHolder extends RecyclerView.ViewHolder {

        TextView buildingName;
        TextView doorQty;
        ImageView rightIcon;

        public GroupItemViewHolder(View itemView) {
            super(itemView);
            buildingName = (TextView) itemView.findViewById(R.id.building_name);
            doorQty = (TextView) itemView.findViewById(R.id.door_qty);
            rightIcon = (ImageView) itemView.findViewById(R.id.right_icon);
        }

        public void bindData(Door door, int position) {
            // The header title joins the user's phase name and the building name with a hyphen.
            buildingName.setText(user.getPhasename() + "-" + door.getName());
            // The count shown is the number of child doors in this group.
            doorQty.setText("" + door.getData().size());
            // A recycled row may carry another group's arrow angle.
            rightIcon.animate().rotation(groupItemStatus.get(position) ? 90 : 0);
        }
    }

    /**
     * Adds one collapsed flag per group; the caller clears the list first when replacing data.
     */
    private void initGroupItemStatus(List statusList) {
        for (int i = 0; i < dataList.size(); i++) {
            statusList.add(false);
        }
    }

    /**
     * Walks the groups while actualIndex tracks the flat position of group i's header. Landing
     * exactly on a header gives a header row. Overshooting means position lies among the previous
     * group's doors. The sub-index is position minus the first door's position, where that first
     * position is actualIndex minus the previous group's door count. With A expanded (3 doors) and
     * B collapsed, position 2 reaches i=1 with actualIndex 4, so it is group 0, door 2 - (4 - 3) =
     * 1.
     */
    private ItemStatus getItemStatusByPosition(int position) {
        ItemStatus itemStatus = new ItemStatus();
        int actualIndex = 0;
        int i;
        for (i = 0; i < groupItemStatus.size(); i++) {
            if (actualIndex == position) { //father item
                itemStatus.setViewType(0);
                itemStatus.setGroupItemIndex(i);
                break;
            } else if (actualIndex > position) { //child item
                itemStatus.setViewType(1);
                itemStatus.setGroupItemIndex(i - 1);
                itemStatus.setSubItemIndex(position - (actualIndex - ((Door) dataList.get(i - 1)).getData().size()));
                break;
            } else {
                actualIndex++;
                if (groupItemStatus.get(i)) { //展开状态
                    actualIndex += ((Door) dataList.get(i)).getData().size();
                }
            }
        }

        // Reached when the loop ends without a break, meaning position falls among the last
        // group's doors. With A collapsed and B expanded with 2 doors, position 3 ends the loop at
        // actualIndex 4, giving group 1, door 3 - (4 - 2) = 1. The adapter only asks for positions
        // below getItemCount, which is 0 when there are no groups.
        if (i >= groupItemStatus.size()) {
            itemStatus.setGroupItemIndex(i - 1);
            itemStatus.setViewType(1);
            itemStatus.setSubItemIndex(position - (actualIndex - ((Door) dataList.get(i - 1)).getData().size()));
        }
        return itemStatus;
    }
}
