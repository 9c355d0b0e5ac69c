package com.teldero.hxgtproperty;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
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

    /** A served picture no image cache holds yet. */
    public static String newPicture() {
        return get().registerFile("pic_" + System.nanoTime() + ".png", get().file("snap_1.png"));
    }

    /**
     * Binds one row to item 0, showing picture, and at once to item 1, which has none, and another
     * row to item 0; once picture is loaded and its display has had time to land, answers whether
     * the first row still shows what its second bind put in its view imageId.
     */
    public static boolean rowKeepsItsImage(RecyclerView.Adapter adapter, String picture, int imageId) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder row = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        ImageView image = row.itemView.findViewById(imageId);
        Drawable shown = image.getDrawable();
        adapter.bindViewHolder(adapter.createViewHolder(parent, 0), 0);
        await(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(picture, ImageLoader.getInstance().getMemoryCache()).isEmpty());
        long end = System.currentTimeMillis() + 300;
        await(() -> System.currentTimeMillis() > end);
        shadowOf(Looper.getMainLooper()).idle();
        return image.getDrawable() == shown;
    }
}
