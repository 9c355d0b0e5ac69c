/*
 * Robolectric tests for the community picker. Each test signs a user in on TestServer, builds
 * IcListActivity and waits until both community rows are bound, then clicks one row. The test then
 * reads the user that UserUtil stored and checks the activity's result code and whether it
 * finished. After a switch to another community, it polls the local DoorDAO cache until that
 * community's phase has doors.
 */
package com.teldero.hxgtproperty.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.db.DoorDAO;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IcListActivityTest {

    private Context context;
    private IcListActivity activity;

    @Before
    public void setUp() {
        // The shared server is obtained first, so it exists before signIn and before any activity
        // is built.
        TestServer.get();
        context = RuntimeEnvironment.getApplication();
        TestServer.signIn(1, 12);
    }

    /** Opens the list and waits for the two communities; returns their rows. */
    private RecyclerView open() {
        activity = Robolectric.buildActivity(IcListActivity.class).setup().get();
        // The rows live inside the pull-to-refresh wrapper, so the RecyclerView is taken from its
        // pullable view.
        RecyclerView list = (RecyclerView) ((PullToRefreshLayout) activity.findViewById(R.id.refresh_list)).getPullableView();
        // The rows arrive asynchronously, so the count is polled; 2 means both communities are
        // bound.
        TestServer.await(() -> list.getChildCount() == 2);
        return list;
    }

    @Test
    public void choosingACommunityStoresItAndItsFirstPhaseAndCachesItsDoors() {
        RecyclerView list = open();
        TextView current = list.getChildAt(0).findViewById(R.id.ic_name);
        assertEquals("翠湖花园", current.getText().toString());
        // Row 0 is the community the user already has, and it is shown disabled.
        assertFalse(current.isEnabled());

        list.getChildAt(1).performClick();
        User user = UserUtil.getUser(context);
        assertEquals(2, user.getIcid());
        assertEquals(21, user.getPhaseid());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The door cache fills after the screen has already finished, so it is polled for phase
        // 21, the phase asserted above.
        TestServer.await(() -> !new DoorDAO(context).findDoorsByPhaseId(21).isEmpty());
    }

    @Test
    public void choosingTheCurrentCommunityKeepsThePhase() {
        open().getChildAt(0).performClick();
        // setUp signed in with 12 as the second argument, and a click on the current community
        // must leave that phase unchanged.
        assertEquals(12, UserUtil.getUser(context).getPhaseid());
        assertTrue(activity.isFinishing());
    }
}
