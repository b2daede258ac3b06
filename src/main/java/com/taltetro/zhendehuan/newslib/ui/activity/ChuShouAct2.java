/*
 * Holds only a title, a toolbar icon, a toolbar and a web view, kept package-private so a binder
 * in this package can set them.
 */
package com.taltetro.zhendehuan.newslib.ui.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The fields ChuShouAct2_ViewBinding sets; nothing else uses this class.
 */
public class ChuShouAct2 {
    TextView title;
    ImageView titleRightToolbar;
    Toolbar toolbar;
    WebView webView;
}
