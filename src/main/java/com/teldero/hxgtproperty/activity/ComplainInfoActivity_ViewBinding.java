/*
 * Connects ComplainInfoActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view by id in a source view, stores it in the matching field, and
 * attaches a debounced click listener to complain_submit, send_bt and back, each forwarding to
 * target.onClick. The three clickable views are kept so that unbind can detach their listeners
 * after nulling every field. unbind may run only once.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;
import com.itheima.roundedimageview.RoundedImageView;

public class ComplainInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null.
   */
  private ComplainInfoActivity target;

  /**
   * Keeps the complain_submit view so unbind can remove its listener.
   */
  private View view2131230805;

  /**
   * Keeps the send_bt view so unbind can remove its listener.
   */
  private View view2131231186;

  /**
   * Keeps the back view so unbind can remove its listener.
   */
  private View view2131230760;

  @UiThread
  public ComplainInfoActivity_ViewBinding(ComplainInfoActivity target) {
    // Uses the window's decor view as the source, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainInfoActivity_ViewBinding(final ComplainInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the id is not in the
    // layout. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.complain_submit, "field 'complainSubmit' and method 'onClick'");
    target.complainSubmit = Utils.castView(view, R.id.complain_submit, "field 'complainSubmit'", TextView.class);
    view2131230805 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler are found and type-checked in a single call.
    target.questionDescribe = Utils.findRequiredViewAsType(source, R.id.question_describe, "field 'questionDescribe'", TextView.class);
    target.picRv = Utils.findRequiredViewAsType(source, R.id.pic_rv, "field 'picRv'", RecyclerView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", RoundedImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.duringTv = Utils.findRequiredViewAsType(source, R.id.during_tv, "field 'duringTv'", TextView.class);
    target.adreesTv = Utils.findRequiredViewAsType(source, R.id.adrees_tv, "field 'adreesTv'", TextView.class);
    target.refreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refreshList'", SwipeRefreshLayout.class);
    target.dialogueRv = Utils.findRequiredViewAsType(source, R.id.dialogue_rv, "field 'dialogueRv'", RecyclerView.class);
    target.replyEt = Utils.findRequiredViewAsType(source, R.id.reply_et, "field 'replyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_bt, "field 'sendBt' and method 'onClick'");
    target.sendBt = Utils.castView(view, R.id.send_bt, "field 'sendBt'", Button.class);
    view2131231186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back has no field, only the click method, so the view is kept just for unbinding.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainInfoActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    target.complainSubmit = null;
    target.questionDescribe = null;
    target.picRv = null;
    target.headImage = null;
    target.nameTv = null;
    target.duringTv = null;
    target.adreesTv = null;
    target.refreshList = null;
    target.dialogueRv = null;
    target.replyEt = null;
    target.sendBt = null;

    // Removing the listeners stops the views from holding on to the activity through their click
    // callbacks.
    view2131230805.setOnClickListener(null);
    view2131230805 = null;
    view2131231186.setOnClickListener(null);
    view2131231186 = null;
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
  }
}
