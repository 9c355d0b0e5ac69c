/*
 * Binds ComplainListActivity's view fields and its back-button click handler from a root view, and
 * releases them again in unbind. The constructor looks up each required view by id and assigns it
 * to the target's field. It also keeps the clickable view so unbind can detach its listener.
 * Unbind may run only once per binding.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class ComplainListActivity_ViewBinding implements Unbinder {
  private ComplainListActivity target;

  /**
   * Keeps the view whose click listener is set below, so unbind can remove it.
   */
  private View view2131230760;

  @UiThread
  public ComplainListActivity_ViewBinding(ComplainListActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainListActivity_ViewBinding(final ComplainListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing from source or has the wrong type; the
    // quoted string names the field in that error.
    target.complainMenu = Utils.findRequiredViewAsType(source, R.id.complain_menu, "field 'complainMenu'", RadioGroup.class);
    target.toBeReply = Utils.findRequiredViewAsType(source, R.id.to_be_reply, "field 'toBeReply'", RadioButton.class);
    target.hadReply = Utils.findRequiredViewAsType(source, R.id.had_reply, "field 'hadReply'", RadioButton.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.taskVp = Utils.findRequiredViewAsType(source, R.id.task_vp, "field 'taskVp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230760 = view;
    // The debouncing listener suppresses rapid repeat clicks and forwards the rest to
    // target.onClick.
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
    ComplainListActivity target = this.target;
    // A second unbind throws here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used, so the check above catches any repeat
    // call.
    this.target = null;

    target.complainMenu = null;
    target.toBeReply = null;
    target.hadReply = null;
    target.bottomLine = null;
    target.taskVp = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the activity.
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
  }
}
