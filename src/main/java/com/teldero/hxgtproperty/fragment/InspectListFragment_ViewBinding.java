/*
 * Sets InspectListFragment.taskRv from the inflated view and clears it again. The constructor
 * looks up R.id.task_rv as a PullToLoadRecyclerView. unbind nulls taskRv and drops the target, so
 * a second unbind throws IllegalStateException.
 */
package com.teldero.hxgtproperty.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.ptlrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class InspectListFragment_ViewBinding implements Unbinder {
  private InspectListFragment target;

  @UiThread
  public InspectListFragment_ViewBinding(InspectListFragment target, View source) {
    this.target = target;

    target.taskRv = Utils.findRequiredViewAsType(source, R.id.task_rv, "field 'taskRv'", PullToLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskRv = null;
  }
}
