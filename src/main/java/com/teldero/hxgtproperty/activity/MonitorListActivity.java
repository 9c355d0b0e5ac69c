/*
 * Shows the monitors of the user's park phase in a list, filtered by a four-way category menu, and
 * opens live or playback viewing for a chosen monitor. Each filter or phase change calls
 * loadMonitorList, and the shared monitorObserver replaces monitorList and refreshes the adapter.
 * Before opening a viewer, checkToken looks for an access token cached in preferences that is not
 * near expiry and hands it to YSYHelper. If none qualifies, a TokenObserver fetches a new one,
 * caches it, and then opens the same viewer with the same bundle. The phase can be changed in
 * PhaseListActivity, after which the list reloads.
 */
package com.teldero.hxgtproperty.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.MonitorAdapter;
import com.teldero.hxgtproperty.constants.Const;
import com.teldero.hxgtproperty.net.HttpObserver;
import com.teldero.hxgtproperty.pojo.Monitor;
import com.teldero.hxgtproperty.pojo.MonitorToken;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.GsonUtil;
import com.teldero.hxgtproperty.util.PreferUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.hxgtproperty.view.RecycleViewDivider;
import com.teldero.yingshiyun.YSYHelper;
import com.alralor.dialog.WaitDialog;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 监控列表Activity
 */
public class MonitorListActivity extends BaseActivity {
    /**
     * Bundle key for the parcelable list of monitors handed to the viewer activities.
     */
    private static final String MONITOR = "monitor";

    /**
     * Preference key under which the last fetched MonitorToken is stored as JSON.
     */
    private static final String TOKEN = "token";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.monitor_menu)
    RadioGroup monitorMenu;

    private User user = null;

    /**
     * Copied from the user in onCreate. phaseid is refreshed after a phase is picked, while icid
     * is not.
     */
    private int icid = 0;
    private int phaseid = 0;

    /**
     * Category filter sent as the type parameter: 0 all, 1 doorway, 2 other, 3 build, per the menu
     * ids in checkListener. It starts at 0.
     */
    private int type = 0;

    /**
     * Replaced wholesale by each list response and never edited in place. The click listener
     * copies it when building a bundle.
     */
    private List<Monitor> monitorList = null;

    private MonitorAdapter monitorAdapter = null;

    /**
     * One observer serves every list request, so its waitDialog field holds only the dialog of the
     * latest request started.
     */
    private Observer<List<Monitor>> monitorObserver = new HttpObserver<List<Monitor>>() {

        private WaitDialog waitDialog = null;

        @Override
        public void onStart() {
            waitDialog = new WaitDialog(activity);
            waitDialog.show();
        }

        @Override
        public void onSuccess(List<Monitor> monitors) {
            if(waitDialog!=null){
                waitDialog.dismiss();
            }

            // An empty result still replaces the list, so the toast comes with an emptied screen.
            if(monitors.size()<=0){
                showToast(R.string.empty_data);
            }

            monitorList = monitors;
            monitorAdapter.setDataList(monitorList);
            monitorAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(Throwable e) {
            if(waitDialog!=null){
                waitDialog.dismiss();
            }

            // On failure the list is emptied rather than kept, so rows from an earlier filter or
            // phase are not shown under the new one.
            monitorList = new ArrayList<>();
            monitorAdapter.setDataList(monitorList);
            monitorAdapter.notifyDataSetChanged();
        }

        @Override
        public void onEnd() {

        }
    };

    private RadioGroup.OnCheckedChangeListener checkListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            // An id outside the four cases leaves type unchanged but still reloads.
            switch (id){
                case R.id.monitor_all:
                    type = 0;

                    break;
                case R.id.monitor_doorway:
                    type = 1;

                    break;
                case R.id.monitor_other:
                    type = 2;

                    break;
                case R.id.monitor_build:
                    type = 3;

                    break;
            }

            loadMonitorList(user.getUserid(), icid, phaseid, type);
        }
    };

    private View.OnClickListener monitorClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The view's tag must hold an Integer, since a null tag would throw on unboxing. It is
            // passed on as the position within the copied list.
            int position = (int)view.getTag();

            // putParcelableArrayList needs an ArrayList, so the current list is copied into one.
            ArrayList<Monitor> monitors = new ArrayList<Monitor>();
            monitors.addAll(monitorList);

            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(MONITOR, monitors);
            bundle.putInt("position", position);

            // The same bundle reaches the viewer either directly or through TokenObserver, where
            // index 0 means live view and 1 means playback.
            switch (view.getId()){
                case R.id.monitor_realtime:
                    // 查看实时
                    if(checkToken()){
                        // token 有效
                        Intent intent = new Intent(context, MonitorRealTimeActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }else{
                        // token 无效
                        loadMonitorToken(user, new TokenObserver(bundle, 0));
                    }

                    break;
                case R.id.monitor_playback:
                    // 查看回放
                    if(checkToken()){
                        // token 有效
                        Intent intent = new Intent(context, MonitorPlaybackListActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }else{
                        // token 无效
                        loadMonitorToken(user, new TokenObserver(bundle, 1));
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_list);
        ButterKnife.bind(this);

        user = UserUtil.getUser(context);
        icid = user.getIcid();
        phaseid = user.getPhaseid();

        monitorMenu.setOnCheckedChangeListener(checkListener);

        // The adapter must exist before the first load, because monitorObserver calls
        // monitorAdapter on every result.
        initMonitorList();
        loadMonitorList(user.getUserid(), icid, phaseid, type);
    }


    @Override
    protected void handleMsg(Message msg) {

    }

    @OnClick({R.id.back, R.id.phase_class})
    public void click(View view){
        switch (view.getId()){
            case R.id.back:
                finish();

                break;
            case R.id.phase_class:
                // 修改业主所属园区期别
                Intent intent = new Intent(context, PhaseListActivity.class);
                intent.putExtra("phaseid", phaseid);
                startActivityForResult(intent, Const.REQUEST_CODE);

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result triggers a reload. The user is read again through UserUtil and its
        // phaseid replaces the field, while icid and type keep their values.
        if(resultCode== Activity.RESULT_OK) {
            switch (requestCode) {
                case Const.REQUEST_CODE:
                    user = UserUtil.getUser(this);
                    phaseid = user.getPhaseid();
                    loadMonitorList(user.getUserid(), icid, phaseid, type);

                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 初始化监控列表
     */
    private void initMonitorList(){
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(new RecycleViewDivider());
        mRecyclerView.setLayoutManager(llm);

        monitorList = new ArrayList<>();
        monitorAdapter = new MonitorAdapter(context, monitorList);
        monitorAdapter.setOnClickListener(monitorClick);
        mRecyclerView.setAdapter(monitorAdapter);
    }

    /**
     * 加载监控列表
     * @param userid
     * @param icid
     * @param phaseid
     * @param type
     */
    private void loadMonitorList(int userid, int icid, int phaseid, int type){
        Map<String, Object> params = new HashMap<>();
        params.put("userid", userid);
        params.put("icid", icid);
        params.put("phaseid", phaseid);
        params.put("type", type);

        requests.findMonitorList(params, monitorObserver);
    }

    /**
     * 检查是否需要重新设置token
     * @return
     */
    private boolean checkToken(){
        // Stays false for a missing or empty preference, so a token is then requested.
        boolean valid = false;

        String token = PreferUtil.query(context, TOKEN);
        if(!TextUtils.isEmpty(token)){
            MonitorToken monitorToken = GsonUtil.INSTANCE.fromJson(token, MonitorToken.class);
            // 提前10分钟视为失效
            if(monitorToken.getExpireTime() - 600000L >= System.currentTimeMillis()){
                // Installing the cached token in YSYHelper is a side effect of the check, so the
                // viewer opened right after can use it.
                YSYHelper.setToken(monitorToken.getAccessToken());
                valid = true;
            }
        }

        return valid;
    }

    /**
     * 加载监控token
     */
    private void loadMonitorToken(User user, Observer<MonitorToken> observer){
        // Only the user id is sent. The response goes to the given observer, which decides which
        // viewer to open.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getUserid());

        requests.findMonitorToken(params, observer);
    }


    /**
     * Carries the bundle and target chosen at click time across the token request, so the viewer
     * opens with the same monitors and position once a token arrives.
     */
    private class TokenObserver extends HttpObserver<MonitorToken> {

        private WaitDialog waitDialog = null;

        private Bundle bundle = null;
        private int index = 0;

        public TokenObserver(Bundle bundle, int index){
            this.bundle = bundle;
            this.index = index;
        }

        @Override
        public void onStart() {
            waitDialog = new WaitDialog(activity);
            waitDialog.show();
        }

        @Override
        public void onSuccess(MonitorToken monitorToken) {
            if(waitDialog!=null){
                waitDialog.dismiss();
            }

            // The token is installed and saved before the viewer starts. A later click within its
            // lifetime then passes checkToken without another request.
            YSYHelper.setToken(monitorToken.getAccessToken());

            // token 更新成功时保存在local
            String token = GsonUtil.INSTANCE.toJson(monitorToken);
            PreferUtil.save(context, TOKEN, token);

            Intent intent = null;

            // Any index other than 0 opens the playback list.
            if(index==0){
                // 查看实时视频
                intent = new Intent(context, MonitorRealTimeActivity.class);
            }else{
                // 查看回放视频
                intent = new Intent(context, MonitorPlaybackListActivity.class);
            }
            intent.putExtras(bundle);
            startActivity(intent);
        }

        @Override
        public void onFail(Throwable e) {
            // On failure only the dialog closes. No viewer opens and nothing is cached, so the
            // next click requests a token again.
            if(waitDialog!=null){
                waitDialog.dismiss();
            }
        }

        @Override
        public void onEnd() {

        }
    }
}
