/*
 * Binds MonitorPlaybackListActivity's list, its date text and its title from the layout. Clicks on
 * the date text and on the back, date_left and date_right views are routed to the activity's click
 * method. date_text serves both as a field and as a click source; the other three clickable views
 * are held only for unbind. unbind nulls the three fields, detaches all four listeners and refuses
 * to run twice.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class MonitorPlaybackListActivity_ViewBinding implements Unbinder {
  private MonitorPlaybackListActivity target;

  private View view2131099700;

  private View view2131099679;

  private View view2131099699;

  private View view2131099701;

  /**
   * Root is the decor view; calling this before the content view is set makes the first required
   * lookup throw.
   */
  @UiThread
  public MonitorPlaybackListActivity_ViewBinding(MonitorPlaybackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorPlaybackListActivity_ViewBinding(final MonitorPlaybackListActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Looked up as a plain View first, so one lookup serves both the dateText field (via castView)
    // and the listener. A view under this id that is not a TextView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.date_text, "field 'dateText' and method 'click'");
    target.dateText = Utils.castView(view, R.id.date_text, "field 'dateText'", TextView.class);
    view2131099700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This is bound after the date listener is attached, so if this lookup throws, dateText is
    // already set and its listener is already installed.
    target.monitorTitle = Utils.findRequiredViewAsType(source, R.id.monitor_title, "field 'monitorTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131099679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // date_left and date_right share the single click method with back and the date text, so click
    // can distinguish them only by the view passed in.
    view = Utils.findRequiredView(source, R.id.date_left, "method 'click'");
    view2131099699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_right, "method 'click'");
    view2131099701 = view;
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
    // Clearing target first makes a repeated unbind throw rather than dereference the four view
    // fields nulled by the first call.
    MonitorPlaybackListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.dateText = null;
    target.monitorTitle = null;

    view2131099700.setOnClickListener(null);
    view2131099700 = null;
    view2131099679.setOnClickListener(null);
    view2131099679 = null;
    view2131099699.setOnClickListener(null);
    view2131099699 = null;
    view2131099701.setOnClickListener(null);
    view2131099701 = null;
  }
}
