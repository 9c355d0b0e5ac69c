/*
 * Exercises the repair and complaint screens against TestServer's backend for a user signed in as
 * (1, 0). The flows covered are RepairListActivity to RepairInfoActivity, the older
 * TaskListActivity, and ComplainListActivity to ComplainInfoActivity. Lists live in ViewPager
 * fragments, so page() and list() reach the views through MyFragmentPagerAdapter, and settle()
 * advances the main looper's clock because those loads are delayed. Results are sent back with
 * receiveResult so a list reloads after a detail screen closes. tearDown resets RxJavaPlugins
 * because one test installs its own error handler.
 */
package com.teldero.hxgtproperty.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonPrimitive;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.adapter.MyFragmentPagerAdapter;
import com.teldero.hxgtproperty.adapter.RepairTaskAdapter;
import com.teldero.hxgtproperty.pojo.Complain;
import com.teldero.hxgtproperty.pojo.DisplayImg;
import com.teldero.hxgtproperty.pojo.Repair;
import com.teldero.hxgtproperty.pojo.TaskStatus;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RepairsAndComplaintsTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        TestServer.get();
        context = RuntimeEnvironment.getApplication();
        TestServer.signIn(1, 0);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** The lists load 500 ms after they are asked to: let the clock run while waiting. */
    private static void settle(Callable<Boolean> done) {
        TestServer.await(() -> {
            // Each poll first advances the looper 100 ms, so work posted with a 500 ms delay runs
            // after about five polls.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.call();
        });
    }

    /** ButterKnife ignores a click until the one before it has been let through. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Rows without the given view are skipped. An empty result therefore means no row carries that
     * view, which is how a list that has emptied is detected.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /**
     * Fetches the page's fragment from the pager adapter by position and returns its view. This is
     * null until the fragment has created its view.
     */
    private static View page(View pager, int index) {
        return ((MyFragmentPagerAdapter) ((ViewPager) pager).getAdapter()).getItem(index).getView();
    }

    private static RecyclerView list(Activity activity, int index) {
        return page(activity.findViewById(R.id.task_vp), index).findViewById(R.id.task_rv);
    }

    @Test
    public void aDealerMarksARepairHandledAndItShowsOnTheHandledPage() {
        RepairListActivity repairs = Robolectric.buildActivity(RepairListActivity.class).setup().get();
        // Page 0 must show exactly one repair type. Because texts skips rows that lack the view,
        // the list may hold more children than that, and the clicked row is child 1.
        settle(() -> texts(list(repairs, 0), R.id.task_type).equals(Arrays.asList("水电维修")));
        list(repairs, 0).getChildAt(1).performClick();
        // The list starts the detail screen for a result. The captured intent is used both to
        // build the detail screen and, later, to send the result back.
        ShadowActivity.IntentForResult started = shadowOf(repairs).getNextStartedActivityForResult();
        RepairInfoActivity info = Robolectric.buildActivity(RepairInfoActivity.class, started.intent).setup().get();
        assertEquals("李秀英", text(info, R.id.repair_name));
        // The handled option has to be chosen before submitting. click() idles the looper between
        // presses so each press registers.
        click(info, R.id.has_handled);
        ((EditText) info.findViewById(R.id.opinion_content)).setText("已更换水龙头");
        click(info, R.id.repair_submit);
        TestServer.await(info::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The backend's repair 101 must now have the typed opinion in its "explain" field, which
        // confirms that the submit reached the server.
        assertEquals("已更换水龙头", TestServer.get().backend().find("repairs", "id", new JsonPrimitive(101)).get("explain").getAsString());

        // Sending RESULT_OK back makes the list reload. Page 0 then empties, and the all-tasks
        // page (index 2) lists both repairs as handled.
        shadowOf(repairs).receiveResult(started.intent, Activity.RESULT_OK, null);
        settle(() -> texts(list(repairs, 0), R.id.task_type).isEmpty());
        repairs.findViewById(R.id.all_task).performClick();
        settle(() -> texts(list(repairs, 2), R.id.task_type).equals(Arrays.asList("水电维修", "公共照明")));
        assertEquals(Arrays.asList("已处理", "已处理"), texts(list(repairs, 2), R.id.task_status));
    }

    @Test
    public void handlingIsRefusedWithoutOpinionOrChoiceAndForAnUnknownRepair() {
        // Repair 999, with dealer 7 and one empty status, matches nothing on the server. The
        // checks run in this order: missing opinion, then missing choice, and only then the
        // server's not-found reply, after which the screen stays open.
        Repair repair = new Repair();
        repair.setId(999);
        repair.setDealer(7);
        repair.setStatelist(Collections.singletonList(new TaskStatus()));
        Intent intent = new Intent(context, RepairInfoActivity.class).putExtra("task", repair);
        RepairInfoActivity info = Robolectric.buildActivity(RepairInfoActivity.class, intent).setup().get();
        click(info, R.id.repair_submit);
        assertEquals("请输入处理意见", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.opinion_content)).setText("明天上门");
        click(info, R.id.repair_submit);
        assertEquals("请选择处理意见", ShadowToast.getTextOfLatestToast());
        click(info, R.id.in_handling);
        click(info, R.id.repair_submit);
        TestServer.await(() -> "任务不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
    }

    @Test
    public void theOlderTaskListShowsAStatesTasksAndOpensOne() {
        TaskListActivity tasks = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        // Page 1 of the older list holds the in-handling tasks. Its row starts the detail screen
        // with a plain startActivity, so the intent is taken from the application shadow.
        PullToRefreshLayout refresh = page(tasks.findViewById(R.id.task_vp), 1).findViewById(R.id.refresh_list);
        RecyclerView inHandling = (RecyclerView) refresh.getPullableView();
        TestServer.await(() -> texts(inHandling, R.id.task_type).equals(Arrays.asList("电梯故障")));
        inHandling.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RepairInfoActivity info = Robolectric.buildActivity(RepairInfoActivity.class, next).setup().get();
        assertEquals("周红梅", text(info, R.id.repair_name));
        assertEquals("已联系电梯公司，明天上午检修", text(info, R.id.opinion_content));
    }

    @Test
    public void aRecreatedTaskListPageKeepsItsState() {
        ActivityController<TaskListActivity> controller = Robolectric.buildActivity(TaskListActivity.class).setup();
        // recreate() destroys and rebuilds the activity. The page is then found by the
        // "android:switcher:<pager id>:<position>" tag that FragmentPagerAdapter gives its
        // fragments, so the fragment restored after recreation is the one expected to load.
        TaskListActivity tasks = controller.recreate().get();
        Fragment page = tasks.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.task_vp + ":1");
        PullToRefreshLayout refresh = page.getView().findViewById(R.id.refresh_list);
        RecyclerView inHandling = (RecyclerView) refresh.getPullableView();
        TestServer.await(() -> texts(inHandling, R.id.task_type).equals(Arrays.asList("电梯故障")));
    }

    @Test
    public void aComplaintListWhoseViewGoesBeforeItsAnswerLoadsWhenItComesBack() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors sent to RxJavaPlugins are collected instead of thrown. The empty list asserted at
        // the end shows that no stray error was reported.
        RxJavaPlugins.setErrorHandler(crashes::add);
        ComplainListActivity complaints = Robolectric.buildActivity(ComplainListActivity.class).setup().get();
        Fragment toReply = ((MyFragmentPagerAdapter) ((ViewPager) complaints.findViewById(R.id.task_vp)).getAdapter()).getItem(0);
        // Advancing 500 ms lets the delayed request go out. The fragment is then detached, which
        // removes its view, and the test waits over a second of wall-clock time for the answer
        // before attaching it again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        FragmentManager fragments = complaints.getSupportFragmentManager();
        fragments.beginTransaction().detach(toReply).commitNow();
        long answered = System.currentTimeMillis() + 1000;
        TestServer.await(() -> System.currentTimeMillis() > answered);
        fragments.beginTransaction().attach(toReply).commitNow();
        settle(() -> texts(list(complaints, 0), R.id.complain_content).contains("地下车库有车辆长期占用我的车位"));
        assertEquals(Collections.emptyList(), crashes);
    }

    @Test
    public void aReplyAppearsInTheConversationAndTheComplaintMovesToReplied() {
        ComplainListActivity complaints = Robolectric.buildActivity(ComplainListActivity.class).setup().get();
        String content = "楼上夜里装修噪音太大，影响休息";
        settle(() -> texts(list(complaints, 0), R.id.complain_content).contains(content));
        // The third row is the complaint with this content, and the detail screen must show it as
        // the question.
        list(complaints, 0).getChildAt(2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(complaints).getNextStartedActivityForResult();
        ComplainInfoActivity info = Robolectric.buildActivity(ComplainInfoActivity.class, started.intent).setup().get();
        assertEquals(content, text(info, R.id.question_describe));
        RecyclerView talk = info.findViewById(R.id.dialogue_rv);
        ((EditText) info.findViewById(R.id.reply_et)).setText("已联系楼上住户，十点后停止施工");
        click(info, R.id.send_bt);
        // After sending, the conversation must hold only the new reply, under the signed-in name,
        // and the input field must be empty again.
        settle(() -> texts(talk, R.id.feedback_content).equals(Arrays.asList("已联系楼上住户，十点后停止施工")));
        assertEquals(Arrays.asList("王建国"), texts(talk, R.id.feedback_name));
        assertEquals("", text(info, R.id.reply_et));

        // Even a RESULT_CANCELED result makes the list reload, which drops the complaint from page
        // 0. A fresh list activity shows it on page 1.
        shadowOf(complaints).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        settle(() -> !texts(list(complaints, 0), R.id.complain_content).contains(content));
        ComplainListActivity again = Robolectric.buildActivity(ComplainListActivity.class).setup().get();
        settle(() -> texts(list(again, 1), R.id.complain_content).contains(content));
    }

    @Test
    public void anEmptyReplyIsRefused() {
        Complain complain = new Complain();
        complain.setNumber("TS20240302002");
        complain.setICID("1");
        Intent intent = new Intent(context, ComplainInfoActivity.class).putExtra("complain", complain);
        ComplainInfoActivity info = Robolectric.buildActivity(ComplainInfoActivity.class, intent).setup().get();
        RecyclerView talk = info.findViewById(R.id.dialogue_rv);
        // The existing conversation must finish loading before the empty send, so the toast
        // checked below comes from the send and not from the load.
        TestServer.await(() -> texts(talk, R.id.feedback_name).equals(Arrays.asList("孙磊")));
        click(info, R.id.send_bt);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowRecycledForATaskWithoutPictureKeepsTheDefault() {
        // A repair whose first picture comes from TestServer.newPicture() is followed by a repair
        // with no picture list. The helper checks task_image against that path.
        DisplayImg picture = new DisplayImg();
        picture.setPath(TestServer.newPicture());
        Repair pictured = new Repair();
        pictured.setPiclist(Collections.singletonList(picture));
        RepairTaskAdapter adapter = new RepairTaskAdapter(context, Arrays.asList(pictured, new Repair()));
        assertTrue(TestServer.rowKeepsItsImage(adapter, picture.getPath(), R.id.task_image));
    }
}
