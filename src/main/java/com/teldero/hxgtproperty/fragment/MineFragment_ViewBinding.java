/*
 * Connects MineFragment to its inflated layout using ButterKnife's helpers. The constructor fills
 * six view fields of the fragment and attaches a debouncing click listener to seven views, each
 * forwarding to target.click, and it keeps those seven views in fields. The upgrade row is both a
 * field and a click target. unbind must run once when the views go away: it nulls the fragment's
 * fields and detaches every listener, and a second call throws.
 */
package com.teldero.hxgtproperty.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;
import com.itheima.roundedimageview.RoundedImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private MineFragment target;

  /**
   * These views are kept only so that unbind can clear their click listeners.
   */
  private View view2131165275;

  private View view2131165277;

  private View view2131165274;

  private View view2131165281;

  private View view2131165278;

  private View view2131165279;

  private View view2131165280;

  /**
   * Must run on the main thread, with source being the root view that holds every id looked up
   * below; a missing id or a view of another type throws.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", RoundedImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.minePhone = Utils.findRequiredViewAsType(source, R.id.mine_phone, "field 'minePhone'", TextView.class);
    // The upgrade row is found once and used twice: castView checks that it is a RelativeLayout
    // for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.mine_upgrade, "field 'mineUpgrade' and method 'click'");
    target.mineUpgrade = Utils.castView(view, R.id.mine_upgrade, "field 'mineUpgrade'", RelativeLayout.class);
    view2131165275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same click, which has to tell the rows apart from p0.
        target.click(p0);
      }
    });
    target.mineUpgradeText = Utils.findRequiredViewAsType(source, R.id.mine_upgrade_text, "field 'mineUpgradeText'", TextView.class);
    target.mineVersion = Utils.findRequiredViewAsType(source, R.id.mine_version, "field 'mineVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_problem, "method 'click'");
    view2131165277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_person, "method 'click'");
    view2131165274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_logout, "method 'click'");
    view2131165281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_directory, "method 'click'");
    view2131165278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_law, "method 'click'");
    view2131165279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about, "method 'click'");
    view2131165280 = view;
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
    // The target is read and the field nulled before any clearing, so a repeated unbind throws
    // instead of touching stale views.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineHead = null;
    target.mineName = null;
    target.minePhone = null;
    target.mineUpgrade = null;
    target.mineUpgradeText = null;
    target.mineVersion = null;

    // Each listener is removed before its field is nulled, so these views no longer reach the
    // fragment's click afterwards.
    view2131165275.setOnClickListener(null);
    view2131165275 = null;
    view2131165277.setOnClickListener(null);
    view2131165277 = null;
    view2131165274.setOnClickListener(null);
    view2131165274 = null;
    view2131165281.setOnClickListener(null);
    view2131165281 = null;
    view2131165278.setOnClickListener(null);
    view2131165278 = null;
    view2131165279.setOnClickListener(null);
    view2131165279 = null;
    view2131165280.setOnClickListener(null);
    view2131165280 = null;
  }
}
