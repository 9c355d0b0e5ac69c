/*
 * One pager page listing the tasks for a single state and type. onCreateView binds the views,
 * reads state and type from the arguments, sets up the RecyclerView over an empty adapter, and
 * sends the request. A pull-down refresh sends the same request again. The response lands in
 * repairObserver, which ends the refresh animation, toggles the empty-list hint and replaces the
 * adapter's data. Tapping a row opens RepairInfoActivity with that task.
 */
package com.teldero.hxgtproperty.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.activity.RepairInfoActivity;
import com.teldero.hxgtproperty.adapter.RecyclerAdapter;
import com.teldero.hxgtproperty.adapter.TaskAdapter;
import com.teldero.hxgtproperty.net.HttpRequests;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.Task;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.hxgtproperty.view.PullableRecyclerView;
import com.teldero.hxgtproperty.view.RecycleViewDivider;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListFragment extends BaseFragment {

    private static final String STATE = "state";
    private static final String TYPE = "type";

    private static final String TAG = "TaskListFragment";

    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    @BindView(R.id.list_hint)
    TextView listHint;

    private int pageNum = 1;
    private RecyclerView recyclerView;
    private List<Task> taskList;
    private TaskAdapter taskAdapter;
    Unbinder unbinder;
    private User user;
    private int state;   //状态：0待处理；1为处理中；2已处理
    private int type;

    /**
     * state is the page index given by TaskListActivity (0 to 2). type is sent unchanged with
     * every request. Both travel in the arguments, so a page the system recreates keeps them.
     */
    public static TaskListFragment newInstance(int state, int type) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle args = new Bundle();
        args.putInt(STATE, state);
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // loadTaskList calls getters on this user, so it must not be null when the view is created
        // or refreshed.
        user = UserUtil.getUser(context);
        state = getArguments().getInt(STATE);
        type = getArguments().getInt(TYPE);

        // Must precede loadTaskList, because the response handler writes into taskAdapter, which
        // initTaskList creates.
        initTaskList();
        loadTaskList(user);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets refreshList and listHint to null. A response that arrives after the view
        // is gone therefore hits the null checks in repairObserver.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initTaskList() {
        // With pull-up disabled, only the pull-down gesture triggers a reload.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);

        // The layout's pullable view must be a PullableRecyclerView or this cast throws.
        recyclerView = (PullableRecyclerView) refreshList.getPullableView();
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new RecycleViewDivider());

        taskList = new ArrayList<>();
        taskAdapter = new TaskAdapter(context, taskList);
        taskAdapter.setClickListener(clickListener);
        recyclerView.setAdapter(taskAdapter);
    }

    private void loadTaskList(User user) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", user.getUserid());
        params.put("icid", user.getIcid());
        params.put("state", state);  //状态：0待处理；1为处理中；2已处理
        params.put("type", type);
        // Every request asks for the first page with 100 entries, so a refresh replaces the list
        // rather than appending to it.
        params.put("pagenum", 1);
        params.put("pagesize", 100);
        HttpRequests.getInstance().findTaskList(params, repairObserver);
    }

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            loadTaskList(user);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Reloads the same first page, like onRefresh.
            loadTaskList(user);
        }
    };

    private RecyclerAdapter.ClickListener<Task> clickListener = new RecyclerAdapter.ClickListener<Task>() {
        @Override
        public void onClick(Task task) {
            if (task != null) {
                Intent intent = new Intent(context, RepairInfoActivity.class);
                intent.putExtra("task", task);
                startActivity(intent);
            }
        }
    };

    private Observer<List<Task>> repairObserver = new SimpleObserver<List<Task>>() {

        @Override
        public void onSuccess(List<Task> tasks) {
            if(refreshList != null) {
                refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
            if (listHint != null) {
                // The hint shows only for a non-null empty list. A null result hides it and is
                // still handed to the adapter below.
                if(tasks != null && tasks.size() == 0) {
                    listHint.setVisibility(View.VISIBLE);
                } else {
                    listHint.setVisibility(View.GONE);
                }
            }
            // The new response list replaces the one created in initTaskList, and the adapter is
            // pointed at it before redrawing.
            taskList = tasks;
            taskAdapter.setDataList(taskList);
            taskAdapter.notifyDataSetChanged();
        }

        @Override
        public void onFail(Throwable e) {
            // On failure the previously shown tasks stay in place and the hint is made visible.
            if(refreshList != null) {
                refreshList.refreshFinish(PullToRefreshLayout.FAIL);
            }
            if (listHint != null) {
                listHint.setVisibility(View.VISIBLE);
            }
        }
    };
}
