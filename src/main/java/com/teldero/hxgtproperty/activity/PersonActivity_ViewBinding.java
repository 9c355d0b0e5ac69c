/*
 * Binds PersonActivity's rounded head image and its name and phone texts, and routes clicks on
 * back, person_head_container and person_update_pwd to the activity's click method. None of the
 * clickable views is a field on the activity; each is kept here only so unbind can remove its
 * listener.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.itheima.roundedimageview.RoundedImageView;
import com.teldero.hxgtproperty.R;

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  private View view2131165217;
  private View view2131165223;
  private View view2131165227;

  /**
   * Binds from the decor view, so the required ids must already be in the window.
   */
  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // Typed as RoundedImageView; a different view class under person_head makes the lookup throw
    // IllegalStateException.
    target.personHead = Utils.findRequiredViewAsType(source, R.id.person_head, "field 'personHead'", RoundedImageView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.personPhone = Utils.findRequiredViewAsType(source, R.id.person_phone, "field 'personPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'click'");
    view2131165217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The listener is on the head container, not on personHead itself, so the whole container area
    // forwards taps to click.
    view = Utils.findRequiredView(source, R.id.person_head_container, "method 'click'");
    view2131165223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_update_pwd, "method 'click'");
    view2131165227 = view;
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
    // Nulling target first turns a second unbind into an IllegalStateException instead of a call
    // on nulled view fields.
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personHead = null;
    target.personName = null;
    target.personPhone = null;

    view2131165217.setOnClickListener(null);
    view2131165217 = null;
    view2131165223.setOnClickListener(null);
    view2131165223 = null;
    view2131165227.setOnClickListener(null);
    view2131165227 = null;
  }
}
