/*
 * Drives LRecyclerView and LRecyclerViewHome under Robolectric with a plain adapter of twelve
 * 100px text rows. It lays the views out at 480x800 and feeds them synthetic finger drags. The
 * tests check what the wrapping adapter adds around the rows, that a pull from the top fires
 * onRefresh once until the refresh is ended, and that load-more fires only at the end and only
 * when enabled. The listener counters record how often each callback ran.
 */
package com.github.jdsjlzx.recyclerview;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLRecyclerViewListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the screens rely on: rows after the headers, ending a refresh, load-more at the end only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LRecyclerViewTest {

    /**
     * Shared with the Rows adapter, so changing an entry here changes what the next bind shows.
     */
    private final List<String> texts = new ArrayList<>();
    private int refreshes;
    private int loadMores;
    private LRecyclerView view;
    private FrameLayout root;

    @Before
    public void setUp() {
        // Twelve rows of 100px make 1200px, taller than the 800px view, so the end of the list
        // starts off screen.
        for (int i = 0; i < 12; i++) {
            texts.add("item " + i);
        }
        root = new FrameLayout(RuntimeEnvironment.getApplication());
        view = new LRecyclerView(root.getContext());
        root.addView(view);
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(new Rows(texts));
        view.setOnRefreshListener(new OnLRecyclerViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loadMores++;
            }
        });
        layout();
    }

    @Test
    public void innerItemsFollowTheHeadersAndInnerPositionsReachTheirRows() {
        TextView header = new TextView(view.getContext());
        view.addHeaderView(header);
        layout();
        // refresh header, header view, 12 items, footer
        assertEquals(15, view.getAdapter().getItemCount());
        // Position 0 is the refresh header, so the added header sits at 1 and the first row at 2.
        assertSame(header, view.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("item 0", text(2));

        // as SaleFragment does: position 0 of its own list, through the wrapper
        texts.set(0, "changed");
        // The position given is 0 in the inner list, with the list size as payload; the check
        // below needs the row at wrapper position 2 to be rebound.
        view.getAdapter().notifyItemChanged(0, texts.size());
        layout();
        assertEquals("changed", text(2));
    }

    @Test
    public void refreshCompleteAndSetRefreshingFalseEndARefresh() {
        // Moving the finger down from y 100 pulls the list from its top: a 20px pull stays short
        // of a refresh, while a 400px pull triggers one.
        drag(100, 120);
        assertEquals("a short pull does not refresh", 0, refreshes);
        drag(100, 500);
        assertEquals(1, refreshes);
        drag(100, 500);
        assertEquals("no second refresh while one runs", 1, refreshes);

        view.refreshComplete();
        // A second call after the first must do no harm.
        view.refreshComplete();
        idle();
        // After a second of idling, the refresh header at position 0 has shrunk to zero height.
        assertEquals("the header closed", 0, view.findViewHolderForAdapterPosition(0).itemView.getLayoutParams().height);
        drag(100, 500);
        assertEquals(2, refreshes);

        view.setRefreshing(false);
        idle();
        drag(100, 500);
        assertEquals(3, refreshes);
    }

    @Test
    public void loadMoreFiresAtTheEndOnlyWhenEnabled() {
        // Moving the finger up 100px scrolls the rows by about that much, which is short of their
        // end.
        drag(700, 600);
        assertEquals("not at the end yet", 0, loadMores);

        view.setLoadmoreEnable(false);
        // A 600px drag carries the list to its end, yet nothing loads while load-more is off; the
        // next short drag starts from there.
        drag(700, 100);
        assertEquals(0, loadMores);

        view.setLoadmoreEnable(true);
        drag(700, 600);
        assertEquals(1, loadMores);
        drag(700, 600);
        assertEquals("no second load while one runs", 1, loadMores);

        view.loadMoreComplete();
        drag(700, 600);
        assertEquals(2, loadMores);
    }

    /** LRecyclerViewHome shows the rows of the adapter set last (a screen's new data adapter). */
    @Test
    public void homeListShowsItsNewAdapter() {
        LRecyclerViewHome home = new LRecyclerViewHome(root.getContext());
        root.removeAllViews();
        root.addView(home);
        home.setLayoutManager(new LinearLayoutManager(home.getContext()));
        home.setAdapter(new Rows(new ArrayList<>()));
        home.setAdapter(new Rows(texts));
        layout();
        // 14 is the refresh header, the twelve rows and the footer, with no extra header here, so
        // the first row sits at 1.
        assertEquals(14, home.getAdapter().getItemCount());
        assertEquals("item 0", ((TextView) home.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }

    private String text(int adapterPosition) {
        return ((TextView) view.findViewHolderForAdapterPosition(adapterPosition).itemView).getText().toString();
    }

    private void layout() {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private void idle() {
        // Runs main-looper work due within a second, such as animations and posted runnables, then
        // lays out again so the views reflect it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layout();
    }

    /** A finger put down at fromY, moved to toY, held still, lifted. */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        touch(t, t, MotionEvent.ACTION_DOWN, fromY);
        touch(t, t + 50, MotionEvent.ACTION_MOVE, toY);
        // A second move to the same y one second later means the lift carries almost no velocity,
        // so no fling moves the list afterwards.
        touch(t, t + 1000, MotionEvent.ACTION_MOVE, toY);
        touch(t, t + 1000, MotionEvent.ACTION_UP, toY);
        idle();
    }

    private void touch(long down, long time, int action, float y) {
        // x 240 is the middle of the 480px width, and every event shares the down time, as the
        // events of one gesture must.
        MotionEvent event = MotionEvent.obtain(down, time, action, 240, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<String> rows;

        Rows(List<String> rows) {
            this.rows = rows;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
