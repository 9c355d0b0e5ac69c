/*
 * Lists the checkpoints of one inspection task as small labels, each showing a node's name on a
 * background picked by its status. onBindViewHolder passes the node object itself to the holder,
 * which sets the text and the background.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.InspectNode;

import java.util.List;

public class InspectNodeAdapter extends RecyclerAdapter<InspectNodeAdapter.InspectNodeViewHolder, InspectNode> {
    public InspectNodeAdapter(Context context,List<InspectNode> dataList) {
        super(context, dataList);
    }

    @Override
    public InspectNodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every label uses one layout, so viewType is ignored.
        View view = View.inflate(context,R.layout.item_inspect_node,null);
        return new InspectNodeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InspectNodeViewHolder holder, int position) {
        InspectNode node = dataList.get(position);
        holder.bindData(node);
    }

    public class InspectNodeViewHolder extends BaseViewHolder<InspectNode>{
        @BindView(R.id.node_tv)
        TextView nodeTv;

        public InspectNodeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void bindData(InspectNode node) {
            nodeTv.setText(node.getNodeName());
            // Status 1 gives the green background. Any other value, such as 0 or 2, gives orange.
            if(node.getStatus() == 1){
                nodeTv.setBackgroundResource(R.drawable.inspect_green_bg);
            }else{
                nodeTv.setBackgroundResource(R.drawable.inspect_orange_bg);
            }
        }
    }
}
