/*
 * Binds ShakeActivity's result text and ripple view from its layout and forwards debounced clicks
 * on the back view to click(View); unbind() reverses this once and throws if called again.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.view.RippleIntroView;

public class ShakeActivity_ViewBinding implements Unbinder {
  private ShakeActivity target;

  private View view2131230760;

  @UiThread
  public ShakeActivity_ViewBinding(ShakeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShakeActivity_ViewBinding(final ShakeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws with the quoted field name, so these ids must stay in
    // the layout.
    target.shakeResult = Utils.findRequiredViewAsType(source, R.id.shake_result, "field 'shakeResult'", TextView.class);
    target.shakeRipple = Utils.findRequiredViewAsType(source, R.id.shake_ripple, "field 'shakeRipple'", RippleIntroView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131230760 = view;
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
    ShakeActivity target = this.target;
    // Nulling target before clearing the fields makes any second unbind() call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shakeResult = null;
    target.shakeRipple = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
  }
}
