/*
 * Lists door-opening records for a single day and lets the user filter by day, by mobile number
 * and by one door picked from a list fetched on demand. The filter state lives in curCalendar,
 * mobile and rkeid. Each path that changes one of them ends by calling loadRecordList with all
 * three, so the request reflects the combined filters: the day arrows, the date popup, the search
 * button, the door dialog and pull-down refresh. Tapping a record's info opens a detail dialog,
 * and tapping its picture opens a full-screen image viewer.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.OpenRecordAdapter;
import com.teldero.hxgtproperty.dialog.RecordDialog;
import com.teldero.hxgtproperty.net.HttpObserver;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.Door;
import com.teldero.hxgtproperty.pojo.OpenRecord;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.CommUtil;
import com.teldero.hxgtproperty.util.DateUtil;
import com.teldero.hxgtproperty.util.ToastUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.hxgtproperty.view.RecycleViewDivider;
import com.alralor.dialog.SelectDialog;
import com.alralor.dialog.WaitDialog;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.wt.calendarcard.view.DatePopWindow;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenRecordActivity extends BaseActivity {

    private static final String TAG = "OpenRecordActivity";

    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.record_guard)
    TextView recordGuard;
    @BindView(R.id.record_mobile)
    EditText recordMobile;
    @BindView(R.id.refresh_list)
    PullToRefreshLayout refreshList;
    @BindView(R.id.record_title)
    TextView recordTitle;
    @BindView(R.id.list_hint)
    TextView listHint;
    private RecyclerView mRecyclerView;

    private Calendar curCalendar;
    private List<OpenRecord> recordList;
    private OpenRecordAdapter recordAdapter;
    private List<Door> doorList;
    private SelectDialog<Door> selectDialog;
    private User user;

    /**
     * An empty mobile means no phone filter. It changes only when the search button is pressed
     * with an empty box or a valid number.
     */
    private String mobile = "";
    /**
     * -1 means no door is selected; loadRecordList sends it as an empty rkeid.
     */
    private int rkeid = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_record);
        ButterKnife.bind(this);

        // Starts on today's date. The arrows move it one day at a time, and Calendar.add rolls the
        // month and year, so the first of a month minus one day gives the last day of the previous
        // month.
        curCalendar = Calendar.getInstance();
        updateDateText(curCalendar);
        user = UserUtil.getUser(this);

        initRecordList();
        loadRecordList(curCalendar, mobile, rkeid);
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    @OnClick({R.id.back, R.id.date_left, R.id.date_text, R.id.record_guard_container, R.id.date_right,
            R.id.record_find})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.date_left:
                curCalendar.add(Calendar.DATE, -1);
                updateDateText(curCalendar);
                loadRecordList(curCalendar, mobile, rkeid);
                break;
            case R.id.date_right:
                curCalendar.add(Calendar.DATE, 1);
                updateDateText(curCalendar);
                loadRecordList(curCalendar, mobile, rkeid);
                break;
            case R.id.date_text:
                // The popup gets a clone, so browsing dates in it leaves curCalendar unchanged
                // until dateClick receives a picked date.
                DatePopWindow datePopWindow = new DatePopWindow(this, (Calendar) curCalendar.clone());
                datePopWindow.setClickCallback(dateClick);
                datePopWindow.show(recordTitle);
                break;
            case R.id.record_guard_container:
                // A null doorList means it was never fetched. findGuardList then loads it, and
                // doorObserver shows the dialog itself. Once fetched, the list is kept and reused
                // on later taps, and an empty list only shows a toast.
                if (doorList == null) {
                    findGuardList();
                } else {
                    if (doorList.size() > 0) {
                        // The dialog is built once and then reshown with the same door list.
                        if (selectDialog == null) {
                            selectDialog = new SelectDialog<Door>(activity, doorList, selectListener);
                            selectDialog.show();
                        } else {
                            selectDialog.show();
                        }
                    } else {
                        ToastUtil.show(context, R.string.record_guard_null);
                    }
                }
                break;
            case R.id.record_find:
                // An empty box clears the phone filter. A non-empty value must pass
                // CommUtil.isMobileNO; otherwise a toast is shown and the break leaves the switch
                // without reloading, keeping the previous mobile filter.
                String content = recordMobile.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    mobile = "";
                } else {
                    if (CommUtil.isMobileNO(content)) {
                        mobile = content;
                    } else {
                        ToastUtil.show(context, R.string.record_phone_error);
                        break;
                    }
                }
                loadRecordList(curCalendar, mobile, rkeid);
                break;
        }
    }

    private void initRecordList() {
        refreshList.setPullUpEnable(false);
        refreshList.setOnPullListener(pullListener);
        mRecyclerView = (RecyclerView) refreshList.getPullableView();
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 5, R.color.cf5f5f5));
        recordList = new ArrayList<>();
        recordAdapter = new OpenRecordAdapter(context, recordList);
        recordAdapter.setOnClickListener(clickListener);
        mRecyclerView.setAdapter(recordAdapter);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clicked view's tag must hold the row's OpenRecord; both branches below read from
            // it.
            OpenRecord openRecord = (OpenRecord) view.getTag();
            switch (view.getId()) {
                case R.id.record_person_info:
                    RecordDialog recordDialog = new RecordDialog(activity, openRecord);
                    recordDialog.show();
                    break;
                case R.id.record_picture:
                    String image = openRecord.getBigpicture();
                    // Records without a big picture do nothing; otherwise the viewer gets a
                    // one-item list opened at index 0.
                    if (!TextUtils.isEmpty(image)) {
                        ArrayList<String> imageList = new ArrayList<>();
                        imageList.add(image);
                        Intent intent = new Intent(context, ImageActivity.class);
                        intent.putStringArrayListExtra("imageList", imageList);
                        intent.putExtra("index", 0);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                    break;
            }
        }
    };

    private PullToRefreshLayout.OnPullListener pullListener = new PullToRefreshLayout.OnPullListener() {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            loadRecordList(curCalendar, mobile, rkeid);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    };

    private DatePopWindow.ClickCallback dateClick = new DatePopWindow.ClickCallback() {
        @Override
        public void onDate(Calendar cal) {
            // The picked Calendar replaces curCalendar, so later arrow taps step from the chosen
            // day.
            curCalendar = cal;
            updateDateText(cal);
            loadRecordList(cal, mobile, rkeid);
        }
    };

    private void loadRecordList(Calendar calendar, String mobile, int rkeid) {
        Map<String, Object> params = new HashMap<>();
        params.put("icid", user.getIcid());
        params.put("userid", user.getUserid() + "");
        params.put("type", 0);
        params.put("mobile", mobile);
        // The no-door value -1 is sent as an empty string; a real door id is sent as its decimal
        // string, as userid is.
        if (rkeid == -1)
            params.put("rkeid", "");
        else
            params.put("rkeid", rkeid + "");
        // Only the calendar day is sent, as yyyy-MM-dd, so the time of day held in the Calendar
        // has no effect on the query.
        String time = DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
        params.put("doortime", time);
        params.put("pagenum", 1);
        // Each load asks for page 1 of up to 100 records, and the result replaces the list.
        params.put("pagesize", 100);
        requests.findOpenRecordList(params, recordObserver);
    }

    private Observer<List<OpenRecord>> recordObserver = new SimpleObserver<List<OpenRecord>>() {
        @Override
        public void onSuccess(List<OpenRecord> records) {
            refreshList.refreshFinish(PullToRefreshLayout.SUCCEED);
            // listHint appears only when the query returns no records and is hidden again on the
            // next non-empty result.
            if (records.size() == 0)
                listHint.setVisibility(View.VISIBLE);
            else
                listHint.setVisibility(View.GONE);
            recordList = records;
            recordAdapter.setDataList(recordList);
        }

        @Override
        public void onFail(Throwable e) {
            refreshList.refreshFinish(PullToRefreshLayout.FAIL);
        }
    };

    private void findGuardList() {
        Map<String, Object> params = new HashMap<>();
        params.put("icid", user.getIcid());

        //获取当前用户的分期id
        if (user.getPhaseid() > 0) {
            // Only a positive phaseid is sent; zero or less goes as an empty string.
            params.put("phaseid", user.getPhaseid());
        } else {
            params.put("phaseid", "");
        }

        //获取当前用户的userid
        params.put("userid", user.getUserid() + "");

        requests.findGuardList(params, doorObserver);
    }

    private Observer<List<Door>> doorObserver = new HttpObserver<List<Door>>() {

        // The observer is a single field, so this dialog is created on the first onStart and
        // reused on later fetches.
        private WaitDialog waitDialog;

        @Override
        public void onStart() {
            if (waitDialog == null)
                waitDialog = new WaitDialog(activity);
            waitDialog.show();
        }

        @Override
        public void onSuccess(List<Door> doors) {
            doorList = doors;
            // Dismissed first so the select dialog opens without the wait dialog still showing.
            if (waitDialog != null) waitDialog.dismiss();
            for (Door door : doors) {
                Log.e(TAG, "door.getName===>>>" + door.getName());
            }
            if (doorList != null && doorList.size() > 0) {
                // A fresh dialog replaces any earlier one so it holds the newly fetched list.
                selectDialog = new SelectDialog<Door>(activity, doorList, selectListener);
                selectDialog.show();
            } else {
                ToastUtil.show(context, R.string.record_guard_null);
            }
        }

        @Override
        public void onFail(Throwable e) {
            // The wait dialog is dismissed here and in onSuccess, because onEnd does nothing.
            if (waitDialog != null) waitDialog.dismiss();
            ToastUtil.show(context, e.getMessage());
        }

        @Override
        public void onEnd() {

        }
    };

    private SelectDialog.SelectListener<Door> selectListener = new SelectDialog.SelectListener<Door>() {
        @Override
        public void onSelect(Door door, int index) {
            // Choosing a door sets the rkeid filter and reloads at once, keeping the current day
            // and phone filter.
            recordGuard.setText(door.getText());
            rkeid = door.getId();
            loadRecordList(curCalendar, mobile, rkeid);
        }
    };

    private void updateDateText(Calendar calendar) {
        // Same yyyy-MM-dd format as the request's doortime, so the label shows the day that was
        // queried.
        String date = DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
        dateText.setText(date);
    }

}
