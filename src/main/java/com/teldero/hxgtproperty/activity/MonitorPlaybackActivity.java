/*
 * Plays back one recorded clip picked from a grouped list passed in the launching intent, with a
 * seek bar, elapsed and total time labels, and title and progress bars that hide themselves.
 * onCreate reads the list and the position/childPosition indices and picks the RecordFile;
 * initView derives the clip's start and stop times and the seek bar range. onResume creates the
 * MonitorHelper, and surfaceCreated gives it the surface and starts playback, which relies on
 * onResume having run first. The helper's messages reach handleMsg, where the start message
 * launches a one-second timer whose ticks move the seek bar and elapsed label to the helper's OSD
 * time. Previous and next relaunch this activity with new indices and finish the current one.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.helper.MonitorHelper;
import com.teldero.hxgtproperty.util.CountHelper;
import com.teldero.hxgtproperty.util.RemoteListUtil;
import com.teldero.yingshiyun.pojo.RecordFile;
import com.teldero.yingshiyun.pojo.RecordGroup;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MonitorPlaybackActivity extends BaseActivity implements SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.mSurfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;//加载动画
    @BindView(R.id.remoteplayback_begin_time_tv)
    TextView mRemotePlayBackBeginTimeTv;
    @BindView(R.id.remoteplayback_progress_seekbar)
    SeekBar mRemotePlayBackSeekBar;
    @BindView(R.id.remoteplayback_progress_ly)
    LinearLayout mRemotePlayBackProgressLy;
    @BindView(R.id.remoteplayback_end_time_tv)
    TextView mRemotePlayBackEndTimeTv;
    @BindView(R.id.playback_name)
    TextView playbackName;
    @BindView(R.id.playback_title)
    RelativeLayout playbackTitle;
    @BindView(R.id.monitor_play)
    ImageView monitorPlay;
    @BindView(R.id.monitor_preview)
    ImageView monitorPreview;
    @BindView(R.id.monitor_next)
    ImageView monitorNext;

    private static final String TAG = "MonitorPlaybackActivity";
    /**
     * The play button acts only on PLAY, PAUSE and FINISH; handleMsg sets PLAY on the start
     * message and FINISH on end or failure.
     */
    public static final int STATUS_INIT = 0;
    public static final int STATUS_OPEN = 1;
    public static final int STATUS_CLOSE = 2;
    public static final int STATUS_PLAY = 3;
    public static final int STATUS_PAUSE = 4;
    public static final int STATUS_FINISH = 5;
    private int mStatus = STATUS_INIT;
    private int mSound = 0;
    private MonitorHelper monitorHelper;

    public static final int MSG_PLAY_UI_UPDATE = 100;
    private Timer mUpdateTimer = null;
    private TimerTask mUpdateTimerTask = null;
    /**
     * The timer task compares each formatted OSD time with the last one and counts a second only
     * when the string changes; the start message resets the count to 0.
     */
    private String mRecordTime = null;
    private int mRecordSecond = 0;
    private long mPlayTime = 0;
    private String doorName;
    /**
     * position indexes recordGroupList and childPosition indexes that group's file list; both come
     * from the intent and default to 0.
     */
    private int position = 0;
    private int childPosition = 0;
    /**
     * Clip start and stop; the start is the origin for every seek bar value, both when seeking and
     * when showing progress.
     */
    private Calendar mPlayStartTime = null;
    private Calendar mPlayStopTime = null;
    private List<RecordGroup> recordGroupList;
    private RecordFile recordFile;
    private CountHelper countHelper;
    /**
     * Epoch seconds used by the auto-hide check: startTime is set by each showFrame, endTime when
     * a delayed check runs.
     */
    private int startTime;
    private int endTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_playback);
        ButterKnife.bind(this);
        // The handler must exist before anything posts to it; sendMessage, stopUpdateTimer and
        // startTiming all use it.
        handler = new MyHandler(this);
        SurfaceHolder holder = mSurfaceView.getHolder();
        holder.addCallback(this);
        Bundle bundle = getIntent().getExtras();
        // The extras must be present, and the indices must name an existing file, or the get calls
        // below throw.
        recordGroupList = bundle.getParcelableArrayList("recordGroupList");
        Log.e(TAG, "recordGroupList.size()===>>>" + recordGroupList.size());
        position = bundle.getInt("position", 0);
        Log.e(TAG, "position===>>>" + position);
        childPosition = bundle.getInt("childPosition", 0);
        Log.e(TAG, "childPosition===>>>" + childPosition);
        doorName = bundle.getString("doorName");
        playbackName.setText(doorName);
        recordFile = recordGroupList.get(position).getFileList().get(childPosition);
        initView();
        // When this countdown ends, only the title bar is hidden; tapping the video restarts it.
        countHelper = new CountHelper(countObserver);
        countHelper.start();
    }

    private void initView() {
        // Child 0 of group 1 counts as the first clip, matching the previous-button branch in
        // click, which never steps below position 1.
        if (childPosition == 0 && position == 1) {//当前为第一条录像时，上一个按钮显示为禁用状态
            monitorPreview.setImageResource(R.mipmap.preview_);
        } else {
            monitorPreview.setImageResource(R.mipmap.preview);
        }
        if (childPosition == recordGroupList.get(position).getFileList().size() - 1 && position == recordGroupList.size() - 1) {// 当前为最后一条录像时，下一个按钮显示为禁用状态
            monitorNext.setImageResource(R.mipmap.next_);
        } else {
            monitorNext.setImageResource(R.mipmap.next);
        }
        if (recordFile.fromDevice()) {
            mPlayStartTime = recordFile.getDeviceFile().getStartTime();
            mPlayStopTime = recordFile.getDeviceFile().getStopTime();
        } else {
            mPlayStartTime = recordFile.getCloudFile().getStartTime();
            mPlayStopTime = recordFile.getCloudFile().getStopTime();
        }
        // Clip length in whole seconds, e.g. start 10:00:00 and stop 10:05:30 give 330, so the
        // seek bar runs 0 to 330 and the end label shows 330 seconds.
        int total = (int) ((mPlayStopTime.getTimeInMillis() - mPlayStartTime
                .getTimeInMillis()) / 1000);
        mRemotePlayBackSeekBar.setMax(total);
        mRemotePlayBackSeekBar.setOnSeekBarChangeListener(this);
        updateTimeBucketTotalTime(total);
        showFrame();
    }

    @OnClick({R.id.back, R.id.mSurfaceView, R.id.monitor_play, R.id.monitor_preview, R.id.monitor_next})
    public void click(View view) {
        // Any tap shows the bars again and restarts the auto-hide window before the view's own
        // action.
        showFrame();
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mSurfaceView:
                countHelper.start();
                break;
            case R.id.monitor_play:
                if (mStatus == STATUS_PLAY) {
                    pauseRemotePlayBack();
                } else if (mStatus == STATUS_PAUSE) {
                    resumeRemotePlayBack();
                } else if (mStatus == STATUS_FINISH) {
                    // After a finish, the helper is created again if needed and playback starts
                    // from the beginning of the same file.
                    if (monitorHelper == null) {
                        monitorHelper = new MonitorHelper(recordFile.getDeviceSerial(), recordFile.getCameraNo());
                        monitorHelper.setHandler(handler);
                    }
                    if (countHelper != null)
                        countHelper.start();
                    restarRemotePlayBack();
                }
                break;
            case R.id.monitor_preview:
                monitorPreview.setImageResource(R.mipmap.preview);
                // Away from group 1: step back within the group, or move to the previous group,
                // stepping over one more entry whose getCalendar() is non-null, and take its last
                // child. E.g. position 3, child 0, group 2 with a calendar: position 1, child =
                // last index of group 1.
                if (position != 1) {
                    if (childPosition != 0) {
                        childPosition--;
                    } else {
                        position--;
                        if (recordGroupList.get(position).getCalendar() != null) {
                            position--;
                        }
                        childPosition = recordGroupList.get(position).getFileList().size() - 1;
                    }
                    startIntent();
                } else {
                    // In group 1 the index only steps within the group; at child 0 nothing is
                    // relaunched and the button shows its disabled image.
                    if (childPosition != 0) {
                        childPosition--;
                        startIntent();
                    } else {
                        monitorPreview.setImageResource(R.mipmap.preview_);
                    }
                }
                break;
            case R.id.monitor_next:
                monitorNext.setImageResource(R.mipmap.next);
                // Mirror of previous: next child, or the next group (skipping one entry with a
                // non-null calendar) at child 0. E.g. last child of group 2 with group 3 holding a
                // calendar leads to position 4, child 0.
                if (position != recordGroupList.size() - 1) {
                    if (childPosition != recordGroupList.get(position).getFileList().size() - 1) {
                        childPosition++;
                    } else {
                        position++;
                        if (recordGroupList.get(position).getCalendar() != null) {
                            position++;
                        }
                        childPosition = 0;
                    }
                    startIntent();
                } else {
                    if (childPosition != recordGroupList.get(position).getFileList().size() - 1) {
                        childPosition++;
                        startIntent();
                    } else {
                        monitorNext.setImageResource(R.mipmap.next_);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Relaunches this screen with the same list and name but new indices, then finishes this
     * instance so its onStop and onDestroy stop playback and release its helper.
     */
    private void startIntent() {
        Bundle bundle = new Bundle();
        // The raw ArrayList cast is needed because putParcelableArrayList takes an ArrayList and
        // the field is typed as List.
        bundle.putParcelableArrayList("recordGroupList", (ArrayList) recordGroupList);
        bundle.putInt("position", position);
        bundle.putInt("childPosition", childPosition);
        bundle.putString("doorName", doorName);
        Intent intent = new Intent();
        intent.setClass(context, MonitorPlaybackActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Stopping first keeps a restart from leaving two timers. The task runs on the Timer's thread,
     * so it only touches the helper and counters and sends the UI work to the handler; first run
     * after 1 s, then every 1 s.
     */
    private void startUpdateTimer() {
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {

            @Override
            public void run() {
                if (recordFile != null) {
                    Calendar osd = monitorHelper.getOSDTime();
                    if (osd != null) {
                        String strOSDTime = Utils.OSD2Time(osd);
                        if (!TextUtils.equals(strOSDTime, mRecordTime)) {
                            mRecordSecond++;
                            mRecordTime = strOSDTime;
                        }
                    }
                }
                sendMessage(MSG_PLAY_UI_UPDATE, 0);
            }

        };

        mUpdateTimer.schedule(mUpdateTimerTask, 1000L, 1000);
    }

    private void stopUpdateTimer() {
        // Removes queued update messages so none arrive after the timer stops.
        handler.removeMessages(MSG_PLAY_UI_UPDATE);
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }

        if (mUpdateTimerTask != null) {
            mUpdateTimerTask.cancel();
            mUpdateTimerTask = null;
        }
    }

    /**
     * arg1 carries the status; with no handler the message is dropped.
     */
    public void sendMessage(int what, int status) {
        if (handler == null)
            return;

        Message msg = Message.obtain();
        msg.what = what;
        msg.arg1 = status;
        handler.sendMessage(msg);
    }

    private void pauseRemotePlayBack() {
        LogUtil.debugLog(TAG, "pauseRemotePlayBack");
        mStatus = STATUS_PAUSE;
        if (monitorHelper != null)
            monitorHelper.pausePlayback();
        monitorPlay.setImageResource(R.mipmap.play);
    }

    /**
     * Sound is reopened before resuming.
     */
    private void resumeRemotePlayBack() {
        LogUtil.debugLog(TAG, "resumeRemotePlayBack");
        mStatus = STATUS_PLAY;
        if (monitorHelper != null) {
            monitorHelper.openSound();
            monitorHelper.resumePlayback();
        }
        monitorPlay.setImageResource(R.mipmap.pause);
    }

    /**
     * Starts the same file again; the helper's start message later starts the timer.
     */
    private void restarRemotePlayBack() {
        LogUtil.debugLog(TAG, "restarRemotePlayBack");
        mStatus = STATUS_PLAY;
        if (monitorHelper != null)
            monitorHelper.startPlayback(recordFile);
        monitorPlay.setImageResource(R.mipmap.pause);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper is created once per instance, bound to the file's device serial and camera
        // number, and given the handler that handleMsg serves.
        if (monitorHelper == null) {
            monitorHelper = new MonitorHelper(recordFile.getDeviceSerial(), recordFile.getCameraNo());
            monitorHelper.setHandler(handler);
        }
    }

    @Override
    protected void onStop() {
        // Playback, its progress timer and the title countdown stop whenever the screen leaves view.
        stopUpdateTimer();
        if (monitorHelper != null)
            monitorHelper.stopPlayback();
        if (countHelper != null)
            countHelper.stop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Only onDestroy releases the helper; onStop just stops playback, so after a stop and
        // restart surfaceCreated starts playback again on the same helper.
        if (monitorHelper != null)
            monitorHelper.release();
        super.onDestroy();
    }

    private CountHelper.CountObserver countObserver = new CountHelper.CountObserver() {
        @Override
        public void onTimeOver() {
            playbackTitle.setVisibility(View.GONE);
        }
    };

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_PLAY_UI_UPDATE:
                updateRemotePlayBackUI();
                break;
            // 回放结束
            case 201:
                // Stops the timer, playback and countdown; FINISH makes the next play tap restart
                // the clip.
                mProgressBar.setVisibility(View.GONE);
                stopUpdateTimer();
                monitorPlay.setImageResource(R.mipmap.play);
                if (monitorHelper != null)
                    monitorHelper.stopPlayback();
                if (countHelper != null)
                    countHelper.stop();
                mStatus = STATUS_FINISH;
                break;
            // 回放开始
            case 205:
                // Resets the second count and starts the progress timer; status becomes PLAY.
                mProgressBar.setVisibility(View.GONE);
                monitorHelper.openSound();
                mRecordSecond = 0;
                startUpdateTimer();
                monitorPlay.setImageResource(R.mipmap.pause);
                mStatus = STATUS_PLAY;
                break;
            // 回放失败
            case 206:
                // Stops the timer and shows a toast; FINISH lets the play button try again.
                mProgressBar.setVisibility(View.GONE);
                stopUpdateTimer();
                monitorPlay.setImageResource(R.mipmap.play);
                showToast(R.string.monitor_play_fail);
                mStatus = STATUS_FINISH;
                break;
            default:
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Passes the surface before starting playback; a recreated surface starts the clip again
        // from its beginning.
        if (monitorHelper != null) {
            monitorHelper.setSurfaceHold(holder);
            monitorHelper.startPlayback(recordFile);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Progress is seconds from clip start, e.g. start 10:00:00 and progress 90 seek to 10:01:30;
     * cloning keeps mPlayStartTime unchanged.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        Calendar seletedTime = (Calendar) mPlayStartTime.clone();
        seletedTime.add(Calendar.SECOND, progress);
        mPlayTime = seletedTime.getTimeInMillis();
        if (monitorHelper != null)
            monitorHelper.seekPlayback(seletedTime);
    }

    /**
     * Runs on the main thread through the handler. E.g. OSD 10:02:00 with start 10:00:00 gives
     * 120000 ms, so progress 120.
     */
    private void updateRemotePlayBackUI() {
        Calendar osd = monitorHelper.getOSDTime();
        if (osd != null) {
            mPlayTime = osd.getTimeInMillis();
            mRemotePlayBackSeekBar.setProgress((int) (mPlayTime - mPlayStartTime.getTimeInMillis()) / 1000);
            int progress = (int) (mPlayTime - mPlayStartTime.getTimeInMillis());
            LogUtil.i(TAG, "updateRemotePlayBackUI mPlayTime:" + mPlayTime +
                    "mAlarmStartTime:" + mPlayStartTime.getTime() +
                    " mAlarmStartTime:" + mPlayStartTime.getTimeInMillis() +
                    " startPlayTime:" + mPlayStartTime.getTimeInMillis());
            LogUtil.i(TAG, "updateRemotePlayBackUI progress:" + progress);
            handlePlayProgress(osd);
        }
    }

    private void handlePlayProgress(Calendar osd) {
        long timeOSD = osd.getTimeInMillis();
        long startPlayTime = mPlayStartTime.getTimeInMillis();
        // Elapsed seconds since clip start, shown in the begin label.
        int mPlayBeginClock = (int) ((timeOSD - startPlayTime) / 1000);
        updateTimeBucketBeginTime(mPlayBeginClock);
    }

    private void updateTimeBucketBeginTime(int playBeginClock) {
        // RemoteListUtil turns a count of seconds into the label text; the end label uses the same
        // conversion.
        String duration = RemoteListUtil.convToUIDuration(playBeginClock);
        mRemotePlayBackBeginTimeTv.setText(duration);
    }

    private void updateTimeBucketTotalTime(int totalTimeClock) {
        String duration = RemoteListUtil.convToUIDuration(totalTimeClock);
        mRemotePlayBackEndTimeTv.setText(duration);
    }

    // 显示顶部和底部栏
    private void showFrame() {
        // Records the current epoch second in startTime so delayed checks from earlier taps see
        // too short a gap.
        playbackTitle.setVisibility(View.VISIBLE);
        mRemotePlayBackProgressLy.setVisibility(View.VISIBLE);
        Date date = new Date(System.currentTimeMillis());
        startTime = (int) (date.getTime() / 1000);
        startTiming();
    }

    // 开始计时
    private void startTiming() {
        // After 6 s, hides the bars only if more than 5 s have passed since the latest showFrame.
        // E.g. taps at 0 s and 3 s: the first check at 6 s sees 3 s and does nothing; the second
        // at 9 s sees 6 s and hides.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Date date = new Date(System.currentTimeMillis());
                endTime = (int) (date.getTime() / 1000);
                if (endTime - startTime > 5) {
                    hideFrame();
                }
            }
        }, 6000);
    }

    // 隐藏顶部和底部栏
    private void hideFrame() {
        // Hides both the title bar and the progress bar.
        playbackTitle.setVisibility(View.GONE);
        mRemotePlayBackProgressLy.setVisibility(View.GONE);
    }
}
