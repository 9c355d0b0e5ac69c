/*
 * Shows a paged list of inspection tasks filtered by a status taken from the fragment arguments,
 * with pull-to-refresh and pull-to-load. Both gestures post a load through handler after 500 ms: a
 * refresh first resets pageNum to 1, and a load keeps it. patrolObserver uses pageNum to decide
 * whether to replace or append the rows of inspectList. It also turns further loading off after a
 * short page and advances pageNum only after a page that had rows. Tapping a task opens its detail
 * screen, and any return from that screen reloads from page 1.
 */
package com.teldero.hxgtproperty.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.activity.PatrolInfoActivity;
import com.teldero.hxgtproperty.adapter.InspectTaskAdapter;
import com.teldero.hxgtproperty.adapter.RecyclerAdapter;
import com.teldero.hxgtproperty.constants.Const;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.Inspect;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.ptlrecyclerview.LayoutManager.PTLLinearLayoutManager;
import com.teldero.hxgtproperty.ptlrecyclerview.PullToLoad.OnLoadListener;
import com.teldero.hxgtproperty.ptlrecyclerview.PullToLoad.PullToLoadRecyclerView;
import com.teldero.hxgtproperty.ptlrecyclerview.PullToRefresh.OnRefreshListener;
import com.teldero.hxgtproperty.util.UserUtil;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolListFragment extends BaseFragment {

    @BindView(R.id.task_rv)
    PullToLoadRecyclerView taskRv;
    private Unbinder unbinder;

    private static final String STATUS = "status";
    /**
     * Sent as isstatus; the default 1 is replaced in onCreateView by the value from the arguments.
     */
    private int status = 1;
    private User user;
    /**
     * With 1, the request is limited to the current user's id through pduserid; any other value
     * sends 0. It must be set before the first delayed load runs.
     */
    private int flag;
    /**
     * Page to ask for next: set to 1 by initData and advanced by patrolObserver only after a page
     * that had rows.
     */
    private int pageNum = 1;
    private InspectTaskAdapter adapter;
    private List<Inspect> inspectList;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    protected void handleMsg(Message msg) {
    }

    /**
     * The status goes into the arguments because onCreateView reads it from there, so this factory
     * is the way to create the fragment.
     */
    public static PatrolListFragment getInstance(int status) {
        PatrolListFragment fragment = new PatrolListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tast_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The handler must exist before initData posts its delayed load through it.
        handler = new MyHandler(this);

        user = UserUtil.getUser(context);
        status = getArguments().getInt(STATUS);
        initTaskList();
        initData();
        return view;
    }

    /**
     * Wires pull-to-refresh to initData and pull-to-load to loadMore, so both gestures go through
     * the same delayed load.
     */
    private void initTaskList() {
        inspectList = new ArrayList<>();
        adapter = new InspectTaskAdapter(context, inspectList);
        taskRv.setAdapter(adapter);
        adapter.setClickListener(clickListener);

        taskRv.setLayoutManager(new PTLLinearLayoutManager(LinearLayoutManager.VERTICAL));
        taskRv.setItemAnimator(new DefaultItemAnimator());

        taskRv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                PatrolListFragment.this.initData();
            }
        });

        taskRv.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                PatrolListFragment.this.loadMore();
            }
        });
    }

    /**
     * Opens the tapped task with Const.REQUEST_CODE, so its return reloads the list from page 1.
     */
    private RecyclerAdapter.ClickListener<Inspect> clickListener =
            new RecyclerAdapter.ClickListener<Inspect>() {
                @Override
                public void onClick(Inspect inspect) {
                    if (inspect != null) {
                        Intent intent = new Intent(context, PatrolInfoActivity.class);
                        intent.putExtra("inspect", inspect);
                        startActivityForResult(intent, Const.REQUEST_CODE);
                    }
                }
            };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code reloads, a cancel included.
        if (requestCode == Const.REQUEST_CODE) {
            initData();
        }
    }

    /**
     * pageNum is reset inside the delayed run, so the answer to this load sees page 1 and replaces
     * the list.
     */
    public void initData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                loadTaskList();
            }
        }, 500);
    }

    /**
     * Asks for the pageNum left by the last page that had rows.
     */
    public void loadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTaskList();
            }
        }, 500);
    }

    /**
     * Asks for 10 rows of page pageNum. The answer goes to patrolObserver.
     */
    private void loadTaskList() {
        Map<String, Object> params = new HashMap<>();
        if (flag == 1) {
            params.put("pduserid", user.getUserid());
        } else {
            params.put("pduserid", 0);
        }
        params.put("icid", user.getIcid());
        params.put("isstatus", status);
        params.put("pagenum", pageNum);
        params.put("pagesize", Const.PAGE_SIZE);
        requests.findPatrolList(params, patrolObserver);
    }

    private Observer<List<Inspect>> patrolObserver = new SimpleObserver<List<Inspect>>() {
        @Override
        public void onSuccess(List<Inspect> tasks) {
            // An answer can come after onDestroy has unbound the list.
            if (taskRv == null) {
                return;
            }
            // Example with a page size of 10: at pageNum 2 with 7 rows back, the rows are appended
            // and completeLoad(7) ends the load. Loading is then turned off because 7 is under the
            // page size, and pageNum becomes 3.
            if (pageNum == 1) {
                inspectList.clear();
                inspectList.addAll(tasks);
                taskRv.completeRefresh();
            } else {
                inspectList.addAll(tasks);
                taskRv.completeLoad(tasks.size());
            }

            if (tasks.size() < Const.PAGE_SIZE) {
                taskRv.setNoMore(true);
            } else {
                taskRv.setNoMore(false);
            }
            adapter.setDataList(inspectList);
            // After an empty page pageNum stays the same, so the next load asks for that page
            // again.
            if (tasks.size() != 0) {
                pageNum++;
            }
        }

        @Override
        public void onFail(Throwable e) {
            // An answer can come after onDestroy has unbound the list.
            if (taskRv == null) {
                return;
            }
            // A failed first page ends the refresh and keeps loading possible; a failed later page
            // ends the load with 0 rows and turns further loading off.
            if (pageNum == 1) {
                taskRv.completeRefresh();
                taskRv.setNoMore(false);
            } else {
                taskRv.completeLoad(0);
                taskRv.setNoMore(true);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
