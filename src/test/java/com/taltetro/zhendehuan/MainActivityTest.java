/*
 * Starts MainActivity against the shared shop server and checks it from outside. The tests cover
 * the home tab's content against what the server state implies, how a failed refresh ends, and how
 * routes open activities with their extras. They also cover how a sign-in that opens a second main
 * screen leaves the first one usable after Back. Waits use idleUntil, because replies arrive from
 * the server thread.
 */
package com.taltetro.zhendehuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bs.baselib.base.SP;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.taltetro.zhendehuan.minelib.ui.act.user.LoginAct;
import com.taltetro.zhendehuan.newslib.ui.fragment.FragmentDD;
import com.taltetro.zhendehuan.ui.act.WebViewAct;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.State;

public class MainActivityTest extends AppTest {

    /** The start shows the home tab with the banners, new, hot and liked goods the server computed. */
    @Test
    public void startShowsHomeTabFromServer() {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        LRecyclerView list = act.findViewById(R.id.rc_bottom);
        // A copy, so the sort below leaves the server's own list in its order.
        List<State.Goods> goods = new ArrayList<>(server.state.goods);
        // The inner count excludes the wrapper's header and footer rows, so this waits until every
        // goods item is in the list.
        idleUntil(() -> list.getAdapter() != null
                && ((LRecyclerViewAdapter) list.getAdapter()).getInnerItemCount() == goods.size());

        goods.sort(Comparator.comparingInt((State.Goods g) -> g.sales).reversed());
        // Filtering keeps the sales order, so hot.get(0) is the best-selling hot item: with hot
        // sales of 60 and 30, the 60 one is expected.
        List<State.Goods> hot = goods.stream().filter(g -> g.hot).collect(Collectors.toList());
        State.Goods newest = server.state.goods.stream().filter(g -> g.fresh)
                .max(Comparator.comparingInt(g -> Integer.parseInt(g.id))).get();
        assertEquals(hot.get(0).title, ((TextView) act.findViewById(R.id.tv_hot_name)).getText().toString());
        assertEquals(newest.title, ((TextView) act.findViewById(R.id.tv_new_title)).getText().toString());
        assertEquals(server.state.banners.size(),
                ((ViewPager) ((android.view.ViewGroup) act.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        // texts sees only laid-out, visible rows, so the top seller must be among them.
        assertTrue(texts(list).contains(goods.get(0).title));
        // without the location permission the city is looked up by name first (杭州)
        assertEquals("330100", SP.getCityCode(act));
    }

    /** A pull to refresh of the home tab that fails (the shop out of reach) ends its refresh. */
    @Test
    public void failedHomeRefreshEnds() {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        LRecyclerView list = act.findViewById(R.id.rc_bottom);
        // ll_all turning visible marks the home content as loaded.
        idleUntil(() -> act.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE);
        // A fresh holder of position 0's view type, created now so that its texts can be read
        // after the failed refresh.
        View header = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0)).itemView;
        offline(() -> list.setRefreshing(true));
        // One more second lets the header finish closing before its texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.singletonList("下拉刷新"), texts(header));
    }

    /** A jiashang:// route opens its registered activity with its :param as an extra (MainAct/4: the Mine tab). */
    @Test
    public void routeOpensItsActivityWithItsParameter() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Routers.open(app, "jiashang://MainAct/4/"));
        // getNextStartedActivity takes the intent the route started, so each open is checked on
        // its own.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("4", started.getStringExtra("key"));
        // Launching with that intent shows that the extra "4" selects the Mine tab.
        MainActivity act = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertTrue(act.findViewById(R.id.tab_mine).isSelected());
        assertFalse(Routers.open(app, "jiashang://NoSuchAct/1"));
        // WebViewActs/:url is the plain web page's, not the customer service page's
        assertTrue(Routers.open(app, "jiashang://WebViewActs/about.html"));
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewAct.class.getName(), started.getComponent().getClassName());
        assertEquals("about.html", started.getStringExtra("url"));
    }

    /** A sign-in from the 典当 tab opens a second main screen; after Back, home's 典当 entry switches the first one. */
    @Test
    public void homeEntryReachesShownMainScreenAfterSecondOneCloses() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        first.get().findViewById(R.id.tab_dd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = first.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentDD)
                .findFirst().get().getView().findViewById(R.id.rc_bottom);
        // Waits until the second child of the 典当 list is a 典当 row; clicking it while signed out
        // leads to LoginAct.
        idleUntil(() -> list.getChildCount() > 1 && list.getChildAt(1).findViewById(R.id.tv_title_dd) != null);
        list.getChildAt(1).performClick();
        Application app = RuntimeEnvironment.getApplication();
        LoginAct login = Robolectric.buildActivity(LoginAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.et_tel)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("123456");
        login.findViewById(R.id.tv_submit).performClick();
        // The sign-in has succeeded once LoginAct finishes, and the intent it started is the
        // second main screen.
        idleUntil(login::isFinishing);
        first.pause().stop();
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        // Pause the second screen, restart and resume the first, then stop and destroy the second:
        // the order Android uses when Back returns to the screen below.
        second.pause();
        first.restart().resume();
        second.stop().destroy();

        first.get().findViewById(R.id.tab_home).performClick();
        first.get().findViewById(R.id.ll_diandang).performClick();
        // The 典当 entry must switch the first screen, which is now shown, to its 典当 tab rather than
        // act on the destroyed second one.
        idleUntil(() -> first.get().findViewById(R.id.tab_dd).isSelected());
    }
}
