/*
 * Shows a paged list of repair tasks filtered by a state taken from the fragment arguments, with
 * pull-to-refresh and pull-to-load. Both gestures post a load through handler after 500 ms: a
 * refresh first resets pageNum to 1, and a load keeps it. repairObserver uses pageNum to decide
 * whether to replace or append the rows of repairList, and it turns further loading off after a
 * short page. A click on a row opens RepairInfoActivity for a result, and any return from it
 * reloads the list from page 1.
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
import com.teldero.hxgtproperty.activity.RepairInfoActivity;
import com.teldero.hxgtproperty.adapter.RecyclerAdapter;
import com.teldero.hxgtproperty.adapter.RepairTaskAdapter;
import com.teldero.hxgtproperty.constants.Const;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.Repair;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.ptlrecyclerview.HeaderAndFooter.OnItemClickListener;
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

public class RepairListFragment extends BaseFragment {

    private static final String TAG = "TaskListFragment";
    @BindView(R.id.task_rv)
    PullToLoadRecyclerView taskRv;
    Unbinder unbinder;

    private static final String STATE = "state";
    private static final String FLAG = "flag";
    private int type = 1;
    private User user;
    /**
     * Read from the STATE argument in onCreateView and sent as state with each request.
     */
    private int state;
    /**
     * With 1, requests are limited to the current user's id through pduserid; the value also goes
     * to RepairInfoActivity from the position-based row click.
     */
    private int flag;
    /**
     * Page to ask for next: reset to 1 by initData and advanced only after a page that had rows.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private List<Repair> repairList;
    private RepairTaskAdapter adapter;

    /**
     * Puts the state into the arguments, which onCreateView reads, so this is the way to create
     * the fragment.
     */
    public static RepairListFragment newInstance(int state) {
        RepairListFragment fragment = new RepairListFragment();
        Bundle args = new Bundle();
        args.putInt(STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tast_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The handler must exist before initData posts its delayed load through it.
        handler = new MyHandler(this);
        state = getArguments().getInt(STATE);
        user = UserUtil.getUser(context);
        initTaskList();
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Const.REQUEST_CODE) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void handleMsg(Message msg) {
    }

    /**
     * Sets up two click routes. The adapter's clickListener passes only the task. The list's
     * OnItemClickListener passes the flag and the task at that position of repairList.
     */
    private void initTaskList() {
        repairList = new ArrayList<>();
        adapter = new RepairTaskAdapter(context, repairList);
        adapter.setClickListener(clickListener);
        taskRv.setAdapter(adapter);

        taskRv.setLayoutManager(new PTLLinearLayoutManager(LinearLayoutManager.VERTICAL));
        taskRv.setItemAnimator(new DefaultItemAnimator());

        taskRv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                RepairListFragment.this.initData();
            }
        });

        taskRv.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skip) {
                RepairListFragment.this.loadMore();
            }
        });

        taskRv.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Intent intent = new Intent(activity, RepairInfoActivity.class);
                intent.putExtra("flag", flag);
                intent.putExtra("task", repairList.get(position));
                startActivityForResult(intent, Const.REQUEST_CODE);
            }
        });
    }

    private RecyclerAdapter.ClickListener<Repair> clickListener =
            new RecyclerAdapter.ClickListener<Repair>() {
                @Override
                public void onClick(Repair task) {
                    if (task != null) {
                        Intent intent = new Intent(context, RepairInfoActivity.class);
                        intent.putExtra("task", task);
                        startActivityForResult(intent, Const.REQUEST_CODE);
                    }
                }
            };

    /**
     * Sends the same user and page fields as the patrol list, with state in place of isstatus; the
     * answer goes to repairObserver.
     */
    private void loadTaskList() {
        Map<String, Object> params = new HashMap<>();
        if (flag == 1) {
            params.put("pduserid", user.getUserid());
        } else {
            params.put("pduserid", 0);
        }
        params.put("icid", user.getIcid());
        params.put("state", state);
        params.put("pagenum", pageNum);
        params.put("pagesize", Const.PAGE_SIZE);
        requests.findRepairList(params, repairObserver);
    }

    private Observer<List<Repair>> repairObserver = new SimpleObserver<List<Repair>>() {
        @Override
        public void onSuccess(List<Repair> tasks) {
            // An answer can come after onDestroyView has unbound the list.
            if (taskRv == null) {
                return;
            }
            // Example with a page size of 10: at pageNum 1 with 10 rows back, the list is replaced
            // and the refresh ends. Loading stays on because 10 is not under the page size, and
            // pageNum becomes 2.
            if (pageNum == 1) {
                repairList.clear();
                repairList.addAll(tasks);
                taskRv.completeRefresh();
            } else {
                repairList.addAll(tasks);
                taskRv.completeLoad(tasks.size());
            }

            if (tasks.size() < Const.PAGE_SIZE) {
                taskRv.setNoMore(true);
            } else {
                taskRv.setNoMore(false);
            }
            // After an empty page pageNum stays the same, so the next load asks for that page
            // again.
            if (tasks.size() != 0) {
                pageNum++;
            }
        }

        @Override
        public void onFail(Throwable e) {
            // An answer can come after onDestroyView has unbound the list.
            if (taskRv == null) {
                return;
            }
            // A failed first page empties repairList, ends the refresh and keeps loading possible;
            // a failed later page ends the load with 0 rows and turns loading off.
            if (pageNum == 1) {
                repairList.clear();
                taskRv.completeRefresh();
                taskRv.setNoMore(false);
            } else {
                taskRv.completeLoad(0);
                taskRv.setNoMore(true);
            }
        }
    };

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
}
