/*
 * Connects MainActivity to its layout with Butter Knife. The constructor looks up four text views
 * and the shake image and stores them in the activity's fields. It then routes clicks on five
 * views (main_shake, main_mine, main_task, main_home and main_manage) to the activity's click
 * method through debouncing listeners, passing the clicked view so click can tell the sources
 * apart by id. unbind reverses all of this and may run only once per binding.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private MainActivity target;

  /**
   * Kept so unbind can detach the listener from this view; there is one such field for each of the
   * five clickable views.
   */
  private View view2131165241;

  private View view2131165237;

  private View view2131165235;

  private View view2131165239;

  private View view2131165243;

  /**
   * Binds against the window's decor view, so every id is searched across the whole window. The
   * content view must already be set, since a required view that is absent makes the lookup throw.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type. A layout change that drops one of these ids therefore
    // fails here at bind time rather than later with a NullPointerException.
    target.mainMineText = Utils.findRequiredViewAsType(source, R.id.main_mine_text, "field 'mainMineText'", TextView.class);
    target.mainTaskText = Utils.findRequiredViewAsType(source, R.id.main_task_text, "field 'mainTaskText'", TextView.class);
    target.mainManageText = Utils.findRequiredViewAsType(source, R.id.main_manage_text, "field 'mainManageText'", TextView.class);
    target.mainHomeText = Utils.findRequiredViewAsType(source, R.id.main_home_text, "field 'mainHomeText'", TextView.class);
    // main_shake is both a field and a click source, so it is looked up once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.main_shake, "field 'mainShake' and method 'click'");
    target.mainShake = Utils.castView(view, R.id.main_shake, "field 'mainShake'", ImageView.class);
    view2131165243 = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous click, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_mine, "method 'click'");
    view2131165241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_task, "method 'click'");
    view2131165237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_home, "method 'click'");
    view2131165235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_manage, "method 'click'");
    view2131165239 = view;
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
    // The target is read and cleared before anything else, so a second unbind finds null and
    // throws instead of touching released views.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainMineText = null;
    target.mainTaskText = null;
    target.mainManageText = null;
    target.mainHomeText = null;
    target.mainShake = null;

    // Each anonymous listener captures the activity, so leaving it on a view would keep the
    // activity reachable through that view after unbinding.
    view2131165241.setOnClickListener(null);
    view2131165241 = null;
    view2131165237.setOnClickListener(null);
    view2131165237 = null;
    view2131165235.setOnClickListener(null);
    view2131165235 = null;
    view2131165239.setOnClickListener(null);
    view2131165239 = null;
    view2131165243.setOnClickListener(null);
    view2131165243 = null;
  }
}
