/*
 * Binds PhaseListActivity's title text and pull-to-refresh layout, and forwards clicks on the back
 * view to the activity's click method through a debouncing listener. unbind clears the two fields
 * and the listener, and it can run only once.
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

public class PhaseListActivity_ViewBinding implements Unbinder {
  private PhaseListActivity target;

  private View view2131099679;

  /**
   * Looks views up from the decor view, so the content view must be set first or the required
   * lookups throw.
   */
  @UiThread
  public PhaseListActivity_ViewBinding(PhaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhaseListActivity_ViewBinding(final PhaseListActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131099679 = view;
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
    // A null target means this binding was already cleared, and a second pass would dereference
    // the nulled view field, so it throws instead.
    PhaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.refreshList = null;

    view2131099679.setOnClickListener(null);
    view2131099679 = null;
  }
}
