/*
 * Binds MonitorListActivity's recycler view and radio group from its layout and sends clicks on
 * the back and phase_class views to the activity's click method, which receives the clicked view
 * to tell them apart. unbind clears the two fields and both listeners, and throws if it runs a
 * second time.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class MonitorListActivity_ViewBinding implements Unbinder {
  private MonitorListActivity target;

  private View view2131099679;

  private View view2131099680;

  /**
   * Uses the decor view as root, so the activity's content view must already be set before this
   * runs.
   */
  @UiThread
  public MonitorListActivity_ViewBinding(MonitorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorListActivity_ViewBinding(final MonitorListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.monitorMenu = Utils.findRequiredViewAsType(source, R.id.monitor_menu, "field 'monitorMenu'", RadioGroup.class);
    // back is only a click source, not an activity field, so the view is kept in view2131099679
    // solely for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131099679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phase_class, "method 'click'");
    view2131099680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorListActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a second pass from calling
    // setOnClickListener on view fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.monitorMenu = null;

    view2131099679.setOnClickListener(null);
    view2131099679 = null;
    view2131099680.setOnClickListener(null);
    view2131099680 = null;
  }
}
