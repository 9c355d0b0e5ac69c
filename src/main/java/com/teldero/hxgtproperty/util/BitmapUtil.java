/*
 * Writes a Bitmap to a JPEG file at quality 90 and closes the stream even when compression throws.
 */
package com.teldero.hxgtproperty.util;

import android.graphics.Bitmap;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * 保存为JPEG文件; a missing bitmap (a failed capture) is reported like an unwritable file.
     */
    public static void compress(Bitmap bitmap, String path) throws FileNotFoundException {
        if (bitmap == null) {
            throw new FileNotFoundException("no picture for " + path);
        }
        // Throws FileNotFoundException itself when the path cannot be opened for writing.
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                // A failed close is only printed and is not reported to the caller.
                e.printStackTrace();
            }
        }
    }
}
