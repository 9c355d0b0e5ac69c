/*
 * Shows a flat list of phases and disables the name of the phase whose id equals the phaseid given
 * to the constructor. Each row's view carries its Phase as a tag and uses the shared click
 * listener, so a tap can be traced back to its phase.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.Phase;

import java.util.List;

public class PhaseAdapter extends RecyclerAdapter<PhaseAdapter.PhaseViewHolder, Phase> {

    private int phaseid;

    public PhaseAdapter(Context context, List<Phase> dataList, int phaseid) {
        super(context, dataList);
        this.phaseid = phaseid;
    }

    @Override
    public PhaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_phase, null);
        return new PhaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhaseViewHolder holder, int position) {
        Phase phase = dataList.get(position);
        holder.bindData(phase);
    }

    public class PhaseViewHolder extends RecyclerView.ViewHolder {

        private TextView phaseName;
        private TextView phaseBeAuthorize;
        /**
         * Holds the same view as the inherited itemView.
         */
        private View itemView;

        public PhaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            phaseName = (TextView) itemView.findViewById(R.id.phase_name);
            phaseBeAuthorize = (TextView) itemView.findViewById(R.id.phase_be_authorize);
            this.itemView.setOnClickListener(click);
        }

        public void bindData(Phase phase) {
            // Both branches set the enabled state because a recycled holder keeps the previous
            // phase's state.
            if (phaseid == phase.getPhaseid()) {
                phaseName.setEnabled(false);
            } else {
                phaseName.setEnabled(true);
            }
            phaseName.setText(phase.getPhasename());
            // Set on every bind, since the holder's view may have shown another phase before.
            itemView.setTag(phase);
        }
    }

}
