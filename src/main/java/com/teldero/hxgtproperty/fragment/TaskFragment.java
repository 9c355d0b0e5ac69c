/*
 * Shows four task counts for the current user as badges and opens one of four list activities when
 * a row is tapped. Loading starts in onActivityCreated and again on each pull-down refresh.
 * loadTaskList sends the user's uid and icid through requests.getMyTask. taskObserver passes the
 * MyTask result to handler as msg.obj and finishes the refresh with SUCCEED or FAIL, and handleMsg
 * writes the counts into the views. The views bound in onCreateView are cleared by unbind in
 * onDestroyView, which is why the observer checks refreshList before use.
 */
package com.teldero.hxgtproperty.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.activity.ComplainListActivity;
import com.teldero.hxgtproperty.activity.InspectListActivity;
import com.teldero.hxgtproperty.activity.PatrolListActivity;
import com.teldero.hxgtproperty.activity.RepairListActivity;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.MyTask;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.UserUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * 任务Fragment
 */
public class TaskFragment extends BaseFragment {
    private static final String PARAMS1 = "params1";
    private static final String PARAMS2 = "params2";
    private static final String TAG = "TaskFragment";
    Unbinder unbinder;

    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    @BindView(R.id.repair_count)
    TextView repairCount;
    @BindView(R.id.complaint_count)
    TextView complaintCount;
    @BindView(R.id.inspect_count)
    TextView inspectCount;
    @BindView(R.id.patrol_count)
    TextView patrolCount;

    /**
     * Last user read from UserUtil; it is read again on the first load and on every refresh.
     */
    private User user;

    private int type;

    /**
     * Pull-down re-reads the user from UserUtil before reloading, so a changed stored user is
     * picked up; onLoadMore does nothing because pull-up is switched off in onActivityCreated.
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            user = UserUtil.getUser(context);
            loadTaskList(user);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        }
    };

    public TaskFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with empty arguments;
     * the parameters are not used.
     *
     * @param params1 Parameter 1.
     * @param params2 Parameter 2.
     * @return A new instance of fragment TaskFragment.
     */
    public static TaskFragment newInstance(String params1, String params2) {
        TaskFragment fragment = new TaskFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        // The Unbinder is kept so onDestroyView can null the bound views; until then the @BindView
        // fields are usable.
        unbinder = ButterKnife.bind(this, view);
        // The handler must exist before onActivityCreated starts the first load, because
        // taskObserver posts its result through it; a new one is made each time the view is
        // created.
        handler = new MyHandler(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment lifecycle runs this after onCreateView, so refreshList and handler are
        // already set when the request is made.
        user = UserUtil.getUser(context);
        loadTaskList(user);
        // Only pull-down refresh is used; pull-up is turned off.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
    }

    /**
     * 加载任务列表
     *
     * @param user
     */
    private void loadTaskList(User user) {
        // user must be non-null, since its ids are read directly; uid and icid are the only
        // request parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", user.getUserid());
        params.put("icid", user.getIcid());
        requests.getMyTask(params, taskObserver);
    }

    private Observer<MyTask> taskObserver = new SimpleObserver<MyTask>() {
        @Override
        public void onSuccess(MyTask myTask) {
            // An answer can come after onDestroyView has unbound the views.
            if (refreshList == null) {
                return;
            }
            // The counts are applied in handleMsg, which casts msg.obj back to MyTask.
            Message msg = handler.obtainMessage();
            msg.obj = myTask;
            msg.sendToTarget();
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onFail(Throwable e) {
            // An answer can come after onDestroyView has unbound the views.
            if (refreshList == null) {
                return;
            }
            // Failure only marks the refresh as failed; the counts already shown stay as they
            // were.
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
        }
    };

    @Override
    protected void handleMsg(Message msg) {
        MyTask myTask = (MyTask) msg.obj;
        // Each badge is hidden when its count is zero or negative and shown otherwise, but its
        // text is set either way; for example a getBx() of 3 shows "3", while 0 hides the badge
        // with text "0".
        if (myTask.getBx() <= 0) {
            repairCount.setVisibility(View.GONE);
        } else {
            repairCount.setVisibility(View.VISIBLE);
        }
        // Appending "" turns the count into text; a bare int passed to setText would be read as a
        // string resource id.
        repairCount.setText(myTask.getBx() + "");

        if (myTask.getTs() <= 0) {
            complaintCount.setVisibility(View.GONE);
        } else {
            complaintCount.setVisibility(View.VISIBLE);
        }
        complaintCount.setText(myTask.getTs() + "");

        if (myTask.getXj() <= 0) {
            inspectCount.setVisibility(View.GONE);
        } else {
            inspectCount.setVisibility(View.VISIBLE);
        }
        inspectCount.setText(myTask.getXj() + "");

        if (myTask.getXg() <= 0) {
            patrolCount.setVisibility(View.GONE);
        } else {
            patrolCount.setVisibility(View.VISIBLE);
        }
        patrolCount.setText(myTask.getXg() + "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every @BindView field, and taskObserver's null checks depend on that for
        // answers that arrive late; it must run once per onCreateView, as a second unbind throws.
        unbinder.unbind();
    }

    /**
     * Each of the four row ids opens its own list activity through an explicit Intent, with no
     * extras passed.
     */
    @OnClick({R.id.repair_rl, R.id.complaint_rl, R.id.inspect_rl, R.id.patrol_rl})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.repair_rl:
                type = 1;
                intent = new Intent();
                intent.setClass(getContext(), RepairListActivity.class);
                startActivity(intent);
                break;
            case R.id.complaint_rl:
                intent = new Intent();
                intent.setClass(getContext(), ComplainListActivity.class);
                startActivity(intent);
                break;
            case R.id.inspect_rl:
                intent = new Intent();
                intent.setClass(getContext(), InspectListActivity.class);
                startActivity(intent);
                break;
            case R.id.patrol_rl:
                intent = new Intent();
                intent.setClass(getContext(), PatrolListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
