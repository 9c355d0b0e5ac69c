/*
 * Shows the current user's ICs in a pull-to-refresh list and lets the user switch to another one.
 * On creation the saved user is read, the list is set up, and a request keyed by the user id is
 * sent. The response's IC list is written to the local IC store and then handed to the adapter.
 * Tapping an IC that has phases stores that IC and its first phase on the user and saves the user.
 * It then requests the door list for the new IC and phase so the door store can be rebuilt, and
 * closes with RESULT_OK. The screen title comes from the launching intent's "title" extra.
 */
package com.teldero.hxgtproperty.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.ICAdapter;
import com.teldero.hxgtproperty.adapter.MultiIcAdapter;
import com.teldero.hxgtproperty.adapter.RecyclerAdapter;
import com.teldero.hxgtproperty.db.DoorDAO;
import com.teldero.hxgtproperty.db.ICDAO;
import com.teldero.hxgtproperty.exception.ApiException;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.DoorBean;
import com.teldero.hxgtproperty.pojo.IC;
import com.teldero.hxgtproperty.pojo.Phase;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.pojo.UserBean;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.hxgtproperty.view.RecycleViewDivider;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IcListActivity extends BaseActivity {
    private static final String TAG = "IcListActivity";
    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    @BindView(R.id.title_text)
    TextView titleText;

    private User user;

    private List<IC> icList;
    private RecyclerView recyclerView;
    private ICAdapter icAdapter;
    private ICDAO icDao;

    /**
     * Passed to the IC list request with the response: a non-null bean replaces all stored ICs
     * with its IC list, while a null bean raises an ApiException instead.
     */
    private Consumer<UserBean> icConsumer = new Consumer<UserBean>() {
        @Override
        public void accept(UserBean bean) throws Exception {
            if (bean != null) {
                icDao.rebuildAllICs(bean.getIclist());
            } else {
                throw new ApiException("未知异常");
            }
        }
    };

    /**
     * On success the icList field is replaced by the response list rather than filled, and that
     * same list goes to the adapter; the pull layout is told the outcome in both callbacks so its
     * refresh indicator ends.
     */
    private Observer<UserBean> icObserver = new SimpleObserver<UserBean>() {
        @Override
        public void onSuccess(UserBean userBean) {
            icList = userBean.getIclist();
            refreshIcList(icList);
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onFail(Throwable e) {
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
            showToast(e.getMessage());
        }
    };

    /**
     * Pull-up is disabled in initICList, so onLoadMore stays empty and each pull-down reloads the
     * whole list.
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            loadICList();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };

    /**
     * Tapping the IC the user already has closes the screen without setting a result. Otherwise
     * the IC needs at least one phase, and its first phase is taken: an IC with phases [A, B]
     * makes A current. The user is saved before loadDoors, which reads the new IC and phase ids
     * from it. The result is set before finish so the caller receives RESULT_OK.
     */
    private RecyclerAdapter.ClickListener<IC> icItemClick = new RecyclerAdapter.ClickListener<IC>() {
        @Override
        public void onClick(IC ic) {
            if (ic.getIcid() == user.getIcid()) {
                finish();
                return;
            }
            if (ic.getPhasearr() != null && ic.getPhasearr().size() > 0) {
                user.setICInfo(ic);
                Phase phase = ic.getPhasearr().get(0);
                user.setPhaseInfo(phase);
                UserUtil.saveUser(context, user);
                loadDoors(user);
                setResult(RESULT_OK);
                finish();
            } else {
                showToast("小区分期列表为空");
            }
        }
    };

    private MultiIcAdapter.ChildItemClickListener icClick = new MultiIcAdapter.ChildItemClickListener() {
        @Override
        public void onClick(int position, int childPosition) {
            IC ic = icList.get(position);
            if (ic.getPhasearr() != null && ic.getPhasearr().size() > 0) {
                user.setICInfo(ic);
                Phase phase = ic.getPhasearr().get(childPosition);
                user.setPhaseInfo(phase);
                UserUtil.saveUser(context, user);
                loadDoors(user);
                setResult(RESULT_OK);
                finish();
            } else {
                showToast("小区分期列表为空");
            }
        }
    };

    /**
     * Rebuilds the stored doors from each door list response, using a new DoorDAO every time.
     */
    private Consumer<DoorBean> doorListConsumer = new Consumer<DoorBean>() {
        @Override
        public void accept(DoorBean doorBean) throws Exception {
            DoorDAO doorDAO = new DoorDAO(context);
            doorDAO.rebuildAllDoors(doorBean);
        }
    };

    private Observer<DoorBean> doorListObserver = new SimpleObserver<DoorBean>() {
        @Override
        public void onSuccess(DoorBean doorBean) {

        }

        @Override
        public void onFail(Throwable e) {
            showToast(e.getMessage());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_list);
        ButterKnife.bind(this);

        // The user must be read before initICList and loadICList, since the adapter is built with
        // it and the request sends its user id; icDao must also exist before the IC consumer can
        // run.
        user = UserUtil.getUser(context);
        icDao = new ICDAO(context);
        String title = getIntent().getStringExtra("title");
        titleText.setText(title);

        // The list and adapter are set up before the first load so the observer has them to
        // update.
        initICList();
        loadICList();
    }

    @Override
    protected void handleMsg(Message message) {

    }

    @OnClick({R.id.back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void initICList() {
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // The pull layout's pullable child is cast to RecyclerView, so the layout must declare a
        // RecyclerView there.
        recyclerView = (RecyclerView) refreshList.getPullableView();
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new RecycleViewDivider());
        // The adapter starts with an empty list until refreshIcList hands it the fetched one.
        icList = new ArrayList<>();
        icAdapter = new ICAdapter(context, icList, user);
        icAdapter.setClickListener(icItemClick);
        recyclerView.setAdapter(icAdapter);
    }

    /**
     * 加载住户的小区信息
     */
    private void loadICList() {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getUserid());
        requests.findICList(params, icConsumer, icObserver);
    }

    /**
     * 刷新小区列表
     */
    private void refreshIcList(List<IC> icList) {
        // Swaps in the whole list and redraws every row, because no per-item change is tracked.
        icAdapter.setDataList(icList);
        icAdapter.notifyDataSetChanged();
    }

    /**
     * Must run after the user's IC and phase are set, since every id sent is read from the user
     * passed in.
     */
    private void loadDoors(User user) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getUserid());
        params.put("icid", user.getIcid());
        params.put("phaseid", user.getPhaseid());
        requests.findDoorList(params, doorListConsumer, doorListObserver);
    }
}
