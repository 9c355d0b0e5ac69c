/*
 * Binds RepairInfoActivity's annotated fields to views in its layout and routes taps on the
 * submit, back, in-handling and has-handled views to its click method; unbind reverses both.
 * Creating a binding looks up every view at once and fails on the first one that is missing or of
 * the wrong type. The layout must therefore be set before the binding is created, which
 * RepairInfoActivity does by calling setContentView before ButterKnife.bind. The four click views
 * are kept in fields only so that unbind can detach their listeners.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class RepairInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private RepairInfoActivity target;

  private View view2131231142;

  private View view2131230760;

  private View view2131230913;

  private View view2131230884;

  @UiThread
  public RepairInfoActivity_ViewBinding(RepairInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairInfoActivity_ViewBinding(final RepairInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.repairName = Utils.findRequiredViewAsType(source, R.id.repair_name, "field 'repairName'", TextView.class);
    target.repairPhone = Utils.findRequiredViewAsType(source, R.id.repair_phone, "field 'repairPhone'", TextView.class);
    target.repairAddress = Utils.findRequiredViewAsType(source, R.id.repair_address, "field 'repairAddress'", TextView.class);
    target.repairType = Utils.findRequiredViewAsType(source, R.id.repair_type, "field 'repairType'", TextView.class);
    target.repairContent = Utils.findRequiredViewAsType(source, R.id.repair_content, "field 'repairContent'", TextView.class);
    target.repairPicRecycler = Utils.findRequiredViewAsType(source, R.id.repair_pic_recycler, "field 'repairPicRecycler'", RecyclerView.class);
    target.inHandlingBg = Utils.findRequiredViewAsType(source, R.id.in_handling_bg, "field 'inHandlingBg'", TextView.class);
    target.inHandlingText = Utils.findRequiredViewAsType(source, R.id.in_handling_text, "field 'inHandlingText'", TextView.class);
    target.hasHandledBg = Utils.findRequiredViewAsType(source, R.id.has_handled_bg, "field 'hasHandledBg'", TextView.class);
    target.hasHandledText = Utils.findRequiredViewAsType(source, R.id.has_handled_text, "field 'hasHandledText'", TextView.class);
    target.addPicRecycler = Utils.findRequiredViewAsType(source, R.id.add_pic_recycler, "field 'addPicRecycler'", RecyclerView.class);
    target.opinionContent = Utils.findRequiredViewAsType(source, R.id.opinion_content, "field 'opinionContent'", EditText.class);
    target.repairUndoDate = Utils.findRequiredViewAsType(source, R.id.repair_undo_date, "field 'repairUndoDate'", TextView.class);
    target.repairDoingDate = Utils.findRequiredViewAsType(source, R.id.repair_doing_date, "field 'repairDoingDate'", TextView.class);
    target.repairDoingContainer = Utils.findRequiredViewAsType(source, R.id.repair_doing_container, "field 'repairDoingContainer'", LinearLayout.class);
    target.repairDidDate = Utils.findRequiredViewAsType(source, R.id.repair_did_date, "field 'repairDidDate'", TextView.class);
    target.repairDidContainer = Utils.findRequiredViewAsType(source, R.id.repair_did_container, "field 'repairDidContainer'", LinearLayout.class);
    target.taskStatus = Utils.findRequiredViewAsType(source, R.id.task_status, "field 'taskStatus'", LinearLayout.class);
    target.dealtOpinion = Utils.findRequiredViewAsType(source, R.id.dealt_opinion, "field 'dealtOpinion'", LinearLayout.class);
    // repair_submit is both a bound field and a click source. The view is looked up once as a
    // plain View, cast for the field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.repair_submit, "field 'repairSubmit' and method 'click'");
    target.repairSubmit = Utils.castView(view, R.id.repair_submit, "field 'repairSubmit'", TextView.class);
    view2131231142 = view;
    // The debouncing listener drops taps that arrive before it re-enables itself on the main
    // thread. Each accepted tap goes to target.click with the tapped view, and click switches on
    // that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // back, in-handling and has-handled have no field, so only the listener is attached and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131230760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_handling, "method 'click'");
    view2131230913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.has_handled, "method 'click'");
    view2131230884 = view;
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
    RepairInfoActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes the check above fail on any later call.
    this.target = null;

    // Nulling each field means the activity no longer holds these views after unbinding.
    target.repairName = null;
    target.repairPhone = null;
    target.repairAddress = null;
    target.repairType = null;
    target.repairContent = null;
    target.repairPicRecycler = null;
    target.inHandlingBg = null;
    target.inHandlingText = null;
    target.hasHandledBg = null;
    target.hasHandledText = null;
    target.addPicRecycler = null;
    target.opinionContent = null;
    target.repairUndoDate = null;
    target.repairDoingDate = null;
    target.repairDoingContainer = null;
    target.repairDidDate = null;
    target.repairDidContainer = null;
    target.taskStatus = null;
    target.dealtOpinion = null;
    target.repairSubmit = null;

    // Detaching the listeners drops the anonymous listeners, which hold references to the
    // activity.
    view2131231142.setOnClickListener(null);
    view2131231142 = null;
    view2131230760.setOnClickListener(null);
    view2131230760 = null;
    view2131230913.setOnClickListener(null);
    view2131230913 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
  }
}
