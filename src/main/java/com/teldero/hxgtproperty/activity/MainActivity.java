/*
 * Hosts four fragments in one container and switches among them from a row of tabs, with a shake
 * gesture or a shake button leading to ShakeActivity. onCreate adds all four in a single
 * transaction and leaves only the home fragment visible. exchangePage later shows the fragment
 * whose index matches the tapped tab and hides the rest, which relies on fragmentList and
 * textViewList sharing the same order. Shake detection runs only between onResume and onPause. The
 * permission callback opens an update dialog from a cached version record.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.constants.Const;
import com.teldero.hxgtproperty.fragment.HomeFragment;
import com.teldero.hxgtproperty.fragment.ManageFragment;
import com.teldero.hxgtproperty.fragment.MineFragment;
import com.teldero.hxgtproperty.fragment.TaskFragment;
import com.teldero.hxgtproperty.permission.PermissionHelper;
import com.teldero.hxgtproperty.pojo.Version;
import com.teldero.hxgtproperty.util.GsonUtil;
import com.teldero.hxgtproperty.util.PreferUtil;
import com.teldero.hxgtproperty.util.SensorUtil;
import com.teldero.hxgtproperty.view.AppUpdateDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面Activity
 */
public class MainActivity extends BaseActivity {
    @BindView(R.id.main_mine_text)
    TextView mainMineText;
    @BindView(R.id.main_task_text)
    TextView mainTaskText;
    @BindView(R.id.main_manage_text)
    TextView mainManageText;
    @BindView(R.id.main_home_text)
    TextView mainHomeText;
    @BindView(R.id.main_shake)
    ImageView mainShake;

    /**
     * Fragments in tab order: 0 mine, 1 task, 2 manage, 3 home. Each index must match textViewList
     * and the indices passed from click.
     */
    private List<Fragment> fragmentList = null;
    private List<TextView> textViewList = null;
    private FragmentManager fragmentManager = null;
    private FragmentTransaction fragmentTransaction = null;

    /**
     * Opens ShakeActivity with openNow set to true, unlike the shake button in click, which starts
     * it without that extra.
     */
    private SensorUtil.ShakeListener shakeListener = new SensorUtil.ShakeListener() {
        @Override
        public void onShake() {
            Intent intent = new Intent(context, ShakeActivity.class);
            intent.putExtra("openNow", true);
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Raises the shake button above its siblings in the parent, so it draws on top and gets
        // touches first.
        mainShake.bringToFront();

        textViewList = new ArrayList<>();
        textViewList.add(mainMineText);
        textViewList.add(mainTaskText);
        textViewList.add(mainManageText);
        textViewList.add(mainHomeText);

        fragmentList = new ArrayList<>();
        fragmentManager = getSupportFragmentManager();
        // All four fragments are added in this one transaction. Later they are switched only by
        // show and hide, so their views stay alive instead of being recreated.
        fragmentTransaction = fragmentManager.beginTransaction();

        MineFragment mineFragment = MineFragment.newInstance("","");
        fragmentTransaction.add(R.id.content,mineFragment,"mine");
        fragmentTransaction.hide(mineFragment);
        fragmentList.add(mineFragment);

        TaskFragment taskFragment = TaskFragment.newInstance("","");
        fragmentTransaction.add(R.id.content,taskFragment,"task");
        fragmentTransaction.hide(taskFragment);
        fragmentList.add(taskFragment);

        ManageFragment manageFragment = ManageFragment.newInstance("","");
        fragmentTransaction.add(R.id.content,manageFragment,"manage");
        fragmentTransaction.hide(manageFragment);
        fragmentList.add(manageFragment);

        HomeFragment homeFragment = HomeFragment.newInstance("","");
        // Home is the only fragment left unhidden, so it is the page shown at start.
        fragmentTransaction.add(R.id.content,homeFragment,"home");
        fragmentList.add(homeFragment);

        fragmentTransaction.commit();
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so shakes are acted on only while this screen is
        // in the foreground.
        SensorUtil.register(this, shakeListener);
    }

    @Override
    protected void onPause() {
        SensorUtil.unregister();
        super.onPause();
    }

    @OnClick({R.id.main_mine, R.id.main_task, R.id.main_home, R.id.main_manage, R.id.main_shake})
    public void click(View view){
        // Tab ids map to list indices: mine 0, task 1, manage 2, home 3; the shake button bypasses
        // the fragments entirely.
        switch (view.getId()){
            case R.id.main_mine:
                exchangePage(0);

                break;
            case R.id.main_task:
                exchangePage(1);

                break;
            case R.id.main_manage:
                exchangePage(2);

                break;
            case R.id.main_home:
                exchangePage(3);

                break;
            case R.id.main_shake:
                Intent intent = new Intent(context, ShakeActivity.class);
                startActivity(intent);

                break;
        }
    }


    private void exchangePage(int index){
        // A fresh transaction is begun on each call because the one from onCreate has already been
        // committed.
        fragmentTransaction = fragmentManager.beginTransaction();

        // Loops over the text views' count, so both lists must hold four entries in the same
        // order. For example, index 2 shows manageFragment, disables the manage text and colours
        // it c2bbbfe, and hides the other three.
        for(int i=0; i<textViewList.size(); i++){
            Fragment fragment = fragmentList.get(i);
            TextView textView = textViewList.get(i);

            if(i==index){
                textView.setEnabled(false);
                textView.setTextColor(getResources().getColor(R.color.c2bbbfe));
                fragmentTransaction.show(fragment);

            }else {
                textView.setEnabled(true);
                textView.setTextColor(getResources().getColor(R.color.c606060));
                fragmentTransaction.hide(fragment);
            }
        }

        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, where commit would throw.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 请求授权返回
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only when the check passes is the version JSON stored under Const.VERSION parsed, and
        // its download URL fed to AppUpdateDialog. A null parse result skips the dialog.
        if(PermissionHelper.checkRequestResult(permissions, grantResults)){
            // 授权成功
            String verJson = PreferUtil.query(context, Const.VERSION);
            Version version = GsonUtil.INSTANCE.fromJson(verJson, Version.class);
            if(version!=null){
                AppUpdateDialog appUpdateDialog = new AppUpdateDialog(MainActivity.this, version.getAppdownurl());
                appUpdateDialog.show();

            }
        }else {
            // 授权失败
            showToast(R.string.store_permission);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
