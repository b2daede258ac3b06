/*
 * Turns a file or content Uri into a file path. A file Uri gives its own path, a plain content Uri
 * is queried for its data column, and a document Uri is resolved by its provider.
 */
package com.taltetro.zhendehuan.newslib.ui.common;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind a picked picture's Uri, or null when it has none.
 */
public class RealPathFromUriUtils {

    public static String getRealPathFromUri(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!DocumentsContract.isDocumentUri(context, uri)) {
            return data(context, uri, null, null);
        }
        String id = DocumentsContract.getDocumentId(uri);
        String[] parts = id.split(":");
        switch (uri.getAuthority()) {
            case "com.android.externalstorage.documents":
                // A document id such as "primary:DCIM/a.jpg" splits into "primary" and
                // "DCIM/a.jpg", giving the external storage root plus "/DCIM/a.jpg"; any other
                // volume gives null.
                return "primary".equalsIgnoreCase(parts[0]) && parts.length > 1
                        ? Environment.getExternalStorageDirectory() + "/" + parts[1] : null;
            case "com.android.providers.downloads.documents":
                // Here the whole id must be a number; Long.parseLong throws NumberFormatException
                // otherwise, and that happens outside the catch in data.
                return data(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.parseLong(id)), null, null);
            case "com.android.providers.media.documents":
                // An id such as "image:42" queries the images table for _ID 42; the part before
                // the colon is not checked.
                return parts.length > 1 ? data(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=?", new String[]{parts[1]}) : null;
            default:
                return null;
        }
    }

    private static String data(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // The try closes the cursor, and a null cursor, an empty result or a RuntimeException from
        // the query all give null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
