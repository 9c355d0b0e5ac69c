/*
 * Shows picked repair pictures in a RecyclerView, capped at five cells, where a cell with an empty
 * path acts as an add button. Each holder attaches the adapter's two shared listeners once, and
 * every bind stores the current position in the view tags. A tap on the cell or on its delete icon
 * reads that tag and passes the position to the ClickCallback. The caller owns the list and
 * decides what onClick and onDelete do.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.UploadPic;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UploadPicAdapter extends RecyclerAdapter<UploadPicAdapter.RepairPicViewHolder,UploadPic>{

    private ClickCallback clickCallback;

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * Fires for every cell, including the add cell, because bindData tags itemView in both
     * branches.
     */
    private View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (clickCallback != null) {
                clickCallback.onClick((Integer) view.getTag());
            }
        }
    };

    /**
     * Reachable only on cells with a picture, because the delete icon is hidden for empty paths
     * and is tagged only when visible.
     */
    private View.OnClickListener deleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (clickCallback != null) {
                clickCallback.onDelete((Integer) view.getTag());
            }
        }
    };

    public UploadPicAdapter(Context context, List<UploadPic> dataList) {
        super(context, dataList);
    }

    @Override
    public RepairPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_repair_pic,null);
        return new RepairPicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RepairPicViewHolder holder, int position) {
        UploadPic repairPic = dataList.get(position);
        holder.bindData(repairPic,position);
    }

    /**
     * For example, 7 pictures give 5 rows, 3 pictures give 3 rows through the base count, and a
     * null list gives 0.
     */
    @Override
    public int getItemCount() {
        // Show at most five pictures
        return dataList != null && dataList.size() > 4 ? 5 : super.getItemCount();
    }

    public class RepairPicViewHolder extends RecyclerView.ViewHolder {

        private View itemView;
        private RoundedImageView roundReepairPic;
        private ImageView repairDelete;

        public RepairPicViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Listeners are attached once per holder. The position they report comes from the tag
            // rewritten on every bind, so a recycled holder reports its new position.
            this.itemView.setOnClickListener(itemClick);
            roundReepairPic = (RoundedImageView) itemView.findViewById(R.id.repair_pic);
            repairDelete = (ImageView) itemView.findViewById(R.id.repair_delete);
            repairDelete.setOnClickListener(deleteClick);
        }

        public void bindData(UploadPic repairPic, int position) {
            String path = repairPic.getPath();
            // A non-empty path is a picked picture with a delete icon. An empty path shows the add
            // placeholder, and any pending load is cancelled first so an earlier picture cannot
            // load over the placeholder.
            if (!TextUtils.isEmpty(path)) {
                repairDelete.setVisibility(View.VISIBLE);
                repairDelete.setTag(position);
                ImageLoader.getInstance().displayImage(path,roundReepairPic);
            } else {
                repairDelete.setVisibility(View.GONE);
                ImageLoader.getInstance().cancelDisplayTask(roundReepairPic);
                roundReepairPic.setImageResource(R.mipmap.repair_add);
            }
            itemView.setTag(position);
        }
    }

    /**
     * Both methods receive the adapter position read from the tapped view's tag.
     */
    public interface ClickCallback {
        void onClick(int position);
        void onDelete(int position);
    }
}
