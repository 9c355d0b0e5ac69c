/*
 * Lists the door keys of the user's current phase, grouped by parent entry, and opens a door when
 * a key is tapped. Loading goes through initData, which waits 500 ms and then calls
 * requests.findDoorList. The consumer hands the response to DoorDAO, and the observer shows the
 * server list. It falls back to stored doors for the phase when the reply is empty or the request
 * fails. A tap starts a progress animation on that key and sends an open request, either to the
 * server for key types 5 and 8 or as an encrypted message through HuanXin. Returning from the
 * phase picker rereads the user and reloads through the handler.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasavo.huanxin.HuanXin;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.DoorFirstAdapter;
import com.teldero.hxgtproperty.adapter.DoorSecondAdapter;
import com.teldero.hxgtproperty.constants.Const;
import com.teldero.hxgtproperty.db.DoorDAO;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.Door;
import com.teldero.hxgtproperty.pojo.DoorBean;
import com.teldero.hxgtproperty.pojo.DoorKey;
import com.teldero.hxgtproperty.pojo.MessageContent;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.Algorithm;
import com.teldero.hxgtproperty.util.GsonUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.hxgtproperty.view.RecycleViewDivider;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DoorActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "DoorActivity";
    @BindView(R.id.door_rv)
    RecyclerView doorRv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    private User user;
    private List<Door> doorList;
    private DoorFirstAdapter firstAdapter;
    private DoorDAO doorDAO;
    /**
     * position indexes the group in doorList and childPosition the door inside it; the timer
     * reuses both to find the same key on every tick.
     */
    private DoorSecondAdapter.ChildItemClickListener itemClickListener = new DoorSecondAdapter.ChildItemClickListener() {
        @Override
        public void onClick(int position, int childPosition) {
            startTimer(position, childPosition);
            Door door = doorList.get(position).getData().get(childPosition);
            // Key types 5 and 8 are opened with a server request; every other type sends a message
            // addressed to the key's rkekey.
            if (door.getDoorkey().getRketype() == 5 || door.getDoorkey().getRketype() == 8)
                open2GDoor(door);
            else
                openDoor(door.getDoorkey().getRkekey());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door);
        ButterKnife.bind(this);
        user = UserUtil.getUser(context);
        // handler must be set before initData, which posts the delayed load through it.
        handler = new MyHandler(this);
        doorDAO = new DoorDAO(context);
        initView();
        initData();
    }

    private void initView() {
        doorList = new ArrayList<>();
        firstAdapter = new DoorFirstAdapter(this, doorList);
        doorRv.setAdapter(firstAdapter);
        doorRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        doorRv.setItemAnimator(new DefaultItemAnimator());
        firstAdapter.setChildItemClickListener(itemClickListener);
        doorRv.addItemDecoration(new RecycleViewDivider());

        // Posting runs setRefreshing after the view is attached, so the spinner shows during the
        // first load started by initData.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
            }
        });
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void handleMsg(Message msg) {
        // Message 0 is the only one handled; onActivityResult sends it after a phase change to
        // reload the list.
        switch (msg.what) {
            case 0:
                initData();
                break;
        }
    }

    /**
     * @param requestCode 2000 切换小区
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Const.REQUEST_CODE:
                // Only a successful return from the phase picker rereads the user, whose phaseid
                // may now differ, before reloading.
                if (resultCode == RESULT_OK) {
                    user = UserUtil.getUser(DoorActivity.this);
                    handler.sendEmptyMessage(0);
                }
                break;
        }
    }


    @OnClick({R.id.back, R.id.phase_class})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Both the back button and the system back key return RESULT_OK, so the caller is
                // told to refresh on every exit.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.phase_class:
                Intent intent = new Intent(context, PhaseListActivity.class);
                startActivityForResult(intent, Const.REQUEST_CODE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    private void initData() {
        // Each call schedules its own load 500 ms later, so a pull-to-refresh and a phase change
        // close together both reach the server.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDoors();
            }
        }, 500);
    }

    private void loadDoors() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getUserid()); //住户编码
        params.put("icid", user.getIcid());  //当前小区编号
        params.put("phaseid", user.getPhaseid()); //当前苑期编号
        // The consumer stores the raw response, while the observer updates the screen.
        requests.findDoorList(params, doorListConsumer, doorListObserver);
    }

    private Consumer<DoorBean> doorListConsumer = new Consumer<DoorBean>() {
        @Override
        public void accept(DoorBean doorBean) throws Exception {
            // The observer later reads these stored doors back by phase when the server list is
            // empty or the request fails.
            doorDAO.rebuildAllDoors(doorBean);
        }
    };

    private Observer<DoorBean> doorListObserver = new SimpleObserver<DoorBean>() {
        @Override
        public void onSuccess(DoorBean doorBean) {
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
            // doorList is replaced rather than refilled, so the click listener and running timers
            // index into the newest list.
            doorList = doorBean.getDoorlist();
            // Falls back to stored doors for the current phase when the server returns null or an
            // empty list; the empty-data toast appears only if that is empty too.
            if (doorList == null || doorList.size() <= 0) doorList = doorDAO.findDoorsByPhaseId(user.getPhaseid());
            if (doorList == null || doorList.size() <= 0)
                showToast(R.string.empty_data);
            firstAdapter.clearAdapterList();
            firstAdapter.setDataList(doorList);
        }

        @Override
        public void onFail(Throwable e) {
            if (refreshLayout.isRefreshing())
                refreshLayout.setRefreshing(false);
            // On failure the stored list is passed to the adapter without clearing it first and
            // without the empty-data toast.
            doorList = doorDAO.findDoorsByPhaseId(user.getPhaseid());
            firstAdapter.setDataList(doorList);
        }
    };

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            loadDoors();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            loadDoors();
        }
    };

    /**
     * Sends the user, community, unit, door id and the key's device serial number;
     * openDoorObserver turns the outcome into a toast.
     */
    private void open2GDoor(Door door) {
        Map<String, Object> params = new HashMap<>();
        params.put("pduserid", user.getUserid());
        params.put("icid", user.getIcid());
        params.put("unitid", door.getUnitid());
        params.put("rkeidentityid", door.getId());
        params.put("dev_sn", door.getDoorkey().getDevicesn());
        requests.xmOpenDoor(params, openDoorObserver);
    }

    private Observer<Boolean> openDoorObserver = new SimpleObserver<Boolean>() {
        @Override
        public void onSuccess(Boolean result) {
            // A false result and a failed request both show the same failure toast.
            if (result)
                showToast("开门成功");
            else
                showToast("开门失败");
        }

        @Override
        public void onFail(Throwable e) {
            showToast("开门失败");
        }
    };

    private void openDoor(String rkekey) {
        // Builds a type-2 message with houseid 100 and the current time in milliseconds,
        // serialises it with Gson, and passes it through Algorithm.DesEncryptECB with a fixed key
        // string. It then sends it to rkekey through HuanXin; no reply is handled here.
        MessageContent messageContent = new MessageContent();
        messageContent.setType(2);
        messageContent.setHouseid(100);
        messageContent.setTimestamp(System.currentTimeMillis());
        String content = GsonUtil.INSTANCE.toJson(messageContent);
        String contentECB = Algorithm.DesEncryptECB(content, "CHANGEME");
        HuanXin.sendMessage(rkekey, contentECB);
    }

    private void startTimer(int position, int childPosition) {
        // Emits 0, 1, 2… every 40 ms after a first 40 ms delay. TimeObserver uses ticks 0–49 as
        // progress, so the bar runs for about two seconds.
        Observable.interval(40, 40, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TimeObserver(position, childPosition));
    }

    @Override
    public void onRefresh() {
        initData();
    }

    /**
     * Drives one key's progress bar from interval ticks and disposes its own subscription when the
     * run ends or its indexes no longer fit doorList.
     */
    private class TimeObserver implements Observer<Long> {

        private int position = 0;
        private int childPosition;

        private Disposable d = null;

        public TimeObserver(int position, int childPosition) {
            this.position = position;
            this.childPosition = childPosition;
        }

        @Override
        public void onSubscribe(Disposable d) {
            this.d = d;
        }

        @Override
        public void onNext(Long l) {
            // A reload during the animation reassigns doorList, possibly to null or a shorter
            // list; these checks stop the timer instead of throwing.
            if (doorList == null) {
                d.dispose();
                return;
            }
            if (doorList.size() <= position || doorList.get(position).getData().size() <= childPosition) {
                d.dispose();
                return;
            }
            Door door = doorList.get(position).getData().get(childPosition);
            getRealPosition(position, childPosition);
            DoorKey doorKey = door.getDoorkey();
            // Progress is l*2, so tick 25 gives 50 and ticks 0–49 cover 0–98; tick 50 stops the
            // timer and resets the bar to 0.
            if (l < 50) {
                doorKey.setProgress(l.intValue() * 2);
                firstAdapter.childNotifyDataChanged(position, childPosition);
            } else {
                d.dispose();
                doorKey.setProgress(0);
                firstAdapter.childNotifyDataChanged(position, childPosition);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (null != d) d.dispose();
        }

        @Override
        public void onComplete() {
            if (null != d) d.dispose();
        }
    }

    /**
     * Adds the child counts of every earlier group to position, then childPosition+1. For groups
     * of sizes 3 and 2, position 1 and childPosition 0, it gives 1+3+1 = 5.
     */
    private int getRealPosition(int position, int childPosition) {
        int realPosition = position;
        if (position > 0) {
            for (int i = 0; i < position; i++)
                realPosition += doorList.get(i).getData().size();
        }
        return realPosition += (childPosition + 1);
    }

}
