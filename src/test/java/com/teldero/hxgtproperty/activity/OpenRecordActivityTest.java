/*
 * Tests OpenRecordActivity's door-opening records for a user signed in as (1, 11): choosing a door
 * in the wheel SelectDialog, filtering by mobile number, the person dialog, and image reuse in
 * OpenRecordAdapter rows. setUp waits until more than two records are bound, so every test starts
 * from a loaded, unfiltered list. Filters chosen inside a test add up: the mobile search in the
 * first test runs with the door choice still in effect.
 */
package com.teldero.hxgtproperty.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alralor.dialog.SelectDialog;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.adapter.OpenRecordAdapter;
import com.teldero.hxgtproperty.pojo.Door;
import com.teldero.hxgtproperty.pojo.OpenRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OpenRecordActivityTest {

    private Context context;
    private OpenRecordActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestServer.get();
        context = RuntimeEnvironment.getApplication();
        TestServer.signIn(1, 11);
        activity = Robolectric.buildActivity(OpenRecordActivity.class).setup().get();
        list = (RecyclerView) ((PullToRefreshLayout) activity.findViewById(R.id.refresh_list)).getPullableView();
        TestServer.await(() -> list.getChildCount() > 2);
    }

    /**
     * Idles the main looper first, so posted work from the previous load or click has run before
     * the number is typed and the find button is pressed.
     */
    private void findMobile(String mobile) {
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.record_mobile)).setText(mobile);
        activity.findViewById(R.id.record_find).performClick();
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aDoorChosenOnTheWheelAndAMobileNarrowTheRecords() {
        activity.findViewById(R.id.record_guard_container).performClick();
        // The dialog opens only after the door list is available, so the test polls for it instead
        // of reading the latest dialog at once.
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof SelectDialog);
        Dialog wheelDialog = ShadowDialog.getLatestDialog();
        View wheel = wheelDialog.findViewById(R.id.wheel_view);
        // A wheel row is taken as 36 dp, so at density 1.0 the drag runs from y = 72 up to y = 36.
        // That is one row's height, meant to move the selection one item away from the first.
        long t = SystemClock.uptimeMillis();
        float row = 36 * context.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 2 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, row, 0));
        // Confirm applies the item under the wheel's selection. The guard label then shows that
        // door, and the list reloads to that door's single record.
        wheelDialog.findViewById(R.id.dialog_select_confirm).performClick();
        assertEquals("北门车行道", text(activity.getWindow().getDecorView(), R.id.record_guard));
        TestServer.await(() -> list.getChildCount() == 1);
        assertEquals("张伟", text(list.getChildAt(0), R.id.record_user));

        findMobile("139111");
        // A six-digit number gives the record_phone_error toast. The eleven-digit number is
        // searched together with the chosen door and matches nothing, so list_hint becomes
        // visible.
        assertEquals(context.getString(R.string.record_phone_error), ShadowToast.getTextOfLatestToast());
        findMobile("13911112222");
        TestServer.await(() -> list.getChildCount() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_hint).getVisibility());
    }

    @Test
    public void confirmOnAnEmptyWheelClosesWithoutAChoice() {
        List<Door> chosen = new ArrayList<>();
        // The dialog is built directly over an empty door list. The callback records each choice,
        // so an empty list after confirm proves that no item was delivered.
        SelectDialog<Door> dialog = new SelectDialog<>(activity, new ArrayList<Door>(), (door, index) -> chosen.add((Door) door));
        dialog.show();
        dialog.findViewById(R.id.dialog_select_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(chosen.isEmpty());
    }

    @Test
    public void tappingThePersonShowsWhoOpened() {
        // With no door chosen, this number matches exactly one record. Its person button opens a
        // dialog whose house and sex fields are read from the dialog's own window.
        findMobile("13911112222");
        TestServer.await(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.record_person_info).performClick();
        Dialog person = ShadowDialog.getLatestDialog();
        assertEquals("1栋1单元302", text(person.getWindow().getDecorView(), R.id.record_dialog_house));
        assertEquals("女", text(person.getWindow().getDecorView(), R.id.record_dialog_sex));
    }

    @Test
    public void aRowRecycledForARecordWithoutPictureKeepsTheDefault() {
        // The adapter holds a record with a picture from TestServer.newPicture() followed by one
        // with no thumbnail. The helper receives that picture path and the image view id to judge
        // the rows against.
        OpenRecord pictured = new OpenRecord();
        pictured.setThumbnail(TestServer.newPicture());
        OpenRecordAdapter adapter = new OpenRecordAdapter(activity, Arrays.asList(pictured, new OpenRecord()));
        assertTrue(TestServer.rowKeepsItsImage(adapter, pictured.getThumbnail(), R.id.record_picture));
    }
}
