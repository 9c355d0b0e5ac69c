package com.teldero.hxgtproperty;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.teldero.hxgtproperty.net.HttpRequests;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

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
