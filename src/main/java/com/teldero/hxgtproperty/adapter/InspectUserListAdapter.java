/*
 * Shows a task's staff in a RecyclerView, each row an avatar and a real name from
 * item_inspect_user. Avatars with a non-empty icon url load through the shared ImageLoader with
 * the options built in the constructor. Rows without an icon get the tx placeholder directly.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.pojo.InspectUser;
import com.teldero.hxgtproperty.util.CommUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The staff of a task in a horizontal row: avatar and real name.
 */
public class InspectUserListAdapter extends RecyclerAdapter<InspectUserListAdapter.UserViewHolder, InspectUser> {
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    public InspectUserListAdapter(Context context, List<InspectUser> dataList) {
        super(context, dataList);
        // One options object serves all rows: tx for empty or failed urls, with memory and disk
        // caching.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.tx)
                .showImageOnFail(R.mipmap.tx)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params on the layout's root are not applied and the
        // RecyclerView's layout manager supplies its defaults instead.
        return new UserViewHolder(View.inflate(context, R.layout.item_inspect_user, null));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.bindData(dataList.get(position));
    }

    public class UserViewHolder extends BaseViewHolder<InspectUser> {
        ImageView headImage;
        TextView nameTv;

        public UserViewHolder(View itemView) {
            super(itemView);
            headImage = (ImageView) itemView.findViewById(R.id.head_image);
            nameTv = (TextView) itemView.findViewById(R.id.name_tv);
        }

        @Override
        public void bindData(InspectUser user) {
            nameTv.setText(user.getRealName());
            // The empty check happens here rather than being left to the empty-uri option, so the
            // else branch can also cancel a load.
            if (!CommUtil.isEmpty(user.getIcon())) {
                imageLoader.displayImage(user.getIcon(), headImage, options);
            } else {
                // Cancelling first matters for recycled holders: a load started for an earlier
                // user could otherwise finish later and replace the placeholder with that user's
                // picture.
                imageLoader.cancelDisplayTask(headImage);
                headImage.setImageResource(R.mipmap.tx);
            }
        }
    }
}
