/*
 * Robolectric tests for the login screen, run against TestServer's fake backend. Each test builds
 * a fresh LoginActivity, fills fields and clicks through the type, click and login helpers. The
 * tests check the phone and password checks on the client and a wrong password refused by the
 * server. They also check the hand-off to MainActivity with the stored user, password and door
 * cache, the forgotten-password reset with an SMS code, and the agreement link. After each test,
 * user 7's password on the backend is set back to 123456, because the reset test changes it.
 */
package com.teldero.hxgtproperty.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alralor.dialog.ConfirmDialog;
import com.google.gson.JsonObject;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.db.DoorDAO;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.PreferUtil;
import com.teldero.hxgtproperty.util.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Context context;
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestServer.get();
        context = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void restorePassword() throws Exception {
        // The reset test writes a new "pwd" for user 7 on the shared backend, and later tests log
        // in with 123456.
        TestServer.get().backend().user(7).addProperty("pwd", "123456");
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        // Queued main-looper work runs before the click, so the screen has settled.
        shadowOf(getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    private void login(String phone, String pwd) {
        type(R.id.login_phone, phone);
        type(R.id.login_pwd, pwd);
        click(R.id.login_submit);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aConfirmDialogMadeWithoutItsBuilderShowsAndCloses() {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.confirm_left).performClick();
        // The left button must close a dialog that was built with the plain constructor.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loginOpensTheHomeTabWithTheCommunityTheBannerAndTheNotices() {
        login("13800000000", "123456");
        // The next screen starts only after the server answers, so the start is polled with peek
        // to leave it queued.
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        User user = UserUtil.getUser(context);
        assertEquals("翠湖花园", user.getIcname());
        assertEquals(11, user.getPhaseid());
        // The password typed at login is kept in preferences under "pwd".
        assertEquals("123456", PreferUtil.query(context, "pwd"));
        // The door cache for the user's phase 11 fills asynchronously.
        TestServer.await(() -> !new DoorDAO(context).findDoorsByPhaseId(11).isEmpty());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewGroup dots = main.findViewById(R.id.mRadioGroup);
        // The banner dots and the notices load separately, so both are polled together.
        TestServer.await(() -> dots.getChildCount() == 3 && text(main, R.id.home_notice_tz).equals("消防演练人员分工"));
        assertEquals("翠湖花园-一期", text(main, R.id.home_ic));
        assertEquals("四月份值班安排", text(main, R.id.home_notice_more));
    }

    @Test
    public void aBadPhoneAShortPasswordAndAWrongOneAreRefused() {
        // A 7-digit phone number and a 5-character password are refused on the device with their
        // own toasts.
        login("1380000", "123456");
        assertEquals(context.getString(R.string.login_error_phone), ShadowToast.getTextOfLatestToast());
        login("13800000000", "12345");
        assertEquals(context.getString(R.string.login_error_pwd), ShadowToast.getTextOfLatestToast());
        login("13800000000", "1234567");
        // The 7-character password passes the local checks, so the refusal comes from the server.
        TestServer.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserUtil.getUser(context));
        // A refused login stores no user and starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeSentToThePhone() throws Exception {
        click(R.id.login_forget_pwd);
        // One second of looper time lets the card flip to the reset side finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardViewBack).getVisibility());
        type(R.id.reset_phone, "1380000");
        click(R.id.reset_get_code);
        assertEquals(context.getString(R.string.register_error_phone), ShadowToast.getTextOfLatestToast());

        type(R.id.reset_phone, "13800000000");
        click(R.id.reset_get_code);
        JsonObject stored = TestServer.get().backend().user(7);
        // The wait needs both the code on the backend and the button showing a countdown that ends
        // in "s".
        TestServer.await(() -> stored.has("resetcode") && text(activity, R.id.reset_get_code).endsWith("s"));
        assertFalse(activity.findViewById(R.id.reset_get_code).isEnabled());
        type(R.id.reset_pwd, "654321");
        // Appending "0" to the real code makes a wrong one.
        type(R.id.reset_code, stored.get("resetcode").getAsString() + "0");
        click(R.id.reset_submit);
        assertEquals(context.getString(R.string.register_error_code), ShadowToast.getTextOfLatestToast());

        type(R.id.reset_code, stored.get("resetcode").getAsString());
        click(R.id.reset_submit);
        TestServer.await(() -> context.getString(R.string.login_reset_success).equals(ShadowToast.getTextOfLatestToast()));
        // The new password must reach the stored user on the backend.
        assertEquals("654321", stored.get("pwd").getAsString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a reset the front card returns and the back card is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardViewFront).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.cardViewBack).getVisibility());
    }

    @Test
    public void theAgreementLinkOpensItsPage() {
        click(R.id.login_protocol);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowActivity.class.getName(), next.getComponent().getClassName());
        // The agreement opens ShowActivity with "flag" set to "protocol".
        assertEquals("protocol", next.getStringExtra("flag"));
    }
}
