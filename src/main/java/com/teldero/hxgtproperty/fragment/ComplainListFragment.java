/*
 * Lists complaints for the current user's icid, filtered by the feedback flag given to
 * newInstance, in a list with pull-to-refresh and pull-to-load. Refresh and load each post a
 * request through the base handler with a half-second delay. Refresh first resets pageNum to 1,
 * and the shared observer uses pageNum to choose between replacing and appending, then advances
 * it. Tapping an item opens its details for a result, and a return with Const.REQUEST_CODE reloads
 * from page one.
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
import com.teldero.hxgtproperty.activity.ComplainInfoActivity;
import com.teldero.hxgtproperty.adapter.ComplainTaskAdapter;
import com.teldero.hxgtproperty.adapter.RecyclerAdapter;
import com.teldero.hxgtproperty.constants.Const;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.Complain;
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

public class ComplainListFragment extends BaseFragment {

    private static final String TAG = "TaskListFragment";
    private static final String REPLY = "reply";

    @BindView(R.id.task_rv)
    PullToLoadRecyclerView taskRv;
    Unbinder unbinder;

    /**
     * Feedback filter read from the REPLY argument and sent as the isfeedback request parameter.
     */
    private int isfeedback;
    /**
     * One-based page number for the next request; it resets on refresh and advances only after a
     * non-empty page.
     */
    private int pageNum = 1;
    private ComplainTaskAdapter adapter;
    private List<Complain> complainList;
    private User user;

    /**
     * The reply value is kept in the arguments bundle, so it is still there when the system
     * recreates the fragment and onCreateView reads it.
     */
    public static ComplainListFragment newInstance(int reply) {
        ComplainListFragment fragment = new ComplainListFragment();
        Bundle args = new Bundle();
        args.putInt(REPLY, reply);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tast_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The handler must exist before initData runs, because initData posts through it.
        handler = new MyHandler(this);
        isfeedback = getArguments().getInt(REPLY);
        user = UserUtil.getUser(context);
        // initTaskList creates complainList and the adapter first, because the request that
        // initData starts writes its results into that list.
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
        // Any result for this request code reloads page one, whatever the resultCode is.
        if (requestCode == Const.REQUEST_CODE) {
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets taskRv to null, which the observer checks for answers that arrive later.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    private void initTaskList() {
        complainList = new ArrayList<>();
        adapter = new ComplainTaskAdapter(context, complainList);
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
            public void onStartLoading(int skip) {
                loadMore();
            }
        });
    }

    private RecyclerAdapter.ClickListener<Complain> clickListener = new RecyclerAdapter.ClickListener<Complain>() {
        @Override
        public void onClick(Complain complain) {
            // Null items are ignored; the Complain goes into the intent as an extra, so it has to
            // be Serializable or Parcelable.
            if (complain != null) {
                Intent intent = new Intent(context, ComplainInfoActivity.class);
                intent.putExtra("complain", complain);
                startActivityForResult(intent, Const.REQUEST_CODE);
            }
        }
    };

    private void loadTaskList() {
        Map<String, Object> params = new HashMap<>();
        params.put("isfeedback", isfeedback);
        params.put("icid", user.getIcid());
        params.put("pagenum", pageNum);
        params.put("pagesize", Const.PAGE_SIZE);
        requests.findComplainList(params, complainObserver);
    }

    private void initData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The reset happens when the runnable runs, so the answer to this request is
                // treated as page one and replaces the list.
                pageNum = 1;
                loadTaskList();
            }
        }, 500);
    }

    private void loadMore() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // No reset here: the request uses pageNum as onSuccess last advanced it.
                loadTaskList();
            }
        }, 500);
    }

    private Observer<List<Complain>> complainObserver = new SimpleObserver<List<Complain>>() {
        @Override
        public void onSuccess(List<Complain> complains) {
            // An answer can come after onDestroyView has unbound the list.
            if (taskRv == null) {
                return;
            }
            // With a page size of 10, a refresh that returns 10 items replaces the list, leaves
            // noMore false and makes pageNum 2. A following load of 4 items is appended, sets
            // noMore and makes pageNum 3.
            if (pageNum == 1) {
                complainList.clear();
                complainList.addAll(complains);
                taskRv.completeRefresh();
            } else {
                complainList.addAll(complains);
                taskRv.completeLoad(complains.size());
            }
            // A page shorter than the page size means there is nothing more to load
            if (complains.size() < Const.PAGE_SIZE) {
                taskRv.setNoMore(true);
            } else {
                taskRv.setNoMore(false);
            }
            // An empty page leaves pageNum unchanged, so the next load asks for the same page
            // again.
            if (complains.size() != 0) {
                pageNum++;
            }
        }

        @Override
        public void onFail(Throwable e) {
            // An answer can come after onDestroyView has unbound the list.
            if (taskRv == null) {
                return;
            }
            // A failed refresh empties the list but leaves loading enabled; a failed load keeps
            // the items already shown and stops further loading.
            if (pageNum == 1) {
                complainList.clear();
                taskRv.completeRefresh();
                taskRv.setNoMore(false);
            } else {
                taskRv.completeLoad(0);
                taskRv.setNoMore(true);
            }
        }
    };
}
