/*
 * Binds HeadActivity's image view and routes clicks on back and head_album to target.click, each
 * through a debouncing listener. Both clicked views are stored so unbind can remove the listeners;
 * unbind nulls headImage and throws if run twice.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class HeadActivity_ViewBinding implements Unbinder {
  private HeadActivity target;

  private View view2131165217;
  private View view2131165221;

  @UiThread
  public HeadActivity_ViewBinding(HeadActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadActivity_ViewBinding(final HeadActivity target, View source) {
    this.target = target;

    View view;
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131165217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_album, "method 'click'");
    view2131165221 = view;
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
    HeadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;

    // Detaching listeners drops the anonymous classes' reference to the activity.
    view2131165217.setOnClickListener(null);
    view2131165217 = null;
    view2131165221.setOnClickListener(null);
    view2131165221 = null;
  }
}
