/*
 * Shows one camera's recorded video for a single day as a list of record groups, and opens
 * playback when an entry is tapped. The camera comes from a monitor list and a position in the
 * intent extras. One Calendar holds the selected day. Each way of changing it (the left or right
 * arrow, or a date picked in the pop-up) updates the date label and then calls
 * loadRecordGroupList, which fetches the groups off the main thread and swaps them into the
 * adapter. A tap on a group child sends the whole current list and the tapped positions to
 * MonitorPlaybackActivity.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.adapter.RecordGroudAdapter;
import com.teldero.hxgtproperty.pojo.Monitor;
import com.teldero.hxgtproperty.util.DateUtil;
import com.teldero.yingshiyun.YSYHelper;
import com.teldero.yingshiyun.pojo.RecordGroup;
import com.wt.calendarcard.view.DatePopWindow;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MonitorPlaybackListActivity extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.monitor_title)
    TextView monitorTitle;

    /**
     * The camera picked from the intent's list. Its storage type decides how records are looked
     * up, and its door name is passed on to playback.
     */
    private Monitor monitor;
    private RecordGroudAdapter recordGroudAdapter;
    /**
     * Replaced by each load result rather than filled in place, which is why every delivery hands
     * it to the adapter again through setDataList.
     */
    private List<RecordGroup> recordGroupList;

    /**
     * The selected day. The arrow buttons change this object in place, while the date pop-up works
     * on a clone and its callback replaces the reference.
     */
    private Calendar curCalendar;
    /**
     * Subscription of the newest load. It is disposed before a new load starts and in onDestroy.
     */
    private Disposable loadDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_playback_list);
        ButterKnife.bind(this);

        // Needs a "monitor" parcelable list and a "position" index into it. There is no fallback,
        // so missing extras or an index outside the list throw here.
        Bundle data = getIntent().getExtras();
        List<Monitor> monitors = data.getParcelableArrayList("monitor");
        int index = data.getInt("position");
        monitor = monitors.get(index);

        // A null or empty door name falls back to the unit name.
        if(!TextUtils.isEmpty(monitor.getDoorname())) {
            monitorTitle.setText(monitor.getDoorname());
        } else {
            monitorTitle.setText(monitor.getUnitname());
        }

        curCalendar = Calendar.getInstance();
        updateDateText(curCalendar);

        // The adapter has to exist before the first load, because the result is handed to it on
        // delivery.
        initRecordGroupList();
        loadRecordGroupList(curCalendar);
    }

    @Override
    protected void handleMsg(Message message) {

    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a pending result from reaching the adapter after the activity is gone.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.back, R.id.date_left, R.id.date_right, R.id.date_text})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.date_left:
                // Calendar.add rolls over month and year, so going back from the first of March
                // gives the last day of February.
                curCalendar.add(Calendar.DATE, -1);
                updateDateText(curCalendar);
                loadRecordGroupList(curCalendar);
                break;
            case R.id.date_right:
                curCalendar.add(Calendar.DATE, 1);
                updateDateText(curCalendar);
                loadRecordGroupList(curCalendar);
                break;
            case R.id.date_text:
                // The pop-up gets a clone, so it cannot change the selected day until onDate hands
                // a value back.
                DatePopWindow datePopWindow= new DatePopWindow(this, (Calendar) curCalendar.clone());
                datePopWindow.setClickCallback(dateClick);
                datePopWindow.show(monitorTitle);
                break;
        }
    }

    /**
     * Takes the pop-up's calendar as the new selected day, then refreshes the label and reloads,
     * in the same order as the arrow buttons.
     */
    private DatePopWindow.ClickCallback dateClick = new DatePopWindow.ClickCallback() {
        @Override
        public void onDate(Calendar calendar) {
            curCalendar = calendar;
            updateDateText(calendar);
            loadRecordGroupList(calendar);
        }
    };

    /**
     * Only the date part of the Calendar is shown; the time of day is dropped.
     */
    private void updateDateText(Calendar calendar) {
        String today = DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
        dateText.setText(today);
    }

    private void initRecordGroupList() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);

        recordGroupList = new ArrayList<>();
        recordGroudAdapter = new RecordGroudAdapter(context, recordGroupList);
        recordGroudAdapter.setOnMonitorClickListener(monitorClickListener);
        mRecyclerView.setAdapter(recordGroudAdapter);
    }

    /**
     * Sends the whole current group list, not just the tapped entry, so the playback screen can
     * locate the recording by group and child position within the same list.
     */
    private RecordGroudAdapter.OnMonitorClickListener monitorClickListener = new RecordGroudAdapter.OnMonitorClickListener() {
        @Override
        public void onMonitorClick(int group, int child) {
            Bundle data = new Bundle();
            data.putParcelableArrayList("recordGroupList", (ArrayList)recordGroupList);
            data.putInt("position", group);
            data.putInt("childPosition", child);
            data.putString("doorName", monitor.getDoorname());

            Intent intent = new Intent(context, MonitorPlaybackActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    };

    private View.OnClickListener recordClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, MonitorPlaybackActivity.class);
            startActivity(intent);
        }
    };

    /**
     * The lookup runs on the io thread and the result is delivered on the main thread. The io
     * task reads its own copy of the Calendar, as it was when this was called, since the arrow
     * buttons change the field in place. A new load disposes the one before, so only the
     * newest day's result is shown.
     */
    private void loadRecordGroupList(Calendar calendar) {
        // This local hides the field of the same name inside the io task.
        final Calendar curCalendar = (Calendar) calendar.clone();
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        Observable.create(new ObservableOnSubscribe<List<RecordGroup>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RecordGroup>> observableEmitter) throws Exception {
                List<RecordGroup> recordGroups = null;
                String serialno = "";
                int channel = 1;
                // Type 1 reads the camera's own storage on channel 1. Type 2 reads the recorder's
                // code on its configured channel. Type 3 asks the cloud for the camera's serial on
                // channel 1. Any other type leaves the result null.
                if(monitor.getStoragetype() == 1) { //摄像机
                    serialno = monitor.getSerialnumber();
                    channel = 1;
                    recordGroups = YSYHelper.getRecordFromDevice(serialno, channel, curCalendar);
                } else if(monitor.getStoragetype() == 2) { //硬盘录像机
                    serialno = monitor.getHddrecordercode();
                    channel = monitor.getHddrecorderchannel();
                    recordGroups = YSYHelper.getRecordFromDevice(serialno, channel, curCalendar);
                } else if(monitor.getStoragetype() == 3) { //云存储
                    serialno = monitor.getSerialnumber();
                    channel = 1;
                    recordGroups = YSYHelper.getRecordFromCloud(serialno, channel, curCalendar);
                }

                // An unknown storage type or a null lookup becomes an empty list, so onNext never
                // receives null.
                if(recordGroups == null) {
                    recordGroups = new ArrayList<>();
                }

                // Each load emits one value. An exception thrown by the lookup goes to onError
                // instead.
                observableEmitter.onNext(recordGroups);
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<RecordGroup>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored when the subscription starts, before the io task can deliver, so
                        // a load started right after can dispose this one.
                        loadDisposable = disposable;
                    }

                    @Override
                    public void onNext(List<RecordGroup> recordGroups) {
                        // The field is replaced too, so a later tap sends the same list that is on
                        // screen.
                        recordGroupList = recordGroups;
                        recordGroudAdapter.setDataList(recordGroupList);
                        recordGroudAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed lookup shows no records, as a null result does, so the list
                        // never keeps another day's records under the new date.
                        recordGroupList = new ArrayList<>();
                        recordGroudAdapter.setDataList(recordGroupList);
                        recordGroudAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
