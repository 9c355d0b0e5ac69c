/*
 * Drives a two-sided card screen: the front logs in with phone and password, the back resets the
 * password with a verification code, and FlipAnimator turns between them. Login passes local
 * checks, then sends a request in which loginConsumer handles the returned user and loginObserver
 * runs the progress dialog. loginConsumer stores the IC list, saves the user, fetches doors and
 * starts the chat login. The chat result is posted to the handler as 1000 or 1001, and handleMsg
 * finishes the flow, so the dialog stays up until then. Reset needs a fetched Code whose value
 * matches the typed code, and debug builds show a button that switches the request base URL.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasavo.huanxin.HuanXin;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.animate.FlipAnimator;
import com.teldero.hxgtproperty.db.DoorDAO;
import com.teldero.hxgtproperty.db.ICDAO;
import com.teldero.hxgtproperty.exception.ApiException;
import com.teldero.hxgtproperty.net.HttpObserver;
import com.teldero.hxgtproperty.net.HttpRequests;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.Code;
import com.teldero.hxgtproperty.pojo.DoorBean;
import com.teldero.hxgtproperty.pojo.IC;
import com.teldero.hxgtproperty.pojo.Phase;
import com.teldero.hxgtproperty.pojo.PwdBean;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.pojo.UserBean;
import com.teldero.hxgtproperty.util.CommUtil;
import com.teldero.hxgtproperty.util.PreferUtil;
import com.teldero.hxgtproperty.util.Rotatable;
import com.teldero.hxgtproperty.util.UserUtil;
import com.alralor.dialog.ConfirmDialog;
import com.alralor.dialog.SpotsDialog;
import com.hyphenate.EMCallBack;
import com.nineoldandroids.view.ViewHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 登录注册
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.rl_card_root)
    FrameLayout rlCardRoot;
    @BindView(R.id.login_phone)
    EditText loginPhone;
    @BindView(R.id.phone_cancel)
    ImageView phoneCancel;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.pwd_cancel)
    ImageView pwdCancel;
    @BindView(R.id.login_forget_pwd)
    TextView loginForgetPwd;
    @BindView(R.id.reset_get_code)
    TextView resetGetCode;
    @BindView(R.id.reset_code)
    EditText resetCode;
    @BindView(R.id.reset_phone)
    EditText resetPhone;
    @BindView(R.id.reset_pwd)
    EditText resetPwd;
    @BindView(R.id.login_protocol)
    TextView loginProtocol;
    @BindView(R.id.cardViewBack)
    CardView cardViewBack;
    @BindView(R.id.cardViewFront)
    CardView cardViewFront;
    @BindView(R.id.app_tv)
    TextView appTv;
    @BindView(R.id.change_ev)
    Button changeEv;

    /**
     * Shared by the login and reset requests: each onStart creates and shows a new one, and
     * handleMsg or the fail paths dismiss it.
     */
    private SpotsDialog spotsDialog;
    /**
     * phone and pwd hold the last values read from the inputs. saveUser and reset submit read
     * these fields rather than the views, so they must be set first.
     */
    private String phone;
    private String pwd;
    /**
     * Code returned by the last successful code request. It is null until then and is cleared
     * after a successful reset, so reset submit is refused until a new code arrives.
     */
    private Code code;
    /**
     * True while the base URL differs from the one treated as production; set in onCreate and
     * flipped by change_ev.
     */
    private boolean isTest = false;


    /**
     * Shows the clear icon on every edit, including one that empties the field.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            phoneCancel.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Same behaviour for the password field's clear icon.
     */
    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            pwdCancel.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ButterKnife.bind(this);

        Paint paint = loginProtocol.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);

        appTv.setTypeface(CommUtil.getTypeface(this));
        handler = new MyHandler(this);

        // When started with the flag extra loginAnother, a confirm dialog is shown first; its
        // buttons are handled by the loginAnother listener below.
        String action = getIntent().getStringExtra("flag");

        if (!TextUtils.isEmpty(action) && "loginAnother".equals(action)) {
            new ConfirmDialog.Builder<>(this)
                    .title(R.string.login_another)
                    .leftText(R.string.login_retry)
                    .rightText(R.string.login_exit)
                    .listener(loginAnother)
                    .build()
                    .show();
        }

        if (CommUtil.isDebugVersion(this)) {
            changeEv.setVisibility(View.VISIBLE);
        } else {
            changeEv.setVisibility(View.GONE);
        }

        // Prefills from the pair saveUser stored after the last login. The watchers are attached
        // after setText, so the prefilled text does not show the clear icons.
        phone = PreferUtil.query(this, "phone");
        loginPhone.setText(phone);
        loginPhone.addTextChangedListener(phoneWatcher);
        phoneCancel.setOnClickListener(this);

        pwd = PreferUtil.query(this, "pwd");
        loginPwd.setText(pwd);
        loginPwd.addTextChangedListener(pwdWatcher);
        pwdCancel.setOnClickListener(this);

        // Label and isTest follow whatever base URL HttpRequests already holds, so the toggle
        // starts in step even when the activity is recreated.
        if (HttpRequests.getBaseUrl().equals("http://service.example/Interface/")) {
            this.changeEv.setText(R.string.product);
            this.isTest = false;
        } else {
            this.changeEv.setText(R.string.test);
            this.isTest = true;
        }
    }

    @OnClick({R.id.change_ev, R.id.login_close, R.id.login_protocol, R.id.login_forget_pwd, R.id.reset_get_code, R.id.login_submit, R.id.reset_submit})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_ev:
                // Swaps between the two base URLs and keeps the label and isTest in step.
                if (isTest) {
                    HttpRequests.setBaseUrl("http://service.example/Interface/");
                    this.changeEv.setText(R.string.product);
                    this.isTest = false;
                } else {
                    HttpRequests.setBaseUrl("http://staging.service.example/");
                    this.changeEv.setText(R.string.test);
                    this.isTest = true;
                }
                break;
            // This id reaches onClick through setOnClickListener in onCreate, not through the
            // annotation. Clearing the phone also clears the password.
            case R.id.phone_cancel:
                loginPhone.setText("");
                loginPwd.setText("");
                break;
            case R.id.pwd_cancel:
                loginPwd.setText("");
                break;
            case R.id.login_close:
                //关闭重置密码
                resetToLogin();
                break;
            case R.id.login_protocol:
                //注册协议
                Intent intent = new Intent(this, ShowActivity.class);
                intent.putExtra("flag", "protocol");
                startActivity(intent);
                break;
            case R.id.login_forget_pwd:
                //忘记登录密码
                loginToReset();
                break;
            case R.id.reset_get_code:
                //获取重置密码验证码
                phone = resetPhone.getText().toString();
                if (CommUtil.isMobileNO(phone)) {
                    Map<String, Object> codeMap = new HashMap<>();
                    codeMap.put("phone", phone);
                    requests.getCode(codeMap, codeObserver);
                } else {
                    showToast(R.string.register_error_phone);
                }
                break;
            case R.id.login_submit:
                //登录
                phone = loginPhone.getText().toString();
                if (CommUtil.isMobileNO(phone)) {
                    pwd = loginPwd.getText().toString();
                    // Passwords shorter than six characters are rejected locally, before any
                    // request is sent.
                    if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
                        Map<String, Object> loginMap = new HashMap<>();
                        loginMap.put("phone", phone);
                        loginMap.put("pwd", pwd);
                        requests.login(loginMap, loginConsumer, loginObserver);
                    } else {
                        showToast(R.string.login_error_pwd);
                    }
                } else {
                    showToast(R.string.login_error_phone);
                }
                break;
            case R.id.reset_submit:
                //重置密码
                if (CommUtil.isMobileNO(phone)) {
                    pwd = resetPwd.getText().toString();
                    if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
                        String getCode = resetCode.getText().toString();
                        // Compares against the code the server returned. No request is sent unless
                        // the typed code matches it exactly and a Code has been received.
                        if (code != null && !TextUtils.isEmpty(getCode) && getCode.equals(code.getCode())) {
                            Map<String, Object> resetMap = new HashMap<>();
                            resetMap.put("phone", phone);
                            resetMap.put("pwd", pwd);
                            resetMap.put("code", getCode);
                            requests.resetPwd(resetMap, resetObserver);
                        } else {
                            showToast(R.string.register_error_code);
                        }
                    } else {
                        showToast(R.string.login_error_pwd);
                    }
                } else {
                    showToast(R.string.login_error_phone);
                }
                break;
        }
    }

    /**
     * 处理handler消息
     *
     * @param msg
     */
    @Override
    protected void handleMsg(Message msg) {
        // 1000 and 1001 are posted by loginCallback after the chat login; both close the dialog
        // opened in loginObserver.onStart.
        switch (msg.what) {
            case 1000:
                if (spotsDialog != null) {
                    spotsDialog.dismiss();
                }
                // finish removes the login screen, so pressing back from the main screen does not
                // return here.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case 1001:
                if (spotsDialog != null) {
                    spotsDialog.dismiss();
                }
                // By this point loginCallback has already removed the user saved by loginConsumer.
                showToast(R.string.login_hx_fail);
                break;
        }
    }

    //转到重置密码
    public void loginToReset() {
        FlipAnimator.frontToBack(context, cardViewFront, cardViewBack);
    }

    //返回登录界面
    public void resetToLogin() {
        FlipAnimator.backToFront(context, cardViewFront, cardViewBack);
    }

    /**
     * Camera distance is scaled by screen density; for example, density 3.0 gives 30000.
     */
    private void setCameraDistance() {
        int distance = 10000;
        float scale = getResources().getDisplayMetrics().density * distance;
        rlCardRoot.setCameraDistance(scale);
    }

    public void frontToBack() {
        ViewHelper.setRotationY(cardViewBack, 180);
        new Rotatable.Builder(rlCardRoot)
                .sides(R.id.cardViewFront, R.id.cardViewBack)
                .direction(2)
                .rotationCount(1)
                .build()
                .rotate(2, -180, 1500);
    }

    public void backToFront() {
        new Rotatable.Builder(rlCardRoot)
                .sides(R.id.cardViewFront, R.id.cardViewBack)
                .direction(2)
                .rotationCount(1)
                .build()
                .rotate(2, 0, 1500);
    }

    //获取重置密码验证码回调
    private Observer<Code> codeObserver = new HttpObserver<Code>() {

        @Override
        public void onStart() {
            // The button is disabled and the countdown starts as soon as the request begins,
            // whatever its result; only timeObserver re-enables it.
            resetGetCode.setEnabled(false);
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(timeObserver);
        }

        @Override
        public void onSuccess(Code data) {
            // Kept for the local comparison in reset submit.
            code = data;
        }

        @Override
        public void onFail(Throwable e) {
            showToast(e.getMessage());
        }

        @Override
        public void onEnd() {
        }
    };

    //倒计时回调
    private Observer<Long> timeObserver = new Observer<Long>() {

        // Subscription of the running countdown, kept so that onNext, onError or onDestroy can
        // stop it.
        private Disposable d = null;

        @Override
        public void onSubscribe(Disposable d) {
            this.d = d;
        }

        @Override
        public void onNext(Long aLong) {
            // interval emits 0, 1, 2 and so on, one per second, starting at once, so the label
            // reads 60s down to 1s. The tick carrying 60 stops the timer, restores the label and
            // re-enables the button.
            if (60 - aLong > 0) {
                resetGetCode.setText((60 - aLong) + "s");
            } else {
                d.dispose();
                resetGetCode.setText(R.string.register_code);
                resetGetCode.setEnabled(true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (d != null) {
                d.dispose();
            }
        }

        @Override
        public void onComplete() {
            if (d != null) {
                d.dispose();
            }
        }
    };

    //重置密码
    private Observer<PwdBean> resetObserver = new HttpObserver<PwdBean>() {

        @Override
        public void onStart() {
            spotsDialog = new SpotsDialog(LoginActivity.this);
            spotsDialog.show();
        }

        @Override
        public void onSuccess(PwdBean data) {
            // Clearing phone and code forces a fresh code request before another reset can pass
            // the checks.
            phone = null;
            code = null;
            resetPhone.setText("");
            resetPwd.setText("");
            resetCode.setText("");
            if (spotsDialog != null) {
                spotsDialog.dismiss();
            }
            resetToLogin();
            showToast(R.string.login_reset_success);
        }

        @Override
        public void onFail(Throwable e) {
            if (spotsDialog != null) {
                spotsDialog.dismiss();
            }
            showToast(e.getMessage());
        }

        @Override
        public void onEnd() {
        }
    };

    //保存用户
    private void saveUser() {
        // The stored pair is what onCreate reads back to prefill the login fields.
        Map<String, String> userMap = new HashMap<>();
        userMap.put("phone", phone);
        userMap.put("pwd", pwd);
        PreferUtil.save(LoginActivity.this, userMap);
    }


    //登录业务
    private Consumer<UserBean> loginConsumer = new Consumer<UserBean>() {
        @Override
        public void accept(UserBean userBean) throws Exception {
            // rebuildAllICs replaces the stored IC data with the list from the response. The first
            // stored IC and its first phase then fill the User, and the phase is looked up only
            // when an IC was found.
            if (userBean != null) {
                ICDAO icdao = new ICDAO(context);
                icdao.rebuildAllICs(userBean.getIclist());

                User user = new User(userBean);
                IC ic = icdao.findFirstIC();
                Phase phase = ic != null ? icdao.findFirstPhaseByIcId(ic.getIcid()) : null;
                if (ic != null) {
                    user.setICInfo(ic);
                }
                if (phase != null) {
                    user.setPhaseInfo(phase);
                }

                // The user is saved, then the login pair is stored, then doors are requested with
                // the User's ids, then the chat login starts. Only the chat result, through
                // loginCallback, ends the dialog.
                UserUtil.saveUser(context, user);
                saveUser();
                loadDoors(user);
                HuanXin.login(userBean.getCloudmobile(), userBean.getCloudmobilepwd(), loginCallback);
            } else {
                // A null body is turned into an error by throwing, so none of the steps above run.
                throw new ApiException("未知异常");
            }
        }
    };


    //登录回调
    private Observer<UserBean> loginObserver = new HttpObserver<UserBean>() {

        @Override
        public void onStart() {
            spotsDialog = new SpotsDialog(LoginActivity.this);
            spotsDialog.show();
        }

        // Nothing to do here: the body is handled by loginConsumer, and the dialog is closed by
        // handleMsg after the chat login.
        @Override
        public void onSuccess(UserBean data) {
        }

        @Override
        public void onFail(Throwable e) {
            if (spotsDialog != null) {
                spotsDialog.dismiss();
            }
            showToast(e.getMessage());
        }

        @Override
        public void onEnd() {
        }
    };

    /**
     * Replaces the stored door list with the response.
     */
    private Consumer<DoorBean> doorListConsumer = new Consumer<DoorBean>() {
        @Override
        public void accept(DoorBean doorBean) throws Exception {
            DoorDAO doorDAO = new DoorDAO(context);
            doorDAO.rebuildAllDoors(doorBean);
        }
    };


    /**
     * Both outcomes are ignored, so the door request neither ends the dialog nor shows an error.
     */
    private Observer<DoorBean> doorListObserver = new SimpleObserver<DoorBean>() {

        @Override
        public void onSuccess(DoorBean data) {
        }

        @Override
        public void onFail(Throwable e) {
        }
    };

    //登录聊天回调
    private EMCallBack loginCallback = new EMCallBack() {
        // Posts a message instead of touching views, leaving all UI work to handleMsg.
        @Override
        public void onSuccess() {
            handler.sendEmptyMessage(1000);
        }

        @Override
        public void onError(int i, String s) {
            // Removes the user saved by loginConsumer before reporting the failure.
            UserUtil.removeUser(LoginActivity.this);
            handler.sendEmptyMessage(1001);
        }

        @Override
        public void onProgress(int i, String s) {

        }
    };

    /**
     * Uses HttpRequests.getInstance() rather than requests; the three ids come from the User built
     * in loginConsumer.
     */
    private void loadDoors(User user) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getUserid());
        params.put("icid", user.getIcid());
        params.put("phaseid", user.getPhaseid());
        HttpRequests.getInstance().findDoorList(params, doorListConsumer, doorListObserver);
    }


    /**
     * another login
     */
    private ConfirmDialog.OnConfirmListener<Object> loginAnother = new ConfirmDialog.OnConfirmListener<Object>() {
        @Override
        public void onAccept(Object o) {

        }

        // This choice closes the login screen. onAccept does nothing, so the user stays here to
        // log in again.
        @Override
        public void onCancel() {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calling onComplete disposes a running countdown so its ticks stop after destruction. If
        // no countdown ever started, d is null and nothing happens.
        if (timeObserver != null) {
            timeObserver.onComplete();
        }
    }

}
