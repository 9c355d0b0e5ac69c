/*
 * Binds LoginActivity's views for its front and back cards: the login phone and password inputs
 * with their clear icons, the reset phone, code and password inputs, the card views, the root
 * frame and the app text. Seven views get debouncing listeners that all call target.onClick with
 * the tapped view. Four of them are also fields: forget password, get code, protocol and the
 * change button; the other three are close, login submit and reset submit. The seven clickable
 * views are stored so unbind can detach each listener after nulling the fifteen fields; a second
 * unbind throws.
 */
package com.teldero.hxgtproperty.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teldero.hxgtproperty.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131165225;

  private View view2131165232;

  private View view2131165224;

  private View view2131165222;

  private View view2131165229;

  private View view2131165223;

  private View view2131165231;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Convenience form that searches the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.rlCardRoot = Utils.findRequiredViewAsType(source, R.id.rl_card_root, "field 'rlCardRoot'", FrameLayout.class);
    // Each typed lookup throws, naming the field, when the layout lacks the id or the view has
    // another type.
    target.loginPhone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'loginPhone'", EditText.class);
    // phoneCancel and pwdCancel are bound as fields only; no listener is attached to them here.
    target.phoneCancel = Utils.findRequiredViewAsType(source, R.id.phone_cancel, "field 'phoneCancel'", ImageView.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    target.pwdCancel = Utils.findRequiredViewAsType(source, R.id.pwd_cancel, "field 'pwdCancel'", ImageView.class);
    // The description names both the field and the method, so an error message covers either use.
    view = Utils.findRequiredView(source, R.id.login_forget_pwd, "field 'loginForgetPwd' and method 'onClick'");
    target.loginForgetPwd = Utils.castView(view, R.id.login_forget_pwd, "field 'loginForgetPwd'", TextView.class);
    // Stored only so unbind can later detach this listener.
    view2131165222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_get_code, "field 'resetGetCode' and method 'onClick'");
    target.resetGetCode = Utils.castView(view, R.id.reset_get_code, "field 'resetGetCode'", TextView.class);
    view2131165229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.resetCode = Utils.findRequiredViewAsType(source, R.id.reset_code, "field 'resetCode'", EditText.class);
    target.resetPhone = Utils.findRequiredViewAsType(source, R.id.reset_phone, "field 'resetPhone'", EditText.class);
    target.resetPwd = Utils.findRequiredViewAsType(source, R.id.reset_pwd, "field 'resetPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_protocol, "field 'loginProtocol' and method 'onClick'");
    target.loginProtocol = Utils.castView(view, R.id.login_protocol, "field 'loginProtocol'", TextView.class);
    view2131165224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both card views are bound as fields; nothing here flips or animates them.
    target.cardViewBack = Utils.findRequiredViewAsType(source, R.id.cardViewBack, "field 'cardViewBack'", CardView.class);
    target.cardViewFront = Utils.findRequiredViewAsType(source, R.id.cardViewFront, "field 'cardViewFront'", CardView.class);
    target.appTv = Utils.findRequiredViewAsType(source, R.id.app_tv, "field 'appTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_ev, "field 'changeEv' and method 'onClick'");
    // changeEv is typed as Button, so the layout's change_ev view must be one.
    target.changeEv = Utils.castView(view, R.id.change_ev, "field 'changeEv'", Button.class);
    view2131165225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // login_close, login_submit and reset_submit are not fields; their views are kept only in the
    // holder fields for unbind.
    view = Utils.findRequiredView(source, R.id.login_close, "method 'onClick'");
    view2131165232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_submit, "method 'onClick'");
    view2131165223 = view;
    // Taps arriving before the previous debounced click is released are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_submit, "method 'onClick'");
    view2131165231 = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call fails at the check above.
    this.target = null;

    target.rlCardRoot = null;
    target.loginPhone = null;
    target.phoneCancel = null;
    target.loginPwd = null;
    target.pwdCancel = null;
    target.loginForgetPwd = null;
    target.resetGetCode = null;
    target.resetCode = null;
    target.resetPhone = null;
    target.resetPwd = null;
    target.loginProtocol = null;
    target.cardViewBack = null;
    target.cardViewFront = null;
    target.appTv = null;
    target.changeEv = null;

    // Every stored view is detached and dropped, releasing the listeners' reference to the
    // activity.
    view2131165225.setOnClickListener(null);
    view2131165225 = null;
    view2131165232.setOnClickListener(null);
    view2131165232 = null;
    view2131165224.setOnClickListener(null);
    view2131165224 = null;
    view2131165222.setOnClickListener(null);
    view2131165222 = null;
    view2131165229.setOnClickListener(null);
    view2131165229 = null;
    view2131165223.setOnClickListener(null);
    view2131165223 = null;
    view2131165231.setOnClickListener(null);
    view2131165231 = null;
  }
}
