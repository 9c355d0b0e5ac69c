package com.teldero.hxgtproperty;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.teldero.hxgtproperty.net.HttpRequests;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.UserUtil;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement once per class loader and points HttpRequests at it before
 * anything builds the HttpRequests singleton; screen tests call get() before building a screen.
 */
public final class TestServer {

    private static BackendServer server;

    private TestServer() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = new BackendServer(HttpRequests.KEY);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            HttpRequests.setBaseUrl(server.start());
        }
        // ButterKnife's click debounce is a static flag that a test ending right after a click leaves off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // FileProvider keeps the roots of its first use: an earlier test's directories here.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        return server;
    }

    /** Stores the seeded staff account (user 7) as the signed-in user of a community and phase. */
    public static User signIn(int icid, int phaseid) {
        User user = new User();
        user.setUserid(7);
        user.setPhone("13800000000");
        user.setIcid(icid);
        user.setPhaseid(phaseid);
        UserUtil.saveUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** Runs the main looper until done answers true: answers arrive on the io thread, then the main one. */
    public static void await(Callable<Boolean> done) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!done.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
