// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform), a vendor service that can't be
// had here: it judges one NV21 camera preview frame and reports a live face when the middle of the
// frame is lit and shows detail (not a covered, dark, blank or blown-out camera), with the frame
// converted to a base64 JPEG.
package com.baidu.idl.face.platform;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class LivenessStrategy {

    private final int width;
    private final int height;
    private final ILivenessStrategyCallback callback;

    public LivenessStrategy(int width, int height, ILivenessStrategyCallback callback) {
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    public void livenessStrategy(byte[] nv21) {
        double sum = 0;
        double squares = 0;
        int n = 0;
        for (int y = height / 4; y < height * 3 / 4; y++) {
            for (int x = width / 4; x < width * 3 / 4; x++) {
                int l = nv21[y * width + x] & 0xff;
                sum += l;
                squares += l * l;
                n++;
            }
        }
        double mean = sum / n;
        double deviation = Math.sqrt(squares / n - mean * mean);
        if (mean < 40 || mean > 220 || deviation < 12) {
            callback.onLivenessCompletion(FaceStatusEnum.Detect_NoFace, "请把脸移入框内", new HashMap<String, String>());
            return;
        }
        HashMap<String, String> images = new HashMap<>();
        images.put("bestImage0", Base64.encodeToString(toJpeg(nv21), Base64.NO_WRAP));
        callback.onLivenessCompletion(FaceStatusEnum.OK, "活体检测通过", images);
    }

    private byte[] toJpeg(byte[] nv21) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int l = nv21[y * width + x] & 0xff;
                int uv = width * height + (y / 2) * width + (x & ~1);
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                argb[y * width + x] = 0xff000000 | clamp(l + 1.402 * v) << 16
                        | clamp(l - 0.344 * u - 0.714 * v) << 8 | clamp(l + 1.772 * u);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static int clamp(double c) {
        return (int) Math.max(0, Math.min(255, c));
    }
}
