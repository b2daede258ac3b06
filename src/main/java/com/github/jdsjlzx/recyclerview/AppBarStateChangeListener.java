/*
 * Turns the continuous offset callbacks of an AppBarLayout into three states and reports only the
 * changes to the subclass's onStateChanged.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.design.widget.AppBarLayout;

/**
 * Tells when an AppBarLayout becomes fully expanded, fully collapsed or neither.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {EXPANDED, COLLAPSED, IDLE}

    /**
     * Starts as IDLE, so an offset of 0 on the first callback reports EXPANDED.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The offset is 0 or negative. With a total scroll range of 200, -200 gives COLLAPSED, -50
        // gives IDLE and 0 gives EXPANDED.
        State state = offset == 0 ? State.EXPANDED
                : Math.abs(offset) >= appBarLayout.getTotalScrollRange() ? State.COLLAPSED : State.IDLE;
        if (state != mCurrentState) {
            mCurrentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
