/*
 * Binds ImageActivity's pager and radio group and calls target.click with no arguments when
 * image_close is tapped. The close view is kept only so unbind can remove its listener; unbind
 * also nulls both fields and throws on a second call.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View view2131230911;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.image_close, "method 'click'");
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on.
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch viewPager or mRadioGroup.
    target.viewPager = null;
    target.mRadioGroup = null;

    view2131230911.setOnClickListener(null);
    view2131230911 = null;
  }
}
