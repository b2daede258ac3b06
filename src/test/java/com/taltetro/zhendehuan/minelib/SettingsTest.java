/*
 * Exercises the settings screen and the screens its rows open, using AccountTest's static helpers
 * for signing in, clicking, typing, reading toasts and input checks. The settings helper signs an
 * account in and builds MySettingAct from the intent the Mine tab starts. row, confirm and read
 * build on it: they open a sub-screen, accept a dialog, and read an account under the server.state
 * lock. Tests change the profile, avatar, password, phone binding and cache, and sign out. Each
 * then compares the screen, the values kept in SPUserInfo and the account on the server.
 */
package com.taltetro.zhendehuan.minelib;

import static com.taltetro.zhendehuan.minelib.AccountTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.utils.ImageUtil;
import com.taltetro.zhendehuan.AppTest;
import com.taltetro.zhendehuan.MainActivity;
import com.taltetro.zhendehuan.im.IMController;
import com.taltetro.zhendehuan.minelib.ui.act.my.MySettingAct;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.State;

/** Settings (MySettingAct) and the screens it opens, against the stand-in server. */
public class SettingsTest extends AppTest {

    /** Signs a in and opens settings from the Mine tab's toolbar. */
    static ActivityController<MySettingAct> settings(State.Account a) {
        signIn(a);
        MainActivity main = mineTab().get();
        click(main, R.id.ll_setup);
        // The screen is built from the intent the Mine tab actually started, so it receives
        // whatever that entry put into it.
        return Robolectric.buildActivity(MySettingAct.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Opens the screen the settings row starts. */
    static Activity row(ActivityController<MySettingAct> s, int row) {
        click(s.get(), row);
        // Clicks the row, then takes the next started screen, so each call must follow a click
        // that starts a screen.
        return next(s.get());
    }

    /** Checks the latest dialog's message and taps its positive button. */
    static void confirm(String message) {
        Dialog ask = ShadowDialog.getLatestDialog();
        // android.R.id.message and button1 are the platform alert dialog's message view and
        // positive button, so this helper fits only dialogs built that way.
        assertEquals(message, ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        click(ask.findViewById(android.R.id.button1));
        // Idling lets the work posted by the positive button run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** a, as the server last left it. */
    static State.Account read(State.Account a) {
        // Returns the same object. Taking the lock orders these field reads after any server
        // writes made under the server.state lock.
        synchronized (server.state) {
            return a;
        }
    }


    @Test
    public void profileShowsTheUserAndRowsOpenTheirScreens() {
        State.Account a = account();
        // sex "2" must show as 女; sexIsChangedOnServerAndShown checks that "1" shows as 男.
        a.sex = "2";
        SPUserInfo.setIdCard(ctx(), "330102199001011234");
        MySettingAct s = settings(a).get();
        assertEquals("设置", text(s, R.id.title));
        assertEquals(a.uname, text(s, R.id.tv_nick_name));
        assertEquals(a.phone, text(s, R.id.tv_phone));
        assertEquals("330102199001011234", text(s, R.id.tv_idcard));
        assertEquals("女", text(s, R.id.txt_sex));
        // Lists pairs of row id and the simple class name that row must start; the loop steps by
        // two to read one pair at a time.
        Object[] rows = {R.id.ll_nickname, "MyEditNickNameAct", R.id.ll_phone, "MyGbPhoneAct", R.id.ll_idcard, "MyIdCardAct",
                R.id.ll_address, "MyManagerAddressAct", R.id.ll_currency, "MyCurrencyAct", R.id.ll_pwd, "MyEditPwdAct"};
        for (int i = 0; i < rows.length; i += 2) {
            click(s, (Integer) rows[i]);
            assertEquals(rows[i + 1], started(s));
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedResizedAndUploaded() throws Exception {
        State.Account a = account();
        shadowOf(ctx()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MySettingAct s = settings(a).get();
        // Two different colours let the second upload be told apart from the first, both on the
        // server and in the view.
        for (int color : new int[]{0xFF3366CC, 0xFFCC6633}) { // a second change shows its own picture
            click(s, R.id.cover_user_photo);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.select_album));
            Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
            // The pick result carries a content URI, and the screen then starts a crop. The test
            // writes the crop's output itself at ImageUtil.getFileName() before answering it.
            shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
            Intent crop = shadowOf(s).getNextStartedActivityForResult().intent;
            // Creates the parent directory in case it does not exist yet, because the
            // FileOutputStream below cannot create it.
            new File(ImageUtil.getFileName()).getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(ImageUtil.getFileName())) {
                out.write(image(color));
            }
            assertEquals("修改成功！", toast(() -> shadowOf(s).receiveResult(crop, Activity.RESULT_OK, new Intent())));
            byte[] stored;
            synchronized (server.state) {
                // The server keys stored uploads by the account's photo path, and SPUserInfo keeps
                // that path's full URL.
                stored = server.state.avatars.get(a.photo);
                assertEquals(server.state.url(a.photo), SPUserInfo.getPhoto(s));
            }
            Bitmap up = BitmapFactory.decodeByteArray(stored, 0, stored.length);
            assertEquals(20, up.getWidth()); // the 40x30 pick, halved
            assertEquals(15, up.getHeight());
            // The view updates asynchronously; waiting for the picture's colour to match shows
            // that this round's image is displayed, not the previous one.
            idleUntil(() -> picture(s.findViewById(R.id.cover_user_photo)) == color);
        }
    }

    /** The crop comes back to a settings screen the system recreated meanwhile; a crop that saved no picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarAfterRecreationAndAfterAFailedCrop() throws Exception {
        shadowOf(ctx()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MySettingAct> c = settings(account());
        // A one-slot array lets the handler lambda record the failure, since a lambda can capture
        // only effectively final locals.
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e); // the upload's worker thread
        for (int i = 0; i < 2; i++) {
            click(c.get(), R.id.cover_user_photo);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.select_album));
            Intent pick = shadowOf(c.get()).getNextStartedActivityForResult().intent;
            shadowOf(c.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
            int crop = shadowOf(c.get()).getNextStartedActivityForResult().requestCode;
            // Deleting the file first means round 0 sees only the picture written next, and round
            // 1 finds no file at all.
            new File(ImageUtil.getFileName()).delete();
            if (i == 0) {
                try (FileOutputStream out = new FileOutputStream(ImageUtil.getFileName())) {
                    out.write(image(0xFF3366CC));
                }
                // Recreation replaces the activity, so the result goes by request code to the new
                // instance from c.get(), as it would after a restore.
                c.recreate();
                assertEquals("修改成功！", toast(() -> shadowOf(c.get()).callOnActivityResult(crop, Activity.RESULT_OK, new Intent())));
            } else {
                shadowOf(c.get()).callOnActivityResult(crop, Activity.RESULT_OK, new Intent());
                // Round 1 has no toast to wait for, so it sleeps to give any worker-thread failure
                // time to reach the handler before the check below.
                Thread.sleep(500);
            }
        }
        // Restores the previous handler before asserting, so a failing assert cannot leave this
        // handler installed.
        Thread.setDefaultUncaughtExceptionHandler(was);
        assertNull(crash[0]);
    }

    @Test
    public void sexIsChangedOnServerAndShown() {
        State.Account a = account();
        a.sex = "1";
        MySettingAct s = settings(a).get();
        assertEquals("男", text(s, R.id.txt_sex));
        click(s, R.id.lv_sex);
        // tap returns the toast the tap raised. Afterwards the screen, SPUserInfo and the server
        // must all hold the new value.
        assertEquals("修改成功！", tap(ShadowDialog.getLatestDialog().findViewById(R.id.woman)));
        assertEquals("女", text(s, R.id.txt_sex));
        assertEquals("2", SPUserInfo.getSex(s));
        assertEquals("2", read(a).sex);
    }

    @Test
    public void nicknameIsChanged() {
        State.Account a = account();
        ActivityController<MySettingAct> s = settings(a);
        Activity edit = row(s, R.id.ll_nickname);
        assertEquals(a.uname, text(edit, R.id.et_nick_name));
        type(edit, R.id.et_nick_name, "新昵称");
        assertEquals("昵称修改成功！", tap(edit, R.id.btn_save));
        assertTrue(edit.isFinishing());
        assertEquals("新昵称", read(a).uname);
        // Pausing and resuming settings is what makes the nickname row show the new value, so this
        // is driven before reading the row.
        s.pause().resume();
        assertEquals("新昵称", text(s.get(), R.id.tv_nick_name));
    }

    @Test
    public void idCardIsChanged() {
        State.Account a = account();
        ActivityController<MySettingAct> s = settings(a);
        Activity edit = row(s, R.id.ll_idcard);
        // An 18-character value ending in X is accepted and saved as typed.
        type(edit, R.id.et_nickName, "33010219900101123X");
        assertEquals("身份证修改成功！", tap(edit, R.id.btn_save));
        assertTrue(edit.isFinishing());
        assertEquals("33010219900101123X", read(a).idcard);
        s.pause().resume();
        assertEquals("33010219900101123X", text(s.get(), R.id.tv_idcard));
    }

    @Test
    public void passwordIsChangedWithCode() {
        State.Account a = account();
        Activity edit = row(settings(a), R.id.ll_pwd);
        type(edit, R.id.et_phone, a.phone);
        assertEquals("验证码已发送", tap(edit, R.id.tv_code));
        // server.lastCode gives the code just sent to that phone. The two new-password fields must
        // match and be at least 6 characters long, as editPasswordInputChecks shows.
        type(edit, R.id.et_yzm, server.lastCode(a.phone), R.id.et_new_pwd, "newpwd2", R.id.et_new_pwd2, "newpwd2");
        assertEquals("密码修改成功", tap(edit, R.id.btn_save));
        assertTrue(edit.isFinishing());
        assertEquals("newpwd2", read(a).pwd);
    }

    @Test
    public void phoneIsReboundInTwoSteps() {
        State.Account a = account();
        String old = a.phone, phone = newPhone();
        Activity now = row(settings(a), R.id.ll_phone);
        type(now, R.id.et_phone, old);
        assertEquals("验证码已发送", tap(now, R.id.tv_code));
        type(now, R.id.et_yzm, server.lastCode(old));
        // The first screen only verifies the current phone; success leads to a second screen for
        // the new number.
        assertEquals("验证成功", tap(now, R.id.btn_save));

        Activity fresh = next(now);
        assertEquals("新手机号", text(fresh, R.id.tv_phone));
        type(fresh, R.id.et_phone, phone);
        assertEquals("验证码已发送", tap(fresh, R.id.tv_code));
        type(fresh, R.id.et_yzm, server.lastCode(phone));
        assertEquals("手机号更换成功，请重新登录", tap(fresh, R.id.btn_save));
        // Rebinding ends the session: the saved token is empty, the server keeps no token for the
        // uid, and login starts on a cleared task.
        assertEquals("", SPUserInfo.getToken(fresh));
        Intent login = shadowOf(fresh).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith(".LoginAct"));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0); // Back leads to no signed-in screen
        synchronized (server.state) {
            assertEquals(phone, a.phone);
            assertFalse(server.state.tokens.containsValue(a.uid));
        }
    }

    @Test
    public void cacheIsCleared() throws Exception {
        // A file of 1 << 20 bytes in the cache dir makes the shown size at least 1 once the MB
        // suffix is stripped and the rest parsed.
        File junk = new File(ctx().getCacheDir(), "junk.bin");
        try (RandomAccessFile f = new RandomAccessFile(junk, "rw")) {
            f.setLength(1 << 20);
        }
        Activity cur = row(settings(account()), R.id.ll_currency);
        String size = text(cur, R.id.tv_cakth);
        assertTrue(size, Double.parseDouble(size.replace("MB", "")) >= 1);
        click(cur, R.id.ll_clear);
        confirm("是否清除缓存");
        // The toast states a positive amount cleared, after which the size label reads 0MB and the
        // file is gone.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("已清除[1-9][0-9.]*MB缓存"));
        assertEquals("0MB", text(cur, R.id.tv_cakth));
        assertFalse(junk.exists());
    }

    @Test
    public void logoutClearsUserImAndPushAndSignsMineTabOut() {
        State.Account a = account();
        signIn(a);
        // Connects IM and sets a push alias, so the sign-out below can be seen clearing both.
        SPUserInfo.setRongCloudToken(ctx(), "rong-" + a.uid);
        IMController.connect(ctx());
        JPushInterface.setAlias(ctx(), 1003, a.uid);
        assertTrue(IMController.isConnect());
        ActivityController<MainActivity> main = mineTab();
        click(main.get(), R.id.ll_setup);
        MySettingAct s = next(main.get());
        click(s, R.id.tv_exit);
        confirm("确定注销当前帐号吗？");
        assertEquals("", SPUserInfo.getToken(s));
        assertEquals("", SPUserInfo.getUid(s));
        assertFalse(IMController.isConnect());
        assertNull(JPushInterface.alias);
        assertEquals("LoginAct", started(s));
        assertTrue(s.isFinishing());
        // After sign-out the Mine tab, once resumed, shows the signed-out name, hides the phone
        // and shows an order count of 0.
        main.pause().resume();
        assertEquals("请登录", text(main.get(), R.id.tv_nickname));
        assertEquals(View.GONE, main.get().findViewById(R.id.tv_phone).getVisibility());
        assertEquals("0", text(main.get(), R.id.tv_order_count));
    }

    @Test
    public void editPasswordInputChecks() {
        Activity edit = row(settings(account()), R.id.ll_pwd);
        // The checks run in order, and each pair fixes the previous pair's problem. The expected
        // messages therefore also show the order in which the screen checks its fields.
        checks(edit, R.id.tv_code, "et_phone=", "手机号不能为空");
        checks(edit, R.id.btn_save, "et_phone=1380000000", "请输入合法的手机号",
                "et_phone=13800000001 et_yzm=", "请输入短信验证码", "et_yzm=123456 et_new_pwd=", "密码不能少于6位",
                "et_new_pwd=abc123 et_new_pwd2=abc124", "两次密码输入不一致");
    }

    @Test
    public void phoneScreensInputChecks() {
        State.Account a = account();
        Activity now = row(settings(a), R.id.ll_phone);
        checks(now, R.id.tv_code, "et_phone=", "手机号不能为空", "et_phone=13800000001", "原手机号输入错误");
        checks(now, R.id.btn_save, "et_phone=", "手机号不能为空", "et_phone=1380000000", "请输入合法的手机号",
                "et_phone=" + a.phone + " et_yzm=", "请输入短信验证码");
        // No code has been sent yet, because every tv_code tap above was rejected before any
        // request was made.
        assertNull(server.lastCode(a.phone));
        tap(now, R.id.tv_code);
        type(now, R.id.et_yzm, server.lastCode(a.phone));
        tap(now, R.id.btn_save);
        Activity fresh = next(now);
        checks(fresh, R.id.tv_code, "et_phone=", "新手机号不能为空");
        checks(fresh, R.id.btn_save, "et_phone=", "新手机号不能为空", "et_phone=1380000000", "请输入合法的手机号",
                "et_phone=13800000009 et_yzm=", "请输入短信验证码");
    }

    @Test
    public void nicknameAndIdCardInputChecks() {
        ActivityController<MySettingAct> s = settings(account());
        checks(row(s, R.id.ll_nickname), R.id.btn_save, "", "昵称未修改", "et_nick_name=一二三四五六七八九十一", "昵称不能超过10位");
        SPUserInfo.setIdCard(ctx(), "330102199001011234");
        // The id card is saved before the screen opens, so the unchanged check compares against
        // that value. A 19-character value exceeds the 18-character limit.
        checks(row(s, R.id.ll_idcard), R.id.btn_save, "", "身份证未修改", "et_nickName=3301021990010112345", "身份证不能超过18位");
    }
}
