/*
 * ScrollView that fades a toolbar, and an optional status-bar view, from clear to solid as the
 * user scrolls. setScrollChangeAction gives it the views and the fade distance, setDefaultColor
 * gives it the RGB, and onScrollChanged turns the scroll offset into an alpha and repaints both
 * views.
 */
package com.taltetro.zhendehuan.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * setScrollChangeAction must be called before the first scroll, because onScrollChanged uses
 * mToolbar without a null check.
 */
public class ObservableScrollView extends ScrollView {


    private Toolbar mToolbar;
    private int mRGB_R;
    private int mRGB_G;
    private int mRGB_B;

    /**
     * Current alpha from 0 to 255; it starts at 0, so scrolling to the top before any fade
     * repaints nothing.
     */
    private int mAlpha;
    /**
     * 0 turns fading off; only reaching the top can then reset the color.
     */
    private int mViewHeight;
    private View mStatusBar;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开启自动配置透明度
     *
     * @param toolbar 基对象
     * @param height  透明开始到完全显示高度
     */
    public void setScrollChangeAction(@NonNull Toolbar toolbar, View statusBar, int height) {
        mViewHeight = height;
        mToolbar = toolbar;
        mStatusBar = statusBar;
    }

    /**
     * RGB defaults to 0,0,0 if this is never called.
     */
    public void setDefaultColor(int r, int g, int b) {
        mRGB_R = r;
        mRGB_G = g;
        mRGB_B = b;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // At or above the top, the views are repainted only when alpha was non-zero, which skips
        // repeated calls while resting at the top.
        if (t <= 0) {//滑到顶部
            if (mAlpha != 0) {//最小
                mAlpha = 0;
                mToolbar.setBackgroundColor(Color.argb(mAlpha, mRGB_R, mRGB_G, mRGB_B));
                if(mStatusBar!=null){
                    mStatusBar.setBackgroundColor(Color.argb(mAlpha, mRGB_R, mRGB_G, mRGB_B));
                }
            }
        } else if (mViewHeight != 0) {
            if (mViewHeight >= t) {
                // Alpha grows linearly with the offset, for example height 400 and t 100 give
                // 255*100/400 = 63.75, which truncates to 63.
                mAlpha = (int) ((255f * t) / mViewHeight);

            } else if (mViewHeight <= t) {
                // Past the fade distance, the bar stays fully opaque.
                mAlpha = 255;
            }
            if(mStatusBar!=null){
                mStatusBar.setBackgroundColor(Color.argb(mAlpha, mRGB_R, mRGB_G, mRGB_B));
            }
            mToolbar.setBackgroundColor(Color.argb(mAlpha, mRGB_R, mRGB_G, mRGB_B));

        }
    }

    /**
     * Nothing in this class calls this interface.
     */
    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView,
                             int x, int y, int oldx, int oldy);
    }
}
