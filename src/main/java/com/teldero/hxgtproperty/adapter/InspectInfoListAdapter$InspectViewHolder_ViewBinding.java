/*
 * Attaches the nine view fields of an InspectInfoListAdapter.InspectViewHolder, the row shown for
 * an inspected node, to views found by id in its layout, and clears them in unbind. Each lookup
 * goes through findRequiredViewAsType, so a missing id or a mismatched widget type stops
 * construction with an exception that names the field. The holder may use its fields only between
 * construction and unbind, and unbind works only once.
 */
package com.teldero.hxgtproperty.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;
import com.itheima.roundedimageview.RoundedImageView;

public class InspectInfoListAdapter$InspectViewHolder_ViewBinding implements Unbinder {
  private InspectInfoListAdapter.InspectViewHolder target;

  @UiThread
  public InspectInfoListAdapter$InspectViewHolder_ViewBinding(
      InspectInfoListAdapter.InspectViewHolder target, View source) {
    this.target = target;

    target.nodeTitleRl = Utils.findRequiredViewAsType(source, R.id.node_title_rl, "field 'nodeTitleRl'", RelativeLayout.class);
    target.nodeNameTv = Utils.findRequiredViewAsType(source, R.id.node_name_tv, "field 'nodeNameTv'", TextView.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrowRight'", ImageView.class);
    target.nodeInfoLl = Utils.findRequiredViewAsType(source, R.id.node_info_ll, "field 'nodeInfoLl'", LinearLayout.class);
    target.contentDetail = Utils.findRequiredViewAsType(source, R.id.content_detail, "field 'contentDetail'", TextView.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    // The avatar view is a RoundedImageView from the roundedimageview library, so the layout must
    // declare head_image with that class or the type check fails.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectInfoListAdapter.InspectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored holder first is what makes the check above throw on a repeated unbind.
    this.target = null;

    target.nodeTitleRl = null;
    target.nodeNameTv = null;
    target.arrowRight = null;
    target.nodeInfoLl = null;
    target.contentDetail = null;
    target.picRv = null;
    target.headImage = null;
    target.nameTv = null;
    target.dateTv = null;
  }
}
