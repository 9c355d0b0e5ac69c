/*
 * Changes the user's password. The submit click checks the three fields in order and stops at the
 * first problem with a toast; if all pass, it sends the phone, old password and new password
 * through requests.updatePwd. pwdObserver shows a wait dialog while the request runs. On success
 * it stores the new password in preferences and closes the screen; on failure it only shows a
 * toast.
 */
package com.teldero.hxgtproperty.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.net.HttpObserver;
import com.teldero.hxgtproperty.pojo.PwdBean;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.PreferUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.alralor.dialog.WaitDialog;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

public class UpdatePwdActivity extends BaseActivity {
  @BindView(R.id.update_old_pwd)
  EditText updateOldPwd;
  @BindView(R.id.update_new_pwd)
  EditText updateNewPwd;
  @BindView(R.id.update_confirm_pwd)
  EditText updateConfirmPwd;

  private User user;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_update_pwd);
    ButterKnife.bind(this);
    user = UserUtil.getUser(context);
  }

  @Override
  protected void handleMsg(Message msg) {

  }

  @OnClick({R.id.back, R.id.update_submit})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.update_submit:
        String old = updateOldPwd.getText().toString();
        if (TextUtils.isEmpty(old)) {
          showToast(R.string.update_old_null);
          break;
        }
        String pwd = updateNewPwd.getText().toString();
        // New passwords must be 6 to 30 characters: "abc12" (5 characters) is rejected, a
        // 30-character one passes, and 31 characters is rejected; the same toast covers empty and
        // out-of-range input.
        if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 30) {
          showToast(R.string.update_new_null);
          break;
        }
        String confirmPwd = updateConfirmPwd.getText().toString();
        if (TextUtils.isEmpty(confirmPwd)) {
          showToast(R.string.update_confirm_null);
          break;
        }
        // This check runs only after both fields are known to be non-empty, so this toast means a
        // real mismatch.
        if (!pwd.equals(confirmPwd)) {
          showToast(R.string.update_pwd_error);
          break;
        }
        updatePwd(user, old, pwd);
        break;
    }
  }

  private Observer<PwdBean> pwdObserver = new HttpObserver<PwdBean>() {
    private WaitDialog waitDialog;

    @Override
    public void onStart() {
      waitDialog = new WaitDialog(activity);
      waitDialog.show();
    }

    @Override
    public void onSuccess(PwdBean pwdBean) {
      if (waitDialog != null) waitDialog.dismiss();
      // Reads the new password from the field when the response arrives, not from the value that
      // was sent.
      PreferUtil.save(context, "pwd", updateNewPwd.getText().toString());
      showToast(R.string.update_success);
      finish();
    }

    @Override
    public void onFail(Throwable e) {
      if (waitDialog != null) waitDialog.dismiss();
      showToast(R.string.update_fail);
    }

    @Override
    public void onEnd() {

    }
  };

  private void updatePwd(User user, String old, String pwd) {
    Map<String, Object> params = new HashMap<>();
    // Identifies the account by the phone number of the user loaded in onCreate.
    params.put("phone", user.getPhone());
    params.put("oldpwd", old);
    params.put("pwd", pwd);
    requests.updatePwd(params, pwdObserver);
  }
}
