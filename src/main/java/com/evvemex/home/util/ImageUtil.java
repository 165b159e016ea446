/*
 * Image helpers: one decodes a Base64 string into a Bitmap, the other writes a Bitmap as a
 * full-quality JPEG into the shared Pictures folder, through MediaStore on Android 10 and up and
 * through a direct file plus a media scan on older versions.
 */
package com.evvemex.home.util;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片工具
 */
public class ImageUtil {

    /**
     * base64 字符串转图片
     */
    public static Bitmap stringToBitmap(String string) {
        // Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
        // returns null when the bytes are not a decodable image.
        byte[] bytes = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 保存图片到相册
     */
    public static void saveBitmap(Bitmap bitmap, String fileName, Context context) {
        // Stays null on the MediaStore path, which is what skips the media scan below.
        File file = null;
        try {
            OutputStream out;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                out = context.getContentResolver().openOutputStream(uri);
            } else {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
                out = new FileOutputStream(file);
            }
            // The JPEG format here matches the MIME type registered with MediaStore above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            // 通知相册
            if (file != null) MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
