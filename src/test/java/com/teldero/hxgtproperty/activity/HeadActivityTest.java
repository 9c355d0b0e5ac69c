/*
 * Follows an avatar change from PersonActivity through HeadActivity's dialog and a faked
 * CameraActivity result. The new icon must be saved on the stored user, match the backend's user 7
 * and exist as a served file. Both screens must then return RESULT_OK. A second test shows that a
 * MediaDialog built with only a theme closes when its album option is tapped.
 */
package com.teldero.hxgtproperty.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.alralor.dialog.MediaDialog;
import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;
import com.teldero.hxgtproperty.pojo.User;
import com.teldero.hxgtproperty.util.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HeadActivityTest {

    @Test
    public void aNewAvatarIsUploadedStoredOnTheUserAndReported() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String oldIcon = TestServer.get().fileUrl("avatar_7.png");
        // signIn saves before the icon is set, so the user is saved again with it.
        User user = TestServer.signIn(0, 0);
        user.setIcon(oldIcon);
        UserUtil.saveUser(context, user);
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        // No name was set, so the name field shows its hint.
        assertEquals(context.getString(R.string.mine_name_hint), ((TextView) person.findViewById(R.id.person_name)).getText().toString());
        assertEquals("13800000000", ((TextView) person.findViewById(R.id.person_phone)).getText().toString());
        person.findViewById(R.id.person_head_container).performClick();
        Intent toHead = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals(HeadActivity.class.getName(), toHead.getComponent().getClassName());

        HeadActivity head = Robolectric.buildActivity(HeadActivity.class, toHead).setup().get();
        head.findViewById(R.id.head_album).performClick();
        // The album button opens a dialog, and its camera option starts CameraActivity for a
        // result.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_camera).performClick();
        Intent toCamera = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), toCamera.getComponent().getClassName());
        assertTrue(toCamera.getBooleanExtra("crop", false));
        // The picture goes in the app cache directory as a real 80x80 JPEG.
        File picture = new File(context.getCacheDir(), "taken.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The path extra is URL-encoded, the form this result is fed back in.
        shadowOf(head).receiveResult(toCamera, Activity.RESULT_OK, new Intent().putExtra("path", URLEncoder.encode(picture.getPath(), "UTF-8")));
        // The upload is asynchronous, so the test waits until the stored icon differs from the old
        // URL.
        TestServer.await(() -> !oldIcon.equals(UserUtil.getUser(context).getIcon()));

        String icon = UserUtil.getUser(context).getIcon();
        assertEquals(TestServer.get().backend().user(7).get("icon").getAsString(), icon);
        // The file is looked up by the icon URL's last path segment.
        assertNotNull(TestServer.get().file(icon.substring(icon.lastIndexOf('/') + 1)));
        head.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(head).getResultCode());
        // Delivers HeadActivity's result to PersonActivity before backing out of it, so its own
        // result can be checked.
        shadowOf(person).receiveResult(toHead, Activity.RESULT_OK, null);
        person.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(person).getResultCode());
    }

    @Test
    public void aMediaDialogMadeWithOnlyAThemeClosesOnATap() {
        // Hosts the dialog in a plain Activity, since the theme is its only other argument.
        MediaDialog dialog = new MediaDialog(Robolectric.buildActivity(Activity.class).setup().get(), R.style.dialog_default_theme);
        dialog.show();
        dialog.findViewById(R.id.dialog_album).performClick();
        assertFalse(dialog.isShowing());
    }
}
