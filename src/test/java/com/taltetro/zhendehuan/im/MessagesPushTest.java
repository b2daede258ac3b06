/*
 * Drives the messages screens end to end against the test server: paging, retrying, refreshing and
 * marking read on the sales tab, opening system notices in a web page, the IM connection on app
 * start, and opened push notifications. The helpers write accounts and messages straight into
 * server.state while holding its monitor, then read the result back through the LRecyclerView
 * rows. The app's side effects are observed in two ways: through the intents it starts, taken one
 * at a time from the shadow application, and through the read set on the server. Every wait polls
 * with idleUntil, so lists and dots are checked only after their requests finish.
 */
package com.taltetro.zhendehuan.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.peldevo.network.Url;
import com.taltetro.zhendehuan.App;
import com.taltetro.zhendehuan.AppTest;
import com.taltetro.zhendehuan.MainActivity;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.minelib.ui.act.my.MySaleDetailAct;
import com.taltetro.zhendehuan.ui.GoodsTest;
import com.taltetro.zhendehuan.ui.act.WebViewAct;
import com.taltetro.zhendehuan.ui.fragment.NewFragment;

import java.time.Duration;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import shopserver.State;

public class MessagesPushTest extends AppTest {

    /**
     * The application is needed to send broadcasts, to run onCreate again, and to take started
     * intents from its shadow.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    /** A new signed-in account with sales messages dated March 1..sales, stored out of date order. */
    private static State.Account account(int sales) {
        // Each read or write of server.state in this file holds its monitor, so the lists never
        // change in the middle of a step.
        synchronized (server.state) {
            State.Account a = new State.Account();
            a.uid = server.state.id();
            a.phone = "1370000" + a.uid;
            a.uname = "用户" + a.uid;
            server.state.accounts.add(a);
            for (int i = 1; i <= sales; i++) {
                // Because 5 and 13 share no factor, i*5 % sales walks every remainder once. For
                // sales = 13 the days come out 6, 11, 3, 8, 13, 5, 10, 2, 7, 12, 4, 9, 1, so all
                // thirteen dates are stored out of order. A sales count divisible by 5 would
                // repeat dates, and sales = 0 skips the loop, so it never divides by zero.
                message(a.uid, String.format("2024-03-%02d 10:00", i * 5 % sales + 1));
            }
            // Storing the server's token is what makes the app treat the account as signed in.
            SPUserInfo.setToken(RuntimeEnvironment.getApplication(), server.state.login(a));
            return a;
        }
    }

    private static State.Msg message(String uid, String time) {
        synchronized (server.state) {
            State.Msg m = new State.Msg();
            m.id = server.state.id();
            // Type 1 is the kind the first, sales tab lists.
            m.type = "1";
            m.uid = uid;
            // The order number is derived from the id; it is what a tapped row must pass on to the
            // detail screen.
            m.orderNo = "S" + m.id;
            m.title = "出售订单 " + time;
            m.content = "已评估";
            m.time = time;
            server.state.messages.add(m);
            return m;
        }
    }

    private static NewFragment page(NewsListAct act, int index) {
        return (NewFragment) ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) act.findViewById(R.id.viewpager))
                .getAdapter()).getItem(index);
    }

    private static int count(LRecyclerView list) {
        // The inner count leaves out the header and footer rows that LRecyclerViewAdapter adds, so
        // it equals the number of messages loaded.
        return ((LRecyclerViewAdapter) list.getAdapter()).getInnerItemCount();
    }

    /** The title of the row at list position i (after the refresh header), null while not laid out. */
    private static String title(LRecyclerView list, int i) {
        // The adapter position is shifted by one because position 0 is the refresh header.
        // Returning null lets a polling wait retry until the row is bound.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i + 1);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    private static View row(LRecyclerView list, int i) {
        // Unlike title, this throws if the row is not laid out, so it is called only after a wait
        // has already seen the row.
        return list.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    private static boolean read(State.Account a, State.Msg m) {
        synchronized (server.state) {
            // The server records a read as the string "uid:msgId".
            return server.state.read.contains(a.uid + ":" + m.id);
        }
    }

    /** Messages from the Mine tab: each tab lists its type, 12 a page (a failed page is asked again), newest first; a tapped row is
     * read and opens its page. */
    @Test
    public void messagesListTheirTypeAndOpenedRowsAreRead() {
        // Thirteen sales fill one page of twelve and leave exactly one for page 2.
        State.Account a = account(13);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // The Mine tab's views are built asynchronously, so the entry is awaited before it is
        // tapped.
        idleUntil(() -> main.findViewById(R.id.ll_msg) != null);
        main.findViewById(R.id.ll_msg).performClick();
        NewsListAct act = Robolectric.buildActivity(NewsListAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TabLayout tab = act.findViewById(R.id.tab);
        assertEquals("我的出售", tab.getTabAt(0).getText());
        assertEquals("系统消息", tab.getTabAt(1).getText());
        assertEquals(0, ((ViewPager) act.findViewById(R.id.viewpager)).getCurrentItem());

        LRecyclerView sales = page(act, 0).getView().findViewById(R.id.recycler_view);
        idleUntil(() -> count(sales) == 12);
        // Newest first: of March 1 to 13, March 13 heads the list.
        assertEquals("出售订单 2024-03-13 10:00", title(sales, 0));
        // The first load-more runs with the network off, so page 2 fails and the list stays at
        // twelve.
        offline(() -> GoodsTest.loadMore(sales)); // page 2 fails: it is asked again below
        sales.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling back to the top and then smoothly to the last row triggers load-more again;
        // the two seconds of idling let the smooth scroll animation reach the end.
        sales.smoothScrollToPosition(sales.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> count(sales) == 13);

        // A newer message makes fourteen in all. A refresh must fall back to page 1, giving twelve
        // rows again with this one first.
        State.Msg fresh = message(a.uid, "2024-04-01 09:00");
        sales.scrollToPosition(0);
        sales.setRefreshing(true);
        idleUntil(() -> count(sales) == 12 && fresh.title.equals(title(sales, 0)));
        row(sales, 0).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(MySaleDetailAct.class.getName(), detail.getComponent().getClassName());
        assertEquals(fresh.orderNo, detail.getStringExtra("order"));
        // The tap must both record the read on the server and hide the row's unread dot; INVISIBLE
        // keeps the row's layout unchanged.
        idleUntil(() -> read(a, fresh) && row(sales, 0).findViewById(R.id.view_dot).getVisibility() == View.INVISIBLE);

        List<State.Msg> system;
        synchronized (server.state) {
            // System notices are type 2 with no owner; none are created here, so they come from
            // the server's own data. Comparing the time strings works because the "yyyy-MM-dd
            // HH:mm" format sorts the same way as the dates. The last assertion needs at least two
            // notices.
            system = server.state.messages.stream().filter(m -> m.type.equals("2") && m.uid.isEmpty())
                    .sorted(Comparator.comparing((State.Msg m) -> m.time).reversed()).collect(Collectors.toList());
        }
        tab.getTabAt(1).select();
        LRecyclerView notices = page(act, 1).getView().findViewById(R.id.recycler_view);
        idleUntil(() -> count(notices) == system.size() && system.get(0).title.equals(title(notices, 0)));
        row(notices, 0).performClick();
        WebViewAct page = Robolectric.buildActivity(WebViewAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WebView web = ((WebViewWithProgress) page.findViewById(R.id.webView)).getWebView();
        // The web page's address is the news-detail URL followed by the notice id.
        assertEquals(Url.NEWS_DETAI + system.get(0).id, shadowOf(web).getLastLoadedUrl());
        idleUntil(() -> read(a, system.get(0)));
        // Only the opened notice is marked read, not every notice in the list.
        assertFalse(read(a, system.get(1)));
    }

    /** IM: the app's start connects with the stored Rong token (not when signed out); the service list opens by route. */
    @Test
    public void appStartConnectsImAndConversationListOpensByRoute() {
        // Disconnecting first lets the first onCreate show that no connection is made while no
        // Rong token is stored.
        RongIM.getInstance().disconnect();
        app.onCreate();
        assertFalse(IMController.isConnect());
        SPUserInfo.setRongCloudToken(app, "rong-1");
        app.onCreate();
        assertTrue(IMController.isConnect());

        // Routers.open returns true only when the route matched and an activity was started.
        assertTrue(Routers.open(app, "jiashang://ConversationListAct"));
        ConversationListAct act = Robolectric.buildActivity(ConversationListAct.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        assertEquals("联系客服", ((TextView) act.findViewById(R.id.title)).getText().toString());
        Fragment list = act.getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        assertTrue(list instanceof ConversationListFragment && list.isAdded());
    }

    /** Push: an opened notification of type 1 or 2 opens the messages on that tab, any other type on the first. */
    @Test
    public void openedNotificationOpensMessagesOnItsTab() {
        // A signed-in account with no sales is enough here; only the opened screen and its tab are
        // checked.
        account(0);
        // Each pair is a notification type and the tab index it should open: types 1 and 2 pick
        // tabs 0 and 1, and any other type falls back to tab 0.
        String[][] cases = {{"1", "0"}, {"2", "1"}, {"7", "0"}};
        for (String[] c : cases) {
            // The action, the category set to the app's package, and the JSON in the EXTRA extra
            // together make up a JPush "notification opened" broadcast.
            app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                    .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"" + c[0] + "\"}"));
            // Idling delivers the broadcast, so the receiver's startActivity has run before the
            // intent is taken.
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(NewsListAct.class.getName(), started.getComponent().getClassName());
            NewsListAct act = Robolectric.buildActivity(NewsListAct.class, started).setup().get();
            // The tab index is compared as a string because the cases table holds strings.
            assertEquals(c[1], "" + ((ViewPager) act.findViewById(R.id.viewpager)).getCurrentItem());
        }
    }
}
