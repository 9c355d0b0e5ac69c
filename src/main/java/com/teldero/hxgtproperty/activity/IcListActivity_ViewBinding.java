/*
 * Binds IcListActivity's refresh layout and title text and forwards back clicks, debounced, to
 * target.click. unbind clears both fields, detaches the back listener and throws if the bindings
 * were already cleared.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.teldero.hxgtproperty.R;

public class IcListActivity_ViewBinding implements Unbinder {
  private IcListActivity target;

  private View view2131165215;

  @UiThread
  public IcListActivity_ViewBinding(IcListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IcListActivity_ViewBinding(final IcListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the layout lacks the id or the view type does not
    // match.
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131165215 = view;
    // Taps arriving before the previous debounced click is released are ignored.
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
    IcListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshList = null;
    target.titleText = null;

    view2131165215.setOnClickListener(null);
    view2131165215 = null;
  }
}
