/*
 * Plays live video from one camera of a list onto a SurfaceView, with controls to step through the
 * list, take a snapshot, switch definition, and move or zoom a dome camera. Playback begins when
 * the surface is created and restarts through startMonitor whenever the camera changes. Each start
 * discards the previous MonitorHelper and builds a new one bound to the shared handler and surface
 * holder. Results come back through observers passed to MonitorHelper and through handler messages
 * that handleMsg turns into hiding the progress overlay, opening sound or showing an error. The
 * control overlay is hidden by CountHelper's timeout and by a five-second check queued after
 * launch and after each PTZ release.
 */
package com.teldero.hxgtproperty.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.helper.MonitorHelper;
import com.teldero.hxgtproperty.net.BaseObserver;
import com.teldero.hxgtproperty.pojo.Monitor;
import com.teldero.hxgtproperty.util.CountHelper;
import com.teldero.hxgtproperty.util.ToastUtil;

import io.reactivex.Observer;

import java.util.Date;
import java.util.List;

public class MonitorRealTimeActivity extends BaseActivity implements SurfaceHolder.Callback, SeekBar.OnSeekBarChangeListener{
    private static String TAG = "MonitorRealTimeActivity";

    @BindView(R.id.monitor_name)
    TextView realTimeName;
    @BindView(R.id.mSurfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.monitor_control)
    RelativeLayout monitorControl;
    @BindView(R.id.monitor_direct)
    RelativeLayout monitorDirect;
    @BindView(R.id.monitor_distance_container)
    LinearLayout monitorDistanceContainer;
    @BindView(R.id.monitor_reduce)
    ImageView monitorReduce;
    @BindView(R.id.monitor_plus)
    ImageView monitorPlus;
    @BindView(R.id.monitor_up)
    ImageView monitorUp;
    @BindView(R.id.monitor_right)
    ImageView monitorRight;
    @BindView(R.id.monitor_down)
    ImageView monitorDown;
    @BindView(R.id.monitor_left)
    ImageView monitorLeft;
    @BindView(R.id.monitor_definition)
    CheckBox monitorDefinition;
    @BindView(R.id.monitor_previous)
    ImageView monitorPrevious;
    @BindView(R.id.monitor_next)
    ImageView monitorNext;
    @BindView(R.id.seekbar)
    SeekBar seekBar;
    @BindView(R.id.mProgressBar)
    RelativeLayout mProgressBar;

    /**
     * PTZ speed sent with every command. It starts at 1 and then takes the seek bar's progress as
     * is, with no scaling.
     */
    private int dwSpeed = 1;

    /**
     * Rebuilt on each startMonitor call, and null until the surface is first created.
     */
    private MonitorHelper monitorHelper;
    private SurfaceHolder holder;
    private List<Monitor> monitorList;
    private Monitor monitor;
    /**
     * index is the position in monitorList of the camera being shown. count is the list size, set
     * once in onCreate and used for wrap-around by next and previous.
     */
    private int index;
    private int count;

    /**
     * Both hold seconds since the epoch, truncated to int. startTime is the creation time or the
     * last PTZ release; endTime is read when a delayed check runs.
     */
    private int startTime;
    private int endTime;

    private CountHelper countHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_real_time);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);

        // The handler is given to every MonitorHelper in startMonitor, so it is created before the
        // surface callback is registered.
        handler = new MyHandler(this);

        holder = mSurfaceView.getHolder();
        // Registering the callback is what starts playback, because surfaceCreated calls
        // startMonitor once the surface is ready.
        holder.addCallback(this);

        Bundle bundle = getIntent().getExtras();
        monitorList = bundle.getParcelableArrayList("monitor");
        index = bundle.getInt("position");
        count = monitorList.size();
        monitor = monitorList.get(index);

        if(!TextUtils.isEmpty(monitor.getDoorname())) {
            realTimeName.setText(monitor.getDoorname());
        } else {
            realTimeName.setText(monitor.getUnitname());
        }
        showDirect(monitor);
        seekBar.setOnSeekBarChangeListener(this);

        // CountHelper reports onTimeOver to countObserver, which hides the control overlay.
        countHelper = new CountHelper(countObserver);
        countHelper.start();

        monitorDefinition.setOnCheckedChangeListener(definitionListener);

        monitorReduce.setOnTouchListener(touchListener);
        monitorPlus.setOnTouchListener(touchListener);
        monitorUp.setOnTouchListener(touchListener);
        monitorRight.setOnTouchListener(touchListener);
        monitorDown.setOnTouchListener(touchListener);
        monitorLeft.setOnTouchListener(touchListener);

        // The first five-second check measures from creation. It hides the overlay once after
        // launch, unless a PTZ release has moved startTime in the meantime.
        Date date = new Date(System.currentTimeMillis());
        startTime = (int)(date.getTime() / 1000);

        startTiming();
    }

    /**
     * The overlay is hidden only if at least 5 whole seconds have passed since startTime. Each
     * PTZ release resets startTime, so a check queued by an earlier release sees a smaller gap and
     * leaves the overlay shown.
     */
    private void startTiming() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Date date = new Date(System.currentTimeMillis());
                endTime = (int)(date.getTime() / 1000);
                // Suppose buttons are released at about 10 s and 12 s. That queues checks at about
                // 15 s and 17 s. The first sees 15 − 12 = 3 and does nothing; the second sees 5
                // and hides the overlay.
                if(endTime - startTime >= 5) {
                    monitorControl.setVisibility(View.GONE);
                }
            }
        }, 5000);
    }

    @OnClick({R.id.back, R.id.mSurfaceView, R.id.monitor_take, R.id.monitor_next, R.id.monitor_previous})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mSurfaceView:
                // Tapping the video toggles the overlay. Showing it calls countHelper.start again;
                // hiding it leaves the counter alone.
                if(monitorControl.getVisibility() == View.GONE) {
                    monitorControl.setVisibility(View.VISIBLE);
                    countHelper.start();
                } else {
                    monitorControl.setVisibility(View.GONE);
                }
                break;
            case R.id.monitor_take:
                // The snapshot result is reported only as a success or fail toast.
                boolean isSuccess = monitorHelper.capturePicture(context);
                if(isSuccess) {
                    ToastUtil.show(context, "success");
                } else {
                    ToastUtil.show(context, "fail");
                }
                countHelper.recover();
                break;
            case R.id.monitor_next:
                // The loading overlay stays up until handleMsg receives the started or failed
                // message for the new camera.
                mProgressBar.setVisibility(View.VISIBLE);
                // Wraps around: with 4 cameras, next from index 3 goes to 0.
                index = (index + 1) % count;
                monitor = monitorList.get(index);
                showDirect(monitor);
                if(!TextUtils.isEmpty(monitor.getDoorname())) {
                    realTimeName.setText(monitor.getDoorname());
                } else {
                    realTimeName.setText(monitor.getUnitname());
                }
                startMonitor(monitor, holder);
                countHelper.recover();
                break;
            case R.id.monitor_previous:
                mProgressBar.setVisibility(View.VISIBLE);
                // Adding count before the modulo keeps the result non-negative, because Java's %
                // keeps the sign. With 4 cameras, previous from 0 gives (0 - 1 + 4) % 4 = 3.
                index = (index - 1 + count) % count;
                monitor = monitorList.get(index);
                showDirect(monitor);
                if(!TextUtils.isEmpty(monitor.getDoorname())) {
                    realTimeName.setText(monitor.getDoorname());
                } else {
                    realTimeName.setText(monitor.getUnitname());
                }
                startMonitor(monitor, holder);
                countHelper.recover();
                break;

        }
    }

    private CountHelper.CountObserver countObserver = new CountHelper.CountObserver() {
        @Override
        public void onTimeOver() {
            monitorControl.setVisibility(View.GONE);
        }
    };

    private CompoundButton.OnCheckedChangeListener definitionListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Checked means high definition, sent as level 2. Unchecked means standard, sent as
            // level 1.
            if(isChecked) {
                monitorDefinition.setText(R.string.monitor_high);
                monitorHelper.setVideoLevel(2, definitionObserver);
            } else {
                monitorDefinition.setText(R.string.monitor_standard);
                monitorHelper.setVideoLevel(1, definitionObserver);
            }
            countHelper.recover();
        }
    };

    /**
     * Shows the loading overlay when the level change starts, hides it in onEnd, and toasts on
     * failure.
     */
    private Observer<Boolean> definitionObserver = new BaseObserver<Boolean>() {
        @Override
        public void onStart() {
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onSuccess(Boolean s) {

        }

        @Override
        public void onFail(Throwable e) {
            ToastUtil.show(context, "fail");
        }

        @Override
        public void onEnd() {
            mProgressBar.setVisibility(View.GONE);
        }
    };

    // First argument: 0 starts the PTZ command on press, 1 stops it on release
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        // The second argument picks the action per button: 0 down, 1 left, 2 right, 3 up, 4 plus,
        // 5 reduce. Returning true consumes ACTION_DOWN, which is what lets ACTION_UP or
        // ACTION_CANCEL arrive and send the matching stop. Other actions send nothing.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (v.getId() == R.id.monitor_reduce) {
                        monitorHelper.controlPTZ(0, 5, dwSpeed, controlObserver);
                    } else if (v.getId() == R.id.monitor_plus) {
                        monitorHelper.controlPTZ(0, 4, dwSpeed, controlObserver);
                    } else if (v.getId() == R.id.monitor_up) {
                        monitorHelper.controlPTZ(0, 3, dwSpeed, controlObserver);
                    } else if (v.getId() == R.id.monitor_right) {
                        monitorHelper.controlPTZ(0, 2, dwSpeed, controlObserver);
                    } else if (v.getId() == R.id.monitor_down) {
                        monitorHelper.controlPTZ(0, 0, dwSpeed, controlObserver);
                    } else if (v.getId() == R.id.monitor_left) {
                        monitorHelper.controlPTZ(0, 1, dwSpeed, controlObserver);
                    }

                    countHelper.recover();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if(v.getId() == R.id.monitor_reduce) {
                        monitorHelper.controlPTZ(1, 5, dwSpeed, controlObserver);
                    } else if(v.getId() == R.id.monitor_plus) {
                        monitorHelper.controlPTZ(1, 4, dwSpeed, controlObserver);
                    } else if(v.getId() == R.id.monitor_up) {
                        monitorHelper.controlPTZ(1, 3, dwSpeed, controlObserver);
                    } else if(v.getId() == R.id.monitor_right) {
                        monitorHelper.controlPTZ(1, 2, dwSpeed, controlObserver);
                    } else if(v.getId() == R.id.monitor_down) {
                        monitorHelper.controlPTZ(1, 0, dwSpeed, controlObserver);
                    } else if(v.getId() == R.id.monitor_left) {
                        monitorHelper.controlPTZ(1, 1, dwSpeed, controlObserver);
                    }

                    countHelper.recover();

                    // The release time becomes the new startTime and a fresh five-second check is
                    // queued, so only a check five seconds after the last release can hide the
                    // overlay.
                    Date date = new Date(System.currentTimeMillis());
                    startTime = (int)(date.getTime() / 1000);
                    startTiming();
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    @Override
    protected void handleMsg(Message message) {
        switch (message.what) {
            case 102: // playback started
                mProgressBar.setVisibility(View.GONE);
                // Sound is opened only after playback has started.
                monitorHelper.openSound();
                break;
            case 103: // playback failed
                mProgressBar.setVisibility(View.GONE);
                ToastUtil.show(context, R.string.monitor_play_fail);
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Uses the field holder rather than the argument; both are the SurfaceView's holder, since
        // the callback was registered on it.
        startMonitor(monitor, holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    protected void onStop() {
        // Live play and the counter are both stopped here. Playback comes back only through
        // surfaceCreated when the surface is created again.
        if(monitorHelper != null) {
            monitorHelper.stopRealPlay();
        }

        if(countHelper != null) {
            countHelper.stop();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if(monitorHelper != null) {
            monitorHelper.release();
        }
        super.onDestroy();
    }

    /**
     * Stops and releases the previous helper first, so the old stream ends before a new one starts
     * on the same surface. The new helper uses the monitor's serial number on channel 1, the
     * shared handler, the monitor's security code as verify code and the given holder.
     * startRealPlay then reports through realPlayObserver.
     */
    private void startMonitor(Monitor monitor, SurfaceHolder holder) {
        if(monitorHelper != null) {
            monitorHelper.stopRealPlay();
            monitorHelper.release();
        }

        monitorHelper = new MonitorHelper(monitor.getSerialnumber(), 1);
        monitorHelper.setHandler(handler);
        monitorHelper.setPlayVerifyCode(monitor.getSecuritycode());
        monitorHelper.setSurfaceHold(holder);
        monitorHelper.startRealPlay(realPlayObserver);
    }

    /**
     * Only isdome 1 shows the direction pad and the zoom row; 0 and any other value hide them. The
     * zoom row is INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private void showDirect(Monitor monitor) {
        if(monitor.getIsdome() == 0) {
            monitorDirect.setVisibility(View.GONE);
            monitorDistanceContainer.setVisibility(View.INVISIBLE);
        } else if(monitor.getIsdome() == 1) {
            monitorDirect.setVisibility(View.VISIBLE);
            monitorDistanceContainer.setVisibility(View.VISIBLE);
        } else {
            monitorDirect.setVisibility(View.GONE);
            monitorDistanceContainer.setVisibility(View.INVISIBLE);
        }
    }

    private void showOrHidePreviousNext(int index) {
        if(index < 1) {
            monitorPrevious.setVisibility(View.INVISIBLE);
        } else {
            monitorPrevious.setVisibility(View.VISIBLE);
        }

        if(index >= (monitorList.size() - 1)) {
            monitorNext.setVisibility(View.INVISIBLE);
        } else {
            monitorNext.setVisibility(View.VISIBLE);
        }
    }

    private Observer<Boolean> realPlayObserver = new BaseObserver<Boolean>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(Boolean s) {

        }

        // A failed start closes sound on the helper in use at that moment.
        @Override
        public void onFail(Throwable e) {
            monitorHelper.closeSound();
        }

        @Override
        public void onEnd() {

        }
    };

    /**
     * PTZ results are only logged, and a failure shows nothing to the user.
     */
    private Observer<Boolean> controlObserver = new BaseObserver<Boolean>() {
        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(Boolean s) {
            Log.e(TAG, String.valueOf(s));
        }

        @Override
        public void onFail(Throwable e) {
            Log.e(TAG, String.valueOf(false));
        }

        @Override
        public void onEnd() {

        }
    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each progress change, from the user or from code, sets the speed for the next PTZ
        // command. A held button starts at the speed it was pressed with, and its release sends
        // the stop with whatever the speed is then.
        dwSpeed = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
