/*
 * Binds PatrolInfoActivity's views from its layout: the task name and time texts, a
 * NoScrollRecyclerView of nodes, a swipe refresh layout, a Baidu MapView, a user list, a title and
 * the main RelativeLayout. Only the back view is clickable here, and its clicks go to the
 * activity's onClick method rather than a click method. unbind nulls all nine fields and detaches
 * the back listener.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.view.NoScrollRecyclerView;

public class PatrolInfoActivity_ViewBinding implements Unbinder {
  private PatrolInfoActivity target;

  /**
   * Held only so unbind can remove the listener set on the back view.
   */
  private View backView;

  /**
   * Uses the decor view as root, so the activity's content view must be set before this
   * constructor runs.
   */
  @UiThread
  public PatrolInfoActivity_ViewBinding(PatrolInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolInfoActivity_ViewBinding(final PatrolInfoActivity target, View source) {
    this.target = target;

    View view;
    target.taskNameTv = Utils.findRequiredViewAsType(source, R.id.task_name_tv, "field 'taskNameTv'", TextView.class);
    target.startTimTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    // Cast to NoScrollRecyclerView, so the layout must declare that class under node_rv; a plain
    // RecyclerView there would make the lookup throw IllegalStateException.
    target.nodeRv = Utils.findRequiredViewAsType(source, R.id.node_rv, "field 'nodeRv'", NoScrollRecyclerView.class);
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", SwipeRefreshLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.userRv = Utils.findRequiredViewAsType(source, R.id.user_rv, "field 'userRv'", RecyclerView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    // A second unbind finds target null and throws, because the fields below have already been
    // cleared.
    PatrolInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskNameTv = null;
    target.startTimTv = null;
    target.endTimeTv = null;
    target.nodeRv = null;
    target.refreshList = null;
    target.mapView = null;
    target.userRv = null;
    target.titleText = null;
    target.mainView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
