/*
 * Lists the phases stored locally for the user's ic in a pull-to-refresh RecyclerView, and gives
 * the adapter the current phase id. Tapping a phase writes it into the stored user, returns
 * RESULT_OK to the caller and closes the screen. Pulling down re-binds the list already held, and
 * pulling up is turned off.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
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
import com.teldero.hxgtproperty.adapter.PhaseAdapter;
import com.teldero.hxgtproperty.adapter.RecyclerAdapter;
import com.teldero.hxgtproperty.db.ICDAO;
import com.teldero.hxgtproperty.pojo.Phase;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.hxgtproperty.view.RecycleViewDivider;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.List;

/**
 * choice phase
 *   save the selected phase to the user
 *   and return
 */
public class PhaseListActivity extends BaseActivity {
    private static final String TAG = "IcListActivity";

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;

    private int phaseid;
    private User user;
    private ICDAO icDao;
    private Intent intent;
    private PhaseAdapter phaseAdapter;
    private RecyclerView recyclerView;
    private List<Phase> phaseList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ic_list);
        ButterKnife.bind(this);

        user = UserUtil.getUser(context);
        // The caller may pass a phaseid extra; without it the user's saved phase id is used. The
        // adapter receives this id along with the list.
        phaseid = getIntent().getIntExtra("phaseid", user.getPhaseid());
        icDao = new ICDAO(context);
        intent = getIntent();

        // The title shows the ic name from the stored user, because every listed phase is looked
        // up by that user's ic id.
        titleText.setText(user.getIcname());
        initPhaseList();
    }

    @Override
    protected void handleMsg(Message msg) {
    }

    @OnClick(R.id.back)
    public void click(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initPhaseList(){
        // Only pull-down is enabled, because the whole list comes from one DAO query with no
        // paging.
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);

        //list
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);

        // The RecyclerView is the layout's pullable child, so the layout manager and the divider
        // are set on that view.
        recyclerView = (RecyclerView) refreshList.getPullableView();
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new RecycleViewDivider());

        //get phase list by id of ic
        phaseList = icDao.findPhasesByIcId(user.getIcid());
        phaseAdapter = new PhaseAdapter(context, phaseList, phaseid);
        phaseAdapter.setClickListener(phaseItemClick);

        recyclerView.setAdapter(phaseAdapter);
    }

    /**
     * Refresh phase list
     */
    private void refreshPhaseList(){
        // Hands the adapter the same list object that initPhaseList loaded; the DAO is not queried
        // again.
        phaseAdapter.setDataList(phaseList);
        phaseAdapter.notifyDataSetChanged();
    }

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            refreshPhaseList();
            // refreshFinish ends the pull animation. It always reports success here because
            // nothing in the refresh can fail.
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        }
    };

    private RecyclerAdapter.ClickListener<Phase> phaseItemClick = new RecyclerAdapter.ClickListener<Phase>() {
        @Override
        public void onClick(Phase phase) {
            // setPhaseInfo copies the chosen phase into the user, and saveUser persists it.
            // Callers that read UserUtil.getUser after RESULT_OK therefore see the new phase.
            user.setPhaseInfo(phase);
            UserUtil.saveUser(context, user);

            setResult(RESULT_OK);
            finish();
        }
    };
}
