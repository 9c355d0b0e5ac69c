/*
 * Shows the checkpoints of one inspection task as a list whose rows use one of two layouts, chosen
 * by each node's status. Rows for nodes not yet inspected offer a report button. Inspected rows
 * show the written content, a horizontal strip of photos, and the reporter's avatar, name and
 * date. Each row expands or collapses according to the node's isShow flag, and a tap on a row is
 * passed by index to the OnItemClickListener. Tapping a photo opens ImageActivity on the node's
 * full image list at that index.
 */
package com.teldero.hxgtproperty.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.activity.ImageActivity;
import com.teldero.hxgtproperty.pojo.InspectNode;
import com.teldero.hxgtproperty.util.CommUtil;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InspectInfoListAdapter extends RecyclerAdapter<RecyclerAdapter.BaseViewHolder, InspectNode> {
    private OnItemClickListener onItemClickListener;
    /**
     * One shared loader instance serves every row, and the options built in the constructor make
     * it cache avatars in memory and on disk.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options ;
    /**
     * Set through setMyTask. When true, rows for uninspected nodes show the report button instead
     * of the background image. A change affects only rows bound afterwards.
     */
    private boolean isMyTask;

    public void setMyTask(boolean myTask) {
        isMyTask = myTask;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public InspectInfoListAdapter(Context context, List<InspectNode> dataList) {
        super(context, dataList);
        // The default tx image stands in when an avatar URL is empty or its load fails.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.mipmap.tx)
                .showImageOnFail(R.mipmap.tx)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public int getItemViewType(int position) {
        // The node's status is used directly as the view type. Status 0 selects the uninspected
        // layout, and every other value, for example 1 or 2, selects the inspected layout in
        // onCreateViewHolder.
        return dataList.get(position).getStatus();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;
        BaseViewHolder holder ;
        if(viewType == 0){ //未巡查
            view = View.inflate(context, R.layout.item_inspect_node_null, null);
            holder = new InspectNullHolder(view);
        }else{ //已巡查
            view = View.inflate(context, R.layout.item_inspect_node_info, null);
            holder = new InspectViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindData(position);
    }

    /**
     * Row for a node that has not been inspected yet: its name, either the report button or a
     * background image, and a collapsible info area.
     */
    public class InspectNullHolder extends BaseViewHolder<Integer> {
        @BindView(R.id.node_title_rl)
        RelativeLayout nodeTitleRl;
        @BindView(R.id.node_name_tv)
        TextView nodeNameTv;
        @BindView(R.id.arrow_right)
        ImageView arrowRight;
        @BindView(R.id.node_info_rl)
        RelativeLayout nodeInfoRl;
        @BindView(R.id.report_bt)
        Button reportBt;
        @BindView(R.id.bg_image)
        ImageView bgImage;

        public InspectNullHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final Integer position) {
            final InspectNode inspectNode = dataList.get(position);
            nodeNameTv.setText(inspectNode.getNodeName());
            // Exactly one of the report button and the background image is visible, depending on
            // isMyTask.
            if (isMyTask) {
                reportBt.setVisibility(View.VISIBLE);
                bgImage.setVisibility(View.GONE);
            } else {
                reportBt.setVisibility(View.GONE);
                bgImage.setVisibility(View.VISIBLE);
            }
            // The button hands the node object itself, not its index, to clickListener, unlike the
            // row tap below.
            reportBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(inspectNode);
                }
            });
            if (!inspectNode.isShow()) {
                nodeInfoRl.setVisibility(View.GONE);
                // Collapsed rows turn the arrow a quarter turn to -90 degrees, and expanded rows
                // return it to 0. The animation runs each time the row is bound, including when a
                // view is recycled.
                arrowRight.animate().rotation(-90);
            } else {
                nodeInfoRl.setVisibility(View.VISIBLE);
                arrowRight.animate().rotation(0);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is fixed when this row is bound. onItemClickListener has no null
                    // check here, so it must be set before the first tap.
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Row for an inspected node: text content, photo strip, and reporter avatar, name and date,
     * plus the same collapsible section as InspectNullHolder.
     */
    public class InspectViewHolder extends BaseViewHolder<Integer>{
        @BindView(R.id.node_title_rl)
        RelativeLayout nodeTitleRl;
        @BindView(R.id.node_name_tv)
        TextView nodeNameTv;
        @BindView(R.id.arrow_right)
        ImageView arrowRight;
        @BindView(R.id.node_info_ll)
        LinearLayout nodeInfoLl;
        @BindView(R.id.content_detail)
        TextView contentDetail;
        @BindView(R.id.pic_rv)
        RecyclerView picRv;
        @BindView(R.id.head_image)
        RoundedImageView headImage;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.date_tv)
        TextView dateTv;
        DisplayImageAdapter adapter;

        public InspectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(final Integer position) {
            final InspectNode inspectNode = dataList.get(position);
            nodeNameTv.setText(inspectNode.getNodeName());
            contentDetail.setText(inspectNode.getContent());
            // The picture strip is rebuilt only when the node has at least one image URL. A null
            // or empty list empties it, so a recycled row keeps no other node's pictures.
            if(inspectNode.getImgUrlList() != null && inspectNode.getImgUrlList().size() > 0){
                adapter =new DisplayImageAdapter(context, inspectNode.getImgUrlList());
                picRv.setAdapter(adapter);
                // A new horizontal layout manager is attached on each such bind, so the strip
                // scrolls sideways whichever row the view was recycled from.
                picRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                adapter.setClick(new DisplayImageAdapter.DisplayImgClick() {
                    @Override
                    public void onClick(int index) {
                        Intent intent = new Intent(context, ImageActivity.class);
                        // The intent carries a copy of the whole image list plus the tapped index,
                        // so ImageActivity can open on that photo.
                        intent.putStringArrayListExtra("imageList",formatImageList(inspectNode.getImgUrlList()));
                        intent.putExtra("index",index);
                        context.startActivity(intent);
                    }
                });
                picRv.setItemAnimator(new DefaultItemAnimator());
            } else {
                picRv.setAdapter(null);
            }
            if(!CommUtil.isEmpty(inspectNode.getUserImg())){
                imageLoader.displayImage(inspectNode.getUserImg(),headImage,options);
            }else{
                // Cancelling first keeps a load still running for this recycled view from
                // replacing the default avatar after it has been set.
                imageLoader.cancelDisplayTask(headImage);
                headImage.setImageResource(R.mipmap.tx);
            }
            nameTv.setText(inspectNode.getUserRealName());
            dateTv.setText(inspectNode.getCreateDate());
            if (!inspectNode.isShow()) {
                nodeInfoLl.setVisibility(View.GONE);
                arrowRight.animate().rotation(-90);
            } else {
                nodeInfoLl.setVisibility(View.VISIBLE);
                arrowRight.animate().rotation(0);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(position);
                }
            });
        }
    }

    /**
     * Copies the URLs into an ArrayList because putStringArrayListExtra accepts only that type. An
     * empty input gives an empty list.
     */
    private ArrayList<String> formatImageList(List<String> displayImgList) {
        ArrayList<String> imageList = new ArrayList<>();
        for (String displayImg : displayImgList) {
            imageList.add(displayImg);
        }
        return imageList;
    }

    public interface OnItemClickListener {
        void onItemClick(Integer index);
    }
}
