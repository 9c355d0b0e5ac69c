/*
 * Attaches the single text field of an InspectNodeAdapter.InspectNodeViewHolder to the node_tv
 * view of its row and clears it in unbind. The lookup throws if node_tv is missing or is not a
 * TextView.
 */
package com.teldero.hxgtproperty.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class InspectNodeAdapter$InspectNodeViewHolder_ViewBinding implements Unbinder {
  private InspectNodeAdapter.InspectNodeViewHolder target;

  @UiThread
  public InspectNodeAdapter$InspectNodeViewHolder_ViewBinding(
      InspectNodeAdapter.InspectNodeViewHolder target, View source) {
    this.target = target;

    target.nodeTv = Utils.findRequiredViewAsType(source, R.id.node_tv, "field 'nodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectNodeAdapter.InspectNodeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the holder reference cleared, a second unbind call throws.
    this.target = null;

    target.nodeTv = null;
  }
}
