/*
 * Robolectric tests of the launcher screen's routing. The first test uses the real launch intent
 * and checks that, on first start, the guide pages appear and reaching the last page leads to
 * login and records the current version code. The second test stores that version code and a
 * signed-in user beforehand, expects no guide and goes straight to the main screen. nextScreen is
 * the shared wait for the welcome screen to hand off.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.util.CommUtil;
import com.teldero.hxgtproperty.util.PreferUtil;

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
public class WelcomeActivityTest {

    private Context context;

    @Before
    public void setUp() {
        TestServer.get();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Peeks first so the wait doesn't consume the queued intent, then asserts the welcome screen
     * finishes itself and takes the intent to read its target class.
     */
    private String nextScreen(WelcomeActivity activity) {
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theLauncherShowsTheGuideOnFirstStartThenLogin() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher entry must be WelcomeActivity, or the rest of the test runs on a
        // screen the user never sees first.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // With no stored version code the guide group has two children.
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.guide_group)).getChildCount());

        ((ViewPager) activity.findViewById(R.id.guide_pager)).setCurrentItem(1);
        // Moving the pager to page 1, the second and last page, opens login.
        assertEquals(LoginActivity.class.getName(), nextScreen(activity));
        // The stored version code is what lets a later start skip the guide.
        assertEquals(String.valueOf(CommUtil.getAPPVersionCode(context)), PreferUtil.query(context, "versionCode"));
    }

    @Test
    public void aSeenVersionAndAStoredUserGoStraightToMain() {
        // Matching version code marks the guide as seen.
        PreferUtil.save(context, "versionCode", String.valueOf(CommUtil.getAPPVersionCode(context)));
        TestServer.signIn(0, 0);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The guide group stays empty when the guide is skipped.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.guide_group)).getChildCount());
        assertEquals(MainActivity.class.getName(), nextScreen(activity));
    }
}
