/*
 * Shows a grid of picked photo paths, with an entry equal to Const.ADDPIC drawn as the add-photo
 * tile. Each row binds by position: real paths load through Glide with rounded corners and show a
 * delete button. Tapping delete reports the path through clickListener. Tapping the image reports
 * the position through onItemClickListener.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.constants.Const;
import com.teldero.hxgtproperty.view.GlideRoundTransform;

import java.util.List;

public class AddPicureAdapter extends RecyclerAdapter<AddPicureAdapter.AddPictureViewHolder,String> {

    /**
     * Must be set before any image is tapped, because the image's click handler calls it without a
     * null check.
     */
    public OnItemClickListener onItemClickListener;

    public  void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public AddPicureAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public AddPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_add_pic, null);
        return new AddPictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddPictureViewHolder holder, int position) {
        holder.bindData(position);
    }

    public class AddPictureViewHolder extends BaseViewHolder<String>{

        @BindView(R.id.add_image)
        ImageView addImage;
        @BindView(R.id.delete_image)
        ImageView deleteImage;

        public AddPictureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(String s) {

        }
        /**
         * Looks the path up by position, because the adapter binds through this overload rather
         * than bindData(String).
         */
        public void bindData(int position){
            String path = dataList.get(position);
            if (path.equals(Const.ADDPIC)){
                // Cancelling any Glide load still aimed at a recycled view keeps an earlier photo
                // from replacing the add icon.
                Glide.with(context).clear(addImage);
                addImage.setImageResource(R.mipmap.add_zhaopian);
                deleteImage.setVisibility(View.GONE);
            }else {
                deleteImage.setVisibility(View.VISIBLE);
                // Rounded corners use radius 5; the default image stands in while loading and when
                // the load fails.
                Glide.with(context).load(path)
                        .placeholder(R.mipmap.default_image)
                        .error(R.mipmap.default_image)
                        .dontAnimate().transform(new GlideRoundTransform(context, 5))
                        .into(addImage);
            }
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the path, not the position, so the receiver identifies the photo to
                    // delete by its value.
                    clickListener.onClick(path);
                }
            });
            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}
