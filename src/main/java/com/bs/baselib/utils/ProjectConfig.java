/*
 * Fixes the image folder path once, when the class loads, under the external storage root.
 */
package com.bs.baselib.utils;

import android.os.Environment;

import java.io.File;

public class ProjectConfig {
    /** Where photos and crops are kept; ends with a separator. */
    public static String DIR_IMG = Environment.getExternalStorageDirectory().getPath() + File.separator
            + "zhendehuan" + File.separator + "img" + File.separator;
}
