/*
 * Lists inspection tasks of one status for the stored user's community in a list that supports
 * pull-to-refresh and pull-to-load, and opens a task's detail screen on click. getInstance stores
 * the status in the arguments, which onCreateView reads. flag, set through setFlag, decides
 * whether requests filter by the user's id. Refresh, load-more and any return from the detail
 * screen go through initData or loadMore, which post loadTaskList to handler half a second later.
 * inspectObserver then replaces or extends inspectList according to pageNum and advances pageNum.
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
import com.teldero.hxgtproperty.activity.InspectInfoActivity;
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

public class InspectListFragment extends BaseFragment {
    @BindView(R.id.task_rv)
    PullToLoadRecyclerView taskRv;
    private Unbinder unbinder;

    private User user;

    private static final String STATUS = "status";

    //任务大状态
    private int status = 1;
    /**
     * Next page to request. When it is 1, the answer replaces the list instead of appending to it.
     */
    private int pageNum = 1;
    /**
     * Read each time a request is built and a task is opened, so setFlag affects later loads. A
     * value of 1 filters by the user's id; any other value sends 0.
     */
    private int flag;
    private InspectTaskAdapter adapter;

    private List<Inspect> inspectList;

    @Override
    protected void handleMsg(Message msg) {

    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public static InspectListFragment getInstance(int status) {
        InspectListFragment fragment = new InspectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tast_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initData posts to handler, so the handler must be created before initData runs two lines
        // below.
        handler = new MyHandler(this);
        user = UserUtil.getUser(context);
        // Needs the bundle that getInstance sets.
        status = getArguments().getInt(STATUS);

        initTaskList();

        initData();
        return view;
    }

    /**
     * 初始化列表数据
     */
    private void initTaskList() {
        inspectList = new ArrayList<>();

        // The adapter shares inspectList, which the observer later passes again through
        // setDataList.
        adapter = new InspectTaskAdapter(context, inspectList);
        adapter.setClickListener(clickListener);
        taskRv.setAdapter(adapter);
        taskRv.setLayoutManager(new PTLLinearLayoutManager(LinearLayoutManager.VERTICAL));
        taskRv.setItemAnimator(new DefaultItemAnimator());
        taskRv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onStartRefreshing() {
                initData();
            }
        });
        taskRv.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onStartLoading(int skipTaskCount) {
                loadMore();
            }
        });
    }

    private RecyclerAdapter.ClickListener<Inspect> clickListener = new RecyclerAdapter.ClickListener<Inspect>() {
        @Override
        public void onClick(Inspect inspect) {
            if (inspect == null){
                return;
            }

            Intent intent = new Intent(context, InspectInfoActivity.class);
            intent.putExtra("inspect", inspect);
            intent.putExtra("flag", flag);
            startActivityForResult(intent, Const.REQUEST_CODE);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code, including a cancel, reloads from page 1.
        if (requestCode == Const.REQUEST_CODE){
            initData();
        }
    }

    public void initData() {
        // Waits 500 ms on handler. pageNum is reset inside the runnable, at the moment the request
        // is sent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNum = 1;
                loadTaskList();
            }
        }, 500);
    }

    public void loadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadTaskList();
            }
        }, 500);
    }

    private void loadTaskList() {
        Map<String, Object> params = new HashMap<>();
        // A value of 1 limits the list to tasks for this user's id; otherwise pduserid is 0.
        if (flag == 1){
            params.put("pduserid", user.getUserid());
        }else {
            params.put("pduserid", 0);
        }
        params.put("icid", user.getIcid());
        params.put("isstatus", status);
        params.put("pagenum", pageNum);
        // 10 must match the size check in inspectObserver.onSuccess that decides setNoMore.
        params.put("pagesize", Const.PAGE_SIZE);

        requests.findInspectList(params, inspectObserver);
    }

    private Observer<List<Inspect>> inspectObserver = new SimpleObserver<List<Inspect>>() {
        @Override
        public void onSuccess(List<Inspect> tasks) {
            // An answer can come after onDestroy has unbound the list.
            if (taskRv == null) {
                return;
            }
            // On page 1 the list is replaced and the refresh ends. On a later page the answer is
            // appended and its count goes to completeLoad. For example, a page-2 answer of 4 tasks
            // grows the list by 4 and calls completeLoad(4).
            if (pageNum == 1){
                inspectList.clear();
                inspectList.addAll(tasks);
                taskRv.completeRefresh();
            }else {
                inspectList.addAll(tasks);
                taskRv.completeLoad(tasks.size());
            }
            // A page shorter than Const.PAGE_SIZE marks the end. A full page leaves loading
            // enabled.
            if (tasks.size() < Const.PAGE_SIZE){
                taskRv.setNoMore(true);
            }else {
                taskRv.setNoMore(false);
            }
            adapter.setDataList(inspectList);
            // Only a non-empty answer moves to the next page, so an empty page is asked for again
            // on the next load. For example, pageNum 2 with a non-empty answer becomes 3.
            if (tasks.size() != 0){
                pageNum++;
            }
        }

        @Override
        public void onFail(Throwable e) {
            // An answer can come after onDestroy has unbound the list.
            if (taskRv == null) {
                return;
            }
            // A failed first page ends the refresh and still allows loading. A failed later page
            // reports nothing loaded and stops further loading.
            if (pageNum == 1){
                taskRv.completeRefresh();
                taskRv.setNoMore(false);
            }else {
                taskRv.completeLoad(0);
                taskRv.setNoMore(true);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls taskRv, which the observer tests before touching the list.
        unbinder.unbind();
    }
}
