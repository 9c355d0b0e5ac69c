/*
 * Binds RecordActivity's date text, choice checkbox, a frame layout and a pull-to-refresh list.
 * Clicks on the date text, the checkbox, back, record_left and record_right are routed to the
 * activity's click method. The date text and checkbox are both fields and click sources; the other
 * three clickable views are kept only for unbind. unbind nulls the four fields and detaches all
 * five listeners.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.teldero.hxgtproperty.R;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  private View view2131165231;

  private View view2131165233;

  private View view2131165215;

  private View view2131165230;

  private View view2131165232;

  /**
   * Root is the decor view, so this must be called after the content view is set.
   */
  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.record_date, "field 'recordDate' and method 'click'");
    target.recordDate = Utils.castView(view, R.id.record_date, "field 'recordDate'", TextView.class);
    view2131165231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The checkbox gets an OnClickListener, so click runs after the box has already toggled on
    // each tap. A tap dropped by the debounce still toggles the box but does not reach click.
    view = Utils.findRequiredView(source, R.id.record_choice, "field 'recordChoice' and method 'click'");
    target.recordChoice = Utils.castView(view, R.id.record_choice, "field 'recordChoice'", CheckBox.class);
    view2131165233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // recordFrame and refreshList are fields only and get no listener.
    target.recordFrame = Utils.findRequiredViewAsType(source, R.id.record_frame, "field 'recordFrame'", FrameLayout.class);
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131165215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_left, "method 'click'");
    view2131165230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_right, "method 'click'");
    view2131165232 = view;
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
    // Clearing target first makes a repeated unbind throw instead of calling into the nulled view
    // fields.
    RecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordDate = null;
    target.recordChoice = null;
    target.recordFrame = null;
    target.refreshList = null;

    // Each anonymous listener captures the activity, so nulling the view fields alone would leave
    // the views still holding it.
    view2131165231.setOnClickListener(null);
    view2131165231 = null;
    view2131165233.setOnClickListener(null);
    view2131165233 = null;
    view2131165215.setOnClickListener(null);
    view2131165215 = null;
    view2131165230.setOnClickListener(null);
    view2131165230 = null;
    view2131165232.setOnClickListener(null);
    view2131165232 = null;
  }
}
