/*
 * Connects RecordDialog's annotated fields and close handler to the views in its window. The
 * constructor looks up each required view by id and wires the close view to click(). unbind
 * reverses all of this exactly once. The target and the close view are held in fields so unbind
 * can clear them, and a second unbind throws.
 */
package com.teldero.hxgtproperty.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class RecordDialog_ViewBinding implements Unbinder {
  private RecordDialog target;

  private View view2131231086;

  @UiThread
  public RecordDialog_ViewBinding(RecordDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDialog_ViewBinding(final RecordDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is missing from the
    // layout or the view is not a TextView.
    target.recordDialogPhase = Utils.findRequiredViewAsType(source, R.id.record_dialog_phase, "field 'recordDialogPhase'", TextView.class);
    target.recordDialogHouse = Utils.findRequiredViewAsType(source, R.id.record_dialog_house, "field 'recordDialogHouse'", TextView.class);
    target.recordDialogName = Utils.findRequiredViewAsType(source, R.id.record_dialog_name, "field 'recordDialogName'", TextView.class);
    target.recordDialogSex = Utils.findRequiredViewAsType(source, R.id.record_dialog_sex, "field 'recordDialogSex'", TextView.class);
    target.recordDialogPhone = Utils.findRequiredViewAsType(source, R.id.record_dialog_phone, "field 'recordDialogPhone'", TextView.class);
    target.recordDialogIdcard = Utils.findRequiredViewAsType(source, R.id.record_dialog_idcard, "field 'recordDialogIdcard'", TextView.class);
    // The close view is kept so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.record_dialog_close, "method 'click'");
    view2131231086 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // click() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordDialogPhase = null;
    target.recordDialogHouse = null;
    target.recordDialogName = null;
    target.recordDialogSex = null;
    target.recordDialogPhone = null;
    target.recordDialogIdcard = null;

    // Removing the listener drops the anonymous listener's reference to the dialog.
    view2131231086.setOnClickListener(null);
    view2131231086 = null;
  }
}
