/*
 * Tests the picture viewer. It writes three solid PNGs of different widths and registers each on
 * TestServer to get a URL, then opens ImageActivity on index 1. It checks the pager page and that
 * there is one radio dot per URL with the matching dot checked. It then waits for the page's
 * bitmap to load and uses its width to confirm which file was fetched. Finally, a click must
 * finish the activity.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.adapter.ImageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    @Test
    public void showsThePictureAtTheGivenIndexAndCloses() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // The width grows with i (10, 20 and 30 px for i = 1..3), so a loaded bitmap's width
            // identifies its URL.
            ImageIO.write(new BufferedImage(10 * i, 10, BufferedImage.TYPE_INT_RGB), "png", png);
            urls.add(TestServer.get().registerFile("viewer_" + i + ".png", png.toByteArray()));
        }
        Intent intent = new Intent(context, ImageActivity.class)
                .putStringArrayListExtra("imageList", urls).putExtra("index", 1);
        // The intent carries the URL list under "imageList" and the start page under "index".
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        RadioGroup dots = activity.findViewById(R.id.mRadioGroup);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, dots.getChildCount());
        // The checked dot must be the child at the same position as the shown page.
        assertEquals(dots.getChildAt(1).getId(), dots.getCheckedRadioButtonId());
        ImageView image = (ImageView) ((ImageAdapter) pager.getAdapter()).getItem(1).getView();
        // The image loads asynchronously, so the drawable is polled until it becomes a bitmap.
        TestServer.await(() -> image.getDrawable() instanceof BitmapDrawable);
        // Index 1 is the second file, whose width is 10 * 2 = 20.
        assertEquals(20, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // The view is looked up by a raw resource id, and clicking it must finish the activity.
        activity.findViewById(2131230911).performClick();
        assertTrue(activity.isFinishing());
        // Work still queued on the main looper after the finish is drained before the test
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
