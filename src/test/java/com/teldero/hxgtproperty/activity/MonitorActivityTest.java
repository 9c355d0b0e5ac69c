/*
 * Robolectric tests for the camera screens: the list, the live viewer and the recording pages.
 * openList signs a user in to phase 11, builds MonitorListActivity and waits for its rows.
 * awaitStarted polls for the next activity start, and savedToken reads the camera token saved in
 * preferences. The tests cover filtering, fetching, storing and reusing the token, snapshots and
 * switching cameras, and stopping a direction move after a cancel. They also cover listing a day's
 * recordings by hour and playing a clip, ignoring stale day loads, and choosing a phase. Some
 * tests replace RxJava schedulers or the assembly hook, and these reset the plugins afterwards.
 */
package com.teldero.hxgtproperty.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.db.ICDAO;
import com.teldero.hxgtproperty.pojo.IC;
import com.teldero.hxgtproperty.pojo.Monitor;
import com.teldero.hxgtproperty.pojo.MonitorToken;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.CommUtil;
import com.teldero.hxgtproperty.util.DateUtil;
import com.teldero.hxgtproperty.util.GsonUtil;
import com.teldero.hxgtproperty.util.PreferUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.yingshiyun.YSYHelper;
import com.teldero.yingshiyun.pojo.RecordGroup;

import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MonitorActivityTest {

    private Context context;

    @Before
    public void setUp() {
        TestServer.get();
        context = RuntimeEnvironment.getApplication();
    }

    private MonitorListActivity openList(int rows) {
        // The user is saved with the community name before the list is built.
        User user = TestServer.signIn(1, 11);
        user.setIcname("翠湖花园");
        UserUtil.saveUser(context, user);
        MonitorListActivity activity = Robolectric.buildActivity(MonitorListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        TestServer.await(() -> list.getChildCount() == rows);
        return activity;
    }

    /**
     * Returns the view with the given id inside the row at position of the RecyclerView list.
     */
    private static View row(Activity activity, int list, int position, int id) {
        return ((RecyclerView) activity.findViewById(list)).getChildAt(position).findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private Intent awaitStarted() {
        // The one-element array carries the started intent out of the lambda.
        Intent[] next = new Intent[1];
        // Starts are read from the application's shadow and polled until one appears.
        TestServer.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private String savedToken() {
        // The token is kept in preferences as JSON, and only its access token is returned.
        return GsonUtil.INSTANCE.fromJson(PreferUtil.query(context, "token"), MonitorToken.class).getAccessToken();
    }

    @Test
    public void theTypeFilterNarrowsTheListAndOfflineCamerasAreDisabled() {
        MonitorListActivity activity = openList(6);
        // Row 2's live button is disabled.
        assertFalse(row(activity, R.id.mRecyclerView, 2, R.id.monitor_realtime).isEnabled());

        activity.findViewById(R.id.monitor_doorway).performClick();
        // After the doorway filter, only two rows remain.
        TestServer.await(() -> ((RecyclerView) activity.findViewById(R.id.mRecyclerView)).getChildCount() == 2);
        assertEquals("北门车行道", text(row(activity, R.id.mRecyclerView, 1, R.id.monitor_name)));
    }

    @Test
    public void aViewerOpensWithAFetchedTokenThatIsStoredAndPlays() {
        // The helper's token is cleared, so opening a viewer must fetch one.
        YSYHelper.setToken(null);
        MonitorListActivity list = openList(6);
        row(list, R.id.mRecyclerView, 0, R.id.monitor_realtime).performClick();
        Intent next = awaitStarted();
        // The token the backend served to user 7 must match the one saved on the device.
        JsonObject served = TestServer.get().backend().find("users", "userid", new JsonPrimitive(7)).getAsJsonObject("cameratoken");
        assertEquals(served.get("accessToken").getAsString(), savedToken());

        ActivityController<MonitorRealTimeActivity> controller = Robolectric.buildActivity(MonitorRealTimeActivity.class, next).setup();
        MonitorRealTimeActivity viewer = controller.get();
        // The surface callback is invoked directly, so playback starts.
        viewer.surfaceCreated(((SurfaceView) viewer.findViewById(R.id.mSurfaceView)).getHolder());
        TestServer.await(() -> viewer.findViewById(R.id.mProgressBar).getVisibility() == View.GONE);
        // No toast while loading means playback raised no error.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, viewer.findViewById(R.id.monitor_direct).getVisibility());

        viewer.findViewById(R.id.monitor_take).performClick();
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        // A snapshot saves exactly one file in the "capture" storage folder.
        assertEquals(1, CommUtil.getStorage(context, "capture").list().length);

        shadowOf(Looper.getMainLooper()).idle();
        // Next moves the viewer to the following camera in the list.
        viewer.findViewById(R.id.monitor_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北门车行道", text(viewer.findViewById(R.id.monitor_name)));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.monitor_direct).getVisibility());
        // The controller is paused, stopped and destroyed, so the viewer shuts down before the
        // test ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void aCancelledDirectionTouchStillStopsTheCamera() {
        // A token is preset, so no fetch happens.
        YSYHelper.setToken("at.test");
        Monitor monitor = new Monitor();
        monitor.setSerialnumber("D10110101");
        monitor.setIsdome(1);
        Intent intent = new Intent(context, MonitorRealTimeActivity.class)
                .putParcelableArrayListExtra("monitor", new ArrayList<>(Arrays.asList(monitor))).putExtra("position", 0);
        MonitorRealTimeActivity viewer = Robolectric.buildActivity(MonitorRealTimeActivity.class, intent).setup().get();
        viewer.surfaceCreated(((SurfaceView) viewer.findViewById(R.id.mSurfaceView)).getHolder());
        View up = viewer.findViewById(R.id.monitor_up);
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A cancel, not an up, ends the touch, and the stop must still be sent.
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // The screen logs each PTZ command the camera accepts: the start, then the stop.
        TestServer.await(() -> ShadowLog.getLogsForTag("MonitorRealTimeActivity").size() == 2);
    }

    @Test
    public void aStoredTokenIsReusedUntilTenMinutesBeforeItExpires() {
        MonitorListActivity list = openList(6);
        View realtime = row(list, R.id.mRecyclerView, 0, R.id.monitor_realtime);
        MonitorToken token = new MonitorToken();
        token.setAccessToken("at.kept");
        // 11 minutes left is more than the 10-minute margin, so the stored token is kept and the
        // viewer starts at once.
        token.setExpireTime(System.currentTimeMillis() + 11 * 60000);
        PreferUtil.save(context, "token", GsonUtil.INSTANCE.toJson(token));
        realtime.performClick();
        // No wait is needed, because with a usable token the start happens during the click.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // 9 minutes left is inside the margin, so a new token is fetched and saved before the
        // start.
        token.setExpireTime(System.currentTimeMillis() + 9 * 60000);
        PreferUtil.save(context, "token", GsonUtil.INSTANCE.toJson(token));
        realtime.performClick();
        awaitStarted();
        assertNotEquals("at.kept", savedToken());
    }

    private Intent recordings() {
        YSYHelper.setToken("at.test");
        Monitor monitor = new Monitor();
        monitor.setDoorname("东门出入口");
        monitor.setSerialnumber("D10110101");
        // The camera is given storage type 1.
        monitor.setStoragetype(1);
        return new Intent(context, MonitorPlaybackListActivity.class)
                .putParcelableArrayListExtra("monitor", new ArrayList<>(Arrays.asList(monitor))).putExtra("position", 0);
    }

    @Test
    public void aDaysRecordingsListByHourAndAClipPlays() {
        MonitorPlaybackListActivity days = Robolectric.buildActivity(MonitorPlaybackListActivity.class, recordings()).setup().get();
        // A click on date_left loads the previous day.
        days.findViewById(R.id.date_left).performClick();
        RecyclerView list = days.findViewById(R.id.mRecyclerView);
        // 48 items come from an hour header and a clip row for each of 24 hours. A child count
        // above 2 means row 2 is laid out.
        TestServer.await(() -> list.getAdapter().getItemCount() == 48 && list.getChildCount() > 2);
        // Position 0 is the 00:00 header, 1 is that hour's clip row and 2 is the 01:00 header.
        assertEquals("01:00", text(row(days, R.id.mRecyclerView, 2, R.id.record_group_time)));
        assertEquals("00:40:00", text(row(days, R.id.mRecyclerView, 1, R.id.time_three)));
        // The hour's third clip slot starts at 00:40:00, and the fourth slot is hidden.
        assertEquals(View.GONE, row(days, R.id.mRecyclerView, 1, R.id.file_four).getVisibility());

        row(days, R.id.mRecyclerView, 1, R.id.file_two).performClick();
        ActivityController<MonitorPlaybackActivity> controller = Robolectric.buildActivity(MonitorPlaybackActivity.class, awaitStarted()).setup();
        MonitorPlaybackActivity clip = controller.get();
        // The end label reads "15:00", in minutes and seconds.
        assertEquals("15:00", text(clip.findViewById(R.id.remoteplayback_end_time_tv)));
        clip.surfaceCreated(((SurfaceView) clip.findViewById(R.id.mSurfaceView)).getHolder());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, clip.findViewById(R.id.mProgressBar).getVisibility());
        // 65 s of looper time should move the begin label to 65 s = 01:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        TestServer.await(() -> text(clip.findViewById(R.id.remoteplayback_begin_time_tv)).equals("01:05"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aSlowEarlierDayLoadNeitherReplacesTheShownDayNorReachesAClosedScreen() {
        TestScheduler network = new TestScheduler();
        boolean[] slow = {false};
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // While slow[0] is true, each ObservableCreate assembled is delayed 1 s on the network
        // scheduler. Io work runs inline through the trampoline.
        RxJavaPlugins.setOnObservableAssembly(o -> slow[0] && o instanceof ObservableCreate ? o.delay(1, TimeUnit.SECONDS, network) : o);
        try {
            ActivityController<MonitorPlaybackListActivity> controller = Robolectric.buildActivity(MonitorPlaybackListActivity.class, recordings()).setup();
            MonitorPlaybackListActivity days = controller.get();
            // Only the first date_left load is slowed; the second one loads at once.
            slow[0] = true;
            days.findViewById(R.id.date_left).performClick();
            slow[0] = false;
            shadowOf(Looper.getMainLooper()).idle();
            days.findViewById(R.id.date_left).performClick();
            // The slow load for the earlier day is released after the later day is already shown.
            // The shown list must still match the date in date_text.
            network.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            List<RecordGroup> shown = ReflectionHelpers.getField(days, "recordGroupList");
            assertEquals(text(days.findViewById(R.id.date_text)), DateUtil.dateToString(shown.get(0).getCalendar().getTime(), "yyyy-MM-dd"));

            slow[0] = true;
            days.findViewById(R.id.date_right).performClick();
            // The screen is destroyed while the next-day load is still held back.
            controller.pause().stop().destroy();
            network.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            // The late answer must not replace the list field on the closed screen.
            assertSame(shown, ReflectionHelpers.getField(days, "recordGroupList"));
        } finally {
            // The hooks are reset even if an assertion fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aChosenPhaseIsStoredOnTheUserAndTheListReloads() {
        IC[] ics = new Gson().fromJson(TestServer.get().backend().state.getAsJsonArray("communities"), IC[].class);
        // The communities from the backend are cached locally for the phase picker.
        new ICDAO(context).rebuildAllICs(Arrays.asList(ics));
        MonitorListActivity list = openList(6);
        list.findViewById(R.id.phase_class).performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        PhaseListActivity phases = Robolectric.buildActivity(PhaseListActivity.class, pick).setup().get();
        RecyclerView phaseList = (RecyclerView) ((PullToRefreshLayout) phases.findViewById(R.id.refresh_list)).getPullableView();
        TestServer.await(() -> phaseList.getChildCount() == 2);
        // The row for the current phase is disabled.
        assertFalse(phaseList.getChildAt(0).findViewById(R.id.phase_name).isEnabled());

        phaseList.getChildAt(1).performClick();
        // Picking row 1 stores phase 12 on the user.
        assertEquals(12, UserUtil.getUser(context).getPhaseid());
        assertEquals(Activity.RESULT_OK, shadowOf(phases).getResultCode());
        // The picker's result is delivered to the list by hand.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, null);
        TestServer.await(() -> ((RecyclerView) list.findViewById(R.id.mRecyclerView)).getChildCount() == 2);
        // After reloading, the list shows the two cameras of the new phase.
        assertEquals("二期南门", text(row(list, R.id.mRecyclerView, 0, R.id.monitor_name)));
    }
}
