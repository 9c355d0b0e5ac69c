/*
 * Binds DoorActivity's views: looks up the list and refresh layout by id in the given root, by
 * default the window's decor view. It wires the back and phase_class views to target.click through
 * debouncing listeners. Both clickable views are kept so unbind can detach their listeners; unbind
 * also nulls the target's fields and may run only once.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class DoorActivity_ViewBinding implements Unbinder {
  private DoorActivity target;

  private View view2131165215;

  private View view2131165216;

  @UiThread
  public DoorActivity_ViewBinding(DoorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoorActivity_ViewBinding(final DoorActivity target, View source) {
    this.target = target;

    View view;
    // The typed lookup throws if the id is missing or the view has another type, naming the field
    // in the message.
    target.doorRv = Utils.findRequiredViewAsType(source, R.id.door_rv, "field 'doorRv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131165215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phase_class, "method 'click'");
    view2131165216 = view;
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
    DoorActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doorRv = null;
    target.refreshLayout = null;

    view2131165215.setOnClickListener(null);
    view2131165215 = null;
    view2131165216.setOnClickListener(null);
    view2131165216 = null;
  }
}
