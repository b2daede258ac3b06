/*
 * Exercises the cart, order confirmation, payment and order list against the server, building each
 * case's data directly in server.state. member() adds a fresh account with its own cart lines and
 * makes it the signed-in user by writing its token, uid and phone into SPUserInfo. Each test
 * therefore works on its own data, and a later member() call switches the user. address(),
 * coupon() and order() add rows for a given account, while confirm() and payExisting() open a
 * screen and wait until its server data has loaded. Changes the tests make to shared goods data,
 * namely stock and sales, are put back by hand so the other tests see the same stock and sales.
 */
package com.taltetro.zhendehuan.shopingcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.model.BuyOrderModel;
import com.bs.baselib.model.SpecModel;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.google.gson.Gson;
import com.peldevo.network.Url;
import com.taltetro.zhendehuan.AppTest;
import com.taltetro.zhendehuan.MainActivity;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyManagerAddressAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyOrderAct;
import com.taltetro.zhendehuan.shopingcar.ui.act.ConfirmOrderAct;
import com.taltetro.zhendehuan.shopingcar.ui.act.PayTypeAct;
import com.taltetro.zhendehuan.shopingcar.ui.act.ShopCardAct;
import com.taltetro.zhendehuan.shopingcar.ui.fragment.FragmentShopCard;
import com.taltetro.zhendehuan.ui.act.GoodsDetailAct;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.State;

/** Cart, confirm order, payment and the order list, against the stand-in server. */
public class CartOrderTest extends AppTest {

    /** A fresh signed-in member with that balance and points and a cart line (1 piece) per aid. */
    public static State.Account member(double balance, int point, String... aids) {
        // All writes happen under the state lock, and ids come from st.id(), so uid, phone and
        // name differ on every call; for example, uid 37 gives the phone 137000037.
        State st = server.state;
        State.Account a = new State.Account();
        synchronized (st) {
            a.uid = st.id();
            a.phone = "1370000" + a.uid;
            a.uname = "买家" + a.uid;
            a.balance = balance;
            a.point = point;
            st.accounts.add(a);
            for (String aid : aids) {
                State.CartItem c = new State.CartItem();
                c.id = st.id();
                c.uid = a.uid;
                c.aid = aid;
                // Each line takes its product id from the SKU and holds one piece.
                c.pid = st.sku(aid).pid;
                c.num = 1;
                st.cart.add(c);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        // Logging in and storing the token, uid and phone replaces whoever was signed in before.
        SPUserInfo.setToken(app, st.login(a));
        SPUserInfo.setUid(app, a.uid);
        SPUserInfo.setPhone(app, a.phone);
        return a;
    }

    /**
     * isDefault is a string flag, which the tests pass as "1" for the default address and "0"
     * otherwise.
     */
    public static State.Address address(State.Account a, String uname, String isDefault) {
        State.Address ad = new State.Address();
        synchronized (server.state) {
            ad.id = server.state.id();
            ad.uid = a.uid;
            ad.uname = uname;
            ad.phone = a.phone;
            ad.province = "浙江省";
            ad.city = "杭州市";
            ad.area = "西湖区";
            ad.info = uname + "路1号";
            ad.isDefault = isDefault;
            server.state.addresses.add(ad);
        }
        return ad;
    }

    /**
     * A coupon takes money off an order of at least full. Its title uses Java's double text, e.g.
     * 满1000.0减100.0, while the screens apply their own formatting, such as 满1000.00可用.
     */
    static State.Coupon coupon(State.Account a, double money, double full) {
        State.Coupon c = new State.Coupon();
        synchronized (server.state) {
            c.id = server.state.id();
            c.uid = a.uid;
            c.title = "满" + full + "减" + money;
            c.money = money;
            c.full_money = full;
            server.state.coupons.add(c);
        }
        return c;
    }

    /** An unpaid order of a's to pay (what the order list links to). */
    static State.Order order(State.Account a, double pay) {
        // The order gets a fresh id, order_no "D" plus that id, and the current server time; its
        // status is left as State.Order sets it, which the tests read as "1" while unpaid.
        State.Order o = new State.Order();
        synchronized (server.state) {
            o.id = server.state.id();
            o.order_no = "D" + o.id;
            o.uid = a.uid;
            o.pay = pay;
            o.time = State.now();
            server.state.orders.add(o);
        }
        return o;
    }

    /**
     * Returns the id of the n-th SKU of product pid; for example, aid("14", 0) is the SKU the cart
     * shows as 颜色:黑色.
     */
    static String aid(String pid, int n) {
        return server.state.goods(pid).alist.get(n).id;
    }

    /**
     * Returns a copy of a's cart lines in server order, filtered under the lock, so the caller can
     * read it after the lock is released.
     */
    static List<State.CartItem> cart(State.Account a) {
        synchronized (server.state) {
            List<State.CartItem> l = new ArrayList<>();
            for (State.CartItem c : server.state.cart) if (c.uid.equals(a.uid)) l.add(c);
            return l;
        }
    }

    /** The shown row (child of list) whose texts contain text. */
    public static View row(View list, String text) {
        // Returns the first child whose texts contain text; when none matches, the error lists
        // every text in list.
        ViewGroup g = (ViewGroup) list;
        for (int i = 0; i < g.getChildCount(); i++) {
            if (texts(g.getChildAt(i)).contains(text)) return g.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next activity started from from, checks its class and builds it with that intent.
     */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        return next(shadowOf(from).getNextStartedActivity(), cls);
    }

    public static <T extends Activity> T next(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks v and runs the main looper (ButterKnife's click listeners take one click per looper turn). */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Cart tab: lines from the server; tick, quantity, delete after the dialog, edit-mode bulk delete, checkout. */
    @Test
    public void cartTabListsEditsDeletesAndChecksOut() {
        // The two SKUs of product 14: a1 shows as 颜色:黑色 at 9800.00 and a2 as 颜色:棕色.
        String a1 = aid("14", 0), a2 = aid("14", 1);
        State.Account a = member(0, 0, a1, a2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab switch runs on the main looper before the fragment is looked up.
        main.findViewById(R.id.tab_car).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentShopCard).findFirst().get().getView();
        View list = tab.findViewById(R.id.recyclerView);
        idleUntil(() -> texts(list).contains("颜色:棕色"));
        assertTrue(texts(list).contains("颜色:黑色"));

        // With nothing ticked, the checkout is refused with a toast.
        tap(tab.findViewById(R.id.btn_buy));
        assertEquals("请选择要下单的商品", ShadowToast.getTextOfLatestToast());
        row(list, "颜色:黑色").findViewById(R.id.cb_select).performClick();
        // Ticking the black line totals 1 × 9800.00. After the plus button the server holds
        // quantity 2 and the total is 2 × 9800 = 19600.00; the button then reads 结算(2), counting
        // pieces, although only one line is ticked.
        assertEquals("9800.00", text(tab, R.id.tv_total_price));
        assertEquals("结算(1)", text(tab, R.id.btn_buy));

        row(list, "颜色:黑色").findViewById(R.id.tv_plus).performClick();
        idleUntil(() -> "19600.00".equals(text(tab, R.id.tv_total_price)));
        assertEquals("结算(2)", text(tab, R.id.btn_buy));
        synchronized (server.state) {
            assertEquals(2, cart(a).stream().filter(c -> c.aid.equals(a1)).findFirst().get().num);
        }
        tap(tab.findViewById(R.id.btn_buy));
        // Checkout passes the ticked line's cart id as carid; the black line is cart(a).get(0)
        // because it was added first.
        Intent confirm = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmOrderAct.class.getName(), confirm.getComponent().getClassName());
        assertEquals(cart(a).get(0).id, confirm.getStringExtra("carid"));

        // edit mode: delete one line after the dialog; the reload leaves edit mode
        tap(tab.findViewById(R.id.title_right_toolbar));
        // The toolbar's right button toggles edit mode, and in edit mode the bottom button reads
        // 删除.
        assertEquals("删除", text(tab, R.id.btn_buy));
        View delete = row(list, "颜色:棕色").findViewById(R.id.tv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除该商品？", text(dialog.getWindow().getDecorView(), android.R.id.message));
        // Only the dialog's positive button deletes; the wait needs both the server line gone and
        // the list reloaded without it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> cart(a).size() == 1 && !texts(list).contains("颜色:棕色"));
        // The reload after the delete resets the toolbar to 编辑 and the counter to 结算(0), and hides
        // the per-row delete buttons.
        assertEquals(Arrays.asList("编辑", "结算(0)"), Arrays.asList(
                text(tab, R.id.title_right_toolbar), text(tab, R.id.btn_buy)));
        assertEquals(View.GONE, row(list, "颜色:黑色").findViewById(R.id.tv_delete).getVisibility());

        // bulk delete: none ticked is refused; all ticked empties the cart
        tap(tab.findViewById(R.id.title_right_toolbar));
        // Back in edit mode, 删除 with nothing ticked is refused.
        tap(tab.findViewById(R.id.btn_buy));
        assertEquals("请选择至少一件商品", ShadowToast.getTextOfLatestToast());
        // cb_shopping_cart ticks every line, and the delete then empties both the server cart and
        // the list.
        tab.findViewById(R.id.cb_shopping_cart).performClick();
        tap(tab.findViewById(R.id.btn_buy));
        idleUntil(() -> cart(a).isEmpty() && tab.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);

        // the goods detail's cart icon opens the same cart as a screen
        member(0, 0, a2);
        // A new member holds only the brown line; the detail's ll_car opens ShopCardAct, which
        // shows that line.
        GoodsDetailAct detail = Robolectric.buildActivity(GoodsDetailAct.class,
                new Intent().putExtra("pid", "14")).setup().get();
        detail.findViewById(R.id.ll_car).performClick();
        ShopCardAct car = next(detail, ShopCardAct.class);
        idleUntil(() -> texts(car.findViewById(R.id.recyclerView)).contains("颜色:棕色"));
    }

    /** ConfirmOrderAct opened with intent, its preview shown. */
    static ConfirmOrderAct confirm(Intent intent) {
        // ll_all becomes visible once the preview has loaded from the server, so callers can read
        // prices right away.
        ConfirmOrderAct act = Robolectric.buildActivity(ConfirmOrderAct.class, intent).setup().get();
        idleUntil(() -> act.findViewById(R.id.ll_all).getVisibility() == View.VISIBLE);
        return act;
    }

    static Intent cartCheckout(State.Account a) {
        // Builds the checkout intent as the cart tab sends it, with a's first cart line as carid.
        return new Intent().putExtra("carid", cart(a).get(0).id);
    }

    /** Confirm order from checkout: the server's preview; pick another address; points; a coupon; submit opens payment. */
    @Test
    public void confirmOrderShowsPreviewPicksAddressAndSubmits() {
        // Product 14's first SKU costs 9800.0, and 500 points are worth 5.0 as the hint shows.
        // With points the total is 9800 - 5 = 9795, and the 100-off coupon brings it to 9795 - 100
        // = 9695.
        State.Account a = member(0, 500, aid("14", 0));
        // Only the default address, 张默认, is preselected.
        address(a, "张默认", "1");
        State.Address other = address(a, "李另选", "0");
        State.Coupon c = coupon(a, 100, 1000);
        ConfirmOrderAct act = confirm(cartCheckout(a));
        View root = act.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(Arrays.asList("收货人：张默认", "古驰 Ophidia 双肩包", "共:1件商品 小计:",
                "(可用积分500分，可抵扣5.0元)", "¥9800.0", "¥0.0")));
        assertEquals("¥9800.0", text(root, R.id.tv_all_price));

        tap(act.findViewById(R.id.ll_check_address));
        // The address picker is started for a result, and a tap on a row finishes it with that
        // address; the test forwards the picker's result code and intent to the confirm screen
        // with receiveResult.
        Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
        MyManagerAddressAct picker = next(pick, MyManagerAddressAct.class);
        View rows = picker.findViewById(R.id.rc_bottom);
        idleUntil(() -> texts(rows).contains("李另选"));
        row(rows, "李另选").performClick();
        assertTrue(picker.isFinishing());
        shadowOf(act).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("收货人：李另选", text(root, R.id.tv_name));

        act.findViewById(R.id.img_score).performClick();
        assertEquals("¥9795.0", text(root, R.id.tv_all_price));
        tap(act.findViewById(R.id.ll_juan));
        row(act.findViewById(R.id.recyclerViewJuan), "满1000.00可用").performClick();
        assertEquals("¥9695.0", text(root, R.id.tv_all_price));

        // Submit finishes the confirm screen and starts the next one with a BuyOrderModel under
        // buymodel. The model carries the picked address, the coupon, isScore "1" for points used,
        // and the cart id.
        tap(act.findViewById(R.id.tv_submit));
        idleUntil(act::isFinishing);
        BuyOrderModel m = (BuyOrderModel) shadowOf(act).getNextStartedActivity().getSerializableExtra("buymodel");
        assertEquals(other.id, m.getAddress_id());
        assertEquals(c.id, m.getCoupon_id());
        assertEquals("1", m.getIsScore());
        assertEquals(cart(a).get(0).id, m.getCarId());
    }

    /** The confirm-order rules (bought from the goods detail): coupon threshold, points deduction, no address. */
    @Test
    public void confirmOrderRules() {
        // There are no cart lines this time: the order comes from the detail's buy-now path, as a
        // SKU model serialized to JSON under model, with pid 14 and one piece.
        State.Account a = member(0, 1200);
        // Three coupons: 800 off from 10000, 100 off from 1000 and 200 off from 5000; at the 9800
        // price only the first is out of reach.
        coupon(a, 800, 10000);
        coupon(a, 100, 1000);
        coupon(a, 200, 5000);
        SpecModel.AlistBean spec = new Gson().fromJson("{\"id\":\"" + aid("14", 1) + "\"}", SpecModel.AlistBean.class);
        spec.setPid("14");
        spec.setNum("1");
        ConfirmOrderAct act = confirm(new Intent().putExtra("model", new Gson().toJson(spec)));
        View root = act.getWindow().getDecorView();
        // No address is on file, so ll_no_address shows and submit is refused later.
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_no_address).getVisibility());

        tap(act.findViewById(R.id.ll_juan));
        // The 10000 threshold exceeds 9800, so a toast refuses the coupon and the total stays
        // 9800.0.
        row(act.findViewById(R.id.recyclerViewJuan), "满10000.00可用").performClick();
        assertEquals("还没达到此优惠劵金额", ShadowToast.getTextOfLatestToast());
        assertEquals("¥9800.0", text(root, R.id.tv_all_price));

        // 1200 points give 12.0. The total goes to 9800 - 12 = 9788, then 9688 with the 100
        // coupon, and 9588 when the 200 coupon replaces it. Tapping that coupon again drops it and
        // the total returns to 9788; with points off it is 9800.
        assertEquals("(可用积分1200分，可抵扣12.0元)", text(root, R.id.tv_score_money));
        act.findViewById(R.id.img_score).performClick();
        assertEquals("¥9788.0", text(root, R.id.tv_all_price));
        row(act.findViewById(R.id.recyclerViewJuan), "满1000.00可用").performClick();
        assertEquals("¥9688.0", text(root, R.id.tv_all_price));
        row(act.findViewById(R.id.recyclerViewJuan), "满5000.00可用").performClick(); // the other coupon instead
        assertEquals("¥9588.0", text(root, R.id.tv_all_price));
        row(act.findViewById(R.id.recyclerViewJuan), "满5000.00可用").performClick(); // none; the points stay off
        assertEquals("¥9788.0", text(root, R.id.tv_all_price));
        act.findViewById(R.id.img_score).performClick();
        assertEquals("¥9800.0", text(root, R.id.tv_all_price));

        tap(act.findViewById(R.id.tv_submit));
        // Without an address, submit shows a toast and starts nothing.
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());

        // The German default locale writes decimals with a comma, yet the points hint must still
        // read 12.0. The old default is put back in finally so the other tests format as before.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY); // a decimal comma: the points' amount still reads
        try {
            ConfirmOrderAct de = confirm(new Intent().putExtra("model", new Gson().toJson(spec)));
            assertEquals("(可用积分1200分，可抵扣12.0元)", text(de.getWindow().getDecorView(), R.id.tv_score_money));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Pay after confirm order: the server creates the order; Alipay and WeChat stand-ins leave it unpaid; the balance pays it with the SMS code. */
    @Test
    public void payCreatesOrderThenPaysFromBalance() {
        // A balance of 20000, 500 points and the 100-off coupon give 9695 payable, as in the
        // confirm test; submit creates the order on the server.
        String aid = aid("14", 0);
        State.Account a = member(20000, 500, aid);
        address(a, "王付款", "1");
        State.Coupon c = coupon(a, 100, 1000);
        ConfirmOrderAct confirm = confirm(cartCheckout(a));
        confirm.findViewById(R.id.img_score).performClick();
        tap(confirm.findViewById(R.id.ll_juan));
        row(confirm.findViewById(R.id.recyclerViewJuan), "满1000.00可用").performClick();
        tap(confirm.findViewById(R.id.tv_submit));
        idleUntil(confirm::isFinishing);
        PayTypeAct pay = next(confirm, PayTypeAct.class);
        // The wait for tv_submit covers the pay screen's loading.
        idleUntil(() -> pay.findViewById(R.id.tv_submit).getVisibility() == View.VISIBLE);
        State.Order o;
        synchronized (server.state) {
            // The new order took 9695, used the coupon and all 500 points, and the cart was
            // emptied.
            o = server.state.orders.stream().filter(x -> x.uid.equals(a.uid)).findFirst().get();
            assertEquals(9695.0, o.pay, 0.001);
            assertTrue(c.used);
            assertEquals(0, a.point);
            // give back the stock and sales the order took, for the other tests
            server.state.sku(aid).stock += 1;
            server.state.goods("14").sales -= 1;
        }
        assertTrue(cart(a).isEmpty());
        // The pay screen formats with two decimals, ¥9695.00, where the confirm screen showed one.
        assertEquals("¥9695.00", text(pay.getWindow().getDecorView(), R.id.tv_money));
        assertEquals(o.order_no, text(pay.getWindow().getDecorView(), R.id.tv_order_no));

        // The Alipay path fails with a retry toast, and the order info it was given contains the
        // order number.
        pay.findViewById(R.id.ll_alipay).performClick();
        pay.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> "支付失败，请重新支付！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PayTask.lastOrderInfo.contains(o.order_no));
        // The WeChat path sends the prepay id "wx" plus the order number; its failure toast leaves
        // the screen open and the order unpaid, with status "1".
        pay.findViewById(R.id.ll_wxpay).performClick();
        pay.findViewById(R.id.tv_submit).performClick();
        pay.findViewById(R.id.ll_yu_e).performClick(); // ticked before the WeChat reply
        idleUntil(() -> "无法打开微信支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wx" + o.order_no, WXAPIFactory.lastReq.prepayId);
        assertFalse(pay.isFinishing());
        assertEquals("1", o.status);

        // Balance payment asks for the SMS code in a dialog. The code the server last sent to
        // a.phone confirms the payment, the screen finishes, the order becomes status "2" and the
        // balance drops to 20000 - 9695 = 10305.
        pay.findViewById(R.id.ll_yu_e).performClick();
        pay.findViewById(R.id.tv_submit).performClick();
        AlertDialog dialog = smsDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(server.lastCode(a.phone));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            assertEquals("2", o.status);
            assertEquals(20000 - 9695.0, a.balance, 0.001);
        }
    }

    /** PayTypeAct for an existing order, as the order list's route opens it, its balance loaded. */
    static PayTypeAct payExisting(State.Order o) {
        // money is formatted with %.2f in the default locale, e.g. 1234.5 as "1234.50"; the wait
        // for the latest dialog to close covers the balance load.
        PayTypeAct pay = Robolectric.buildActivity(PayTypeAct.class, new Intent().putExtra("ids", o.id)
                .putExtra("money", String.format("%.2f", o.pay)).putExtra("orderno", o.order_no)).setup().get();
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return pay;
    }

    /** The pay refusals: no method chosen, balance short, no SMS code entered. */
    @Test
    public void payRefusals() {
        // A balance of 100 against an order of 500: submit without a method is refused, and the
        // balance method is refused as short.
        State.Account a = member(100, 0);
        PayTypeAct pay = payExisting(order(a, 500));
        pay.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.ll_yu_e).performClick();
        pay.findViewById(R.id.tv_submit).performClick();
        assertEquals("余额不足，请选择其他方式支付", ShadowToast.getTextOfLatestToast());

        // An order of 50 fits the balance, so the SMS dialog opens; confirming without a code is
        // refused, and neither the order status nor the balance changes.
        State.Order small = order(a, 50);
        PayTypeAct pay2 = payExisting(small);
        pay2.findViewById(R.id.ll_yu_e).performClick();
        pay2.findViewById(R.id.tv_submit).performClick();
        AlertDialog dialog = smsDialog();
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            assertEquals("1", small.status);
            assertEquals(100, a.balance, 0.001);
        }
    }

    /** My orders from the Mine tab: the user's order page; its pay link opens payment for that order; its Mine link goes back. */
    @Test
    public void orderListPaysAnOrderAndReturnsToMine() {
        // A new member with one unpaid order of 1234.5.
        State.Account a = member(0, 0);
        State.Order o = order(a, 1234.5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Mine tab switch runs on the main looper before its ll_order entry is clicked.
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_order).performClick();
        MyOrderAct orders = next(main, MyOrderAct.class);
        WebView web = ((WebViewWithProgress) orders.findViewById(R.id.webView)).getWebView();
        // The order page URL ends with the member's token.
        assertEquals(Url.ORDER_URL + SPUserInfo.getToken(orders), shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A pay link carries id, money and order_no as query parameters; the pay screen shows the
        // money as ¥1234.50, along with the order number.
        client.shouldOverrideUrlLoading(web, "http://www.baidu.com/?id=" + o.id + "&money=1234.50&order_no=" + o.order_no);
        PayTypeAct pay = next(orders, PayTypeAct.class);
        assertEquals("¥1234.50", text(pay.getWindow().getDecorView(), R.id.tv_money));
        assertEquals(o.order_no, text(pay.getWindow().getDecorView(), R.id.tv_order_no));
        pay.findViewById(R.id.ll_alipay).performClick();
        pay.findViewById(R.id.tv_submit).performClick();
        idleUntil(() -> "支付失败，请重新支付！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(PayTask.lastOrderInfo.contains(o.order_no));

        // A link with the Mine scheme starts MainActivity with key "4" and finishes the order
        // list.
        client.shouldOverrideUrlLoading(web, "com.ebuy.www://Mine");
        Intent mine = shadowOf(orders).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("4", mine.getStringExtra("key"));
        assertTrue(orders.isFinishing());
    }

    /** The shown SMS code dialog of the balance payment. */
    static AlertDialog smsDialog() {
        // The wait needs the latest alert dialog to be both showing and titled 请输入短信验证码, so any
        // other alert dialog is not taken for it.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "请输入短信验证码".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
