/*
 * Connects TaskListActivity to its layout. Six views are looked up by id and stored in the
 * activity's fields. Four views (back, to_be_handle, in_handling, has_handled) get listeners that
 * all forward to the activity's single click(View) method. The constructor does the lookups once,
 * and unbind reverses them by nulling the activity's fields and detaching every listener; it may
 * run only once per instance. The four private view fields exist only so unbind can reach the
 * clicked views again.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class TaskListActivity_ViewBinding implements Unbinder {
  private TaskListActivity target;

  private View view2131230760;

  private View view2131230884;

  private View view2131230913;

  private View view2131231232;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // Uses the window's decor view as the search root, so the whole content view is searched. It
    // must run after the activity has set its content view, or the required lookups fail with an
    // IllegalStateException whose text includes the quoted field or method description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws instead of returning null when the id is missing or the view has
    // another type, so after the constructor every bound field is non-null.
    target.toBeHandleText = Utils.findRequiredViewAsType(source, R.id.to_be_handle_text, "field 'toBeHandleText'", TextView.class);
    target.inHandlingText = Utils.findRequiredViewAsType(source, R.id.in_handling_text, "field 'inHandlingText'", TextView.class);
    target.hasHandledText = Utils.findRequiredViewAsType(source, R.id.has_handled_text, "field 'hasHandledText'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.taskVp = Utils.findRequiredViewAsType(source, R.id.task_vp, "field 'taskVp'", ViewPager.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131230760 = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a double tap cannot run click twice. All four targets share one click method,
    // which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_handled, "method 'click'");
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_handling, "method 'click'");
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_be_handle, "method 'click'");
    view2131231232 = view;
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
    TaskListActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the instance counts as unbound, even though the rest
    // of the method only touches the local copy.
    this.target = null;

    target.toBeHandleText = null;
    target.inHandlingText = null;
    target.hasHandledText = null;
    target.bottomLine = null;
    target.taskVp = null;
    target.titleText = null;

    // Listeners are removed so that views which outlive this binding no longer hold the anonymous
    // classes that reference the activity.
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131231232.setOnClickListener(null);
    view2131231232 = null;
  }
}
