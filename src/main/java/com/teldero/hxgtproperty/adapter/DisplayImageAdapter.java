/*
 * Lists image paths as rounded thumbnails through Universal Image Loader, showing at most five.
 * Each holder stores its position as the view tag, and one shared listener reads that tag to
 * report taps to the DisplayImgClick set by setClick.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.teldero.hxgtproperty.R;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DisplayImageAdapter extends RecyclerView.Adapter<DisplayImageAdapter.RepairImgViewHolder> {
    private Context context;
    private List<String> displayImgList;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private DisplayImgClick displayImgClick;
    /**
     * The shared options show the default image for an empty URI or a failed load, and cache
     * results in memory and on disk.
     */
    public DisplayImageAdapter(Context context, List<String> data) {
        this.context = context;
        this.displayImgList = data;
        imageLoader = ImageLoader.getInstance();
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.default_image)
                .showImageOnFail(R.mipmap.default_image)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }
    /**
     * Only replaces the list; the caller has to notify the adapter before the change shows up.
     */
    public void setData(List<String> data) {
        this.displayImgList = data;
    }

    public void setClick(DisplayImgClick click) {
        this.displayImgClick = click;
    }
    @Override
    public RepairImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_repair_img, null);
        return new RepairImgViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RepairImgViewHolder holder, int position) {
        String displayImg = displayImgList.get(position);
        holder.bindData(displayImg, position);
    }
    @Override
    public int getItemCount() {
        // A null list counts as 0 rows. Any list longer than 4 is capped at 5, so 7 paths give 5
        // rows and 3 paths give 3.
        return displayImgList == null ? 0 : displayImgList.size() > 4 ? 5 : displayImgList.size();
    }

    public class RepairImgViewHolder extends RecyclerView.ViewHolder{
        private RoundedImageView repairImg;
        public RepairImgViewHolder(View itemView) {
            super(itemView);
            repairImg = (RoundedImageView) itemView.findViewById(R.id.repair_img);
            // Every holder shares one listener, which tells rows apart by the tag set in bindData.
            repairImg.setOnClickListener(click);
        }

        public void bindData(String path, int position) {
            // A recycled view is cleared of its previous item's load and picture first; an empty
            // or null path skips loading and keeps the default.
            imageLoader.cancelDisplayTask(repairImg);
            repairImg.setImageResource(R.mipmap.default_image);
            if (!TextUtils.isEmpty(path)){
                imageLoader.displayImage(path, repairImg, options);
            }
            // The tag is refreshed on every bind, so a recycled view reports its current position.
            repairImg.setTag(position);
        }
    }

    public interface DisplayImgClick{
        void onClick(int position);
    }

    /**
     * Taps are ignored until setClick supplies a callback.
     */
    protected View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (displayImgClick != null){
                displayImgClick.onClick((Integer) v.getTag());
            }
        }
    };
}
