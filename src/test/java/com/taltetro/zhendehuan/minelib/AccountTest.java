/*
 * Exercises the Mine tab and the account screens through their UI, with accounts created directly
 * in the server's state. Small static helpers do the driving: they create or sign in accounts,
 * open LoginAct by route, type into fields by id, tap with a frame's delay, and capture the toast
 * each tap produces. Started activities are taken one at a time from the shadow of the activity or
 * app that started them, then built and set up. Each test checks both sides of a flow: the
 * screen's toasts and started activities, and the server's tokens and stored passwords. Helpers
 * are package-static so other tests can reuse them.
 */
package com.taltetro.zhendehuan.minelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.listener.WheelView;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.github.mzule.activityrouter.router.Routers;
import com.taltetro.zhendehuan.AppTest;
import com.taltetro.zhendehuan.MainActivity;
import com.taltetro.zhendehuan.im.IMController;
import com.taltetro.zhendehuan.minelib.ui.act.user.LoginAct;
import com.taltetro.zhendehuan.minelib.ui.act.user.RegisterAct;
import com.taltetro.zhendehuan.minelib.ui.act.user.UserAgreementAct;

import cn.jpush.android.api.JPushInterface;
import io.rong.imkit.RongIM;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.State;

/** Mine tab, sign-in, registration and password reset against the stand-in server. */
public class AccountTest extends AppTest {

    static Application ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** A phone no account has. */
    static String newPhone() {
        synchronized (server.state) {
            // The id is padded to eight digits after "139", giving an 11-digit number; an id of 42
            // gives 13900000042. parseInt throws if id() ever returns a non-numeric string.
            return "139" + String.format("%08d", Integer.parseInt(server.state.id()));
        }
    }

    /** A new account (password 123456) on the server. */
    static State.Account account() {
        // Java monitors are reentrant, so the nested lock taken by newPhone does not block. The
        // phone and the uid each use their own id() call, so they usually differ.
        synchronized (server.state) {
            State.Account a = new State.Account();
            a.phone = newPhone();
            a.uid = server.state.id();
            a.pwd = "123456";
            a.uname = "用户" + a.uid;
            a.code = "ZDH" + a.uid;
            a.time = State.now();
            server.state.accounts.add(a);
            return a;
        }
    }

    /** Stores a as signed in, as LoginAction does. */
    static void signIn(State.Account a) {
        // The token comes from server.state.login; the remaining fields are the copies the screens
        // read back locally.
        SPUserInfo.setToken(ctx(), server.state.login(a));
        SPUserInfo.setUid(ctx(), a.uid);
        SPUserInfo.setPhone(ctx(), a.phone);
        SPUserInfo.setUname(ctx(), a.uname);
        SPUserInfo.setSex(ctx(), a.sex);
    }

    static ActivityController<MainActivity> mineTab() {
        // The extra key "4" is what these tests use to open MainActivity on its Mine tab.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("key", "4")).setup();
    }

    /** The activity from (an activity or the app) wants to start, created. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Context from) {
        // Casting to ContextWrapper lets the same shadow call work for both an Activity and the
        // Application. When nothing was started, i is null and the next line throws.
        Intent i = shadowOf((ContextWrapper) from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            // The checked exception is turned into an assertion failure, so callers need no throws
            // clause.
            throw new AssertionError(e);
        }
    }

    static String started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // The regex strips everything up to the last dot, so "a.b.MySaleAct" becomes "MySaleAct".
        // Taking the intent removes it from the queue, so repeated calls see the starts one by
        // one.
        return i == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types the (id, text) pairs into a's fields. */
    static void type(Activity a, Object... fields) {
        // Arguments alternate between an Integer view id and a String text; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) ((EditText) a.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
    }

    /** A tap a frame after the last one (ButterKnife drops taps within one frame). */
    static void click(View v) {
        // Idling first also runs any pending main-thread work, such as the reply to an earlier
        // request.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Runs r and returns the next toast (the screen's check or the server's reply). */
    static String toast(Runnable r) {
        // Counting the toasts before r runs means an earlier toast is never taken for this step's
        // toast. If no new toast appears, the wait fails.
        int n = ShadowToast.shownToastCount();
        r.run();
        idleUntil(() -> ShadowToast.shownToastCount() > n);
        return ShadowToast.getTextOfLatestToast();
    }

    static String tap(View v) {
        return toast(() -> click(v));
    }

    static String tap(Activity a, int id) {
        return tap(a.findViewById(id));
    }

    /** Pairs of "field=text ..." typed into a, then the toast a tap on button shows. */
    static void checks(Activity a, int button, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            for (String f : pairs[i].split(" ", 0)) {
                if (f.isEmpty()) continue;
                // Each token is "name=text", and the name is resolved to a view id by resource
                // name; "et_pwd=" sets the field to empty. A token without "=" makes substring
                // throw, and an unknown name resolves to 0, so the lookup returns null.
                int id = a.getResources().getIdentifier(f.substring(0, f.indexOf('=')), "id", a.getPackageName());
                ((EditText) a.findViewById(id)).setText(f.substring(f.indexOf('=') + 1));
            }
            // Fields a pair does not mention keep the text they had, so each step builds on the
            // one before it. For example, "et_tel=13800000001 et_pwd=" fixes the phone and only
            // then empties the password.
            assertEquals(pairs[i + 1], tap(a, button));
        }
    }

    static byte[] image(int color) {
        // A plain 40x30 PNG of one colour, which can be served as an avatar and recognised by its
        // centre pixel.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The centre pixel of the picture Glide put into v, or 0 while there is none. */
    static int picture(ImageView v) {
        // A cross-fade leaves a TransitionDrawable behind, and layer 1 is the image that was faded
        // in.
        Drawable d = v.getDrawable() instanceof TransitionDrawable ? ((TransitionDrawable) v.getDrawable()).getDrawable(1) : v.getDrawable();
        // The value 0 also stands for "nothing yet", so test colours must be opaque; 0xFF22AA44 is
        // opaque.
        if (d == null || !(d.getCurrent() instanceof GlideBitmapDrawable)) return 0;
        Bitmap b = ((GlideBitmapDrawable) d.getCurrent()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    static LoginAct login() {
        // The trailing 1 in the route is the key the login screen gets; the gated-entry test
        // checks the same "1" on its intents.
        Routers.open(ctx(), "jiashang://LoginActs/1");
        return next(ctx());
    }

    static String pwdLogin(String phone, String pwd) {
        LoginAct login = login();
        type(login, R.id.et_tel, phone, R.id.et_pwd, pwd);
        return tap(login, R.id.tv_submit);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mineTabGatesEntriesSignedOutAndShowsServerCountsSignedIn() {
        ActivityController<MainActivity> c = mineTab();
        MainActivity main = c.get();
        assertEquals("请登录", text(main, R.id.tv_nickname));
        assertEquals(View.GONE, main.findViewById(R.id.tv_phone).getVisibility());
        // Each entry below must send a signed-out user to LoginAct with key "1" rather than to its
        // own screen.
        int[] gated = {R.id.cover_user_photo, R.id.ll_sale, R.id.ll_coll, R.id.ll_collection, R.id.ll_his, R.id.ll_order,
                R.id.ll_qb, R.id.ll_fx, R.id.img, R.id.ll_score, R.id.ll_setup, R.id.ll_msg};
        for (int id : gated) {
            click(main, id);
            Intent i = shadowOf(main).getNextStartedActivity();
            assertEquals(LoginAct.class.getName(), i.getComponent().getClassName());
            assertEquals("1", i.getStringExtra("key"));
        }

        // The second account, invited, exists only so that a has one invitee; together with one
        // coupon, one order and 30 points, this gives the counts of 1, 1, 1 and 30 checked below.
        State.Account a = account(), invited = account();
        synchronized (server.state) {
            invited.inviter = a.uid;
            a.point = 30;
            a.balance = 12.5;
            a.photo = "avatar/mine-" + a.uid;
            server.state.avatars.put(a.photo, image(0xFF22AA44));
            State.Coupon coupon = new State.Coupon();
            coupon.id = server.state.id();
            coupon.uid = a.uid;
            server.state.coupons.add(coupon);
            State.Order order = new State.Order();
            order.id = order.order_no = server.state.id();
            order.uid = a.uid;
            server.state.orders.add(order);
        }
        signIn(a);
        // signIn does not store a photo, so the avatar URL is stored separately.
        SPUserInfo.setPhoto(ctx(), server.state.url(a.photo));
        // Pausing and resuming makes the tab reload the signed-in user's data.
        c.pause().resume();
        // The balance 12.5 is shown with two decimals, as "12.50". It is awaited first because it
        // arrives from the server.
        idleUntil(() -> "12.50".equals(text(main, R.id.tv_much)));
        assertEquals(a.uname, text(main, R.id.tv_nickname));
        assertEquals(a.phone, text(main, R.id.tv_phone));
        assertEquals("1", text(main, R.id.tv_order_count));
        assertEquals("1", text(main, R.id.tv_coll_count));
        assertEquals("1", text(main, R.id.tv_fx_count));
        assertEquals("30", text(main, R.id.tv_score_count));
        idleUntil(() -> picture(main.findViewById(R.id.cover_user_photo)) == 0xFF22AA44);

        // Pairs of view id and the simple name of the activity it opens; ll_fx and img both lead
        // to MyFxAct. The help, about, store and service entries are not gated, so they are only
        // checked here.
        Object[] entries = {R.id.ll_sale, "MySaleAct", R.id.ll_coll, "MyCouponAct", R.id.ll_collection, "MyCollectionAct",
                R.id.ll_his, "MyHistoryAct", R.id.ll_help, "MyHelpCenterAct", R.id.ll_about, "MyAboutAct",
                R.id.ll_mendian, "MendianAct", R.id.ll_order, "MyOrderAct", R.id.ll_qb, "MyQbAct", R.id.ll_fx, "MyFxAct",
                R.id.img, "MyFxAct", R.id.ll_score, "MyScoreAct", R.id.ll_kefu, "KeFuWebViewAct",
                R.id.ll_setup, "MySettingAct", R.id.ll_msg, "NewsListAct"};
        for (int i = 0; i < entries.length; i += 2) {
            click(main, (Integer) entries[i]);
            assertEquals(entries[i + 1], started(main));
        }
    }

    @Test
    public void passwordLoginSavesUserSetsAliasAndReturns() {
        State.Account a = account();
        // Disconnecting first means that a connection seen after login must have been made by the
        // login.
        RongIM.getInstance().disconnect();
        MainActivity main = mineTab().get();
        click(main, R.id.cover_user_photo);
        LoginAct login = next(main);
        type(login, R.id.et_tel, a.phone, R.id.et_pwd, "654321");
        assertEquals("手机号或密码错误", tap(login, R.id.tv_submit));
        // A failed sign-in stores no token, and the stored token reads back as the empty string.
        assertEquals("", SPUserInfo.getToken(login));

        type(login, R.id.et_pwd, "123456");
        assertEquals("登录成功", tap(login, R.id.tv_submit));
        synchronized (server.state) {
            // The server maps each issued token to its uid, which proves the stored token belongs
            // to this account.
            assertEquals(a.uid, server.state.tokens.get(SPUserInfo.getToken(login)));
        }
        assertEquals(a.phone, SPUserInfo.getPhone(login));
        assertEquals(a.uname, SPUserInfo.getUname(login));
        // The account's uid is set as the JPush alias after sign-in.
        assertEquals(a.uid, JPushInterface.alias);
        assertTrue(IMController.isConnect());
        assertNull(started(login)); // key 1: back to the Mine tab that asked for the login
        assertTrue(login.isFinishing());
    }

    @Test
    public void codeLoginSendsCodeSignsInAndReturns() {
        State.Account a = account();
        LoginAct login = login();
        // The rl_phone row switches the screen from password to code sign-in by swapping which
        // field group is visible.
        click(login, R.id.rl_phone);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_phone).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.ll_pwd).getVisibility());
        type(login, R.id.et_phone, a.phone);
        assertEquals("验证码已发送", tap(login, R.id.tv_code));
        // After a code is sent, the button shows a countdown and refuses taps until it ends.
        assertTrue(text(login, R.id.tv_code).endsWith(")重新验证"));
        assertFalse(login.findViewById(R.id.tv_code).isClickable());

        // server.lastCode returns the code the server last sent to that phone.
        type(login, R.id.et_yzm, server.lastCode(a.phone));
        assertEquals("登录成功", tap(login, R.id.tv_submit));
        synchronized (server.state) {
            assertEquals(a.uid, server.state.tokens.get(SPUserInfo.getToken(login)));
        }
        assertEquals(a.uid, JPushInterface.alias);
        assertTrue(login.isFinishing());
        assertNull(started(login)); // key 1: back to the screen that asked for the login
    }

    @Test
    public void registerWithCodePlaceAndAgreementThenSignIn() {
        LoginAct login = login();
        click(login, R.id.tv_to_reg);
        // The controller is kept so the screen can be destroyed at the end and its timers checked.
        ActivityController<?> regScreen = Robolectric.buildActivity(RegisterAct.class, shadowOf(login).getNextStartedActivity()).setup();
        Activity reg = (Activity) regScreen.get();
        String phone = newPhone();
        // This number belongs to an account already on the server, so asking for a code is
        // refused.
        type(reg, R.id.et_phone, "13800000003");
        assertEquals("该手机号已注册", tap(reg, R.id.tvCode));
        assertTrue(reg.findViewById(R.id.tvCode).isClickable()); // a user may ask again at once
        type(reg, R.id.et_phone, phone);
        assertEquals("验证码已发送", tap(reg, R.id.tvCode));

        click(reg, R.id.llAddress);
        Dialog place = ShadowDialog.getLatestDialog();
        WheelView province = place.findViewById(R.id.wv_year), city = place.findViewById(R.id.wv_month);
        // The wheel rows are 40dp high; converting to pixels with the screen density turns the
        // drag into exactly three rows upward.
        float item = 40 * reg.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        province.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        province.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 10, 300 - 3 * item, 0));
        // Releasing a second after the last move makes the gesture a slow drag.
        province.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, 10, 300 - 3 * item, 0));
        // The second of idling lets the wheel settle on its row and refill the city wheel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The city wheel's items are not exposed by its API, so it is drawn onto a canvas and the
        // strings the canvas shadow recorded are read back.
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
        city.draw(canvas);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) shown.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        assertTrue(shown.toString(), shown.contains("广州市") && shown.contains("深圳市"));
        click(place.findViewById(R.id.btnSubmit));
        assertEquals("广东省 广州市", text(reg, R.id.tvAddress));
        assertFalse(place.isShowing());

        click(reg, R.id.tv_agreement);
        UserAgreementAct agreement = next(reg);
        assertEquals("用户协议", text(agreement, R.id.title));
        assertEquals("https://mall.example/H5/member/protocol.html?type=1", // over TLS: the page runs script
                shadowOf(((WebViewWithProgress) agreement.findViewById(R.id.webView)).getWebView()).getLastLoadedUrl());

        // The passwords abc123 typed twice must match; the same phone and password are used to
        // sign in at the end.
        type(reg, R.id.et_code, server.lastCode(phone), R.id.et_pwd, "abc123", R.id.et_pwd2, "abc123");
        assertEquals("注册成功", tap(reg, R.id.btnSubmit));
        assertTrue(reg.isFinishing());
        regScreen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the code's countdown must not tick on
        assertEquals("登录成功", pwdLogin(phone, "abc123"));
    }

    @Test
    public void forgottenPasswordIsResetWithCode() {
        State.Account a = account();
        LoginAct login = login();
        click(login, R.id.tv_forgot_pwd);
        Activity forget = next(login);
        type(forget, R.id.et_phone, a.phone);
        assertEquals("验证码已发送", tap(forget, R.id.tv_code));
        type(forget, R.id.et_yzm, server.lastCode(a.phone), R.id.et_new_pwd, "newpwd1", R.id.et_new_pwd2, "newpwd1");
        assertEquals("密码找回成功", tap(forget, R.id.btn_et_pwd));
        assertTrue(forget.isFinishing());
        // The old password must stop working, which shows the reset changed the server's stored
        // password.
        assertEquals("手机号或密码错误", pwdLogin(a.phone, "123456"));
        assertEquals("登录成功", pwdLogin(a.phone, "newpwd1"));
    }

    @Test
    public void loginInputChecks() {
        LoginAct login = login();
        // Each pair sets fields and expects one toast. The 10-digit number fails the format check,
        // and the last step leaves only the password empty.
        checks(login, R.id.tv_submit, "et_tel=", "请输入手机号", "et_tel=1380000000", "请输入合法的手机号",
                "et_tel=13800000001 et_pwd=", "请输入密码");
        click(login, R.id.rl_phone);
        // In code mode the code button checks only the phone.
        checks(login, R.id.tv_code, "et_phone=", "请输入手机号", "et_phone=1380000000", "请输入合法的手机号");
        checks(login, R.id.tv_submit, "et_phone=", "请输入手机号", "et_phone=13800000001 et_yzm=", "请输入验证码");
        // No check reached the server, so no token was stored.
        assertEquals("", SPUserInfo.getToken(login));
    }

    @Test
    public void registerInputChecks() {
        LoginAct login = login();
        click(login, R.id.tv_to_reg);
        Activity reg = next(login);
        // Asking for a code checks only the phone, while submitting checks phone, code, password
        // and the repeated password in that order.
        checks(reg, R.id.tvCode, "et_phone=", "手机号不能为空", "et_phone=1370000000", "请输入合法的手机号");
        checks(reg, R.id.btnSubmit, "et_phone=", "手机号不能为空", "et_phone=1370000000", "请输入合法的手机号",
                "et_phone=13700000009 et_code=", "请输入短信验证码", "et_code=123456 et_pwd=", "请输入密码",
                "et_pwd=abc123 et_pwd2=abc124", "两次密码输入不一致");
    }

    @Test
    public void forgetPasswordInputChecks() {
        LoginAct login = login();
        click(login, R.id.tv_forgot_pwd);
        Activity forget = next(login);
        // A code request with an empty phone is refused before any format check.
        checks(forget, R.id.tv_code, "et_phone=", "手机号不能为空");
        // A new password must have at least six characters; abc123 passes, and then only the
        // mismatch with abc124 is reported.
        checks(forget, R.id.btn_et_pwd, "et_phone=1380000000", "请输入合法的手机号",
                "et_phone=13800000001 et_yzm=", "请输入短信验证码", "et_yzm=123456 et_new_pwd=", "密码不能少于6位",
                "et_new_pwd=abc123 et_new_pwd2=abc124", "两次密码输入不一致");
    }
}
