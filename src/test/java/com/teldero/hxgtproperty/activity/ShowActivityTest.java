/*
 * Checks that ShowActivity started with the flag "yzsj" loads the statistics page for the
 * signed-in user's community into its WebView and shows that flag's title.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    @Test
    public void aStatisticsFlagLoadsThePageOfTheUsersCommunity() {
        TestServer.get();
        Context context = RuntimeEnvironment.getApplication();
        // Signs in a stored user before the activity reads it during setup.
        TestServer.signIn(2, 0);
        Intent intent = new Intent(context, ShowActivity.class).putExtra("flag", "yzsj");
        ShowActivity activity = Robolectric.buildActivity(ShowActivity.class, intent).setup().get();

        WebView web = activity.findViewById(R.id.mWebView);
        // The URL path ends with the flag followed by 2, the first value passed to signIn.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/Statistics/yzsj/2"));
        // The title text the activity picks for this flag.
        assertEquals("业主数据", ((TextView) activity.findViewById(R.id.show_title)).getText().toString());
    }
}
