/*
 * Builds dialogs without showing them: a borderless full-width one that hosts any view at a chosen
 * edge, and a two-button confirm dialog.
 */
package com.bs.baselib.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class DialogUtil {
    /**
     * A dialog holding view, full width, at gravity (e.g. Gravity.BOTTOM). cancelOnTouchOutside
     * says whether a tap outside it closes it. Not shown yet.
     */
    public static Dialog getDialog(Context context, View view, int gravity, boolean cancelOnTouchOutside) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        // A transparent background and zero decor padding let the view itself reach the screen
        // edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(gravity);
        // Applied after setContentView, so the window takes the full width and only the height of
        // its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /** A confirm dialog: the positive button runs listener, the negative one just closes it. */
    public static AlertDialog getAlertDialog(Context context, String title, String message, String positive,
                                             String negative, DialogInterface.OnClickListener listener) {
        // The null listener on the negative button means it only dismisses.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive, listener)
                .setNegativeButton(negative, null)
                .create();
    }
}
