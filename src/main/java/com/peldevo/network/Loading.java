/*
 * Keeps a single static ProgressDialog, so any screen can show a wait message and later code can
 * close it without holding a reference.
 */
package com.peldevo.network;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one wait dialog of the app: show replaces a dialog still showing, dismiss does nothing when none is.
 */
public class Loading {

    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Not cancelable, so only dismiss closes it and each show needs a matching dismiss.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // its window is gone with its activity
            }
            // Cleared even when dismissing failed, so the next show starts fresh.
            dialog = null;
        }
    }
}
