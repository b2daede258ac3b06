/*
 * Checks the Mine tab's points screen, invitation screen and web-page screens against
 * server.state. It reuses StoresSalesTest's static helpers to create a signed-in user, open an
 * entry from the Mine tab, count list rows and reach a screen's WebView. Each test seeds data
 * under the server.state lock, builds the screen with open and waits for the first page. It then
 * checks paging by letting one load-more fail under offline before asking again. Web screens are
 * judged only by the last URL their WebView loaded or by the intent a link hands on.
 */
package com.taltetro.zhendehuan.minelib;

import static com.taltetro.zhendehuan.minelib.StoresSalesTest.link;
import static com.taltetro.zhendehuan.minelib.StoresSalesTest.loadMore;
import static com.taltetro.zhendehuan.minelib.StoresSalesTest.newUser;
import static com.taltetro.zhendehuan.minelib.StoresSalesTest.openFromMine;
import static com.taltetro.zhendehuan.minelib.StoresSalesTest.row;
import static com.taltetro.zhendehuan.minelib.StoresSalesTest.rows;
import static com.taltetro.zhendehuan.minelib.StoresSalesTest.text;
import static com.taltetro.zhendehuan.minelib.StoresSalesTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.bs.baselib.base.SPUserInfo;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.taltetro.zhendehuan.AppTest;
import com.peldevo.network.Url;
import com.taltetro.zhendehuan.minelib.ui.act.MyQbAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyAboutAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyCollectionAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyCouponAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyCouponAct2;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyFxAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyFxH5;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyHelpCenterAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyHistoryAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyOrderSearchAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyScoreAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyScoreH5;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.State;

/** Points, invitations and the Mine tab's web pages. */
public class PointsWebTest extends AppTest {

    /**
     * Checks that the intent targets the expected class before building, so a wrong Mine entry
     * fails here with a clear class-name mismatch instead of later with a missing view.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** From the Mine tab: the balance, the history's first page and the next; the rules page. */
    @Test
    public void myPointsPagesAndRules() {
        State.Account a = newUser(0);
        synchronized (server.state) {
            // Seeds fourteen entries worth 10 through 23 points. The balance is then 14 × (10 +
            // 23) / 2 = 231, and since the first page holds 12 rows, the last two need a second
            // page.
            for (int i = 0; i < 14; i++) server.state.addPoints(a, 10 + i, "积分" + i);
        }
        MyScoreAct act = open(MyScoreAct.class, openFromMine(R.id.ll_score));
        LRecyclerView list = act.findViewById(R.id.rc_bottom);
        idleUntil(() -> rows(list) == 12);
        assertEquals("231", text(act, R.id.tv_all_score));
        // 积分13 (+23) is on the first page while 积分0 (+10) appears only after the second page, so
        // the history lists the newest entries first.
        assertTrue(texts(row(list, "积分13")).contains("+23"));
        act.findViewById(R.id.ll_socre).performClick();
        MyScoreH5 rules = open(MyScoreH5.class, shadowOf(act).getNextStartedActivity());
        assertEquals(Url.PROTOCOL + "5", shadowOf(web(rules)).getLastLoadedUrl());
        offline(() -> loadMore(list)); // page 2 fails: it is asked again below
        // After the failed attempt the list must still accept another load-more; otherwise this
        // call would never bring the count to 14.
        loadMore(list);
        idleUntil(() -> rows(list) == 14);
        assertTrue(texts(row(list, "积分0")).contains("+10"));
    }

    /** From the Mine tab: code, count, QR picture, the invited users' pages; shares hand the link on; the rules page. */
    @Test
    public void myInvitationsShareAndRules() {
        State.Account a = newUser(0);
        String lastPhone = "";
        synchronized (server.state) {
            // Seeds thirteen accounts invited by a, one more than the first page's 12 rows. Each
            // phone is 1380000 followed by the new id, and lastPhone keeps the last one for the
            // masking check.
            for (int i = 0; i < 13; i++) {
                State.Account b = new State.Account();
                b.uid = server.state.id();
                b.phone = "1380000" + b.uid;
                b.uname = "被邀" + i;
                b.inviter = a.uid;
                b.time = State.now();
                server.state.accounts.add(b);
                lastPhone = b.phone;
            }
        }
        MyFxAct act = open(MyFxAct.class, openFromMine(R.id.ll_fx));
        LRecyclerView list = act.findViewById(R.id.rc_bottom);
        idleUntil(() -> rows(list) == 12);
        // The count shows all 13 invitees even though the list holds only 12 rows at this point.
        assertEquals(List.of("13人", "邀请码:" + a.code), List.of(text(act, R.id.tv_count), text(act, R.id.tv_code)));
        ImageView qr = act.findViewById(R.id.iv_code);
        // The QR image arrives asynchronously, so this polls, advancing the looper each time,
        // until the ImageView's drawable is a PicassoDrawable.
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // Picasso delivers in batches
            return qr.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
        String qrUrl = server.state.url("static/qr_" + a.code + ".png");
        // Both share entries must send the same link, title, description and QR thumbnail. Index 0
        // expects SHARE_MEDIA.WEIXIN and index 1 expects WEIXIN_CIRCLE.
        int[] entries = {R.id.ll_wx, R.id.ll_pyq};
        for (int i = 0; i < 2; i++) {
            act.findViewById(entries[i]).performClick();
            assertEquals(i == 0 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE, ShareAction.last.platform);
            assertEquals(List.of(server.state.base + "share?code=" + a.code, "焙优选一站式采购平台",
                    "高品质原料采购服务，烘焙原料采购行业生态链平台，一站式采购省心、省力、省钱 ", qrUrl),
                    List.of(ShareAction.last.media.url, ShareAction.last.media.title, ShareAction.last.media.description,
                            ShareAction.last.media.thumb.url));
            // ShareAction.last holds only the most recent share, so each round reads it, and this
            // round's toast, right after its own click.
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        }
        act.findViewById(R.id.ll_gz).performClick();
        MyFxH5 rules = open(MyFxH5.class, shadowOf(act).getNextStartedActivity());
        assertEquals(Url.PROTOCOL + "4", shadowOf(web(rules)).getLastLoadedUrl());
        offline(() -> loadMore(list)); // page 2 fails: it is asked again below
        loadMore(list);
        idleUntil(() -> rows(list) == 13);
        // Masking keeps the first 3 digits and the digits from index 7 on. For example,
        // 13800001234 shows as 138****1234.
        assertTrue(texts(row(list, "被邀12")).contains(lastPhone.substring(0, 3) + "****" + lastPhone.substring(7)));
    }

    /** The Mine tab's web pages load with the user's token; their links open the coupon list and goods; the wallet shows. */
    @Test
    public void minePagesAndWallet() {
        newUser(0);
        // The token that newUser saved is appended to each personal page URL below, so it is read
        // once here.
        String token = SPUserInfo.getToken(RuntimeEnvironment.getApplication());
        MyCouponAct coupons = open(MyCouponAct.class, openFromMine(R.id.ll_coll));
        assertEquals(Url.MYCOUPON + token, shadowOf(web(coupons)).getLastLoadedUrl());
        String listUrl = "http://mall.example/ewuapp/H5/member/couponlist.html?token=" + token;
        // A link to the coupon list opens MyCouponAct2, which must load exactly the URL it was
        // handed.
        MyCouponAct2 couponList = open(MyCouponAct2.class, link(coupons, listUrl));
        assertEquals(listUrl, shadowOf(web(couponList)).getLastLoadedUrl());

        MyCollectionAct favourites = open(MyCollectionAct.class, openFromMine(R.id.ll_collection));
        assertEquals(Url.MYCOLLECTION + token, shadowOf(web(favourites)).getLastLoadedUrl());
        // Links on the favourites page carry the goods id as the URL's last path part, so a link
        // ending in /4 yields the pid extra "4".
        assertEquals("4", link(favourites, "http://www.baidu.com/4").getStringExtra("pid"));
        MyHistoryAct history = open(MyHistoryAct.class, openFromMine(R.id.ll_his));
        assertEquals(Url.MYHISTORY + token, shadowOf(web(history)).getLastLoadedUrl());
        Intent goods = link(history, "http://www.baidu.com/7");
        // The history page's link opens the goods detail screen, with the id taken from the end of
        // the URL: 7.
        assertEquals("com.taltetro.zhendehuan.ui.act.GoodsDetailAct", goods.getComponent().getClassName());
        assertEquals("7", goods.getStringExtra("pid"));

        MyHelpCenterAct help = open(MyHelpCenterAct.class, openFromMine(R.id.ll_help));
        assertEquals(Url.HELP_CENTER, shadowOf(web(help)).getLastLoadedUrl());
        MyAboutAct about = open(MyAboutAct.class, openFromMine(R.id.ll_about));
        assertEquals(Url.PROTOCOL + "3", shadowOf(web(about)).getLastLoadedUrl());
        MyQbAct wallet = open(MyQbAct.class, openFromMine(R.id.ll_qb));
        // The wallet is checked only by labels found anywhere in its view tree, in any order.
        assertTrue(texts(wallet.getWindow().getDecorView()).containsAll(List.of("提现", "支付宝", "微信")));

        // the order search page gets the token over https only
        MyOrderSearchAct search = Robolectric.buildActivity(MyOrderSearchAct.class).setup().get();
        EditText term = search.findViewById(R.id.edit_search);
        term.setText("watch");
        // The search runs from the keyboard's search action. The loaded URL puts the token first
        // and the typed term after it as name.
        term.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://203.0.113.10/web/h5/html/#/find?token=" + token + "&name=watch", shadowOf(web(search)).getLastLoadedUrl());
    }
}
