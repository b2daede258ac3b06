/*
 * Implements the pull-down header as a row whose layout height is its visible height. onMove grows
 * or shrinks it with the finger and switches between the pull and release looks. releaseAction
 * decides on a refresh and animates to open or closed, and refreshComplete closes it. The arrow is
 * drawn in code and rotated for the release state; a spinner replaces it while refreshing. Every
 * height change goes through setVisibleHeight, which also tells an optional OnHeaderPullListener
 * when the header first appears or fully closes.
 */
package com.github.jdsjlzx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import static com.github.jdsjlzx.view.IRefreshHeader.STATE_NORMAL;
import static com.github.jdsjlzx.view.IRefreshHeader.STATE_REFRESHING;
import static com.github.jdsjlzx.view.IRefreshHeader.STATE_RELEASE_TO_REFRESH;

/**
 * 下拉刷新头: the list's first row, 0 high until pulled. Let go when pulled further than its own height
 * (mMeasuredHeight), it refreshes and stays open until refreshComplete. States are IRefreshHeader's STATE_* codes.
 */
public class ArrowRefreshHeader extends LinearLayout {

    public interface OnHeaderPullListener {
        /** the header starts to show */
        void onHeaderPull();

        /** the header is closed again */
        void onHeaderDimiss();
    }

    /**
     * The open height while refreshing and the pull distance to pass, 60dp; at density 3 that is
     * 180 px.
     */
    private final int mMeasuredHeight;
    private final ImageView mArrowImageView;
    private final ProgressBar mProgressBar;
    private final TextView mStatusTextView;
    private int mState;
    /**
     * The running height animation, kept so a new one can cancel it.
     */
    private ValueAnimator mAnimator;
    private OnHeaderPullListener mPullListener;

    public ArrowRefreshHeader(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mMeasuredHeight = (int) (60 * density);
        setGravity(Gravity.CENTER);
        // Starts 0 high, so the row is in the list from the start but shows nothing until pulled.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));

        Path arrow = new Path();// 向下的箭头
        // Drawn on a 24 by 24 grid: a shaft from x 9 to 15 reaching y 13, and a head from y 12 to
        // its tip at y 23. PathShape scales it to the 24dp drawable.
        arrow.addRect(9, 0, 15, 13, Path.Direction.CW);
        arrow.moveTo(3, 12);
        arrow.lineTo(21, 12);
        arrow.lineTo(12, 23);
        arrow.close();
        ShapeDrawable arrowShape = new ShapeDrawable(new PathShape(arrow, 24, 24));
        arrowShape.getPaint().setColor(0xFF999999);
        arrowShape.setIntrinsicWidth((int) (24 * density));
        arrowShape.setIntrinsicHeight((int) (24 * density));
        mArrowImageView = new ImageView(context);
        mArrowImageView.setImageDrawable(arrowShape);
        addView(mArrowImageView);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, (int) (24 * density), (int) (24 * density));
        mStatusTextView = new TextView(context);
        mStatusTextView.setPadding((int) (10 * density), 0, 0, 0);
        addView(mStatusTextView);
        setState(STATE_NORMAL);
    }

    public void setOnHeaderPullListener(OnHeaderPullListener listener) {
        mPullListener = listener;
    }

    /**
     * One progress look only: the style is not used.
     */
    public void setProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        // Replaces the drawn arrow; setState still rotates whatever image is shown.
        mArrowImageView.setImageResource(resId);
    }

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
        // Each state sets all three children, so earlier calls leave nothing behind. Refreshing
        // shows only the spinner, release turns the arrow up, and normal points it down.
        mArrowImageView.setVisibility(state == STATE_REFRESHING ? GONE : VISIBLE);
        mArrowImageView.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        mProgressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        mStatusTextView.setText(state == STATE_REFRESHING ? "正在刷新..."
                : state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新" : "下拉刷新");
    }

    /**
     * The finger moved by delta (down > 0) while the list is at its top.
     */
    public void onMove(float delta) {
        // A closed header opens only on a downward move. Once open, it follows moves both ways,
        // and setVisibleHeight stops it at 0.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            // Only states below STATE_REFRESHING are switched here, so a running refresh keeps its
            // look while being pulled.
            if (mState < STATE_REFRESHING) {
                // With mMeasuredHeight 180, a height of 181 shows the release look while 180 still
                // shows normal.
                setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * The finger is lifted: true if that starts a refresh.
     */
    public boolean releaseAction() {
        // Only a release past the threshold refreshes; a short pull just closes.
        boolean refresh = mState == STATE_RELEASE_TO_REFRESH;
        if (refresh) {
            setState(STATE_REFRESHING);
        }
        // Reads mState after the change. A refresh started now or already running settles the
        // header at full height; anything else closes it to 0.
        smoothScrollTo(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
        return refresh;
    }

    /**
     * Ends a refresh and closes the header; does nothing when none is running.
     */
    public void refreshComplete() {
        // The guard means a call with no refresh running leaves a pulled header and its state
        // alone.
        if (mState == STATE_REFRESHING) {
            setState(STATE_NORMAL);
            smoothScrollTo(0);
        }
    }

    private void smoothScrollTo(int destHeight) {
        // Cancelling first keeps two animators from writing the height at the same time.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Animates from the current height, so a partly pulled header moves from where the finger
        // left it.
        mAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        mAnimator.setDuration(300);
        mAnimator.addUpdateListener(animation -> setVisibleHeight((int) animation.getAnimatedValue()));
        mAnimator.start();
    }

    private int getVisibleHeight() {
        // Relies on the layout params set in the constructor; their height field is the visible
        // height.
        return getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        // Clamped at 0 so an upward pull cannot give a negative height.
        height = Math.max(height, 0);
        int old = getVisibleHeight();
        // Only crossings of 0 are reported: 0 to 5 calls onHeaderPull, 5 to 0 calls
        // onHeaderDimiss, and 5 to 10 calls neither.
        if (mPullListener != null && old == 0 && height > 0) {
            mPullListener.onHeaderPull();
        } else if (mPullListener != null && old > 0 && height == 0) {
            mPullListener.onHeaderDimiss();
        }
        // The params are changed in place, so requestLayout is needed for the new height to take
        // effect.
        getLayoutParams().height = height;
        requestLayout();
    }
}
