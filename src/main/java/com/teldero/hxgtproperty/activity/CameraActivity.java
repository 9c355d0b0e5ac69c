/*
 * Takes a photo with the system camera into a new file, optionally centre-crops it to a square,
 * rewrites it as JPEG and returns the URL-encoded path under "path". Subclasses change where the
 * picture comes from by overriding request and picture.
 */
package com.teldero.hxgtproperty.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.teldero.hxgtproperty.util.CommUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

/**
 * 拍照：返回图片文件路径（URL编码）"path"；extra "crop" 为 true 时裁成居中的正方形。
 */
public class CameraActivity extends Activity {

    protected File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Named by the current time in milliseconds, inside the "data" storage directory from
        // CommUtil.
        file = new File(CommUtil.getStorage(this, "data"), System.currentTimeMillis() + ".jpg");
        startActivityForResult(request(), 1);
    }

    protected Intent request() {
        // The camera app writes through a FileProvider URI, so it is granted write permission on
        // it.
        Uri uri = FileProvider.getUriForFile(this, "com.teldero.hxgtproperty.provider", file);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    protected InputStream picture(Intent data) throws IOException {
        return new FileInputStream(file);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On cancel, or when an IOException is caught, no result is set, so the caller sees
        // RESULT_CANCELED; finish runs in every case.
        if (resultCode == RESULT_OK) {
            try {
                InputStream in = picture(data);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                if (getIntent().getBooleanExtra("crop", false)) {
                    int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    // E.g. 4000x3000 gives a side of 3000 taken from x 500, y 0.
                    bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
                }
                FileOutputStream out = new FileOutputStream(file);
                // Writes the picture, cropped or not, to file at JPEG quality 90, replacing the
                // camera's output.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                setResult(RESULT_OK, new Intent().putExtra("path", URLEncoder.encode(file.getPath(), "UTF-8")));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
