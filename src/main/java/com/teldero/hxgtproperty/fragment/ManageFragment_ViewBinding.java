/*
 * Connects ManageFragment to its inflated layout using ButterKnife's helpers. The constructor
 * fills four TextView fields of the fragment. It then looks up four more views, gives each one a
 * debouncing click listener that forwards to target.click, and keeps each of those views in a
 * field. unbind reverses this once: it drops the target, nulls the fragment's view fields and
 * detaches the four listeners, and a second call throws.
 */
package com.teldero.hxgtproperty.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class ManageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private ManageFragment target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can remove its listener
   * later.
   */
  private View view2131165264;

  private View view2131165266;

  private View view2131165268;

  private View view2131165270;

  @UiThread
  public ManageFragment_ViewBinding(final ManageFragment target, View source) {
    this.target = target;

    View view;
    // Utils throws if the id is absent from source or the view is not a TextView, so every id
    // listed here must exist in the layout.
    target.manageIc = Utils.findRequiredViewAsType(source, R.id.manage_ic, "field 'manageIc'", TextView.class);
    target.manageWyfwText = Utils.findRequiredViewAsType(source, R.id.manage_wyfw_text, "field 'manageWyfwText'", TextView.class);
    target.manageYzsjText = Utils.findRequiredViewAsType(source, R.id.manage_yzsj_text, "field 'manageYzsjText'", TextView.class);
    target.manageMjsjText = Utils.findRequiredViewAsType(source, R.id.manage_mjsj_text, "field 'manageMjsjText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manage_wyfw, "method 'click'");
    view2131165264 = view;
    // Debounced: further clicks are ignored until the listener re-enables itself, so a quick
    // double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share click, which has to tell them apart by the id of p0.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_yzsj, "method 'click'");
    view2131165266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_mjsj, "method 'click'");
    view2131165268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_jfsj, "method 'click'");
    view2131165270 = view;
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
    ManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manageIc = null;
    target.manageWyfwText = null;
    target.manageYzsjText = null;
    target.manageMjsjText = null;

    view2131165264.setOnClickListener(null);
    view2131165264 = null;
    view2131165266.setOnClickListener(null);
    view2131165266 = null;
    view2131165268.setOnClickListener(null);
    view2131165268 = null;
    view2131165270.setOnClickListener(null);
    view2131165270 = null;
  }
}
