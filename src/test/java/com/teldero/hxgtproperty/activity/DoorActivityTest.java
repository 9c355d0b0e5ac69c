/*
 * Drives the door keys screen against the backend replacement. Every test signs in to community 1,
 * phase 11. tapDoor opens DoorActivity, expands the second row's building and taps one of its two
 * doors. The first test then expects a success toast and a matching row in RecordActivity. The
 * second expects exactly one chat message to a fixed recipient. The last test checks on
 * DoorAdapter alone that replacing the data collapses an expanded group.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.adapter.DoorAdapter;
import com.teldero.hxgtproperty.pojo.Door;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.UserUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DoorActivityTest {

    private Context context;

    @Before
    public void setUp() {
        TestServer.get();
        context = RuntimeEnvironment.getApplication();
        // signIn has already saved the user; it is saved again so the phase name is stored too.
        User user = TestServer.signIn(1, 11);
        user.setPhasename("一期");
        UserUtil.saveUser(context, user);
    }

    /** Opens the keys, expands building 1栋, checks that its idle door at index shows its name and taps it. */
    private void tapDoor(int index) {
        DoorActivity activity = Robolectric.buildActivity(DoorActivity.class).setup().get();
        RecyclerView buildings = activity.findViewById(R.id.door_rv);
        // Lets the activity's startup work run on the main looper before polling for rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Expects three rows, of which the building under test is the second.
        TestServer.await(() -> buildings.getChildCount() == 3);
        View building = buildings.getChildAt(1);
        // The header text is the phase name, a dash and the building name.
        assertEquals("一期-1栋", ((TextView) building.findViewById(R.id.building_name)).getText().toString());
        building.performClick();
        RecyclerView doors = building.findViewById(R.id.data_rv);
        TestServer.await(() -> doors.getChildCount() == 2);
        TextView name = doors.getChildAt(index).findViewById(R.id.door_name);
        // Door names count from 1, so index 0 must read "1单元门".
        assertEquals((index + 1) + "单元门", name.getText().toString());
        // A positive width shows the nested row was laid out, not just bound.
        assertTrue(name.getWidth() > 0);
        doors.getChildAt(index).performClick();
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void openingAServerDoorAddsARecordShownForToday() {
        tapDoor(0);
        TestServer.await(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));

        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = (RecyclerView) ((PullToRefreshLayout) records.findViewById(R.id.refresh_list)).getPullableView();
        TestServer.await(() -> list.getChildCount() > 0);
        boolean shown = false;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Checks every laid-out row, since the test does not fix where the new record lands.
            shown |= "1栋1单元".equals(((TextView) row.findViewById(R.id.record_door_name)).getText().toString())
                    && "钥匙开门".equals(((TextView) row.findViewById(R.id.record_type)).getText().toString());
        }
        assertTrue(shown);
    }

    @Test
    public void anyOtherDoorIsOpenedByAChatMessageToItsUnit() {
        List<EMMessage> sent = EMClient.getInstance().chatManager().getSentMessages();
        int before = sent.size();
        tapDoor(1);
        // Exactly one message must be sent for this tap, to the fixed recipient checked next.
        assertEquals(before + 1, sent.size());
        assertEquals("rke_1112", sent.get(before).getTo());
    }

    private static Door building(int doors) {
        Door building = new Door();
        // nCopies repeats one Door instance, so a building with 2 doors holds the same child
        // twice.
        building.setData(Collections.nCopies(doors, new Door()));
        return building;
    }

    @Test
    public void theTwoLevelListShowsANewListCollapsedAfterAGroupWasExpanded() {
        DoorAdapter adapter = new DoorAdapter(context, Arrays.asList(building(2)), UserUtil.getUser(context));
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(row, 0);
        row.itemView.performClick();
        // The expanded group adds its 2 children to its own row: 1 + 2 = 3 items.
        assertEquals(3, adapter.getItemCount());
        adapter.setDataList(Arrays.asList(building(1), building(1)));
        // Two one-door buildings giving 2 items means neither starts expanded.
        assertEquals(2, adapter.getItemCount());
    }
}
