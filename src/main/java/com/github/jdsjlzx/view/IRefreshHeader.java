/*
 * Contract for a pull-to-refresh header view: state constants run 0 to 3, and callers report drag
 * deltas, release, refresh progress and reset.
 */
package com.github.jdsjlzx.view;

import android.view.View;

public interface IRefreshHeader {
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = STATE_NORMAL + 1;
    int STATE_REFRESHING = STATE_RELEASE_TO_REFRESH + 1;
    int STATE_DONE = STATE_REFRESHING + 1;

    View getHeaderView();

    void onMove(float delta, float sumDelta);

    boolean onRelease();

    void refreshComplete();

    void onRefreshing();

    void onReset();

    void onPrepare();

    int getVisibleHeight();
}
