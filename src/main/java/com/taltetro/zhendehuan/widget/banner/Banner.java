/*
 * Subclasses the com.youth.banner carousel without changes; each constructor passes its arguments
 * to the matching superclass constructor.
 */
package com.taltetro.zhendehuan.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's picture carousel (home header, goods detail).
 */
public class Banner extends com.youth.banner.Banner {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
