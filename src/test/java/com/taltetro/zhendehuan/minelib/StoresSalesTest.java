/*
 * Tests the store list, the province filter, the appraisal booking and the my-sales screens, and
 * provides static helpers that PointsWebTest also uses. openFromMine and newUser set up the app
 * and a signed-in account whose sales are seeded in server.state. rows, row and loadMore read and
 * page lists; web and link reach a screen's WebView and the intent a link opens. Each test builds
 * screens from intents captured by Robolectric's shadows and waits with idleUntil for server
 * responses. It then compares the UI with what it reads from server.state.
 */
package com.taltetro.zhendehuan.minelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.utils.Utils;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.mzule.activityrouter.router.Routers;
import com.peldevo.network.Url;
import com.taltetro.zhendehuan.AppTest;
import com.taltetro.zhendehuan.MainActivity;
import com.taltetro.zhendehuan.minelib.ui.act.my.JiandinAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MendianAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MySaleAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MySaleDetailAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.StoreMapAct;
import com.taltetro.zhendehuan.minelib.ui.fragment.SaleFragment;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.State;

/** Stores, the appraisal booking and my sales. */
public class StoresSalesTest extends AppTest {

    /** Starts the app, shows the Mine tab, taps the entry: the screen it opens. */
    static Intent openFromMine(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // The Mine page builds asynchronously, so the entry view may be absent until the looper
        // runs; waiting avoids clicking a null view.
        idleUntil(() -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** A fresh account, signed in, with that many sale orders (statuses 1, 2, 3 in turn). */
    static State.Account newUser(int sales) {
        State.Account a = new State.Account();
        synchronized (server.state) {
            a.uid = server.state.id();
            // The phone and invite code derive from the fresh id, so every account is distinct.
            // For example, id 42 gives phone 139000042 and code T42.
            a.phone = "1390000" + a.uid;
            a.code = "T" + a.uid;
            a.time = State.now();
            server.state.accounts.add(a);
            for (int i = 0; i < sales; i++) {
                State.Sale s = new State.Sale();
                s.orderNo = "S" + server.state.id();
                s.uid = a.uid;
                s.title = "出售品" + i;
                // Statuses cycle through 1, 2, 3 as 1 + i % 3, so sales 0, 3, 6, 9 and 12 get
                // status 1.
                s.status = String.valueOf(1 + i % 3);
                s.time = State.now();
                server.state.sales.add(s);
            }
            // The token from server.state.login is saved while the lock is still held; the uid and
            // phone are saved after the lock is released.
            SPUserInfo.setToken(RuntimeEnvironment.getApplication(), server.state.login(a));
        }
        SPUserInfo.setUid(RuntimeEnvironment.getApplication(), a.uid);
        SPUserInfo.setPhone(RuntimeEnvironment.getApplication(), a.phone);
        return a;
    }

    static List<State.Sale> sales(State.Account a) {
        synchronized (server.state) {
            return server.state.sales.stream().filter(s -> s.uid.equals(a.uid)).collect(Collectors.toList());
        }
    }

    static int rows(RecyclerView list) {
        // Counts only the data rows through getInnerItemCount, leaving out items the wrapping
        // adapter adds. A list with no adapter yet counts as 0, so waits can poll before the first
        // load ends.
        return list.getAdapter() == null ? 0 : ((LRecyclerViewAdapter) list.getAdapter()).getInnerItemCount();
    }

    /** Scrolls to the end, as the user does, which asks for the next page. */
    static void loadMore(LRecyclerView list) {
        // The list checks for a next page when it reports an idle scroll at the end. The
        // idleUntil(() -> true) between the two steps lets the scroll lay out first.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> true);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The shown row holding that text. */
    static View row(RecyclerView list, String text) {
        // Searches only attached children, first with the list scrolled to its end and then to its
        // start. A row in neither range gives null, which the tests use to assert that a deleted
        // row is gone.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleUntil(() -> true);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        list.scrollToPosition(0);
        idleUntil(() -> true);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static WebView web(Activity act) {
        return ((WebViewWithProgress) act.findViewById(R.id.webView)).getWebView();
    }

    /** Hands a link to the page's WebViewClient: the screen the link opens. */
    static Intent link(Activity act, String url) {
        WebView web = web(act);
        // shouldOverrideUrlLoading must return true, meaning the page's client handled the link by
        // starting a screen instead of loading it in the page.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        return shadowOf(act).getNextStartedActivity();
    }

    static MendianAct stores(Intent intent) {
        MendianAct act = Robolectric.buildActivity(MendianAct.class, intent).setup().get();
        // The store list arrives from the server after setup, so this waits until at least one row
        // is laid out.
        idleUntil(() -> ((RecyclerView) act.findViewById(R.id.recyclerView)).getChildCount() > 0);
        return act;
    }

    static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** From the Mine tab: all stores and their count; a row opens the store's place; a goods' route shows only its store. */
    @Test
    public void storesListAndOpenAStore() {
        MendianAct act = stores(openFromMine(R.id.ll_mendian));
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Both the count label and the adapter size must equal the number of stores on the server.
        assertEquals(server.state.stores.size() + "", text(act, R.id.tv_much));
        assertEquals(server.state.stores.size(), list.getAdapter().getItemCount());
        // Store "2" is the row that gets tapped; the map screen must echo its title, coordinates,
        // address and phone.
        State.Store ningbo = server.state.store("2");
        row(list, ningbo.title).performClick();
        Intent map = shadowOf(act).getNextStartedActivity();
        assertEquals(StoreMapAct.class.getName(), map.getComponent().getClassName());
        StoreMapAct place = Robolectric.buildActivity(StoreMapAct.class, map).setup().get();
        assertEquals(List.of(ningbo.title, "纬度 " + ningbo.lat + "，经度 " + ningbo.lng, ningbo.address, ningbo.phone),
                List.of(text(place, R.id.title), text(place, R.id.tv_position), text(place, R.id.tv_address), text(place, R.id.tv_phone)));

        // The route ending in store id 3 opens a store list with only that store: the header is
        // hidden and the count is 1.
        assertTrue(Routers.open(act, "jiashang://MendianActs/3"));
        MendianAct one = stores(shadowOf(act).getNextStartedActivity());
        assertEquals(View.GONE, one.findViewById(R.id.rl_header).getVisibility());
        assertEquals("1", text(one, R.id.tv_much));
        assertTrue(texts(one.findViewById(R.id.recyclerView)).contains(server.state.store("3").title));
    }

    /** The province popup, reopened, lists each province with stores once; a tap filters the list by it. */
    @Test
    public void storeFilterByProvince() {
        MendianAct act = stores(openFromMine(R.id.ll_mendian));
        // The expected popup contents are the server's provinces in their own order, keeping only
        // those with at least one store.
        List<String> provinces = server.state.provinces.stream().map(p -> p.name)
                .filter(p -> server.state.stores.stream().anyMatch(s -> s.province.equals(p))).collect(Collectors.toList());
        // Three rounds reopen the popup, so a province list that grew with each opening would fail
        // the exact comparison.
        for (String province : List.of("浙江省", provinces.get(provinces.size() - 1), "上海市")) {
            // the popup opens once the province list has arrived
            idleUntil(() -> {
                PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                if (shown != null && shown.isShowing()) {
                    return true;
                }
                act.findViewById(R.id.tv_address).performClick();
                return false;
            });
            RecyclerView popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                    .getContentView().findViewById(R.id.recyclerView);
            idleUntil(() -> popup.getChildCount() == provinces.size());
            assertEquals(provinces, texts(popup));
            row(popup, province).performClick();
            List<String> want = server.state.stores.stream().filter(s -> s.province.equals(province))
                    .map(s -> s.title).collect(Collectors.toList());
            RecyclerView list = act.findViewById(R.id.recyclerView);
            // Waits for both the count and the titles, because an old list could match in size
            // while the filtered one is still loading.
            idleUntil(() -> list.getAdapter().getItemCount() == want.size() && texts(list).containsAll(want));
            assertEquals(province, text(act, R.id.tv_address));
            assertEquals(want.size() + "", text(act, R.id.tv_much));
        }
    }

    /** A sale's detail page link opens the booking: date, store from the store list, book; the view link shows it. */
    @Test
    public void bookAnAppraisalAndViewIt() {
        State.Account a = newUser(1);
        State.Sale sale = sales(a).get(0);
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), MySaleDetailAct.class).putExtra("order", sale.orderNo);
        MySaleDetailAct detail = Robolectric.buildActivity(MySaleDetailAct.class, detailIntent).setup().get();
        // The link without type opens the booking form titled 到店鉴定; the same link with &type=1
        // below opens the booking for viewing.
        JiandinAct book = Robolectric.buildActivity(JiandinAct.class,
                link(detail, "http://www.store.example/apply.html?order" + sale.orderNo)).setup().get();
        assertEquals("到店鉴定", text(book, R.id.title));

        book.findViewById(R.id.tv_time).performClick();
        // The date wheel is submitted untouched, which picks today, formatted by Utils.getDate2
        // just as the expected value is.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        String day = Utils.getDate2(System.currentTimeMillis());
        assertEquals(day, text(book, R.id.tv_time));

        book.findViewById(R.id.tv_mendian).performClick();
        // The store list is opened for a result. The test builds it from that intent and then
        // hands its result code and intent back to the booking screen itself.
        ShadowActivity.IntentForResult pick = shadowOf(book).getNextStartedActivityForResult();
        MendianAct stores = stores(pick.intent);
        row(stores.findViewById(R.id.recyclerView), "宁波天一店").performClick();
        assertTrue(stores.isFinishing());
        shadowOf(book).receiveResult(pick.intent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertEquals("宁波天一店", text(book, R.id.tv_mendian));

        ((TextView) book.findViewById(R.id.edit_name)).setText("张三");
        ((TextView) book.findViewById(R.id.edit_phone)).setText("13912345678");
        book.findViewById(R.id.btn_yuyue).performClick();
        idleUntil(book::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            // Map.of equality means the stored booking must hold exactly these four fields and no
            // others.
            assertEquals(Map.of("apply_name", "张三", "apply_phone", "13912345678", "apply_submit_time", day,
                    "apply_store", "宁波天一店"), sale.appointment);
        }

        JiandinAct view = Robolectric.buildActivity(JiandinAct.class,
                link(detail, "http://www.store.example/apply.html?order" + sale.orderNo + "&type=1")).setup().get();
        idleUntil(() -> text(view, R.id.edit_name).equals("张三"));
        assertEquals("查看预约", text(view, R.id.title));
        assertEquals(List.of("13912345678", day, "宁波天一店"),
                List.of(text(view, R.id.edit_phone), text(view, R.id.tv_time), text(view, R.id.tv_mendian)));
        // In view mode the fields are filled from the stored booking and the book button is
        // hidden.
        assertEquals(View.GONE, view.findViewById(R.id.btn_yuyue).getVisibility());
    }

    /** The booking asks, in order, for a name, a phone, a date and a store, and books nothing before. */
    @Test
    public void bookingInputChecks() {
        State.Sale sale = sales(newUser(1)).get(0);
        JiandinAct book = Robolectric.buildActivity(JiandinAct.class, new Intent(RuntimeEnvironment.getApplication(), JiandinAct.class)
                .putExtra("order", sale.orderNo).putExtra("type", "1")).setup().get();
        int[] fields = {R.id.edit_name, R.id.edit_phone, R.id.tv_time, R.id.tv_mendian};
        String[] asks = {"请输入姓名", "请输入手机号", "请选择预约时间", "请选择预约门店"};
        // Each round taps book with the next field still empty, expects that field's message, then
        // fills it. The date gets a real date and the other fields get x.
        for (int i = 0; i < fields.length; i++) {
            book.findViewById(R.id.btn_yuyue).performClick();
            assertEquals(asks[i], ShadowToast.getTextOfLatestToast());
            ((TextView) book.findViewById(fields[i])).setText(i == 2 ? "2030-01-02" : "x");
        }
        // Runs pending work so that any booking request would already have reached the server
        // before the null check.
        idleUntil(() -> true);
        synchronized (server.state) {
            assertNull(sale.appointment);
        }
    }

    /** From the Mine tab: the sales by status, refresh, a second page, delete after the confirm, a row's detail page. */
    @Test
    public void mySalesPagesDeleteAndDetail() {
        // Seeds 14 sales: 12 fill the first page and 2 the second. Because statuses cycle, 5 of
        // the 14 have status 1, which is what the tab at index 1 lists.
        State.Account a = newUser(14);
        List<State.Sale> mine = sales(a);
        MySaleAct act = Robolectric.buildActivity(MySaleAct.class, openFromMine(R.id.ll_sale)).setup().get();
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) act.findViewById(R.id.viewpager)).getAdapter();
        LRecyclerView all = ((SaleFragment) tabs.getItem(0)).getView().findViewById(R.id.recyclerView);
        idleUntil(() -> rows(all) == 12);
        assertTrue(texts(all).contains("出售品0"));

        ((TabLayout) act.findViewById(R.id.tab)).getTabAt(1).select();
        LRecyclerView submitted = ((SaleFragment) tabs.getItem(1)).getView().findViewById(R.id.recyclerView);
        idleUntil(() -> rows(submitted) == 5);
        assertEquals(List.of("出售品0", "出售品3", "出售品6"), texts(submitted).stream()
                .filter(t -> t.startsWith("出售品")).limit(3).collect(Collectors.toList()));
        ((TabLayout) act.findViewById(R.id.tab)).getTabAt(0).select();

        // The sale is renamed on the server under the lock, so only a real reload of the first
        // page can show the new title.
        synchronized (server.state) {
            mine.get(0).title = "出售品0改";
        }
        all.setRefreshing(true);
        idleUntil(() -> texts(all).contains("出售品0改"));

        offline(() -> loadMore(all)); // page 2 fails: it is asked again below
        loadMore(all);
        idleUntil(() -> rows(all) == 14);
        assertTrue(texts(row(all, "出售品13")).contains("删除"));

        // Row 12's delete button asks for confirmation first. After confirming, the list and the
        // server both drop exactly that sale, leaving 13.
        row(all, "出售品12").findViewById(R.id.btn).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("你确定删除该订单吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, rows(all));
        assertNull(row(all, "出售品12"));
        assertEquals(13, sales(a).size());
        assertFalse(sales(a).contains(mine.get(12)));

        row(all, "出售品13").performClick();
        Intent open = shadowOf(act).getNextStartedActivity();
        assertEquals(mine.get(13).orderNo, open.getStringExtra("order"));
        MySaleDetailAct detail = Robolectric.buildActivity(MySaleDetailAct.class, open).setup().get();
        // The detail page loads the sale URL with the token, then &order= and the order number.
        assertEquals(Url.SELL_DETAI + SPUserInfo.getToken(detail) + "&order=" + mine.get(13).orderNo,
                shadowOf(web(detail)).getLastLoadedUrl());
        Intent booking = link(detail, "http://www.store.example/apply.html?order" + mine.get(13).orderNo);
        assertEquals(JiandinAct.class.getName(), booking.getComponent().getClassName());
        // A link without type opens the booking with the type extra "1".
        assertEquals("1", booking.getStringExtra("type"));

        // 已出售 and back: 全部's view is dropped when the pager's scroll ends on a drawn frame, then rebuilt
        ((TabLayout) act.findViewById(R.id.tab)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The bitmap only serves as something to draw into; its 10x10 size does not matter.
        Canvas frame = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        act.getWindow().getDecorView().draw(frame);
        act.getWindow().getDecorView().draw(frame);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tabs.getItem(0).getView());
        ((TabLayout) act.findViewById(R.id.tab)).getTabAt(0).select();
        // Returning to the first tab rebuilds its list, which reloads a first page of 12 rows
        // instead of keeping the 13 shown before.
        idleUntil(() -> rows(tabs.getItem(0).getView().findViewById(R.id.recyclerView)) == 12);
    }
}
