package com.teldero.hxgtproperty.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.alralor.dialog.ConfirmDialog;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.PreferUtil;
import com.teldero.hxgtproperty.util.UserUtil;
import com.teldero.hxgtproperty.view.AppUpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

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

    @Before
    public void setUp() {
        TestServer.get();
        context = RuntimeEnvironment.getApplication();
        User user = TestServer.signIn(2, 21);
        user.setIcname("锦江苑");
        user.setPhasename("一期");
        UserUtil.saveUser(context, user);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        offer = ShadowDialog.getLatestDialog();
    }

    private void click(int id) {
        shadowOf(getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theTaskTabCountsWhatIsOpenInTheCommunity() {
        click(R.id.main_task);
        TestServer.await(() -> activity.findViewById(R.id.repair_count).getVisibility() == View.VISIBLE);
        assertEquals("1", text(R.id.repair_count));
        assertEquals("1", text(R.id.complaint_count));
        assertEquals("1", text(R.id.inspect_count));
        assertEquals(View.GONE, activity.findViewById(R.id.patrol_count).getVisibility());
    }

    @Test
    public void theManageTabCountsTheCommunityAndOpensItsStatistics() {
        click(R.id.main_manage);
        TestServer.await(() -> text(R.id.manage_ic).equals("锦江苑"));
        assertEquals("报修 1　投诉 1", text(R.id.manage_wyfw_text));
        assertEquals("楼栋 1　房屋 1　业主 1　租户 0　车辆 1", text(R.id.manage_yzsj_text));
        assertEquals("门禁 2　开门记录 1　视频监控 1", text(R.id.manage_mjsj_text));
        click(R.id.manage_mjsj);
        assertEquals("mjsj", shadowOf(activity).getNextStartedActivity().getStringExtra("flag"));
    }

    @Test
    public void theUpdateOfferDownloadsOnceStorageIsGranted() {
        assertEquals("新版本 1.1.0", text(R.id.mine_upgrade_text));
        assertTrue(PreferUtil.query(context, "version").contains("hxgtproperty_1.1.0.apk"));
        offer.findViewById(R.id.confirm_left).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);

        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(download instanceof AppUpdateDialog);
        TestServer.await(() -> !download.isShowing());
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void logoutRemovesTheUserAndReturnsToLogin() {
        offer.findViewById(R.id.confirm_right).performClick();
        click(R.id.main_mine);
        click(R.id.mine_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_left).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(UserUtil.getUser(context));
    }
}
