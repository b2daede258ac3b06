/*
 * Shows the load-more row in three looks: blank while Normal, a spinner and loading text while
 * Loading, and the end text while TheEnd. LRecyclerView switches it to Loading when it asks for
 * more and back to Normal on completion. TheEnd is set from outside, for example through
 * RecyclerViewStateUtils.
 */
package com.github.jdsjlzx.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Load-more footer, the list's last row. It keeps its height in every state (so reaching it can be seen) and
 * shows nothing while Normal.
 */
public class LoadingFooter extends LinearLayout {

    public enum State {Normal, TheEnd, Loading}

    private final ProgressBar mProgressBar;
    private final TextView mTextView;
    private State mState;

    public LoadingFooter(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        // A fixed 50dp height in every state.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density)));
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, (int) (20 * density), (int) (20 * density));
        mTextView = new TextView(context);
        mTextView.setPadding((int) (10 * density), 0, 0, 0);
        addView(mTextView);
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        // INVISIBLE rather than GONE, so the row keeps its space while Normal.
        setVisibility(state == State.Normal ? INVISIBLE : VISIBLE);
        mProgressBar.setVisibility(state == State.Loading ? VISIBLE : GONE);
        // Every state but Loading shows the end text; in Normal it is hidden along with the row.
        mTextView.setText(state == State.Loading ? "加载中..." : "已经到底了");
    }
}
