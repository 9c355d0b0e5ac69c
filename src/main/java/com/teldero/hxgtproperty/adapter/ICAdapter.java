/*
 * Lists IC entries by name, showing the entry whose id equals the given user's icid as disabled
 * and the rest as enabled. Each holder attaches the listener click to its row once, in its
 * constructor, while bindData tags the row with the IC currently shown.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.IC;
import com.teldero.hxgtproperty.pojo.User;

import java.util.List;

public class ICAdapter extends RecyclerAdapter<ICAdapter.ICViewHolder, IC> {

    private User user;

    public ICAdapter(Context context, List<IC> dataList, User user) {
        super(context, dataList);
        this.user = user;
    }

    @Override
    public ICViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_ic, null);
        return new ICViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ICViewHolder holder, int position) {
        IC ic = dataList.get(position);
        holder.bindData(ic);
    }

    public class ICViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private ImageView rightIcon;
        private TextView icName;

        public ICViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            icName = (TextView) itemView.findViewById(R.id.ic_name);
            rightIcon = (ImageView) itemView.findViewById(R.id.right_icon);
            this.itemView.setOnClickListener(click);
        }

        public void bindData(IC ic) {
            // Enabled is set in both branches because recycled holders would otherwise keep the
            // state of the previous entry.
            if (user.getIcid() == ic.getIcid()) {
                icName.setEnabled(false);
            } else {
                icName.setEnabled(true);
            }
            icName.setText(ic.getIcname());
            // The arrow is hidden on every row.
            rightIcon.setVisibility(View.GONE);
            // The tag is updated on each bind, so it always holds the IC now displayed even though
            // the listener was set only once.
            itemView.setTag(ic);
        }
    }
}
