/*
 * Robolectric tests for the inspection and patrol screens, which depend on the device position.
 * setUp grants location, camera and storage permissions, signs a user in and initialises
 * LocationHelper. detail opens a task screen by number, simulates a GPS fix at the community
 * entrance and waits for the node rows. The node tests read results back through storedNode from
 * the JSON state of TestServer's backend. They cover a report with text and a photo, a node out of
 * range, the 500 m limit of checkDistance and per-dialog view lookup. The last test covers the
 * patrol list's mine/all switch and opening a task.
 */
package com.teldero.hxgtproperty.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.pojo.Inspect;
import com.teldero.hxgtproperty.pojo.InspectNode;
import com.teldero.hxgtproperty.util.LocationHelper;
import com.teldero.hxgtproperty.view.CustomDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InspectPatrolTest {

    /**
     * Base64 image bytes, written to a cache file that is returned as the picked photo.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private Application app;

    @Before
    public void setUp() {
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
        // Location, camera and storage are granted before any screen is built, so the screens'
        // permission checks pass.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestServer.signIn(1, 0);
        // LocationHelper is initialised after the grants and before locate simulates any fix.
        LocationHelper.init(app);
    }

    /** A fix as the device reports it (WGS-84); the community's entrance is at 30.5702, 104.0647. */
    private void locate(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(10);
        // The fix is stamped with the current time, so it is recent when it is read.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Location callbacks go through the main looper, so the looper is idled before the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * screen is the activity class to build, number selects the task and rows is the node count to
     * wait for; the call returns the running activity once that many rows are bound.
     */
    private <T extends Activity> T detail(Class<T> screen, String number, int rows) {
        Inspect task = new Inspect();
        task.setNumber(number);
        // Only the number is set on the task put in the intent, and "flag" is passed as 1.
        Intent intent = new Intent(app, screen).putExtra("inspect", task).putExtra("flag", 1);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The fix is simulated after setup, while the screen is already running.
        locate(30.5702, 104.0647);
        RecyclerView nodes = activity.findViewById(R.id.node_rv);
        // The nodes load asynchronously, so the row count is polled until it equals rows.
        TestServer.await(() -> nodes.getChildCount() == rows);
        return activity;
    }

    /**
     * Walks backend state "inspection", then the named list, then the task index, then "NodeList",
     * then the node index. For example, ("patrols", 0, 3) is the fourth node of the first patrol
     * task.
     */
    private JsonObject storedNode(String list, int task, int node) {
        return TestServer.get().backend().state.getAsJsonObject("inspection").getAsJsonArray(list).get(task)
                .getAsJsonObject().getAsJsonArray("NodeList").get(node).getAsJsonObject();
    }

    @Test
    public void reportingANodeInRangeWithAPhotoMarksItDone() throws Exception {
        InspectInfoActivity activity = detail(InspectInfoActivity.class, "XJ20240301", 3);
        RecyclerView nodes = activity.findViewById(R.id.node_rv);
        nodes.getChildAt(0).findViewById(R.id.report_bt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.content_et)).setText("消防栓压力正常");
        // The first submit carries text but no photo, and it must only reveal the need_picture
        // hint.
        dialog.findViewById(R.id.report_bt).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.need_picture).getVisibility());

        RecyclerView pics = dialog.findViewById(R.id.pic_rv);
        // The picture grid binds asynchronously, and its single item holds the add_image button.
        TestServer.await(() -> pics.getChildCount() == 1);
        pics.getChildAt(0).findViewById(R.id.add_image).performClick();
        // The add button must start the multi-image selector for a result.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(app.getCacheDir(), "hydrant.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(Base64.getDecoder().decode(PNG));
        }
        // The photo path is returned under "select_result", the key the selector's result uses.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // The second submit has both text and a photo.
        dialog.findViewById(R.id.report_bt).performClick();

        // The backend node is taken before the wait, and its fields are asserted only after the
        // row shows the report.
        JsonObject node = storedNode("inspections", 0, 0);
        // content_detail appears in the row only after the report has been accepted.
        TestServer.await(() -> nodes.getChildAt(0).findViewById(R.id.content_detail) != null);
        assertEquals("消防栓压力正常", ((TextView) nodes.getChildAt(0).findViewById(R.id.content_detail)).getText().toString());
        assertEquals(1, node.get("Status").getAsInt());
        assertEquals(1, node.getAsJsonArray("ImgUrlList").size());
        assertFalse(dialog.isShowing());
        assertEquals(app.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNodeTooFarAwayIsRefused() {
        PatrolInfoActivity activity = detail(PatrolInfoActivity.class, "XG20240301", 4);
        BaiduMap map = ((MapView) activity.findViewById(R.id.map_view)).getMap();
        // Clicking the fifth overlay must expand row 3 and open the info window for that node.
        map.performMarkerClick((Marker) map.getOverlays().get(4));
        RecyclerView nodes = activity.findViewById(R.id.node_rv);
        View north = nodes.getChildAt(3);
        // The row's detail block is polled until it becomes visible.
        TestServer.await(() -> north.findViewById(R.id.node_info_rl).getVisibility() == View.VISIBLE);
        assertEquals("北门岗亭", ((TextView) map.getInfoWindow().getView().findViewById(R.id.node_name_tv)).getText().toString());

        north.findViewById(R.id.report_bt).performClick();
        assertEquals(app.getString(R.string.node_outside), ShadowToast.getTextOfLatestToast());
        // No report dialog may open for a node out of range, and the backend Status stays 0.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, storedNode("patrols", 0, 3).get("Status").getAsInt());
    }

    @Test
    public void reportsAreAllowedUpTo500Metres() {
        InspectInfoActivity activity = detail(InspectInfoActivity.class, "XJ20240302", 2);
        BaiduMap map = ((MapView) activity.findViewById(R.id.map_view)).getMap();
        InspectNode node = new InspectNode();
        node.setLongitude(map.getLocationData().longitude);
        // 6371008.8 m is the Earth's mean radius; metres divided by it give radians, and toDegrees
        // gives the latitude offset. So 499 m becomes about 0.0044876°, just inside 500 m, and 501
        // m becomes about 0.0045056°, just outside.
        node.setLatitude(map.getLocationData().latitude + Math.toDegrees(499 / 6371008.8));
        assertTrue(activity.checkDistance(node));
        node.setLatitude(map.getLocationData().latitude + Math.toDegrees(501 / 6371008.8));
        assertFalse(activity.checkDistance(node));
    }

    @Test
    public void eachNodeDialogKeepsItsOwnView() {
        CustomDialog first = new CustomDialog.Builder(app, R.layout.dialog_patrol_node).create();
        // A second dialog is built from the same layout right after the first.
        new CustomDialog.Builder(app, R.layout.dialog_patrol_node).create();
        // The first dialog's findViewById must still return the button inside its own content
        // view.
        assertSame(first.findViewById(R.id.report_bt), first.getContentView().findViewById(R.id.report_bt));
    }

    private RecyclerView toDoList(PatrolListActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            // The list page is the fragment whose "status" argument is 1; null is returned if no
            // such page exists.
            if (page.getArguments().getInt("status") == 1) {
                return page.getView().findViewById(R.id.task_rv);
            }
        }
        return null;
    }

    private List<String> toDo(PatrolListActivity activity) {
        // Main-looper work delayed up to 500 ms runs before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView list = toDoList(activity);
        List<String> names = new ArrayList<>();
        // Only rows that have a task_name_tv are counted, so other row types are skipped. The poll
        // succeeds once at least one name is found.
        TestServer.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.task_name_tv);
                if (name != null) {
                    names.add(name.getText().toString());
                }
            }
            return !names.isEmpty();
        });
        return names;
    }

    @Test
    public void theMineSwitchListsOnlyTheUsersTasksAndATapOpensOne() {
        PatrolListActivity activity = Robolectric.buildActivity(PatrolListActivity.class).setup().get();
        // With the default switch only the user's own task is listed; after all_task is clicked,
        // both tasks are listed.
        assertEquals(Arrays.asList("夜间安保巡更"), toDo(activity));
        activity.findViewById(R.id.all_task).performClick();
        assertEquals(Arrays.asList("夜间安保巡更", "周界巡更"), toDo(activity));

        RecyclerView list = toDoList(activity);
        // Rows without a task name are skipped, and only the first task row is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.task_name_tv) != null) {
                list.getChildAt(i).performClick();
                break;
            }
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatrolInfoActivity.class.getName(), next.getComponent().getClassName());
        // The opened screen must receive the clicked task, identified by its number.
        assertEquals("XG20240301", ((Inspect) next.getSerializableExtra("inspect")).getNumber());
    }
}
