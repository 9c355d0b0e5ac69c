/*
 * Connects TaskFragment to its inflated layout using ButterKnife's helpers. The constructor fills
 * the pull-to-refresh container and four TextView fields. It then gives four views a debouncing
 * click listener that forwards to target.onClick and keeps those views in fields. unbind clears
 * all of this once and throws if called again.
 */
package com.teldero.hxgtproperty.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is what marks the bindings as cleared.
   */
  private TaskFragment target;

  private View view2131165283;

  private View view2131165285;

  private View view2131165287;

  private View view2131165289;

  @UiThread
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so the layout must carry all of these ids.
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
    target.repairCount = Utils.findRequiredViewAsType(source, R.id.repair_count, "field 'repairCount'", TextView.class);
    target.complaintCount = Utils.findRequiredViewAsType(source, R.id.complaint_count, "field 'complaintCount'", TextView.class);
    target.inspectCount = Utils.findRequiredViewAsType(source, R.id.inspect_count, "field 'inspectCount'", TextView.class);
    target.patrolCount = Utils.findRequiredViewAsType(source, R.id.patrol_count, "field 'patrolCount'", TextView.class);
    // The description string only appears in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.repair_rl, "method 'onClick'");
    view2131165283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The four rows share onClick, which must branch on the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_rl, "method 'onClick'");
    view2131165285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inspect_rl, "method 'onClick'");
    view2131165287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patrol_rl, "method 'onClick'");
    view2131165289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshList = null;
    target.repairCount = null;
    target.complaintCount = null;
    target.inspectCount = null;
    target.patrolCount = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment as target.
    view2131165283.setOnClickListener(null);
    view2131165283 = null;
    view2131165285.setOnClickListener(null);
    view2131165285 = null;
    view2131165287.setOnClickListener(null);
    view2131165287 = null;
    view2131165289.setOnClickListener(null);
    view2131165289 = null;
  }
}
