/*
 * Binds the task list view of a PatrolListFragment by its id when created, and on unbind sets that
 * field back to null.
 */
package com.teldero.hxgtproperty.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.ptlrecyclerview.PullToLoad.PullToLoadRecyclerView;

public class PatrolListFragment_ViewBinding implements Unbinder {
  private PatrolListFragment target;

  @UiThread
  public PatrolListFragment_ViewBinding(PatrolListFragment target, View source) {
    this.target = target;

    target.taskRv = Utils.findRequiredViewAsType(source, R.id.task_rv, "field 'taskRv'", PullToLoadRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolListFragment target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskRv = null;
  }
}
