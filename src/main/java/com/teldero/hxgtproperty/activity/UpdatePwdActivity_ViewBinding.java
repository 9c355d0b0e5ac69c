/*
 * Connects UpdatePwdActivity to its layout. The old, new and confirm password fields are found by
 * id and stored in the activity. The back and update_submit views both forward clicks to the
 * activity's click(View). unbind clears the three fields and both listeners, and throws if the
 * binding was already cleared.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  private View view2131165217;
  private View view2131165231;

  @UiThread
  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Searches from the decor view, so the activity's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not an EditText, throws here, so the activity never sees a
    // null password field after binding.
    target.updateOldPwd = Utils.findRequiredViewAsType(source, R.id.update_old_pwd, "field 'updateOldPwd'", EditText.class);
    target.updateNewPwd = Utils.findRequiredViewAsType(source, R.id.update_new_pwd, "field 'updateNewPwd'", EditText.class);
    target.updateConfirmPwd = Utils.findRequiredViewAsType(source, R.id.update_confirm_pwd, "field 'updateConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131165217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_submit, "method 'click'");
    view2131165231 = view;
    // Debounced like the back button, so a fast second tap on submit does not reach click again
    // before the first tap is handled.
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
    UpdatePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updateOldPwd = null;
    target.updateNewPwd = null;
    target.updateConfirmPwd = null;

    // Detaching the listeners drops the references the views hold back to the activity.
    view2131165217.setOnClickListener(null);
    view2131165217 = null;
    view2131165231.setOnClickListener(null);
    view2131165231 = null;
  }
}
