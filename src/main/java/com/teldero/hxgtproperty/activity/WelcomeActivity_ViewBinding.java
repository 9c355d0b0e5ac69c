/*
 * Finds the guide pager and the LinearLayout guide group in WelcomeActivity's layout and stores
 * them in the activity; unbind nulls both and throws if it is called a second time. There are no
 * click targets, so no views are kept for unbinding.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The decor view is the search root, so the activity's content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.guidePager = Utils.findRequiredViewAsType(source, R.id.guide_pager, "field 'guidePager'", ViewPager.class);
    target.guideGroup = Utils.findRequiredViewAsType(source, R.id.guide_group, "field 'guideGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guidePager = null;
    target.guideGroup = null;
  }
}
