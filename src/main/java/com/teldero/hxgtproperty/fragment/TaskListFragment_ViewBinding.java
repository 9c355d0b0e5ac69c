/*
 * Assigns TaskListFragment's refreshList and listHint from the given root view, and unbind clears
 * them again. findRequiredViewAsType throws when a view is missing or has the wrong type.
 */
package com.teldero.hxgtproperty.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class TaskListFragment_ViewBinding implements Unbinder {
  private TaskListFragment target;

  @UiThread
  public TaskListFragment_ViewBinding(TaskListFragment target, View source) {
    this.target = target;

    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
    target.listHint = Utils.findRequiredViewAsType(source, R.id.list_hint, "field 'listHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListFragment target = this.target;
    // A second unbind on the same binding throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference makes later unbind calls fail fast and stops this binding from
    // holding the fragment.
    this.target = null;

    target.refreshList = null;
    target.listHint = null;
  }
}
