/*
 * Copies image and video files into the shared MediaStore collections, and finds or registers an
 * image file's gallery Uri. Both save methods go through copyToMedia. It inserts a row named with
 * the current time, streams the file's bytes into it, and deletes the row when the copy throws. On
 * Android Q and later the folder is given as RELATIVE_PATH; earlier versions get an absolute path
 * in the public directory. saveBmpToAlbum reports through SaveCallBack on the main thread, while
 * saveNewVideoToAlbum returns the Uri or null directly.
 */
package com.ixvolix.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies images and videos into the shared gallery (MediaStore).
 * Java, so that Kotlin callers may override the callback with either nullability.
 */
public final class ImageSaveUtils {

    private ImageSaveUtils() {
    }

    /** Result of a gallery save; only success must be handled. */
    public interface SaveCallBack {
        void saveSuccess(String path);

        default void saveFail(String msg) {
        }
    }

    /** Saves the image [file] to Pictures; the callback runs on the main thread. */
    public static void saveBmpToAlbum(Context context, File file, SaveCallBack callBack) {
        // The copy runs on the calling thread; only the callback is posted to the main looper.
        Handler main = new Handler(Looper.getMainLooper());
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        String mime = guessMime(file, "image/jpeg");
        Uri uri = copyToMedia(context, file, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Environment.DIRECTORY_PICTURES, name, mime);
        if (uri == null) {
            main.post(() -> callBack.saveFail("save failed"));
            return;
        }
        String path = pathOf(context, uri);
        // When the row's DATA column cannot be read, the source file's own path is reported
        // instead.
        String result = path != null ? path : file.getAbsolutePath();
        main.post(() -> callBack.saveSuccess(result));
    }

    /** Saves the video [file] to Movies. */
    public static Uri saveNewVideoToAlbum(Context context, File file) {
        String name = "VID_" + System.currentTimeMillis() + ".mp4";
        return copyToMedia(context, file, MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                Environment.DIRECTORY_MOVIES, name, guessMime(file, "video/mp4"));
    }

    /** The gallery Uri of an image file, inserting a row when it has none yet. */
    public static Uri getImageContentUri(Context context, File file) {
        String path = file.getAbsolutePath();
        ContentResolver cr = context.getContentResolver();
        try (Cursor c = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{path}, null)) {
            // A row whose DATA equals the absolute path is reused, so repeated calls for one file
            // return the same Uri. Query errors fall through to the insert below.
            if (c != null && c.moveToFirst()) {
                long id = c.getLong(0);
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        } catch (Exception ignored) {
        }
        // Only a file that exists is registered; a missing file with no matching row gives null.
        if (!file.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static Uri copyToMedia(Context context, File file, Uri collection, String dir,
                                   String name, String mime) {
        if (file == null || !file.exists()) {
            return null;
        }
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        } else {
            File target = new File(Environment.getExternalStoragePublicDirectory(dir), name);
            values.put(MediaStore.MediaColumns.DATA, target.getAbsolutePath());
        }
        Uri uri = null;
        try {
            uri = cr.insert(collection, values);
            // When the insert returns null, the method returns null before the source file is
            // opened, so there is no row to delete.
            if (uri == null) {
                return null;
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = cr.openOutputStream(uri)) {
                if (out == null) {
                    return null;
                }
                byte[] buf = new byte[8192];
                int n;
                // The file is copied in 8 KB chunks until read returns -1 at the end of the
                // stream. Try-with-resources closes both streams before the Uri is returned.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            return uri;
        } catch (Exception e) {
            // The inserted row is removed so that a half-written entry does not stay in the
            // collection.
            if (uri != null) {
                cr.delete(uri, null, null);
            }
            return null;
        }
    }

    private static String pathOf(Context context, Uri uri) {
        try (Cursor c = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static String guessMime(File file, String fallback) {
        String mime = FileUtils1.INSTANCE.getMIMEType(file);
        return mime == null || mime.equals("*/*") ? fallback : mime;
    }
}
