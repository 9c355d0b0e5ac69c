/*
 * Shows the door-key records for one day, fetched from the server for the stored user's ic, id and
 * phone and for a chosen OpenType. The day lives in calendar and is written as yyyy-MM-dd into the
 * date label. loadRecordList reads that label back as the query date, so every date change must
 * update the label before loading. Arrows move one day, a date popup picks a day, and a
 * checkbox-driven popup picks the type; each change triggers a reload. Responses arrive in
 * recordObserver, which ends the pull animation and hands the list to the adapter.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.RecordAdapter;
import com.teldero.hxgtproperty.adapter.RecyclerAdapter;
import com.teldero.hxgtproperty.constants.OpenType;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.Record;
import com.teldero.hxgtproperty.pojo.RecordBean;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.DateUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.hxgtproperty.view.DatePopWindow;
import com.teldero.hxgtproperty.view.RecordPopWindow;
import com.teldero.hxgtproperty.view.RecycleViewDivider;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 钥匙记录
 * Record Activity
 */
public class RecordActivity extends BaseActivity {
    private static final String TAG = "RecordActivity";

    @BindView(R.id.record_date)
    TextView recordDate;
    @BindView(R.id.record_choice)
    CheckBox recordChoice;
    @BindView(R.id.record_frame)
    FrameLayout recordFrame;
    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;

    private User user;
    private Calendar calendar;
    private OpenType openType;
    private List<Record> recordList;
    private RecordAdapter recordAdapter;
    private RecordPopWindow recordPopWindow;
    private RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        ButterKnife.bind(this);

        user = UserUtil.getUser(context);

        // Starts with all open types and today's date.
        openType = OpenType.ALL;
        calendar = Calendar.getInstance();
        String date = DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
        recordDate.setText(date);

        // The list and adapter must exist before the first request, because recordObserver writes
        // into recordAdapter when the response arrives.
        initRecordList();

        loadRecordList(openType);
    }

    @Override
    protected void handleMsg(Message msg) {
    }

    @OnClick({R.id.back, R.id.record_choice, R.id.record_date,R.id.record_left,R.id.record_right
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.record_date:
                // The popup gets a clone, so picking a date does not touch calendar until
                // dateClick replaces it.
                DatePopWindow datePopWindow = new DatePopWindow(this, (Calendar) calendar.clone());
                datePopWindow.setClickCallback(dateClick);
                datePopWindow.show(recordChoice);
                break;
            case R.id.record_choice:
                CheckBox checkBox = (CheckBox) view;
                // The checkbox state mirrors the popup state. Checking it creates and shows a new
                // popup; unchecking dismisses the last popup, if there is one.
                if (checkBox.isChecked()) {
                    recordPopWindow = new RecordPopWindow(context);
                    recordPopWindow.setOnClickListener(popClick);
                    recordPopWindow.show(recordChoice);
                } else if (recordPopWindow != null) recordPopWindow.dismiss();
                break;

            case R.id.record_left:
                // Calendar.add carries across month and year boundaries, so the label always shows
                // a valid day.
                calendar.add(Calendar.DATE, -1);
                updateDateAndRecord(calendar);
                break;
            case R.id.record_right:
                calendar.add(Calendar.DATE, 1);
                updateDateAndRecord(calendar);
                break;
            default:
                break;
        }
    }

    /**
     * callback to choice the date
     */
    private DatePopWindow.ClickCallback dateClick = new DatePopWindow.ClickCallback() {
        @Override
        public void onDate(Calendar mCalendar) {
            // The popup's calendar replaces the field, so later arrow moves continue from the
            // picked day.
            calendar = mCalendar;
            updateDateAndRecord(calendar);
        }
    };

    /**
     * The label must be set first, because loadRecordList takes the date from it and not from the
     * calendar argument.
     */
    private void updateDateAndRecord(Calendar calendar) {
        String date = DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
        recordDate.setText(date);
        loadRecordList(openType);
    }

    private void initRecordList() {
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);

        recyclerView = (RecyclerView) refreshList.getPullableView();

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        RecycleViewDivider itemDecoration = new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 10, R.color.cf5f5f5);
        recyclerView.addItemDecoration(itemDecoration);

        recordList = new ArrayList<>();
        recordAdapter = new RecordAdapter(context, recordList, false);
        recordAdapter.setClickListener(picClick);
        recyclerView.setAdapter(recordAdapter);
    }

    private void loadRecordList(OpenType openType) {
        String date = recordDate.getText().toString();

        // rkeid is sent empty, and only page 1 with up to 100 records is requested. Records beyond
        // 100 for the day are therefore not shown, and pull-up paging is disabled.
        Map<String, Object> params = new HashMap<>();
        params.put("icid", user.getIcid());
        params.put("userid", user.getUserid());
        params.put("type", openType.getValue());
        params.put("rkeid", "");
        params.put("mobile", user.getPhone());
        params.put("doortime", date);
        params.put("pagenum", 1);
        params.put("pagesize", 100);

        // requests comes from the base activity. The response reaches recordObserver
        // asynchronously.
        requests.findRecordList(params, recordObserver);
    }

    /*** observer of record list*/
    private Observer<RecordBean> recordObserver = new SimpleObserver<RecordBean>() {
        @Override
        public void onSuccess(RecordBean recordBean) {
            // Ends the pull animation on every success, whether the load came from a pull or from
            // a date or type change.
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
            refreshRecordList(recordBean.getList());
        }

        @Override
        public void onFail(Throwable e) {
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
            // On failure the shown list is kept and the error message is shown as a toast.
            showToast(e.getMessage());
        }
    };

    private void refreshRecordList(List<Record> recordList) {
        recordAdapter.setDataList(recordList);
    }

    /**
     * 记录列表刷新回调
     * 下拉刷新
     */
    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // A pull reloads with the current type and the date shown in the label.
            loadRecordList(openType);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        }
    };

    /**
     * 选择框回调，打开、关闭，状态
     */
    private RecordPopWindow.OnClickListener popClick = new RecordPopWindow.OnClickListener() {
        @Override
        public void onClick(OpenType openType) {
            // A null type means the popup closed without a choice, so the checkbox is unchecked to
            // match. A chosen type is stored in the field before loading, so later date changes
            // and pulls keep it.
            if (openType != null) {
                RecordActivity.this.openType = openType;
                loadRecordList(openType);
            } else {
                recordChoice.setChecked(false);
            }
        }
    };


    /**
     * 点击图片
     * 放到图片浏览器中
     */
    private RecyclerAdapter.ClickListener<Record> picClick = new RecyclerAdapter.ClickListener<Record>() {
        @Override
        public void onClick(Record record) {
            // Records without a big picture are ignored. Otherwise a one-element list under the
            // imageList extra opens the image viewer with a fade transition.
            if (!TextUtils.isEmpty(record.getBigpicture())) {
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(record.getBigpicture());

                Intent intent = new Intent(context, ImageActivity.class);
                intent.putStringArrayListExtra("imageList", imageList);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }
    };
}
