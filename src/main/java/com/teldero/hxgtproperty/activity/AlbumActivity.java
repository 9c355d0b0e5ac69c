/*
 * Picks an image from the gallery instead of the camera; CameraActivity's result handling then
 * crops and writes it into its own file.
 */
package com.teldero.hxgtproperty.activity;

import android.content.Intent;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从相册选图：同 CameraActivity，图片来自相册。
 */
public class AlbumActivity extends CameraActivity {

    @Override
    protected Intent request() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    @Override
    protected InputStream picture(Intent data) throws IOException {
        // Reads the content URI the picker returned.
        return getContentResolver().openInputStream(data.getData());
    }
}
