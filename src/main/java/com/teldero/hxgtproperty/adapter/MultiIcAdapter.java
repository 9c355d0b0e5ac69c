/*
 * Shows ICs as collapsible groups whose children are the IC's phases, flattened into one
 * RecyclerView list. groupItemStatus holds one expanded flag per IC, in the same order as
 * dataList. getItemCount and getItemStatusByPosition both derive the flat layout from these flags,
 * so a header click flips the flag before announcing the inserted or removed range. Rows for the
 * user's own IC and phase are shown disabled. A click on a phase row is passed to an optional
 * ChildItemClickListener as group and child index.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.secendlist.ItemStatus;
import com.teldero.hxgtproperty.pojo.IC;
import com.teldero.hxgtproperty.pojo.Phase;
import com.teldero.hxgtproperty.pojo.User;

import java.util.ArrayList;
import java.util.List;

public class MultiIcAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<IC> dataList;
    /**
     * Kept the same length as dataList. It starts all false, so every group begins collapsed.
     */
    private List<Boolean> groupItemStatus = new ArrayList<>();
    private ChildItemClickListener childItemClickListener = null;

    private User user;

    public MultiIcAdapter(Context context, List<IC> ics, User user) {
        this.context = context;
        this.dataList = ics;
        this.user = user;
        initGroupItemStatus(groupItemStatus);
    }

    /**
     * Replacing the data collapses every group, since the flags are rebuilt from scratch for the
     * new list.
     */
    public void setDataList(List dataList) {
        this.dataList = dataList;
        groupItemStatus.clear();
        initGroupItemStatus(groupItemStatus);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        ItemStatus itemStatus = getItemStatusByPosition(position);
        return itemStatus.getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // View type 0 is a group header and 1 is a phase row, as assigned by
        // getItemStatusByPosition.
        if (viewType == 0) {
            viewHolder = getParentViewHolder(parent);
        } else if (viewType == 1) {
            viewHolder = getChildViewHolder(parent);
        }
        return viewHolder;
    }

    public RecyclerView.ViewHolder getParentViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ic, parent, false);
        return new IcItemViewHolder(v);
    }

    public RecyclerView.ViewHolder getChildViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phase, parent, false);
        return new PhaseItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final ItemStatus itemStatus = getItemStatusByPosition(position);
        final IC ic = dataList.get(itemStatus.getGroupItemIndex());
        if (itemStatus.getViewType() == 0) {
            ((IcItemViewHolder) holder).bindData(ic, itemStatus.getGroupItemIndex());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group index captured at bind time stays valid while groups only expand
                    // and collapse, because that shifts flat positions but not group indices.
                    int groupItemIndex = itemStatus.getGroupItemIndex();
                    if (!groupItemStatus.get(groupItemIndex)) {
                        ((IcItemViewHolder) holder).rightIcon.animate().rotation(90);
                        // The flag must change before the notification so that getItemCount
                        // already includes the phases being inserted. For an IC with 3 phases
                        // whose header is at flat position 4, this inserts positions 5 to 7.
                        groupItemStatus.set(groupItemIndex, true);
                        /*
                        参数二：从positionStart的位置插入itemCount个元素
                         */
                        notifyItemRangeInserted(holder.getAdapterPosition() + 1, ic.getPhasearr().size());
                    } else {
                        ((IcItemViewHolder) holder).rightIcon.animate().rotation(0);
                        groupItemStatus.set(groupItemIndex, false);
                        /*
                        参数二：从positionStart的位置移除itemCount个元素
                         */
                        notifyItemRangeRemoved(holder.getAdapterPosition() + 1, ic.getPhasearr().size());
                    }
                }
            });

        } else if (itemStatus.getViewType() == 1) {
            ((PhaseItemViewHolder) holder).bindData(ic, itemStatus.getGroupItemIndex(), itemStatus.getSubItemIndex());
        }
    }

    @Override
    public int getItemCount() {
        // An empty flag list means there are no groups, so the count is 0 without reading
        // dataList.
        if (groupItemStatus.size() == 0) {
            return 0;
        }
        int itemCount = 0;
        // Each group adds its header plus, when expanded, its phases. With A expanded (2 phases),
        // B collapsed (4 phases) and C expanded (3 phases), the count is 3 + 1 + 4 = 8.
        for (int i = 0; i < dataList.size(); i++) {
            if (groupItemStatus.get(i)) {
                itemCount = itemCount + dataList.get(i).getPhasearr().size() + 1;
            } else {
                itemCount = itemCount + 1;
            }
        }
        return itemCount;
    }

    private void initGroupItemStatus(List statusList) {
        for (int i = 0; i < dataList.size(); i++) {
            statusList.add(false);
        }
    }

    /*
    为每个Item视图标号，最外层标号为0开始从上往下进行标号，然后内部的再进行标号
                0                    组0
                1 - 0                组0-子0
                2 - 1                组0-子1
                3                    组1
                4                    组2
                5                    组3
                6 - 0                组3-子0
                7 - 1                组3-子1
                8 - 2                组3-子2
           .....................
     */
    private ItemStatus getItemStatusByPosition(int position) {
        // index is the flat position of group i's header, and the walk stops at the first header
        // at or past the requested position. With A expanded (2 phases), B collapsed and C
        // expanded (3 phases), the headers sit at 0, 3 and 4. For position 2 the walk reaches
        // group 1 with index 3, which is past 2, so the row is child 2 - (3 - 2) = 1 of group 0.
        ItemStatus itemStatus = new ItemStatus();
        int index = 0;
        int i;
        for (i = 0; i < groupItemStatus.size(); i++) {
            if (index == position) { //当前点击的position如果与计算出的index相等
                itemStatus.setViewType(0);
                itemStatus.setGroupItemIndex(i);
                break;
            } else if (index > position) { //当前点击的position如果小于计算出的index相等
                itemStatus.setViewType(1);
                itemStatus.setGroupItemIndex(i - 1);
                itemStatus.setSubItemIndex(position - (index - dataList.get(i - 1).getPhasearr().size()));
                break;
            }
            index++;
            if (groupItemStatus.get(i)) {
                index = index + dataList.get(i).getPhasearr().size();
            }
        }

        // Children of the last group have no later header to overshoot, so they are resolved after
        // the loop. In the same example, position 6 ends the loop with index 8, which gives child
        // 6 - (8 - 3) = 1 of group 2.
        if (i >= groupItemStatus.size()) {
            itemStatus.setGroupItemIndex(i - 1);
            itemStatus.setViewType(1);
            itemStatus.setSubItemIndex(position - (index - (dataList.get(i - 1).getPhasearr().size())));
        }
        return itemStatus;
    }

    public class IcItemViewHolder extends RecyclerView.ViewHolder {

        private TextView icName;
        private ImageView rightIcon;

        public IcItemViewHolder(View itemView) {
            super(itemView);
            icName = (TextView) itemView.findViewById(R.id.ic_name);
            rightIcon = (ImageView) itemView.findViewById(R.id.right_icon);
        }

        public void bindData(IC ic, int groupIndex) {
            // The IC whose id matches the user's is shown disabled and every other IC is enabled
            // again, since a recycled holder keeps the previous state.
            if (user.getIcid() == ic.getIcid()) {
                icName.setEnabled(false);
            } else {
                icName.setEnabled(true);
            }
            icName.setText(ic.getIcname());
            // A recycled row may carry another IC's arrow angle.
            rightIcon.animate().rotation(groupItemStatus.get(groupIndex) ? 90 : 0);
        }
    }

    public class PhaseItemViewHolder extends RecyclerView.ViewHolder {

        private TextView phaseName;
        private TextView phaseBeAuthorize;

        public PhaseItemViewHolder(View view) {
            super(view);
            phaseName = (TextView) view.findViewById(R.id.phase_name);
            phaseBeAuthorize = (TextView) view.findViewById(R.id.phase_be_authorize);
        }

        /**
         * It receives the group index as position and the child index as childPosition. The phase
         * is looked up by the child index.
         */
        public void bindData(IC ic, int position, int childPosition) {
            Phase phase = ic.getPhasearr().get(childPosition);
            // The phase matching the user's phaseid is disabled. Every other phase is enabled
            // again for the same recycling reason.
            if (user.getPhaseid() == phase.getPhaseid()) {
                phaseName.setEnabled(false);
            } else {
                phaseName.setEnabled(true);
            }
            phaseName.setText(ic.getPhasearr().get(childPosition).getPhasename());
            // The click listener is attached only if a ChildItemClickListener is already set at
            // bind time. Rows bound earlier get one only after they are bound again.
            if (childItemClickListener != null) {
                itemView.setOnClickListener(new ClickListener(position, childPosition));
            }
        }
    }

    private class ClickListener implements View.OnClickListener {

        private int position;
        private int childPosition;

        public ClickListener(int position, int childPosition) {
            this.position = position;
            this.childPosition = childPosition;
        }

        @Override
        public void onClick(View view) {
            // Checked again at click time because setItemClickListener may have replaced the
            // listener with null since binding.
            if (childItemClickListener != null) {
                childItemClickListener.onClick(position, childPosition);
            }
        }
    }

    /**
     * Receives the IC's index in dataList and the phase's index within that IC's phase list.
     */
    public interface ChildItemClickListener {
        void onClick(int position, int childPosition);
    }


}
