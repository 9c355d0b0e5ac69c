/*
 * Shows the logged-in user's name, phone and head image, the installed version, and a row of
 * actions that open other screens. It also checks the server for a newer app version, both when
 * the activity is created and when the upgrade row is tapped. versionObserver handles each check:
 * it saves the newest version and offers it in a confirm dialog, whose acceptance downloads it
 * once storage permission is held. Logout runs from a confirm dialog through HuanXin.loginout.
 * loginoutCallback only sends the message codes 1000 and 1001 through handler, and handleMsg does
 * the screen work for them.
 */
package com.teldero.hxgtproperty.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brasavo.huanxin.HuanXin;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.activity.LoginActivity;
import com.teldero.hxgtproperty.activity.PersonActivity;
import com.teldero.hxgtproperty.activity.ShowActivity;
import com.teldero.hxgtproperty.constants.Const;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.permission.DangerousPermissions;
import com.teldero.hxgtproperty.permission.PermissionHelper;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.pojo.Version;
import com.teldero.hxgtproperty.pojo.VersionBean;
import com.teldero.hxgtproperty.util.CommUtil;
import com.teldero.hxgtproperty.util.GsonUtil;
import com.teldero.hxgtproperty.util.PreferUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.hxgtproperty.view.AppUpdateDialog;
import com.alralor.dialog.ConfirmDialog;
import com.alralor.dialog.SpotsDialog;
import com.hyphenate.EMCallBack;
import com.itheima.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment {

    /**
     * Prefix for the installed version label, so a version name of 2.1 shows as v2.1.
     */
    private static final String V = "v";

    /**
     * Set in onCreateView and released in onDestroyView; once unbound, the bound view fields are
     * null, which is what the observer guards test.
     */
    Unbinder unbinder;
    @BindView(R.id.mine_head)
    RoundedImageView mineHead;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_phone)
    TextView minePhone;
    @BindView(R.id.mine_upgrade)
    RelativeLayout mineUpgrade;
    @BindView(R.id.mine_upgrade_text)
    TextView mineUpgradeText;
    @BindView(R.id.mine_version)
    TextView mineVersion;

    /**
     * User read from UserUtil; when it is null the phone row is hidden and no head image is
     * loaded.
     */
    private User user;
    /**
     * Newest server version from the last successful check, or null when the server reports
     * nothing newer.
     */
    private Version version;
    /**
     * Progress dialog for logout, made anew on each accepted logout and dismissed on either
     * message code.
     */
    private SpotsDialog spotsDialog;

    /**
     * Receives every findAppVersion answer, from the check on start and from the upgrade row, and
     * turns the row back on that a tap turned off.
     */
    private Observer<VersionBean> versionObserver = new SimpleObserver<VersionBean>() {
        @Override
        public void onSuccess(VersionBean vb) {
            // An answer can come after onDestroyView has unbound the views.
            if (mineUpgrade == null) {
                return;
            }
            mineUpgrade.setEnabled(true);
            // A null result means the server has nothing newer than the version code sent by
            // loadAppVersion.
            version = vb.getResult();
            if (version != null) {
                // The newest version replaces whatever JSON was saved under Const.VERSION before.
                PreferUtil.save(context, Const.VERSION, GsonUtil.INSTANCE.toJson(version));
                String pattern = getResources().getString(R.string.mine_version_new);
                String ver = String.format(pattern, version.getAppvername());
                mineUpgradeText.setText(ver);
                // The Version is attached as dialog data and comes back as the argument of
                // versionListener.onAccept.
                new ConfirmDialog.Builder<>(getActivity())
                        .title(R.string.mine_version_hint)
                        .data(version)
                        .listener(versionListener)
                        .build().show();
            } else {
                mineUpgradeText.setText(R.string.mine_version_newest);
            }
        }

        // A failed check clears the label and leaves the stored version unchanged.
        @Override
        public void onFail(Throwable e) {
            // An answer can come after onDestroyView has unbound the views.
            if (mineUpgrade == null) {
                return;
            }
            mineUpgrade.setEnabled(true);
            mineUpgradeText.setText("");
        }
    };

    /**
     * On confirmation it shows the progress dialog first, then starts the logout whose outcome
     * reaches loginoutCallback.
     */
    private ConfirmDialog.OnConfirmListener logoutListener = new ConfirmDialog.OnConfirmListener<Object>() {
        @Override
        public void onAccept(Object o) {
            spotsDialog = new SpotsDialog(activity);
            spotsDialog.show();
            HuanXin.loginout(loginoutCallback);
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Sends code 1000 on success and 1001 on error through handler, so dialogs and navigation are
     * handled in handleMsg; progress reports are ignored.
     */
    private EMCallBack loginoutCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            handler.sendEmptyMessage(1000);
        }

        @Override
        public void onError(int i, String s) {
            handler.sendEmptyMessage(1001);
        }

        @Override
        public void onProgress(int i, String s) {

        }
    };

    /**
     * Downloads the accepted version with AppUpdateDialog only when storage permission is already
     * granted; otherwise it only asks for the permission, and the download waits for the next
     * accepted dialog.
     */
    private ConfirmDialog.OnConfirmListener versionListener = new ConfirmDialog.OnConfirmListener<Version>() {
        @Override
        public void onAccept(Version version) {
            if (PermissionHelper.checkPermissions(context, DangerousPermissions.STORAGE)) {
                AppUpdateDialog appUpdateDialog =
                        new AppUpdateDialog(getActivity(), version.getAppdownurl());
                appUpdateDialog.show();
            } else {
                PermissionHelper.requestPermissions(getActivity(), DangerousPermissions.STORAGE);
            }
        }

        @Override
        public void onCancel() {
        }
    };

    public MineFragment() {
        // Required empty public constructor
    }

    public static MineFragment newInstance(String param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Code 1000 means logout succeeded: the saved user is removed and LoginActivity starts in a
     * new task with the old task cleared. Code 1001 only closes the progress dialog, so the user
     * stays logged in.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case 1000:
                if (spotsDialog != null) {
                    spotsDialog.dismiss();
                }
                UserUtil.removeUser(context);
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case 1001:
                if (spotsDialog != null) {
                    spotsDialog.dismiss();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binds the annotated views and the click handler to this layout; the returned Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before any logout can start, because loginoutCallback sends through it.
        handler = new MyHandler(this);
        user = UserUtil.getUser(context);
        if (user != null) {
            String name = user.getRealname();
            // A null or empty real name shows the mine_name_hint text instead.
            if (!TextUtils.isEmpty(name)) {
                mineName.setText(user.getRealname());
            } else {
                mineName.setText(R.string.mine_name_hint);
            }
            minePhone.setText(user.getPhone());
            loadHeadImage(user.getIcon());
        } else {
            minePhone.setVisibility(View.GONE);
        }

        mineVersion.setText(V + CommUtil.getAPPVersionName(context));

        // Runs on every activity creation, so a newer version brings up the confirm dialog without
        // a tap.
        loadAppVersion();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result is handled; for Const.REQUEST_CODE, used when opening PersonActivity,
        // the user is read again and the head image reloaded.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case Const.REQUEST_CODE:
                    user = UserUtil.getUser(context);
                    loadHeadImage(user.getIcon());
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * One handler serves all seven rows, chosen by view id; the four ShowActivity rows differ only
     * in the flag extra.
     */
    @OnClick({R.id.mine_upgrade, R.id.mine_problem, R.id.mine_person, R.id.mine_logout, R.id.mine_directory, R.id.mine_law, R.id.mine_about})
    public void click(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.mine_person: //个人信息
                intent = new Intent(context, PersonActivity.class);
                // Started for a result so that onActivityResult can refresh the head image.
                startActivityForResult(intent, Const.REQUEST_CODE);
                break;
            case R.id.mine_problem: //问题反馈
                intent = new Intent(context, ShowActivity.class);
                intent.putExtra("flag", "problem");
                startActivity(intent);
                break;
            case R.id.mine_upgrade: //版本更新
                // The row is disabled until the fresh check answers; a newer version opens the dialog.
                mineUpgrade.setEnabled(false);
                mineUpgradeText.setText(R.string.mine_version_loading);
                loadAppVersion();
                break;
            case R.id.mine_logout:
                //退出登录
                new ConfirmDialog.Builder<>(getActivity())
                        .title(R.string.mine_logout_hint)
                        .listener(logoutListener)
                        .build().show();
                break;
            case R.id.mine_directory:
                intent = new Intent(context, ShowActivity.class);
                intent.putExtra("flag", "directory");
                startActivity(intent);
                break;
            case R.id.mine_law:
                intent = new Intent(context, ShowActivity.class);
                intent.putExtra("flag", "law");
                startActivity(intent);
                break;
            case R.id.mine_about:
                intent = new Intent(context, ShowActivity.class);
                intent.putExtra("flag", "about");
                startActivity(intent);
                break;
        }
    }

    /**
     * A null or empty path leaves the image view as it is.
     */
    private void loadHeadImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            ImageLoader.getInstance().displayImage(path, mineHead);
        }
    }

    /**
     * Sends apptype 4 and the installed version code; the answer arrives in versionObserver.
     */
    private void loadAppVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("apptype", 4);
        params.put("appver", CommUtil.getAPPVersionCode(context));
        requests.findAppVersion(params, versionObserver);
    }
}
