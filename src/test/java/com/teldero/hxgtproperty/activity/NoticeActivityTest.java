/*
 * Drives NoticeActivity under Robolectric against TestServer's backend, checking the rows loaded
 * for one category, the hand-off to NoticeInfoActivity and the pull-to-refresh gesture. Each test
 * signs in through open(), builds the activity with a category extra and then polls with
 * TestServer.await, because rows arrive only after the asynchronous load. The refresh test adds a
 * notice to the backend's shared "notices" array and takes it out again in a finally block, so
 * later tests see the original data even if an assertion fails.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    private Context context;

    @Before
    public void setUp() {
        TestServer.get();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Signs in with the given first argument and 0, then runs the full create-start-resume
     * lifecycle through setup(). It returns the refresh layout rather than the activity, and
     * callers get the list from its pullable view.
     */
    private PullToRefreshLayout open(int icid, int categoryid) {
        TestServer.signIn(icid, 0);
        Intent intent = new Intent(context, NoticeActivity.class).putExtra("categoryid", categoryid);
        return Robolectric.buildActivity(NoticeActivity.class, intent).setup().get().findViewById(R.id.refresh_list);
    }

    @Test
    public void listsTheCategoryNewestFirstAndATapOpensTheNotice() {
        RecyclerView list = (RecyclerView) open(1, 1).getPullableView();
        // Waits for three bound rows. Row 0 must then carry the expected title, which checks the
        // order of the list as well as its contents.
        TestServer.await(() -> list.getChildCount() == 3);
        assertEquals("电梯年度检验安排", ((TextView) list.getChildAt(0).findViewById(R.id.notice_title)).getText().toString());

        // Clicking a row only records the started intent. The detail activity is then built by
        // hand from that intent, with its extras unchanged.
        list.getChildAt(2).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(101, next.getIntExtra("atricid", 0));
        NoticeInfoActivity info = Robolectric.buildActivity(NoticeInfoActivity.class, next).setup().get();
        // The WebView shadow keeps the last URL it was asked to load. The text after the final '/'
        // is looked up in TestServer's files to confirm the page body.
        String url = shadowOf((WebView) info.findViewById(R.id.mWebView)).getLastLoadedUrl();
        assertEquals(next.getStringExtra("filepath"), url);
        assertTrue(new String(TestServer.get().file(url.substring(url.lastIndexOf('/') + 1))).contains("停水"));
        assertEquals("小区通告", ((TextView) info.findViewById(R.id.show_title)).getText().toString());
    }

    @Test
    public void pullingDownReloadsAndEndsTheRefresh() {
        PullToRefreshLayout refresh = open(2, 1);
        RecyclerView list = (RecyclerView) refresh.getPullableView();
        // Signing in with 2 instead of 1 gives a single notice in category 1, so adding one notice
        // must make two rows.
        TestServer.await(() -> list.getChildCount() == 1);
        JsonObject added = new JsonObject();
        added.addProperty("atricid", 112);
        added.addProperty("icid", 2);
        added.addProperty("categoryid", 1);
        added.addProperty("title", "电梯停运检修");
        added.addProperty("createtime", "2024-04-20 08:00:00");
        JsonArray notices = TestServer.get().backend().state.getAsJsonArray("notices");
        notices.add(added);
        try {
            // All four events share the down time t and are 10 ms apart at x = 100. The pointer
            // goes down at y = 100 and moves to 150 and then 600, a 500-pixel drag, before it is
            // released.
            long t = SystemClock.uptimeMillis();
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            int[] ys = {100, 150, 600, 600};
            for (int i = 0; i < 4; i++) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
            }
            // The header is the layout's first child. It must be open (height above 0) right after
            // the drag, and back at 0 once the reload has produced the second row.
            View header = refresh.getChildAt(0);
            assertTrue(header.getLayoutParams().height > 0);
            TestServer.await(() -> list.getChildCount() == 2);
            assertEquals(0, header.getLayoutParams().height);
        } finally {
            notices.remove(added);
        }
    }
}
