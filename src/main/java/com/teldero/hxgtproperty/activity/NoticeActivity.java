/*
 * Shows a vertical, pull-to-refresh list of notices for one category, fetched from the server, and
 * opens a detail screen when a notice is tapped. onCreate reads the category id and title from the
 * launching intent, builds the list with an empty backing list, then requests the data. The
 * initial load and each pull-down both go through loadNoticeList, whose observer swaps the
 * adapter's data and ends the refresh animation. The category id is shared by the request, the
 * adapter and the detail intent.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.NoticeAdapter;
import com.teldero.hxgtproperty.adapter.RecyclerAdapter;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.Notice;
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

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    @BindView(R.id.title_text)
    TextView titleText;
    private PullableRecyclerView recyclerView;
    private List<Notice> noticeList;
    private NoticeAdapter noticeAdapter;

    private User user;
    /**
     * Defaults to 1 when the launching intent carries no categoryid extra.
     */
    private int categoryid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        ButterKnife.bind(this);

        // Read once here; it must be non-null, because loadNoticeList calls getIcid on it for
        // every load.
        user = UserUtil.getUser(context);
        categoryid = getIntent().getIntExtra("categoryid", 1);
        String title = getIntent().getStringExtra("title");
        titleText.setText(title);

        // initNoticeList must run first so the adapter and refresh layout exist before the
        // response arrives.
        initNoticeList();
        loadNoticeList(user);
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @OnClick(R.id.back)
    public void click(View view) {
        finish();
    }

    private PullToRefreshLayout.OnPullListener pull = new PullToRefreshLayout.OnPullListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            loadNoticeList(user);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };

    private void initNoticeList() {
        // Only pull-down refresh is enabled, which is why onLoadMore is left empty.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pull);
        recyclerView = (PullableRecyclerView) refreshList.getPullableView();
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new RecycleViewDivider());
        noticeList = new ArrayList<>();
        noticeAdapter = new NoticeAdapter(context, noticeList, categoryid);
        noticeAdapter.setClickListener(clickListener);
        recyclerView.setAdapter(noticeAdapter);
    }

    private void loadNoticeList(User user) {
        Map<String, Object> params = new HashMap<>();
        params.put("categoryid", categoryid);
        params.put("icid", user.getIcid());
        params.put("pagenum", 1);
        // Each request asks for page 1 with up to 100 items and replaces the whole list; later
        // pages are never requested.
        params.put("pagesize", 100);
        requests.findNoticeList(params, noticeListObserver);
    }

    private Observer<List<Notice>> noticeListObserver = new SimpleObserver<List<Notice>>() {
        @Override
        public void onSuccess(List<Notice> notices) {
            // The response list replaces the field instead of filling the list created in
            // initNoticeList.
            noticeList = notices;
            refreshNoticeList(noticeList);
            // Ends the refresh as SUCCEED on success. onFail below passes FAIL.
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onFail(Throwable e) {
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
            // After resetting the refresh state, the error's message is shown as a toast.
            showToast(e.getMessage());
        }
    };

    private void refreshNoticeList(List<Notice> noticeList) {
        noticeAdapter.setDataList(noticeList);
        noticeAdapter.notifyDataSetChanged();
    }

    private RecyclerAdapter.ClickListener<Notice> clickListener = new RecyclerAdapter.ClickListener<Notice>() {
        @Override
        public void onClick(Notice notice) {
            Intent intent = new Intent(context, NoticeInfoActivity.class);
            // The extra keys must match what NoticeInfoActivity reads. categoryid is passed along
            // with the notice's id and file path.
            intent.putExtra("atricid", notice.getAtricid());
            intent.putExtra("categoryid", categoryid);
            intent.putExtra("filepath", notice.getFilepath());
            startActivity(intent);
        }
    };

}
