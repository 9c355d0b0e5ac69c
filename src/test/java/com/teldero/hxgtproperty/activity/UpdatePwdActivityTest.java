/*
 * Robolectric tests of changing the password: submit fills the three fields, clicks submit and
 * returns the latest toast, while login asks the server directly with a given password. Local
 * checks answer at once, and server replies arrive later and are awaited. The password-change test
 * really changes user 7's password on the shared test backend, so tearDown sets it back.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.net.HttpRequests;
import com.teldero.hxgtproperty.net.SimpleObserver;
import com.teldero.hxgtproperty.pojo.UserBean;
import com.teldero.hxgtproperty.util.PreferUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdatePwdActivityTest {

    private Context context;
    private UpdatePwdActivity activity;

    @Before
    public void setUp() {
        TestServer.get();
        context = RuntimeEnvironment.getApplication();
        // The activity needs a stored user to send the change for.
        TestServer.signIn(0, 0);
        activity = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
    }

    @After
    public void restorePassword() throws Exception {
        // theNextLoginNeedsTheNewPassword leaves user 7 with 654321; without this reset, later
        // logins with 123456 in other tests would fail.
        TestServer.get().backend().user(7).addProperty("pwd", "123456");
    }

    /**
     * Returns the newest toast, which may come from an earlier submit if this one shows none.
     */
    private String submit(String old, String pwd, String confirm) {
        ((EditText) activity.findViewById(R.id.update_old_pwd)).setText(old);
        ((EditText) activity.findViewById(R.id.update_new_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.update_confirm_pwd)).setText(confirm);
        // Runs pending main-thread work from the text changes before the click reads the fields.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.update_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Yields the UserBean on success or the Throwable on failure; either ends the wait, since both
     * set a non-null answer.
     */
    private Object login(String pwd) {
        AtomicReference<Object> answer = new AtomicReference<>();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", "13800000000");
        params.put("pwd", pwd);
        // The consumer of the logged-in user is a no-op, so this check stores nothing locally.
        HttpRequests.getInstance().login(params, u -> { }, new SimpleObserver<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean) {
                answer.set(userBean);
            }

            @Override
            public void onFail(Throwable e) {
                answer.set(e);
            }
        });
        TestServer.await(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void checksTheFieldsAndTheServerRefusesAWrongOldPassword() {
        // Rejections come synchronously in field order: empty old password first.
        assertEquals(activity.getString(R.string.update_old_null), submit("", "654321", "654321"));
        // A new password of 5 characters is rejected with the same message as one of 31, while the
        // 6 characters of 654321 pass.
        assertEquals(activity.getString(R.string.update_new_null), submit("123456", "12345", "12345"));
        assertEquals(activity.getString(R.string.update_new_null), submit("123456", "1234567890123456789012345678901", ""));
        // Confirmation is checked only after the new password passes.
        assertEquals(activity.getString(R.string.update_confirm_null), submit("123456", "654321", ""));
        // Confirmation differs in its last digit, so the mismatch message appears.
        assertEquals(activity.getString(R.string.update_pwd_error), submit("123456", "654321", "654322"));

        // Passes every local check, so the wrong old password is judged by the server; the failure
        // toast comes asynchronously and the activity stays open.
        submit("111111", "654321", "654321");
        TestServer.await(() -> activity.getString(R.string.update_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theNextLoginNeedsTheNewPassword() {
        // A successful change finishes the activity and saves the new password in preferences.
        submit("123456", "654321", "654321");
        TestServer.await(activity::isFinishing);
        assertEquals(activity.getString(R.string.update_success), ShadowToast.getTextOfLatestToast());
        assertEquals("654321", PreferUtil.query(context, "pwd"));
        // The server now accepts 654321 and refuses 123456 with its own message.
        assertTrue(login("654321") instanceof UserBean);
        assertEquals("用户名或密码错误", ((Throwable) login("123456")).getMessage());
    }
}
