/*
 * Robolectric tests that drive the shopping app's goods screens against a fake shop server and
 * compare what each screen shows with that server's state. Each test starts a screen (via start,
 * detail or a router link), then taps views with click, pick or tapBanner, and follows the
 * activity started next with next, which consumes the started intents one by one in the order they
 * were fired. Every read or change of server.state is made inside synchronized (server.state).
 * Tests that change that state put it back in a finally block, or add their own goods.
 */
package com.taltetro.zhendehuan.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.model.SpecModel;
import com.bs.baselib.utils.Utils;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.mzule.activityrouter.router.Routers;
import com.google.gson.Gson;
import com.taltetro.zhendehuan.AppTest;
import com.taltetro.zhendehuan.MainActivity;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.minelib.ui.act.my.MendianAct;
import com.taltetro.zhendehuan.minelib.ui.act.user.LoginAct;
import com.taltetro.zhendehuan.newslib.ui.fragment.FragmentNewstoFmt;
import com.taltetro.zhendehuan.shopingcar.ui.act.ConfirmOrderAct;
import com.taltetro.zhendehuan.ui.act.BannerDetailH5;
import com.taltetro.zhendehuan.ui.act.GoodListAct;
import com.taltetro.zhendehuan.ui.act.GoodsDetailAct;
import com.taltetro.zhendehuan.ui.act.GoodsEvaluateListAct;
import com.taltetro.zhendehuan.ui.act.GoodsKeySearchAct;
import com.taltetro.zhendehuan.ui.act.KeFuWebViewAct;
import com.taltetro.zhendehuan.ui.act.SearchGoodsAct;
import com.umeng.socialize.ShareAction;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.State;

/** The goods screens: type tab, search, goods lists, goods detail with its spec sheet, favourites, banner links. */
public class GoodsTest extends AppTest {

    /**
     * root may be an Activity or a View. performClick returns true only when a click listener is
     * set, so the assertion fails on a view nobody handles. Idling the main looper afterwards runs
     * the work the click posted before the caller checks anything.
     */
    static void click(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the home banner's picture at position. */
    static void tapBanner(MainActivity home, int position) {
        // The banner's first child is its ViewPager. instantiateItem builds the page for position
        // directly, so the tap works even if the pager has not scrolled there.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
    }

    static MainActivity start() {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        // start hands back the home screen only once ll_all exists and is visible, so callers
        // never tap a half-loaded home.
        idleUntil(() -> act.findViewById(R.id.ll_all) != null && act.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE);
        return act;
    }

    /** The activity started last, checked to be cls, built and shown. */
    static <T extends Activity> T next(Class<T> cls) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so two next calls check
        // two separate starts, in the order they happened. The activity is then rebuilt from that
        // very intent, so it sees the extras the caller sent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The item views of a (wrapped) list, each bound to its row. */
    @SuppressWarnings("unchecked")
    static List<View> rows(RecyclerView rv) {
        RecyclerView.Adapter a = rv.getAdapter();
        List<View> out = new ArrayList<>();
        for (int p = 0; p < a.getItemCount(); p++) {
            int type = a.getItemViewType(p);
            // View types at or above 10000 are skipped, so the list holds only the item rows, and
            // index 0 is the first goods row.
            if (type >= 10000) continue;
            // A fresh holder is created and bound for every position, so rows off screen are
            // returned too, each bound to the data of its position.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, type);
            a.bindViewHolder(h, p);
            out.add(h.itemView);
        }
        return out;
    }

    static List<String> titles(RecyclerView rv) {
        return rows(rv).stream().map(v -> ((TextView) v.findViewById(R.id.tv_title)).getText().toString()).collect(Collectors.toList());
    }

    static List<String> titles(List<State.Goods> goods) {
        return goods.stream().map(g -> g.title).collect(Collectors.toList());
    }

    /** A fresh member, signed in on this device. */
    static State.Account signIn() {
        // The id, the new account, the login token and the saved uid are all set up under the
        // server lock. The phone number is just "1390000" followed by the uid, e.g. uid "42" gives
        // "139000042".
        synchronized (server.state) {
            State.Account a = new State.Account();
            a.uid = server.state.id();
            a.phone = "1390000" + a.uid;
            server.state.accounts.add(a);
            SPUserInfo.setToken(RuntimeEnvironment.getApplication(), server.state.login(a));
            SPUserInfo.setUid(RuntimeEnvironment.getApplication(), a.uid);
            return a;
        }
    }

    /** Home "more" entries: hot goods by sales, new goods newest first; a row opens its detail. */
    @Test
    public void homeMoreEntriesOpenHotAndNewLists() {
        MainActivity home = start();
        List<State.Goods> hot, fresh;
        synchronized (server.state) {
            // Hot goods are ordered by sales, highest first. New goods are ordered by id parsed as
            // a number, largest first: ids "9" and "10" put "10" first, where string order would
            // put "9" first.
            hot = server.state.goods.stream().filter(g -> g.hot)
                    .sorted(Comparator.comparingInt((State.Goods g) -> g.sales).reversed()).collect(Collectors.toList());
            fresh = server.state.goods.stream().filter(g -> g.fresh)
                    .sorted(Comparator.comparingInt((State.Goods g) -> Integer.parseInt(g.id)).reversed()).collect(Collectors.toList());
        }
        click(home, R.id.tv_more_hot);
        GoodListAct hotList = next(GoodListAct.class);
        RecyclerView rv = hotList.findViewById(R.id.rec_bottom);
        idleUntil(() -> rows(rv).size() == hot.size());
        assertEquals(titles(hot), titles(rv));

        click(home, R.id.tv_more);
        RecyclerView rv2 = next(GoodListAct.class).findViewById(R.id.rec_bottom);
        idleUntil(() -> rows(rv2).size() == fresh.size());
        assertEquals(titles(fresh), titles(rv2));

        // The second row is tapped, so the detail opened must carry fresh.get(1)'s title.
        rows(rv2).get(1).performClick();
        GoodsDetailAct detail = next(GoodsDetailAct.class);
        idleUntil(() -> detail.findViewById(R.id.view_mains).getVisibility() == View.VISIBLE);
        assertEquals(fresh.get(1).title, ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    static GoodsDetailAct detail(String pid) {
        // The router's result is asserted, so a link that matches no route fails here rather than
        // in next.
        assertTrue(Routers.open(RuntimeEnvironment.getApplication(), "jiashang://GoodsDetailAct/" + pid));
        GoodsDetailAct act = next(GoodsDetailAct.class);
        idleUntil(() -> act.findViewById(R.id.view_mains).getVisibility() == View.VISIBLE);
        return act;
    }

    static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** A home banner with one id opens its detail: the server's title, prices, sales, store, comments, pictures, specs. */
    @Test
    public void detailShowsTheGoods() {
        MainActivity home = start();
        tapBanner(home, 0);
        GoodsDetailAct act = next(GoodsDetailAct.class);
        idleUntil(() -> act.findViewById(R.id.view_mains).getVisibility() == View.VISIBLE);
        assertEquals("路易威登 Neverfull 手袋", text(act, R.id.tv_title));
        assertEquals("8800.00", text(act, R.id.tv_price));
        assertEquals("¥12500.00", text(act, R.id.tv_old_price));
        assertEquals("已售36件", text(act, R.id.tv_sale));
        assertEquals("浙江省,杭州市", text(act, R.id.tv_address));
        assertEquals("12条评价", text(act, R.id.tv_comment));
        ViewGroup banner = (ViewGroup) ((ViewGroup) act.findViewById(R.id.banner)).getChildAt(0);
        // The detail banner pager must hold three pictures for goods 1.
        assertEquals(3, ((ViewPager) banner).getAdapter().getCount());
        RecyclerView specs = act.findViewById(R.id.recycler_view);
        assertEquals(asList("颜色", "尺寸"), rows(specs).stream().map(v -> text(v, R.id.tv_gg_title)).collect(Collectors.toList()));
        // Goods 1 has no presell time, so its presell row is hidden.
        assertEquals(View.GONE, act.findViewById(R.id.ll_presell_time).getVisibility());
        assertEquals("https://shop.example/H5/member/gooddetail.html?id=1", // over TLS: the page runs script
                shadowOf((WebView) act.findViewById(R.id.web_view)).getLastLoadedUrl());

        GoodsDetailAct presell = detail("6");
        String day;
        synchronized (server.state) {
            // The expected presell text is built from goods 6's presell_time, formatted by the
            // same Utils.getDate the app uses.
            day = Utils.getDate(server.state.goods("6").presell_time);
        }
        assertEquals("即将开始，" + day + "开售", text(presell, R.id.tv_presell_time));
    }

    /** The spec sheet now shown (its content view). */
    static View sheet() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup must be showing. Otherwise the sheet taps that follow would act on a
        // closed window.
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    /** Taps the chip showing value in the sheet. */
    static void pick(View sheet, String value) {
        // Every spec row is searched and the first chip whose text equals value is tapped. A value
        // found in no row throws, so a misspelt value fails loudly.
        for (View row : rows(sheet.findViewById(R.id.recycler_view))) {
            ViewGroup chips = row.findViewById(R.id.flow_tag);
            for (int i = 0; i < chips.getChildCount(); i++) {
                TextView chip = chips.getChildAt(i).findViewById(R.id.tv_name);
                if (value.equals(chip.getText().toString())) {
                    chip.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no chip " + value);
    }

    static State.Sku sku(String pid, String... values) {
        synchronized (server.state) {
            // SKU values are compared as an ordered list, e.g. ("棋盘格", "MM") does not match ("MM",
            // "棋盘格"). get() throws if no SKU matches.
            return server.state.goods(pid).alist.stream().filter(k -> k.values.equals(asList(values))).findFirst().get();
        }
    }

    /** Add to cart puts the chosen SKU and quantity into the member's cart; buy opens the order with that SKU. */
    @Test
    public void specSheetAddsToCartAndBuys() {
        State.Account me = signIn();
        GoodsDetailAct act = detail("1");
        click(act, R.id.btn_add_shopping_cart);
        View sheet = sheet();
        pick(sheet, "棋盘格");
        pick(sheet, "MM");
        // One tap on btn_add lifts the quantity from its start of 1 to 2, which is the num checked
        // in the cart below.
        click(sheet, R.id.btn_add);
        click(sheet, R.id.btn_confirm);
        idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        State.Sku k = sku("1", "棋盘格", "MM");
        synchronized (server.state) {
            // The first cart item with this member's uid is taken. That works because signIn made
            // a fresh member with an empty cart.
            State.CartItem item = server.state.cart.stream().filter(c -> c.uid.equals(me.uid)).findFirst().get();
            assertEquals(k.id, item.aid);
            assertEquals("1", item.pid);
            assertEquals(2, item.num);
        }

        click(act, R.id.btn_buy);
        // Buying reuses the SKU and quantity already chosen in the sheet, so confirming at once
        // starts the order screen.
        sheet().findViewById(R.id.btn_confirm).performClick();
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmOrderAct.class.getName(), order.getComponent().getClassName());
        // The order screen gets the chosen SKU as JSON in the "model" extra. Its id, pid and num
        // are strings, so num must equal "2", not 2.
        SpecModel.AlistBean bean = new Gson().fromJson(order.getStringExtra("model"), SpecModel.AlistBean.class);
        assertEquals(asList(k.id, "1", "2"), asList(bean.getId(), bean.getPid(), bean.getNum()));
    }

    /** The sheet's rules: the selected values pick the SKU (its price and stock); it refuses quantity < 1, no SKU, more than the stock. */
    @Test
    public void specSheetRules() {
        signIn();
        GoodsDetailAct act = detail("1");
        click(act, R.id.btn_add_shopping_cart);
        View sheet = sheet();
        // Before any value is picked, the sheet shows 12500.00, the same figure as the detail's
        // old price.
        assertEquals("12500.00", text(sheet, R.id.tv_price));
        pick(sheet, "老花");
        // Only one of the two specs is picked, so no SKU is chosen yet and confirming must be
        // refused.
        click(sheet, R.id.btn_confirm);
        assertEquals("请选择相应规格", ShadowToast.getTextOfLatestToast());
        pick(sheet, "GM");
        State.Sku k = sku("1", "老花", "GM");
        assertEquals(String.valueOf(k.price), text(sheet, R.id.tv_price));
        assertEquals("库存" + k.stock, text(sheet, R.id.tv_amount));
        // The SKU picked here has zero stock, so confirming must be refused with the out-of-stock
        // toast.
        click(sheet, R.id.btn_confirm);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        ((TextView) sheet.findViewById(R.id.edit_account)).setText("2"); // stock 0: the quantity stays 1
        assertEquals("1", text(sheet, R.id.edit_account));
        pick(sheet, "MM");
        k = sku("1", "老花", "MM");
        assertEquals(String.valueOf(k.price), text(sheet, R.id.tv_price));
        ((TextView) sheet.findViewById(R.id.edit_account)).setText("00");
        click(sheet, R.id.btn_confirm);
        assertEquals("购买数量不能小于1哦", ShadowToast.getTextOfLatestToast());
        // After the refusal the sheet must still be open, so the member can correct the quantity.
        assertTrue(sheet().isShown());
    }

    /** Goods without photos show their detail and spec sheet. */
    @Test
    public void goodsWithoutPhotosOpenTheSheet() {
        signIn();
        State.Goods g = server.state.goods("2");
        int photos = g.photos;
        synchronized (server.state) {
            // photos is set to 0 under the lock, and the finally block restores the saved count,
            // so later tests see goods 2 as before.
            g.photos = 0;
        }
        try {
            click(detail("2"), R.id.btn_add_shopping_cart);
            assertTrue(sheet().isShown());
        } finally {
            synchronized (server.state) {
                g.photos = photos;
            }
        }
    }

    static int icon(Activity act) {
        // The shadow records which resource the background drawable was loaded from, so the icon
        // can be compared with a mipmap id.
        return shadowOf(act.findViewById(R.id.img_collect).getBackground()).getCreatedFromResId();
    }

    /** Favourite and unfavourite change the member's favourites on the server and the icon. */
    @Test
    public void favouriteAndUnfavourite() {
        State.Account me = signIn();
        GoodsDetailAct act = detail("2");
        assertEquals(R.mipmap.ic_sc, icon(act));
        click(act, R.id.img_collect);
        idleUntil(() -> icon(act) == R.mipmap.ic_sc_y);
        synchronized (server.state) {
            assertEquals(asList("2"), me.favourites);
        }
        // A second detail screen for the same goods, built from the server, must open with the
        // filled icon too.
        assertEquals(R.mipmap.ic_sc_y, icon(detail("2")));
        click(act, R.id.img_collect);
        idleUntil(() -> icon(act) == R.mipmap.ic_sc);
        synchronized (server.state) {
            assertTrue(me.favourites.isEmpty());
        }
    }

    /** Signed out, favourite, add to cart, buy, customer service and evaluations open LoginActs/1. */
    @Test
    public void signedOutGatedActionsOpenLogin() {
        GoodsDetailAct act = detail("2");
        // No one is signed in here. Each gated tap must show the sign-in toast and start LoginAct
        // with key "1", and each such start is consumed by next before the following tap.
        for (int id : new int[]{R.id.img_collect, R.id.btn_add_shopping_cart, R.id.btn_buy, R.id.ll_rong, R.id.ll_evaluate}) {
            click(act, id);
            assertEquals("您还没登录", ShadowToast.getTextOfLatestToast());
            assertEquals("1", next(LoginAct.class).getIntent().getStringExtra("key"));
        }
    }

    /** Evaluations, customer service, the store, share and 置换 open their screens with this goods' data. */
    @Test
    public void detailLinksOpenTheirScreens() {
        signIn();
        GoodsDetailAct act = detail("2");
        click(act, R.id.ll_evaluate);
        assertEquals("2", next(GoodsEvaluateListAct.class).getIntent().getStringExtra("ids"));
        click(act, R.id.ll_rong);
        next(KeFuWebViewAct.class);
        click(act, R.id.iv_address);
        // The store screen gets "3", the store of goods 2.
        assertEquals("3", next(MendianAct.class).getIntent().getStringExtra("store"));
        click(act, R.id.title_right_toolbar);
        // The share carries a fixed title, description and link, not this goods' own data.
        assertEquals(asList("焙优选——一站式烘焙原料采购平台", "高品质原料采购服务，烘焙原料采购行业生态链平台，一站式采购省心、省力、省钱",
                "http://demo.example:8115/app/web/h5/share/share.html"),
                asList(ShareAction.last.media.title, ShareAction.last.media.description, ShareAction.last.media.url));
        click(act, R.id.tv_zhihuan);
        // The sheet is found by its fragment tag "hs". The wait ends once it shows one row for
        // each sellPage entry.
        FragmentNewstoFmt sheet = (FragmentNewstoFmt) act.getSupportFragmentManager().findFragmentByTag("hs");
        int kinds;
        synchronized (server.state) {
            kinds = server.state.sellPage.size();
        }
        idleUntil(() -> rows(sheet.getView().findViewById(R.id.rc_bottom)).size() == kinds);
    }

    /** A home banner with a web link opens BannerDetailH5 on that link. */
    @Test
    public void bannerWebLinkOpensItsPage() {
        // A banner with a web link is added before start, so the home screen loads it. It is taken
        // to land at position 3, after the banners already there, and the finally block removes it
        // again.
        State.Banner b = new State.Banner();
        b.photo = "banner_web";
        b.link = "http://127.0.0.1:1/h5/event.html";
        synchronized (server.state) {
            server.state.banners.add(b);
        }
        try {
            MainActivity home = start();
            tapBanner(home, 3);
            BannerDetailH5 page = next(BannerDetailH5.class);
            assertEquals(b.link, shadowOf(((WebViewWithProgress) page.findViewById(R.id.webView)).getWebView()).getLastLoadedUrl());
        } finally {
            synchronized (server.state) {
                server.state.banners.remove(b);
            }
        }
    }

    /** The titles of the results screen started last, once shown. */
    static List<String> results() {
        RecyclerView rv = next(GoodsKeySearchAct.class).findViewById(R.id.rec_bottom);
        // This waits for at least one row, so it suits only searches that find something. The
        // no-result case below waits for ll_no_data instead.
        idleUntil(() -> rows(rv).size() > 0);
        return titles(rv);
    }

    /** A home banner with several ids opens their results. The home search box opens the search with the server's hot words; a word or a typed keyword opens its results; none found shows ll_no_data. */
    @Test
    public void searchByKeyword() {
        MainActivity home = start();
        tapBanner(home, 1);
        assertEquals(asList("劳力士 潜航者型", "欧米茄 海马300", "卡地亚 蓝气球"), results());
        click(home, R.id.title_right_toolbar);
        SearchGoodsAct search = next(SearchGoodsAct.class);
        ViewGroup hot = search.findViewById(R.id.flow_hot);
        idleUntil(() -> hot.getChildCount() > 0);
        List<String> words;
        synchronized (server.state) {
            // The expected hot words are the ten keywords with the highest counts, highest first.
            words = server.state.keywords.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(10)
                    .map(Map.Entry::getKey).collect(Collectors.toList());
        }
        assertEquals(words, texts(hot));
        // The chip is found by its text, so this tap does not depend on the word's rank.
        hot.getChildAt(texts(hot).indexOf("劳力士")).performClick();
        assertEquals(asList("劳力士 潜航者型"), results());

        ((TextView) search.findViewById(R.id.edit_search)).setText("苹果");
        click(search, R.id.tv_search);
        assertEquals(asList("苹果 iPhone 15 Pro", "苹果 MacBook Pro 14"), results());

        ((TextView) search.findViewById(R.id.edit_search)).setText("无此商品");
        click(search, R.id.tv_search);
        GoodsKeySearchAct none = next(GoodsKeySearchAct.class);
        idleUntil(() -> none.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
    }

    /** A keyword with "/" opens its results; when those goods leave the shop, a refresh empties the list and shows ll_no_data. */
    @Test
    @Config(qualifiers = "h2000dp") // every row shown
    public void slashKeywordThenRefreshToNoResult() {
        List<State.Goods> added = new ArrayList<>();
        synchronized (server.state) {
            // Three new goods get fresh ids and titles holding "/". Their intro, brand and type
            // are set to empty strings rather than left null.
            for (int i = 0; i < 3; i++) {
                State.Goods g = new State.Goods();
                g.id = server.state.id();
                g.title = "临时/手链 " + i;
                g.title_intro = g.brand = g.type = "";
                added.add(g);
            }
            server.state.goods.addAll(added);
        }
        SearchGoodsAct search = Robolectric.buildActivity(SearchGoodsAct.class).setup().get();
        ((TextView) search.findViewById(R.id.edit_search)).setText("临时/手链");
        click(search, R.id.tv_search);
        GoodsKeySearchAct act = next(GoodsKeySearchAct.class);
        LRecyclerView rv = act.findViewById(R.id.rec_bottom);
        idleUntil(() -> titles(rv).equals(titles(added)));
        synchronized (server.state) {
            server.state.goods.removeAll(added);
        }
        // Forcing a refresh asks the server again, after these goods have been removed.
        rv.setRefreshing(true);
        idleUntil(() -> act.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        // Main-looper tasks due within the next second run before the list is checked, so a late
        // rebind of old rows would show up as a failure.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(titles(rv).isEmpty());
    }

    /** Scrolls to the end, where the list loads the next page. */
    public static void loadMore(RecyclerView rv) {
        // It scrolls to the adapter's last position, idles, then reports the idle scroll state
        // directly instead of waiting for a real scroll to settle.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Picks price option pick (0 up, 1 down) from the price header's list. */
    static void priceOrder(Activity act, int pick) {
        click(act, R.id.ll_price);
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        // The option view comes from the list's own adapter. Position and id are both pick, so 0
        // picks the first option and 1 the second.
        options.performItemClick(options.getAdapter().getView(pick, null, options), pick, pick);
    }

    static List<String> sorted(Comparator<State.Goods> order, int n) {
        synchronized (server.state) {
            // The expected titles are the server's goods in the given order, cut to the first n.
            // Java's stream sort is stable, so the all-equal comparator keeps the server's own
            // order.
            return server.state.goods.stream().sorted(order).limit(n).map(g -> g.title).collect(Collectors.toList());
        }
    }

    /** The results' orders (default, sales, new, price up/down, the chosen price again = default), load more by 12 (a failed page is
     * asked again, a new order starts at page 1), pull to refresh. */
    @Test
    public void searchSortsAndPages() {
        Routers.open(RuntimeEnvironment.getApplication(), "jiashang://GoodsKeySearchAct");
        GoodsKeySearchAct act = next(GoodsKeySearchAct.class);
        LRecyclerView rv = act.findViewById(R.id.rec_bottom);
        Comparator<State.Goods> none = (a, b) -> 0;
        // The first page holds 12 goods, in the server's order.
        idleUntil(() -> titles(rv).equals(sorted(none, 12)));
        // The first load-more runs under offline, so its page fails. The plain loadMore after it
        // must ask for the same page again, and the list grows to 14, the next page added to the
        // first 12.
        offline(() -> loadMore(rv));
        loadMore(rv);
        idleUntil(() -> titles(rv).equals(sorted(none, 14)));

        click(act, R.id.tv_xl);
        // Sorting by sales starts over at page 1: 12 goods, highest sales first.
        idleUntil(() -> titles(rv).equals(sorted(Comparator.comparingInt((State.Goods g) -> -g.sales), 12)));
        click(act, R.id.ll_all);
        idleUntil(() -> titles(rv).equals(sorted(none, 12)));
        click(act, R.id.tv_news);
        idleUntil(() -> titles(rv).equals(sorted(Comparator.comparingInt((State.Goods g) -> -Integer.parseInt(g.id)), 12)));
        Comparator<State.Goods> up = Comparator.comparingDouble(g -> g.price);
        priceOrder(act, 0);
        idleUntil(() -> titles(rv).equals(sorted(up, 12)));
        priceOrder(act, 1);
        idleUntil(() -> titles(rv).equals(sorted(up.reversed(), 12)));
        // Picking the price option already in use returns the list to the default order.
        priceOrder(act, 1);
        idleUntil(() -> titles(rv).equals(sorted(none, 12)));
        loadMore(rv);
        // Load more after the order changes still adds one page, giving 14 rows.
        idleUntil(() -> titles(rv).size() == 14);
        rv.setRefreshing(true);
        // Pull to refresh drops back to the first 12 goods in default order.
        idleUntil(() -> titles(rv).equals(sorted(none, 12)));
    }

    /** 置换 on the home tab opens the type tab: 品牌 first, the brands by pinyin letter, the letter bar jumps, a brand opens
     * its results; another category shows its second-level entries, one opens its results. */
    @Test
    public void typeTab() {
        MainActivity home = start();
        click(home, R.id.ll_zhihuan);
        // Tapping that home entry must switch to the type tab and select it.
        assertTrue(home.findViewById(R.id.tab_type).isSelected());
        RecyclerView first = home.findViewById(R.id.recycle_type_first), brands = home.findViewById(R.id.recyclerViewPinpai);
        idleUntil(() -> brands.getChildCount() > 0 && first.getChildCount() > 0);
        assertEquals(asList("品牌", "箱包", "腕表", "珠宝", "玉石翡翠", "数码"),
                rows(first).stream().map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList()));
        assertEquals(asList("爱马仕", "百达翡丽", "古驰", "华为", "卡地亚", "路易威登", "劳力士", "欧米茄", "苹果", "香奈儿",
                "周大福", "周生生"), titles(brands));
        View bar = home.findViewById(R.id.sidbar);
        // The touch lands at 7.5/27 of the bar's height, e.g. y 270 on a 972-pixel bar. The brand
        // list must then jump so that position 3 is the first one visible.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 7.5f / 27, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((LinearLayoutManager) brands.getLayoutManager()).findFirstVisibleItemPosition());
        // The seventh brand row is tapped, and it must open the results for that one brand's
        // goods.
        rows(brands).get(6).findViewById(R.id.tv_title).performClick();
        assertEquals(asList("劳力士 潜航者型"), results());

        // Tapping the third first-level entry hides rl and fills the second list with two entries.
        // The second of them opens a one-goods result.
        rows(first).get(2).performClick();
        RecyclerView second = home.findViewById(R.id.recycle_type_two);
        assertEquals(View.GONE, home.findViewById(R.id.rl).getVisibility());
        assertEquals(asList("机械表", "石英表"), titles(second));
        rows(second).get(1).findViewById(R.id.tv_title).performClick();
        assertEquals(asList("卡地亚 蓝气球"), results());
    }
}
