/*
 * Connects HomeFragment to the view it inflated. Seven views, among them the pull-to-refresh
 * layout, the view pager, the radio group and several text views, are found by id and stored in
 * the fragment. Eight views get debounced listeners that all forward to the fragment's
 * click(View). The home_title view is both a stored field and a click target, so it is looked up
 * once and then cast. unbind nulls the fields, removes the eight listeners, and throws if the
 * binding was already cleared.
 */
package com.teldero.hxgtproperty.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View view2131165262;

  private View view2131165249;

  private View view2131165254;

  private View view2131165258;

  private View view2131165259;

  private View view2131165260;

  private View view2131165261;

  private View view2131165257;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException during binding, naming the
    // field from the description string.
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", PullToRefreshLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
    // The description names both uses, so a missing home_title reports the field and the method
    // together.
    view = Utils.findRequiredView(source, R.id.home_title, "field 'homeTitle' and method 'click'");
    // castView checks that the found view is a LinearLayout before it is stored; the uncast view
    // is kept for unbinding.
    target.homeTitle = Utils.castView(view, R.id.home_title, "field 'homeTitle'", LinearLayout.class);
    view2131165249 = view;
    // Every click target runs the same target.click, so HomeFragment tells the targets apart by
    // the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.homeIc = Utils.findRequiredViewAsType(source, R.id.home_ic, "field 'homeIc'", TextView.class);
    target.homeNoticeTz = Utils.findRequiredViewAsType(source, R.id.home_notice_tz, "field 'homeNoticeTz'", TextView.class);
    target.homeNoticeMore = Utils.findRequiredViewAsType(source, R.id.home_notice_more, "field 'homeNoticeMore'", TextView.class);
    // The remaining views are click targets only, with no field in the fragment.
    view = Utils.findRequiredView(source, R.id.home_warning, "method 'click'");
    view2131165262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_notice_container, "method 'click'");
    view2131165254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_vedio, "method 'click'");
    view2131165258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_notify, "method 'click'");
    view2131165259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_key, "method 'click'");
    view2131165260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_record, "method 'click'");
    view2131165261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_face, "method 'click'");
    view2131165257 = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call fail at the check above.
    this.target = null;

    target.refreshList = null;
    target.mViewPager = null;
    target.mRadioGroup = null;
    target.homeTitle = null;
    target.homeIc = null;
    target.homeNoticeTz = null;
    target.homeNoticeMore = null;

    // All eight listeners are removed, so views that outlive the binding no longer reference the
    // fragment.
    view2131165262.setOnClickListener(null);
    view2131165262 = null;
    view2131165249.setOnClickListener(null);
    view2131165249 = null;
    view2131165254.setOnClickListener(null);
    view2131165254 = null;
    view2131165258.setOnClickListener(null);
    view2131165258 = null;
    view2131165259.setOnClickListener(null);
    view2131165259 = null;
    view2131165260.setOnClickListener(null);
    view2131165260 = null;
    view2131165261.setOnClickListener(null);
    view2131165261 = null;
    view2131165257.setOnClickListener(null);
    view2131165257 = null;
  }
}
