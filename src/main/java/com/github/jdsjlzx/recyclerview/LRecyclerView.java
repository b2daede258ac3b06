/*
 * Adds pull-to-refresh and load-more on top of RecyclerView. Touch moves resize the
 * ArrowRefreshHeader, and a release may start a refresh through OnLRecyclerViewListener.onRefresh.
 * When scrolling stops at the end, the LoadingFooter switches to Loading and onLoadMore is called.
 * The header and footer are created once in the constructor and handed to a new wrapper on every
 * setAdapter. Screens end either action with refreshComplete or loadMoreComplete, which reset the
 * states the load-more check reads.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.github.jdsjlzx.view.ArrowRefreshHeader;
import com.github.jdsjlzx.view.IRefreshHeader;
import com.github.jdsjlzx.view.LoadingFooter;

/**
 * RecyclerView with pull-to-refresh, header views and load-more (the sibling of LRecyclerViewHome).
 * setAdapter wraps the adapter in LRecyclerViewAdapter; getAdapter returns that wrapper.
 * Needs a LinearLayoutManager or GridLayoutManager.
 */
public class LRecyclerView extends RecyclerView {

    /**
     * Created with the view and reused across adapters; its state also blocks load-more while a
     * refresh runs.
     */
    private ArrowRefreshHeader mRefreshHeader;
    private LoadingFooter mFootView;
    private LRecyclerViewAdapter mWrapAdapter;
    private OnLRecyclerViewListener mRefreshListener;
    private boolean mLoadmoreEnable = true;
    /**
     * Raw Y of the previous touch event; -1 means no gesture is being tracked.
     */
    private float mLastY = -1;
    private int lastVisibleItemPosition;//list最后可见的ItemPosition

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFootView = new LoadingFooter(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A fresh wrapper is made each time, so header views added to an earlier adapter are not
        // carried over. The same refresh header and footer views are reused.
        mWrapAdapter = new LRecyclerViewAdapter(adapter);
        mWrapAdapter.setRefreshHeader(mRefreshHeader);
        mWrapAdapter.addFooterView(mFootView);
        super.setAdapter(mWrapAdapter);
    }

    /**
     * 设置GridView; may come before setAdapter
     */
    public void setGridLayoutManager(int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        // Passing this view instead of an adapter lets the lookup find the wrapper later, once
        // setAdapter has run.
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, spanCount));
        setLayoutManager(layoutManager);
    }

    /**
     * 添加头部布局, after setAdapter
     */
    public void addHeaderView(View view) {
        // mWrapAdapter is set only by setAdapter, hence the required order.
        mWrapAdapter.addHeaderView(view);
    }

    public void setOnRefreshListener(OnLRecyclerViewListener listener) {
        mRefreshListener = listener;
    }

    /**
     * false: reaching the end loads nothing more
     */
    public void setLoadmoreEnable(boolean enable) {
        mLoadmoreEnable = enable;
    }

    /**
     * 刷新完成. Screens call it after every reply, errors included, so it also ends a pending load-more.
     */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        // Putting the footer back to Normal clears the Loading state that otherwise blocks the
        // next onLoadMore.
        mFootView.setState(LoadingFooter.State.Normal);
    }

    /**
     * 完成加载更多
     */
    public void loadMoreComplete() {
        mFootView.setState(LoadingFooter.State.Normal);
    }

    /**
     * true opens the header and refreshes as a pull would; false ends the refresh.
     */
    public void setRefreshing(boolean isRefreshing) {
        if (!isRefreshing) {
            refreshComplete();
        } else if (mRefreshListener != null) {
            // The state is set to REFRESHING before releaseAction, so releaseAction animates the
            // header open to its full height instead of closing it. releaseAction then returns
            // false, which is why onRefresh is called directly here.
            mRefreshHeader.setState(IRefreshHeader.STATE_REFRESHING);
            mRefreshHeader.releaseAction();
            mRefreshListener.onRefresh();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A gesture that arrives without a DOWN still gets a starting point from its first event.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down. Going from raw Y 400 to 430 gives 30, which
                // onMove adds to the header height.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // isOnTop treats the header row having a parent as the list being at its top, so
                // pulls elsewhere in the list do not open it.
                if (isOnTop()) {
                    mRefreshHeader.onMove(deltaY);
                }
                break;
            default:
                // UP, CANCEL and every other action end the gesture, so the next event starts a
                // new delta.
                mLastY = -1; // reset
                // releaseAction runs only at the top. It either closes the header or opens it to
                // refreshing, and the listener is told only when a refresh was started.
                if (isOnTop() && mRefreshHeader.releaseAction() && mRefreshListener != null) {
                    mRefreshListener.onRefresh();
                }
                break;
        }
        // The event always goes on to RecyclerView, so normal scrolling and flinging keep working.
        return super.onTouchEvent(ev);
    }

    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The cast also holds for GridLayoutManager, which extends LinearLayoutManager; any other
        // layout manager fails it.
        lastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Checked only when scrolling stops, so one fling to the end triggers at most one load.
        if (state == SCROLL_STATE_IDLE && mLoadmoreEnable && mRefreshListener != null) {
            LayoutManager layoutManager = getLayoutManager();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            // Loads more only when the last position (the footer) is visible, the list is longer
            // than the screen, and neither a refresh nor a load is running. For example, 20 rows
            // with 8 attached and last visible 19 loads, while 6 rows that all show do not (6 > 6
            // fails).
            if (visibleItemCount > 0
                    && lastVisibleItemPosition >= totalItemCount - 1
                    && totalItemCount > visibleItemCount
                    && mRefreshHeader.getState() != IRefreshHeader.STATE_REFRESHING
                    && mFootView.getState() != LoadingFooter.State.Loading) {
                // Loading is set before calling out, so a second idle event cannot fire onLoadMore
                // again until the footer is reset.
                mFootView.setState(LoadingFooter.State.Loading);
                mRefreshListener.onLoadMore();
            }
        }
    }
}
