/*
 * Attaches the six view fields of an InspectInfoListAdapter.InspectNullHolder to views looked up
 * by id in its row, and detaches them again. The constructor must run before the holder uses any
 * field. findRequiredViewAsType throws if an id is absent or the view has another type, and names
 * the field in its message. unbind clears each field and the stored holder, and a second call
 * throws.
 */
package com.teldero.hxgtproperty.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class InspectInfoListAdapter$InspectNullHolder_ViewBinding implements Unbinder {
  private InspectInfoListAdapter.InspectNullHolder target;

  @UiThread
  public InspectInfoListAdapter$InspectNullHolder_ViewBinding(
      InspectInfoListAdapter.InspectNullHolder target, View source) {
    this.target = target;

    target.nodeTitleRl = Utils.findRequiredViewAsType(source, R.id.node_title_rl, "field 'nodeTitleRl'", RelativeLayout.class);
    target.nodeNameTv = Utils.findRequiredViewAsType(source, R.id.node_name_tv, "field 'nodeNameTv'", TextView.class);
    target.arrowRight = Utils.findRequiredViewAsType(source, R.id.arrow_right, "field 'arrowRight'", ImageView.class);
    target.nodeInfoRl = Utils.findRequiredViewAsType(source, R.id.node_info_rl, "field 'nodeInfoRl'", RelativeLayout.class);
    target.reportBt = Utils.findRequiredViewAsType(source, R.id.report_bt, "field 'reportBt'", Button.class);
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bg_image, "field 'bgImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectInfoListAdapter.InspectNullHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields marks this binding as spent, so the null
    // check above rejects any later unbind call.
    this.target = null;

    target.nodeTitleRl = null;
    target.nodeNameTv = null;
    target.arrowRight = null;
    target.nodeInfoRl = null;
    target.reportBt = null;
    target.bgImage = null;
  }
}
