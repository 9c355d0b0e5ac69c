/*
 * Tests RecordActivity for a user signed in as (1, 0): the type filter popup, the previous-day
 * arrow after the calendar has been paged, opening a picture in ImageActivity, and image reuse in
 * RecordAdapter rows. setUp waits for at least two rows, because the type test needs records of
 * more than one type to show that the filter narrows them. Dates are compared as yyyy-MM-dd
 * strings built from the device clock, the same form record_date shows.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.adapter.RecordAdapter;
import com.teldero.hxgtproperty.pojo.Record;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    private RecordActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestServer.get();
        TestServer.signIn(1, 0);
        activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        list = (RecyclerView) ((PullToRefreshLayout) activity.findViewById(R.id.refresh_list)).getPullableView();
        TestServer.await(() -> list.getChildCount() > 1);
    }

    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Today shifted by offset days. Calendar.add carries across month and year ends, so on 1 March
     * an offset of -1 gives the last day of February.
     */
    private static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    @Test
    public void theTypeFilterNarrowsTheRecords() {
        // Distinct types are collected first. Without two or more, a one-row result after
        // filtering would prove nothing.
        Set<String> types = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            types.add(text(i, R.id.record_type));
        }
        assertTrue(types.size() > 1);

        activity.findViewById(R.id.record_choice).performClick();
        // The filter menu is a PopupWindow rather than a dialog, so it is reached through the
        // application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.record_shake).performClick();
        TestServer.await(() -> list.getChildCount() == 1);
        assertEquals("摇一摇开门", text(0, R.id.record_type));
        assertEquals("1栋1单元", text(0, R.id.record_door_name));
    }

    @Test
    public void theDayArrowsMoveADayEvenAfterBrowsingTheCalendar() {
        TextView date = activity.findViewById(R.id.record_date);
        assertEquals(day(0), date.getText().toString());
        date.performClick();
        // The calendar popup is paged back one month, and the looper is idled so that change takes
        // effect. The left arrow must still move the date exactly one day from today, not one day
        // from the month being browsed.
        View calendar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        calendar.findViewById(R.id.month_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.record_left).performClick();
        assertEquals(day(-1), date.getText().toString());
        TestServer.await(() -> list.getChildCount() == 1);
        assertEquals("1栋2单元", text(0, R.id.record_door_name));
    }

    @Test
    public void aPictureOpensTheImageViewer() {
        // The picture on the first row starts ImageActivity. Its "imageList" extra must hold at
        // least one path, and the first path must end in .png.
        list.getChildAt(0).findViewById(R.id.record_picture).performClick();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringArrayListExtra("imageList").get(0).endsWith(".png"));
    }

    @Test
    public void aRowRecycledForARecordWithoutPictureKeepsTheDefault() {
        Record pictured = new Record();
        pictured.setThumbnail(TestServer.newPicture());
        // A record with a picture from TestServer.newPicture() is followed by one without. The
        // helper checks the record_picture view against that path.
        RecordAdapter adapter = new RecordAdapter(activity, Arrays.asList(pictured, new Record()), false);
        assertTrue(TestServer.rowKeepsItsImage(adapter, pictured.getThumbnail(), R.id.record_picture));
    }
}
