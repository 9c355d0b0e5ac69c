/*
 * Signs in to community 2 and waits until FaceActivity has opened its camera. It feeds one
 * synthetic preview frame and expects a success toast, with the photo stored on user 7 and served
 * by the backend. A second FaceActivity must then load that photo into its round view and show the
 * retry control.
 */
package com.teldero.hxgtproperty.activity;

import android.Manifest;
import android.content.Context;
import android.hardware.Camera;
import android.view.View;

import com.teldero.hxgtproperty.R;
import com.teldero.hxgtproperty.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaceActivityTest {

    @Test
    public void aCapturedFaceIsUploadedAndShownOnTheNextVisit() throws Exception {
        TestServer.get();
        Context context = RuntimeEnvironment.getApplication();
        // Grants the camera permission up front so the activity can open the camera without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestServer.signIn(2, 0);
        FaceActivity capture = Robolectric.buildActivity(FaceActivity.class).setup().get();
        // The camera field is set some time after setup, so the test polls for it instead of
        // reading it at once.
        TestServer.await(() -> ReflectionHelpers.getField(capture, "mCamera") != null);

        Camera camera = ReflectionHelpers.getField(capture, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Uses the YUV 4:2:0 size, width*height luma bytes plus half as many chroma bytes: a
        // 640x480 preview gives 460800. The luma is a horizontal ramp and the chroma is the
        // neutral 128.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            frame[i] = (byte) (i < size.width * size.height ? i % size.width : 128);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        TestServer.await(() -> context.getString(R.string.face_success).equals(ShadowToast.getTextOfLatestToast()));
        // The backend files the photo under key "2", the community passed to signIn.
        String photo = TestServer.get().backend().user(7).getAsJsonObject("faces").get("2").getAsString();
        assertNotNull(TestServer.get().file(photo.substring(photo.lastIndexOf('/') + 1)));

        FaceActivity again = Robolectric.buildActivity(FaceActivity.class).setup().get();
        // Waits until the round view's bitmap field is set from the stored photo.
        TestServer.await(() -> ReflectionHelpers.getField(again.findViewById(R.id.face_round_view), "bitmap") != null);
        assertEquals(View.VISIBLE, again.findViewById(R.id.face_retry).getVisibility());
    }
}
