/*
 * Connects MonitorRealTimeActivity's view fields to the views in its layout, sends clicks on five
 * of those views to the activity's click method, and undoes both in unbind. The one-argument
 * constructor searches from the window's decor view. The two-argument constructor does the
 * lookups, stores each view in a field of the target, and keeps its own reference to each clicked
 * view so unbind can detach its listener. unbind may be called once; after it, the activity's view
 * fields are null.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class MonitorRealTimeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null value marks the bindings as already released.
   */
  private MonitorRealTimeActivity target;

  /**
   * These five views get click listeners, and they are held only so unbind can remove those
   * listeners. back and monitor_take have no field on the target, so these are the only references
   * to them.
   */
  private View surfaceViewClickView;
  private View monitorPreviousClickView;
  private View monitorNextClickView;
  private View backClickView;
  private View monitorTakeClickView;

  @UiThread
  public MonitorRealTimeActivity_ViewBinding(MonitorRealTimeActivity target) {
    // Searches the whole window, so the activity's content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorRealTimeActivity_ViewBinding(final MonitorRealTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string is used
    // only in that error message. The same view is both stored in a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.mSurfaceView, "field 'mSurfaceView' and method 'click'");
    target.mSurfaceView = Utils.castView(view, R.id.mSurfaceView, "field 'mSurfaceView'", SurfaceView.class);
    surfaceViewClickView = view;
    // DebouncingOnClickListener suppresses a burst of rapid clicks, so one quick series of taps
    // reaches target.click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views bound only as fields get no listener; unbind just nulls their target fields.
    target.realTimeName = Utils.findRequiredViewAsType(source, R.id.monitor_name, "field 'realTimeName'", TextView.class);
    target.monitorControl = Utils.findRequiredViewAsType(source, R.id.monitor_control, "field 'monitorControl'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", RelativeLayout.class);
    target.monitorDefinition = Utils.findRequiredViewAsType(source, R.id.monitor_definition, "field 'monitorDefinition'", CheckBox.class);
    target.monitorDistanceContainer = Utils.findRequiredViewAsType(source, R.id.monitor_distance_container, "field 'monitorDistanceContainer'", LinearLayout.class);
    target.monitorDirect = Utils.findRequiredViewAsType(source, R.id.monitor_direct, "field 'monitorDirect'", RelativeLayout.class);
    target.monitorReduce = Utils.findRequiredViewAsType(source, R.id.monitor_reduce, "field 'monitorReduce'", ImageView.class);
    target.monitorPlus = Utils.findRequiredViewAsType(source, R.id.monitor_plus, "field 'monitorPlus'", ImageView.class);
    target.monitorUp = Utils.findRequiredViewAsType(source, R.id.monitor_up, "field 'monitorUp'", ImageView.class);
    target.monitorLeft = Utils.findRequiredViewAsType(source, R.id.monitor_left, "field 'monitorLeft'", ImageView.class);
    target.monitorRight = Utils.findRequiredViewAsType(source, R.id.monitor_right, "field 'monitorRight'", ImageView.class);
    target.monitorDown = Utils.findRequiredViewAsType(source, R.id.monitor_down, "field 'monitorDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.monitor_previous, "field 'monitorPrevious' and method 'click'");
    target.monitorPrevious = Utils.castView(view, R.id.monitor_previous, "field 'monitorPrevious'", ImageView.class);
    monitorPreviousClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_next, "field 'monitorNext' and method 'click'");
    target.monitorNext = Utils.castView(view, R.id.monitor_next, "field 'monitorNext'", ImageView.class);
    monitorNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    // back and monitor_take are only click sources, so nothing is assigned on the target for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_take, "method 'click'");
    monitorTakeClickView = view;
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
    MonitorRealTimeActivity target = this.target;
    // A second unbind call fails here instead of reaching the already-null click views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.realTimeName = null;
    target.monitorControl = null;
    target.mProgressBar = null;
    target.monitorDefinition = null;
    target.monitorDistanceContainer = null;
    target.monitorDirect = null;
    target.monitorReduce = null;
    target.monitorPlus = null;
    target.monitorUp = null;
    target.monitorLeft = null;
    target.monitorRight = null;
    target.monitorDown = null;
    target.monitorPrevious = null;
    target.monitorNext = null;
    target.seekBar = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    surfaceViewClickView.setOnClickListener(null);
    surfaceViewClickView = null;
    monitorPreviousClickView.setOnClickListener(null);
    monitorPreviousClickView = null;
    monitorNextClickView.setOnClickListener(null);
    monitorNextClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    monitorTakeClickView.setOnClickListener(null);
    monitorTakeClickView = null;
  }
}
