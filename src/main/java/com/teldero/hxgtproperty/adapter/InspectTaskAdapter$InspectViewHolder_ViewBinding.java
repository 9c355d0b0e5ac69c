/*
 * Attaches the four view fields of an InspectTaskAdapter.InspectViewHolder to views found by id,
 * and nulls them in unbind. The fields are the task name, the nested node list and the two time
 * labels. Each lookup throws if its id is missing or the widget has another type, and unbind may
 * run only once.
 */
package com.teldero.hxgtproperty.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.view.NoClickRecyclerView;

public class InspectTaskAdapter$InspectViewHolder_ViewBinding implements Unbinder {
  private InspectTaskAdapter.InspectViewHolder target;

  @UiThread
  public InspectTaskAdapter$InspectViewHolder_ViewBinding(InspectTaskAdapter.InspectViewHolder target,
      View source) {
    this.target = target;

    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    // The nested list must be declared as NoClickRecyclerView in the layout for this typed lookup
    // to pass.
    target.inspectRv = Utils.findRequiredViewAsType(source, R.id.inspect_rv, "field 'inspectRv'", NoClickRecyclerView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectTaskAdapter.InspectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskNameTv = null;
    target.inspectRv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
  }
}
