/*
 * Deletes files and writes compressed JPEG copies of images.
 */
package com.bs.baselib.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    public static boolean delFile(String path) {
        // Returns false when the file is missing or cannot be removed.
        return new File(path).delete();
    }

    /** Writes a scaled-down JPEG of the image at srcPath to destPath and returns that file. */
    public static File compressFile(String srcPath, String destPath) {
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(dest)) {
            // Decodes through BitmapUtil.getimage, so the copy is downscaled, then stores it at
            // JPEG quality 80.
            BitmapUtil.getimage(srcPath).compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // dest is returned even after a caught IOException, so callers get the path whether or not
        // it was written.
        return dest;
    }
}
