package com.mivevan.yourdekan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files of the app, kept in its own external files folder (no storage permission needed there).
 */
public class FileUtil {

    /**
     * The path of file name in folder dir, the folder made if missing.
     */
    public static String createFile(Context context, String name, String dir) {
        // getExternalFilesDir makes the folder. The file itself is not created.
        return new File(context.getExternalFilesDir(dir), name).getAbsolutePath();
    }

    public static void deleteFile(String path) {
        // The result is not checked, so a missing file is not an error.
        new File(path).delete();
    }

    /**
     * 存为 PNG，返回路径；没有图或写入失败时为 ""
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return "";
        }
        // A file with the same name is overwritten.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * A content Uri of the file that other apps (the package installer) may read.
     */
    public static Uri parUri(Context context, File file) {
        // The authority must match the provider declared in the manifest, or FileProvider throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
