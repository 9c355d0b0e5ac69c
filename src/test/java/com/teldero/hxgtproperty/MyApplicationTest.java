/*
 * Runs the whole logout path under Robolectric. A stored user plus a disconnect with code 206 must
 * clear that user and open LoginActivity flagged "loginAnother". LoginActivity must then show the
 * matching confirm dialog and close when it is confirmed.
 */
package com.teldero.hxgtproperty;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alralor.dialog.ConfirmDialog;
import com.hyphenate.chat.EMClient;
import com.teldero.hxgtproperty.activity.LoginActivity;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void signingInElsewhereLogsOutToLoginWhichSaysSo() {
        // Starts the backend replacement and points HttpRequests at it before the app makes any
        // request.
        TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // Stores a user so the test can see that the disconnect handler removes it.
        UserUtil.saveUser(app, new User());

        EMClient.getInstance().fireDisconnected(206);
        assertNull(UserUtil.getUser(app));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("loginAnother", next.getStringExtra("flag"));

        // Builds LoginActivity from the intent the app started, so the flag extra reaches it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.login_another), ((TextView) dialog.findViewById(R.id.confirm_title)).getText().toString());
        // The right-hand button is the one expected to finish the login screen.
        dialog.findViewById(R.id.confirm_right).performClick();
        assertTrue(login.isFinishing());
    }
}
