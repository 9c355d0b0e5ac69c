/*
 * Binds the playback activity's views and click handlers by id, and undoes that in unbind. The
 * two-argument constructor finds each required view under source, casts it into a field of target,
 * and wires five clickable views to target.click through ButterKnife's debouncing listener; the
 * one-argument form uses the activity's decor view as source. unbind clears the fields and
 * listeners and may run only once.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class MonitorPlaybackActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings already cleared.
   */
  private MonitorPlaybackActivity target;

  /**
   * Kept only so unbind can remove their listeners; the back view has no field in the activity.
   */
  private View mSurfaceViewView;
  private View monitorPlayView;
  private View monitorPreviewView;
  private View monitorNextView;
  private View backView;

  @UiThread
  public MonitorPlaybackActivity_ViewBinding(MonitorPlaybackActivity target) {
    // The decor view is the root under which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorPlaybackActivity_ViewBinding(final MonitorPlaybackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.mSurfaceView, "field 'mSurfaceView' and method 'click'");
    target.mSurfaceView = Utils.castView(view, R.id.mSurfaceView, "field 'mSurfaceView'", SurfaceView.class);
    mSurfaceViewView = view;
    // The debouncing listener lets a quick repeat click be dropped instead of reaching click
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without a click binding are looked up and type-checked in one call.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.playbackName = Utils.findRequiredViewAsType(source, R.id.playback_name, "field 'playbackName'", TextView.class);
    target.playbackTitle = Utils.findRequiredViewAsType(source, R.id.playback_title, "field 'playbackTitle'", RelativeLayout.class);
    target.mRemotePlayBackSeekBar = Utils.findRequiredViewAsType(source, R.id.remoteplayback_progress_seekbar, "field 'mRemotePlayBackSeekBar'", SeekBar.class);
    target.mRemotePlayBackProgressLy = Utils.findRequiredViewAsType(source, R.id.remoteplayback_progress_ly, "field 'mRemotePlayBackProgressLy'", LinearLayout.class);
    target.mRemotePlayBackBeginTimeTv = Utils.findRequiredViewAsType(source, R.id.remoteplayback_begin_time_tv, "field 'mRemotePlayBackBeginTimeTv'", TextView.class);
    target.mRemotePlayBackEndTimeTv = Utils.findRequiredViewAsType(source, R.id.remoteplayback_end_time_tv, "field 'mRemotePlayBackEndTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.monitor_play, "field 'monitorPlay' and method 'click'");
    target.monitorPlay = Utils.castView(view, R.id.monitor_play, "field 'monitorPlay'", ImageView.class);
    monitorPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_preview, "field 'monitorPreview' and method 'click'");
    target.monitorPreview = Utils.castView(view, R.id.monitor_preview, "field 'monitorPreview'", ImageView.class);
    monitorPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor_next, "field 'monitorNext' and method 'click'");
    target.monitorNext = Utils.castView(view, R.id.monitor_next, "field 'monitorNext'", ImageView.class);
    monitorNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Back has only a method binding, so the view is kept here and not assigned to target.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    backView = view;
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
    MonitorPlaybackActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.mProgressBar = null;
    target.playbackName = null;
    target.playbackTitle = null;
    target.mRemotePlayBackSeekBar = null;
    target.mRemotePlayBackProgressLy = null;
    target.mRemotePlayBackBeginTimeTv = null;
    target.mRemotePlayBackEndTimeTv = null;
    target.monitorPlay = null;
    target.monitorPreview = null;
    target.monitorNext = null;

    // Removing listeners drops the views' references, through the anonymous listeners, back to the
    // activity.
    mSurfaceViewView.setOnClickListener(null);
    mSurfaceViewView = null;
    monitorPlayView.setOnClickListener(null);
    monitorPlayView = null;
    monitorPreviewView.setOnClickListener(null);
    monitorPreviewView = null;
    monitorNextView.setOnClickListener(null);
    monitorNextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
