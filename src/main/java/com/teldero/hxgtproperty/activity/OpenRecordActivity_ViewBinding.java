/*
 * Binds OpenRecordActivity's date text, guard text, mobile input, pull-to-refresh list, title and
 * list hint. Clicks on six views go to the activity's click method: the date text, back,
 * date_left, date_right, record_guard_container and record_find. Only the date text is both a
 * field and a click source; the other five clickable views are kept solely so unbind can detach
 * their listeners. recordMobile, an EditText, gets no listener here.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.teldero.hxgtproperty.R;

public class OpenRecordActivity_ViewBinding implements Unbinder {
  private OpenRecordActivity target;

  private View view2131165223;

  private View view2131165215;

  private View view2131165222;

  private View view2131165224;

  private View view2131165225;

  private View view2131165228;

  /**
   * Binds from the decor view, which requires the activity's content to be set first; any missing
   * required id throws IllegalStateException.
   */
  @UiThread
  public OpenRecordActivity_ViewBinding(OpenRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenRecordActivity_ViewBinding(final OpenRecordActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the dateText field, through castView, and the click listener, so
    // this id must refer to a TextView.
    view = Utils.findRequiredView(source, R.id.date_text, "field 'dateText' and method 'click'");
    target.dateText = Utils.castView(view, R.id.date_text, "field 'dateText'", TextView.class);
    view2131165223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These five are fields only: each is looked up and cast in one step and gets no listener, so
    // unbind just nulls them.
    target.recordGuard = Utils.findRequiredViewAsType(source, R.id.record_guard, "field 'recordGuard'", TextView.class);
    target.recordMobile = Utils.findRequiredViewAsType(source, R.id.record_mobile, "field 'recordMobile'", EditText.class);
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
    target.recordTitle = Utils.findRequiredViewAsType(source, R.id.record_title, "field 'recordTitle'", TextView.class);
    target.listHint = Utils.findRequiredViewAsType(source, R.id.list_hint, "field 'listHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131165215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_left, "method 'click'");
    view2131165222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_right, "method 'click'");
    view2131165224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The listener sits on the container rather than on recordGuard, which itself gets no
    // listener, so any tap inside that container reaches click.
    view = Utils.findRequiredView(source, R.id.record_guard_container, "method 'click'");
    view2131165225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.record_find, "method 'click'");
    view2131165228 = view;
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
    // Clearing target first means a repeated unbind throws instead of dereferencing view fields
    // that the first call already nulled.
    OpenRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateText = null;
    target.recordGuard = null;
    target.recordMobile = null;
    target.refreshList = null;
    target.recordTitle = null;
    target.listHint = null;

    // Each listener is removed before its field is nulled because the anonymous listeners hold the
    // activity, and the views must not keep it reachable after unbind.
    view2131165223.setOnClickListener(null);
    view2131165223 = null;
    view2131165215.setOnClickListener(null);
    view2131165215 = null;
    view2131165222.setOnClickListener(null);
    view2131165222 = null;
    view2131165224.setOnClickListener(null);
    view2131165224 = null;
    view2131165225.setOnClickListener(null);
    view2131165225 = null;
    view2131165228.setOnClickListener(null);
    view2131165228 = null;
  }
}
