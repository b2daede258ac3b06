/*
 * Drives a two-step image flow through activity results. takePhotoCrop or selectFromAlbumCrop
 * starts the camera or gallery, and onActivityResult feeds that result into crop(). The crop's own
 * result then triggers the listener. photoPath is static state shared between takePhotoCrop and
 * the later result, so only one capture should be in flight. The three request codes must not
 * clash with the calling activity's own.
 */
package com.bs.baselib.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Camera or album, then the system crop (square, 300x300) into getFileName(). The activity passes
 * its onActivityResult here; the listener is told when the crop is saved.
 */
public class ImageUtil {
    private static final int TAKE_PHOTO = 161;
    private static final int PICK_PHOTO = 162;
    private static final int CROP = 163;
    private static String photoPath;

    public static void takePhotoCrop(Activity activity, String fileName) {
        new File(ProjectConfig.DIR_IMG).mkdirs();
        // Kept so onActivityResult can find the photo, since the camera writes to EXTRA_OUTPUT
        // instead of returning it in data.
        photoPath = ProjectConfig.DIR_IMG + fileName;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    public static void selectFromAlbumCrop(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, PICK_PHOTO);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                        SelectImageListener listener) {
        // A cancelled step ends the flow silently, and the listener is not told.
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == TAKE_PHOTO) {
            crop(activity, Uri.fromFile(new File(photoPath)));
        } else if (requestCode == PICK_PHOTO && data != null && data.getData() != null) {
            crop(activity, data.getData());
        } else if (requestCode == CROP) {
            // data is not read here, because the crop has already written its output to
            // getFileName().
            listener.selectPic();
        }
    }

    /** Path of the cropped image. */
    public static String getFileName() {
        return ProjectConfig.DIR_IMG + "crop.jpg";
    }

    private static void crop(Activity activity, Uri source) {
        // Creates the folder before the crop app writes into it; the output path is fixed, so each
        // crop replaces the last.
        new File(ProjectConfig.DIR_IMG).mkdirs();
        Intent intent = new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, "image/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra("crop", "true")
                .putExtra("aspectX", 1)
                .putExtra("aspectY", 1)
                .putExtra("outputX", 300)
                .putExtra("outputY", 300)
                .putExtra("outputFormat", "JPEG")
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getFileName())));
        activity.startActivityForResult(intent, CROP);
    }
}
