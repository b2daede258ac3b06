/*
 * Extends RecyclerView with a pull-to-refresh header, a load-more footer, scroll-direction
 * callbacks and a toolbar fade driven by scroll distance. setAdapter wraps the caller's adapter in
 * LRecyclerViewHomeAdapter together with the header and footer views made in init. onTouchEvent
 * passes vertical finger movement to the header and may start onRefresh on release. onScrolled
 * records visible positions and accumulated distance, which onScrollStateChanged uses at idle to
 * start onLoadMore through setLoadMore. The caller ends each cycle with refreshComplete or
 * loadMoreComplete, and an AppBarLayout found on attach must be expanded for pulling to work.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.ArrowRefreshHeader;
import com.github.jdsjlzx.view.IRefreshHeader;
import com.github.jdsjlzx.view.LoadingFooter;

import java.util.List;

/**
 * RecylcerView
 */
public class LRecyclerViewHome extends RecyclerView implements ArrowRefreshHeader.OnHeaderPullListener {

    /**
     * Pixels of scroll in one direction that must collect in mDistance before
     * calculateScrollUpOrDown switches direction and notifies mLScrollListener.
     */
    private static final int HIDE_THRESHOLD = 20;
    private static final float DRAG_RATE = 2.2F;

    private Context mContext;
    /**
     * Created in init, which runs in the constructor while pullRefreshEnabled is still true, so it
     * is always present; many methods use it without a null check.
     */
    private ArrowRefreshHeader mRefreshHeader;

    /**
     * Measured header height, passed to onMove so a programmatic refresh opens the header fully.
     */
    private int mRefreshHeaderHeight;//下拉刷新头的高度

    private int mRefreshProgressStyle = 12;

    /**
     * LoadingFooter kept GONE until RecyclerViewStateUtils changes its state; the same instance is
     * added to every wrapper made by setAdapter.
     */
    private View mFootView;//加载更多的footview

    /**
     * Reused buffer, sized to the span count on first use, that receives per-span positions from
     * the staggered layout manager.
     */
    private int[] lastPositions;//瀑布流布局 的最后可见的itemposition

    /**
     * Position in the wrapped adapter, including header and footer rows; written by onScrolled and
     * read by onScrollStateChanged to decide on load-more.
     */
    private int lastVisibleItemPosition;//list最后可见的ItemPosition

    /**
     * Raw Y of the previous touch event; -1 means none is known yet.
     */
    private float mLastY = -1;

    /**
     * Turning this off later stops pull gestures and programmatic refreshes but does not remove
     * the header already created.
     */
    private boolean pullRefreshEnabled = true;//是否启用刷新头
    /**
     * Detected once from the layout manager on the first onScrolled and never reset, so it keeps
     * that first type.
     */
    protected LayoutManagerType layoutManagerType;

    public enum LayoutManagerType {LinearLayout, StaggeredGridLayout, GridLayout}

    /**
     * -1 means the total is unknown; once set, setLoadMore shows TheEnd instead of loading when
     * the inner item count reaches it.
     */
    private int mTotalCount = -1;//item总数
    /**
     * Passed through to RecyclerViewStateUtils with every footer state change.
     */
    private int requestCount = 12;
    /**
     * When true, onScrollStateChanged never calls setLoadMore; refreshComplete clears it.
     */
    private boolean isNoMore = false;//是否没有更多数据

    private LScrollListener mLScrollListener;//滚动监听

    /**
     * 改变Toolbar背景色
     */
    private View mToolbar;

    /**
     * Faded together with mToolbar; onScrolled checks only mToolbar, so both must be set through
     * setToolbarSView.
     */
    private View mSView;

    /**
     * Scroll distance over which the toolbar alpha rises from 0 to 255.
     */
    private int imageHeight;

    /**
     * True while the last colour applied was not fully opaque, so the opaque colour is set only
     * once after scrolling past imageHeight.
     */
    private boolean isHadSetNotTrans = true;


    /**
     * 适配器
     */
    private LRecyclerViewHomeAdapter mWrapAdapter;

    /**
     * onScrolled receives accumulated, zero-clamped distances rather than per-event deltas;
     * onScrollUp and onScrollDown fire only when calculateScrollUpOrDown changes direction.
     */
    public interface LScrollListener {
        /**
         * 滑动状态
         *
         * @param state
         */
        public void onScrollStateChanged(int state);

        /**
         * 滚动
         *
         * @param scrolledXDistance
         * @param scrolledYDistance
         */
        public void onScrolled(int scrolledXDistance, int scrolledYDistance);

        /**
         * LScrollView滚动到顶部
         */
        public void onScrollUp();

        /**
         * LScrollView滚动到底部
         */
        public void onScrollDown();
    }

    /**
     * Receives both onRefresh and onLoadMore; without it a release starts no refresh, while
     * load-more still switches the footer to Loading.
     */
    private OnLRecyclerViewListener mRefreshListener;

    private View mEmptyView;

    private int currentScrollState = 0;

    /**
     * Sum of dy in the current direction since the last direction switch.
     */
    private int mDistance = 0;// y轴移动的距离

    /**
     * Starts true; forced back to true whenever the first visible position is 0.
     */
    private boolean mIsScrollDown = true;// y轴是否向下滚动

    /**
     * Running total of dy, clamped at 0; it is what the toolbar fade reads.
     */
    private int mScrolledYDistance = 0;

    private int mScrolledXDistance = 0;

    /**
     * 隐藏view
     */
    private View mHideView;

    /**
     * Starts EXPANDED so pulling works when no AppBarLayout is found; afterwards updated by
     * mAppBarStateListener.
     */
    private AppBarStateChangeListener.State appbarState = AppBarStateChangeListener.State.EXPANDED;

    private AppBarLayout mAppBarLayout;//attached时监听的AppBarLayout

    /**
     * Kept so onDetachedFromWindow can remove the same listener it added.
     */
    private AppBarStateChangeListener mAppBarStateListener;

    /**
     * view显示隐藏滚动监听隐藏的view
     *
     * @param view
     */
    public void setHideView(View view) {
        this.mHideView = view;
    }

    public LRecyclerViewHome(Context context) {
        this(context, null);
    }


    /**
     * 初始化
     *
     * @param context
     * @param attrs
     */
    public LRecyclerViewHome(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerViewHome(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Runs after super so getContext is available for building the header and footer.
        init(context);
    }

    /**
     * Builds the header, wires its pull callbacks back to this view and applies the default
     * progress style, then makes the hidden footer.
     */
    private void init(Context context) {
        mContext = context;
        if (pullRefreshEnabled) {//是否启用下拉刷新功能
            mRefreshHeader = new ArrowRefreshHeader(getContext());
            mRefreshHeader.setOnHeaderPullListener(this);
            mRefreshHeader.setProgressStyle(mRefreshProgressStyle);
        }

        mFootView = new LoadingFooter(getContext());
        mFootView.setVisibility(GONE);

        // Keeps the list itself from taking focus, in touch mode or otherwise.
        setFocusable(false);
        setFocusableInTouchMode(false);
    }


    /**
     * 每个adapter一个新的包装: 刷新头和底部加载头各添加一次
     *
     * @param adapter
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // Every call builds a new wrapper and adds the same header and footer instances to it.
        mWrapAdapter = new LRecyclerViewHomeAdapter(adapter);
        super.setAdapter(mWrapAdapter);

        mWrapAdapter.setRefreshHeader(mRefreshHeader);
        mWrapAdapter.addFooterView(mFootView);
    }

    /**
     * 设置GridView
     *
     * @param spanCount
     */
    public void setGridLayoutManager(int spanCount) {
        // Auto-measure is turned off, and the span lookup is built from whatever adapter is set at
        // this moment, so a later setAdapter does not reach it.
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setAutoMeasureEnabled(false);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((LRecyclerViewAdapter) getAdapter(), layoutManager.getSpanCount()));
        setLayoutManager(layoutManager);
    }

    /**
     * 设置ListView模式
     */
    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(linearLayoutManager);
    }

    /**
     * 添加头部布局
     *
     * @param view 添加的topview
     */
    public void addHeaderView(View view) {
        // Silently ignored before setAdapter, because no wrapper exists yet.
        if (mWrapAdapter != null) {
            mWrapAdapter.addHeaderView(view);
        }
    }

    /**
     * 清除给定的头部视图
     *
     * @param list 要移除的头部视图
     */
    public void clearHeaderView(List<View> list) {
        // A null or empty list does nothing; each view is removed from the current wrapper.
        if (list != null && list.size() > 0) {
            for (View view : list) {
                if (mWrapAdapter != null) {
                    mWrapAdapter.removeHeaderView(view);
                }
            }
        }
    }


    /**
     * 设置toolbar背影色改变
     *
     * @param toolbar
     */
    public void setToolbarSView(View sView, View toolbar, int imageHeight) {
        // An imageHeight of 0 or less skips the fade range in onScrolled and goes straight to
        // opaque on the first positive scroll.
        mToolbar = toolbar;
        mSView = sView;
        this.imageHeight = imageHeight;
    }

    /**
     * 完成加载更多的footview
     */
    public void loadMoreComplete() {
        RecyclerViewStateUtils.setFooterViewState(this, LoadingFooter.State.Normal);
    }

    /**
     * 显示或隐藏空视图
     */
    public void showOrHideEmptyView() {
        // Checks the wrapper's inner item count and swaps visibility between the empty view and
        // this list; does nothing until both an empty view and an adapter are set.
        if (mEmptyView != null && mWrapAdapter != null) {
            if (mWrapAdapter.getInnerItemCount() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
                setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
            }
        }
    }

    public void setTotalCount(int totalCount) {
        mTotalCount = totalCount;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the last Y when no DOWN has been seen since the last reset, so the first MOVE does
        // not measure from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down; for example raw Y going from 500 to 530
                // passes +30 to the header.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // isOnTop counts the list as at the top whenever the header view has a parent; a
                // collapsed app bar blocks the pull.
                if (isOnTop() && pullRefreshEnabled && appbarState == AppBarStateChangeListener.State.EXPANDED) {
                    mRefreshHeader.onMove(deltaY);
                }
                break;
            default:
                // Every action other than DOWN and MOVE, including UP and CANCEL, ends the gesture
                // here.
                mLastY = -1; // reset
                if (isOnTop() && pullRefreshEnabled && appbarState == AppBarStateChangeListener.State.EXPANDED) {
                    // The header's releaseAction decides whether a refresh starts; the listener is
                    // called only after the header is put into the refreshing state.
                    if (mRefreshHeader.releaseAction()) {
                        if (mRefreshListener != null) {
                            mRefreshHeader.setState(IRefreshHeader.STATE_REFRESHING);// 刷新中
                            mRefreshListener.onRefresh();
                        }
                    }
                }
                break;
        }
        // Always passed to super so normal scrolling continues alongside the pull.
        return super.onTouchEvent(ev);
    }

    /**
     * Assumes a non-empty array; for example {7, 9, 8} gives 9.
     */
    private int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Assumes a non-empty array; for example {4, 3} gives 3.
     */
    private int findMin(int[] firstPositions) {
        int min = firstPositions[0];
        for (int value : firstPositions) {
            if (value < min) {
                min = value;
            }
        }
        return min;
    }

    private boolean isOnTop() {
        if (pullRefreshEnabled && mRefreshHeader.getParent() != null) {
            return true;
        } else {
            return false;
        }
    }


    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    /**
     * 刷新完成
     */
    public void refreshComplete() {
        // Also clears isNoMore, so fresh data can load more pages again.
        mRefreshHeader.refreshComplete();
        setNoMore(false);
    }

    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
    }

    /**
     * 设置刷新头
     *
     * @param refreshHeader 刷新头出了箭头和进度的其余可以代入
     */
    public void setRefreshHeader(ArrowRefreshHeader refreshHeader) {
        // Only replaces the field: the header is added by setAdapter, so call this first, and this
        // view is not registered as its pull listener nor given a progress style.
        mRefreshHeader = refreshHeader;
    }


    /**
     * 设置是否启用下拉刷新
     *
     * @param enabled
     */
    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /**
     * 刷新进度条的样式
     *
     * @param refreshProgressStyle
     */
    public void setRefreshProgressStyle(int refreshProgressStyle) {
        // Applies to the current header only; mRefreshProgressStyle keeps its value.
        if (mRefreshHeader != null) {
            mRefreshHeader.setProgressStyle(refreshProgressStyle);
        }
    }

    /**
     * 刷新头中箭头
     *
     * @param resid
     */
    public void setArrowImageView(int resid) {
        if (mRefreshHeader != null) {
            mRefreshHeader.setArrowImageView(resid);
        }
    }

    /**
     * 设置刷新监听
     *
     * @param listener
     */
    public void setOnRefreshListener(OnLRecyclerViewListener listener) {
        mRefreshListener = listener;
    }

    public void setLScrollListener(LScrollListener scrollListener) {
        mLScrollListener = scrollListener;
    }

    /**
     * 开始拉动
     */
    @Override
    public void onHeaderPull() {
        // INVISIBLE rather than GONE keeps the hidden view's layout space during the pull.
        if (mHideView != null && mHideView.getVisibility() == View.VISIBLE) {
            mHideView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 拉动停止
     */
    @Override
    public void onHeaderDimiss() {
        // Restores only a view this class made INVISIBLE, so one the caller set GONE stays GONE.
        if (mHideView != null && mHideView.getVisibility() == View.INVISIBLE) {
            mHideView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置刷新状态
     *
     * @param isRefreshing
     */
    public void setRefreshing(boolean isRefreshing) {
        // false does nothing; the header is opened to its measured height, which is 0 if it has
        // not been measured yet.
        if (isRefreshing && pullRefreshEnabled && mRefreshListener != null) {
            mRefreshHeader.setState(IRefreshHeader.STATE_REFRESHING);// 刷新中
            mRefreshHeaderHeight = mRefreshHeader.getMeasuredHeight();
            mRefreshHeader.onMove(mRefreshHeaderHeight);
            mRefreshListener.onRefresh();
        }
    }

    /**
     * forceRefresh Recyclerview
     */
    public void forceToRefresh() {
        // Skipped while the footer is loading, so a refresh never overlaps a load-more; it scrolls
        // to the top first so the header can be seen.
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(LRecyclerViewHome.this);
        if (state != LoadingFooter.State.Loading && pullRefreshEnabled && mRefreshListener != null) {
            scrollToPosition(0);
            mRefreshHeader.setState(IRefreshHeader.STATE_REFRESHING);// 刷新中
            mRefreshHeaderHeight = mRefreshHeader.getMeasuredHeight();
            mRefreshHeader.onMove(mRefreshHeaderHeight);
            mRefreshListener.onRefresh();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        int firstVisibleItemPosition = 0;
        // Any layout manager other than the three types throws here on the first scroll.
        if (null == layoutManagerType) {
            // GridLayoutManager extends LinearLayoutManager, so grids also match this branch; the
            // position calls are the same for both.
            if (layoutManager instanceof LinearLayoutManager) {
                layoutManagerType = LayoutManagerType.LinearLayout;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutManagerType = LayoutManagerType.GridLayout;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutManagerType = LayoutManagerType.StaggeredGridLayout;
            } else {
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }
        }

        switch (layoutManagerType) {
            case LinearLayout:
                firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case GridLayout:
                firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                lastVisibleItemPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case StaggeredGridLayout:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null) {
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                // The buffer is used twice: last visible positions give the maximum, then it is
                // overwritten with first completely visible positions for the minimum. For example
                // {10, 12} gives 12, then {3, 4} gives 3.
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisibleItemPosition = findMax(lastPositions);

                staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(lastPositions);
                firstVisibleItemPosition = findMin(lastPositions);

                break;
            default:
                break;
        }

        //计算滚动方向
        calculateScrollUpOrDown(firstVisibleItemPosition, dy);
        //回调 onScrolled
        mScrolledXDistance += dx;
        // Running totals are clamped, so being at 30 and scrolling by -50 gives 0, not -20.
        mScrolledYDistance += dy;
        mScrolledXDistance = mScrolledXDistance < 0 ? 0 : mScrolledXDistance;
        mScrolledYDistance = mScrolledYDistance < 0 ? 0 : mScrolledYDistance;
        // RecyclerView reports dy of 0 after a layout change; in the down state that resets the Y
        // total and therefore the toolbar fade.
        if (mIsScrollDown && dy == 0) mScrolledYDistance = 0;

        if (mLScrollListener != null)
            mLScrollListener.onScrolled(mScrolledXDistance, mScrolledYDistance);

        //滚动改变Toolbar背影色
        if (mToolbar != null) {
            if (mScrolledYDistance <= 0) {
                isHadSetNotTrans = true;
                mSView.setBackgroundColor(Color.argb(0, 0x33, 0x33, 0xFF));
                mToolbar.setBackgroundColor(Color.argb(0, 0x33, 0x33, 0xFF));
            } else if (mScrolledYDistance > 0 && mScrolledYDistance <= imageHeight) {
                isHadSetNotTrans = true;
                float scale = (float) mScrolledYDistance / imageHeight;
                float alpha = (255 * scale);
                mSView.setBackgroundColor(Color.argb((int) alpha, 0x33, 0x33, 0x33));
                mToolbar.setBackgroundColor(Color.argb((int) alpha, 0x33, 0x33, 0x33));
            } else if (isHadSetNotTrans) {
                isHadSetNotTrans = false;
                mSView.setBackgroundColor(Color.argb(0xff, 0x33, 0x33, 0x33));
                mToolbar.setBackgroundColor(Color.argb(0xff, 0x33, 0x33, 0x33));
            }
        }
    }


    /**
     * 设置滚动到第一个item
     */
    public void setScrollToFirst() {
        smoothScrollToPosition(0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        currentScrollState = state;

        if (null != mLScrollListener)
            mLScrollListener.onScrollStateChanged(state);

        // Load-more is judged only when scrolling stops, not during a fling.
        if (currentScrollState == RecyclerView.SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            // The last visible row must be the final wrapped position, and the list must hold more
            // items than are on screen, so a list that fits on one screen never loads more. For
            // example 20 rows with 8 on screen and row 19 visible qualifies.
            if (visibleItemCount > 0
                    && lastVisibleItemPosition >= totalItemCount - 1
                    && totalItemCount > visibleItemCount
                    && !isNoMore && mRefreshHeader.getState() != IRefreshHeader.STATE_REFRESHING) {
                setLoadMore();
            }
        }
    }

    private void setLoadMore() {
        // Returns early while already Loading to avoid duplicate onLoadMore calls; for example
        // mTotalCount 30 and 30 inner items show TheEnd and skip the callback.
        int itemCount = mWrapAdapter.getInnerItemCount();
        LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(LRecyclerViewHome.this);
        if (state == LoadingFooter.State.Loading) {
            return;
        }

        if (mTotalCount != -1 && itemCount >= mTotalCount) {
            RecyclerViewStateUtils.setFooterViewState(mContext, LRecyclerViewHome.this, requestCount, LoadingFooter.State.TheEnd, null);
        } else {
            RecyclerViewStateUtils.setFooterViewState(mContext, LRecyclerViewHome.this, requestCount, LoadingFooter.State.Loading, null);
            if (mRefreshListener != null) {
                mRefreshListener.onLoadMore();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Walks up to the nearest CoordinatorLayout ancestor; p ends as null when there is none.
        ViewParent p = getParent();
        while (p != null) {
            if (p instanceof CoordinatorLayout) {
                break;
            }
            p = p.getParent();
        }
        if (p instanceof CoordinatorLayout) {
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) p;
            final int childCount = coordinatorLayout.getChildCount();
            AppBarLayout appBarLayout = null;
            // Scans children from last to first, so the last AppBarLayout child is the one
            // followed.
            for (int i = childCount - 1; i >= 0; i--) {
                final View child = coordinatorLayout.getChildAt(i);
                if (child instanceof AppBarLayout) {
                    appBarLayout = (AppBarLayout) child;
                    break;
                }
            }
            if (appBarLayout != null) {
                mAppBarLayout = appBarLayout;
                appBarLayout.addOnOffsetChangedListener(mAppBarStateListener = new AppBarStateChangeListener() {
                    @Override
                    public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                        appbarState = state;
                    }
                });
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // appbarState keeps its last value after detach; each attach adds a fresh listener.
        if (mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(mAppBarStateListener);
            mAppBarLayout = null;
        }
    }

    /**
     * 计算上拉下拉
     */
    private void calculateScrollUpOrDown(int firstVisibleItemPosition, int dy) {
        // Direction changes are checked before the current dy is added, and only when a scroll
        // listener is set.
        if (mLScrollListener != null) {
            if (firstVisibleItemPosition == 0) {
                if (!mIsScrollDown) {
                    mIsScrollDown = true;
                    mLScrollListener.onScrollDown();
                }
            } else {
                if (mDistance > HIDE_THRESHOLD && mIsScrollDown) {
                    mIsScrollDown = false;
                    mLScrollListener.onScrollUp();
                    mDistance = 0;
                } else if (mDistance < -HIDE_THRESHOLD && !mIsScrollDown) {
                    mIsScrollDown = true;
                    mLScrollListener.onScrollDown();
                    mDistance = 0;
                }
            }
        }

        // mDistance grows only with dy in the current direction. For example, in the down state
        // three scrolls of +8 reach 24, and the next call passes 20 and fires onScrollUp.
        if ((mIsScrollDown && dy > 0) || (!mIsScrollDown && dy < 0)) {
            mDistance += dy;
        }
    }
}
