/*
 * Robolectric tests for the main tab screen of a user signed in to community 2, phase 21. setUp
 * routes RxJava's computation scheduler to a TestScheduler so the banner timer moves only when
 * advanced. It then saves the community and phase names on the user, builds MainActivity and waits
 * for the update ConfirmDialog that every start brings up. tearDown resets the RxJava plugins. The
 * tests cover banner timers across detach and attach, answers that arrive after destroy, the task
 * and manage counts, the update download, and logout.
 */
package com.teldero.hxgtproperty.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alralor.dialog.ConfirmDialog;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.PreferUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.hxgtproperty.view.AppUpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Context context;
    private MainActivity activity;
    /** The update offer that every start brings up, the server having a newer version. */
    private Dialog offer;
    /** The banner's timer runs on the computation scheduler; this one ticks when told. */
    private final TestScheduler timer = new TestScheduler();

    @Before
    public void setUp() {
        // The handler is installed before the activity is built, so any timer created on the
        // computation scheduler uses the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        TestServer.get();
        context = RuntimeEnvironment.getApplication();
        User user = TestServer.signIn(2, 21);
        user.setIcname("锦江苑");
        user.setPhasename("一期");
        // The names are stored with the user, so the screens can read them from UserUtil.
        UserUtil.saveUser(context, user);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The offer is waited for here, so each test starts with it open.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        offer = ShadowDialog.getLatestDialog();
    }

    @After
    public void tearDown() {
        // Resetting the plugins keeps the test schedulers out of later tests.
        RxJavaPlugins.reset();
    }

    private void click(int id) {
        shadowOf(getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theBannerStopsWithTheHomeViewAndTurnsOncePerTickWhenItComesBack() {
        // Subscriptions happen at once, so the timers start in the order the views come.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        List<Throwable> crashes = new ArrayList<>();
        // RxJava errors that nobody handles are collected here instead of being thrown, and the
        // test ends by expecting none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment home = fragments.findFragmentByTag("home");
        // The home view is created twice and destroyed twice before the final attach.
        fragments.beginTransaction().detach(home).commitNow();
        fragments.beginTransaction().attach(home).commitNow();
        fragments.beginTransaction().detach(home).commitNow();
        // Four seconds pass while no home view exists; any timer left from the earlier views would
        // fire now.
        timer.advanceTimeBy(4, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        fragments.beginTransaction().attach(home).commitNow();
        ViewPager banner = activity.findViewById(R.id.mViewPager);
        int shown = banner.getCurrentItem();
        timer.advanceTimeBy(4, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
        // Exactly one page turn per 4-second tick; a leftover timer would add more.
        assertEquals(shown + 1, banner.getCurrentItem());
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void answersThatComeAfterTheTabsAreGoneAreDropped() {
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        // The requests go out when the io scheduler is told, after the tabs are gone.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        // The activity is destroyed before any queued io work has run.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // The requests and their answers run only now, after the tabs are gone.
        io.triggerActions();
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void theTaskTabCountsWhatIsOpenInTheCommunity() {
        click(R.id.main_task);
        TestServer.await(() -> activity.findViewById(R.id.repair_count).getVisibility() == View.VISIBLE);
        assertEquals("1", text(R.id.repair_count));
        assertEquals("1", text(R.id.complaint_count));
        assertEquals("1", text(R.id.inspect_count));
        // No count is shown for patrols, so that badge stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.patrol_count).getVisibility());
    }

    @Test
    public void theManageTabCountsTheCommunityAndOpensItsStatistics() {
        click(R.id.main_manage);
        TestServer.await(() -> text(R.id.manage_ic).equals("锦江苑"));
        // The items are separated by ideographic spaces, not ASCII spaces.
        assertEquals("报修 1　投诉 1", text(R.id.manage_wyfw_text));
        assertEquals("楼栋 1　房屋 1　业主 1　租户 0　车辆 1", text(R.id.manage_yzsj_text));
        assertEquals("门禁 2　开门记录 1　视频监控 1", text(R.id.manage_mjsj_text));
        click(R.id.manage_mjsj);
        assertEquals("mjsj", shadowOf(activity).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void theUpdateOfferDownloadsOnceStorageIsGranted() {
        assertEquals("新版本 1.1.0", text(R.id.mine_upgrade_text));
        // The stored "version" value must name the offered APK file.
        assertTrue(PreferUtil.query(context, "version").contains("hxgtproperty_1.1.0.apk"));
        // The left button accepts the offer, which asks for storage permission.
        offer.findViewById(R.id.confirm_left).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Every permission in the request is answered as granted.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof AppUpdateDialog);
        // The download dialog closes when the download ends, and then an ACTION_VIEW start must
        // follow.
        TestServer.await(() -> !download.isShowing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void logoutRemovesTheUserAndReturnsToLogin() {
        // The offer is declined first, so the only dialog opened afterwards is the logout
        // confirmation.
        offer.findViewById(R.id.confirm_right).performClick();
        click(R.id.main_mine);
        click(R.id.mine_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_left).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // CLEAR_TASK is checked as a bit of the intent flags.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(UserUtil.getUser(context));
    }
}
