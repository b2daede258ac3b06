/*
 * Drives the sell (典当) tab, the swap sheet on the goods detail, the sell form's web page and photo
 * field, the share tab and the product route through Robolectric, and checks each screen against
 * the server data in server.state. Helpers sign in the first account, read the category titles
 * from the server and map the shown list rows by title, so a test can compare what is shown with
 * what the server holds. Every read or change of server.state happens inside a synchronized block
 * on it. A test that empties server data puts it back in a finally block, so the later tests still
 * see the categories. Intents are read with getNextStartedActivity, which consumes each one, so
 * the order of clicks and reads matters.
 */
package com.taltetro.zhendehuan.newslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import com.github.mzule.activityrouter.router.Routers;
import com.taltetro.zhendehuan.minelib.ui.act.my.MyFxAct;
import com.taltetro.zhendehuan.minelib.ui.act.my.MySaleAct;
import com.taltetro.zhendehuan.minelib.ui.act.user.LoginAct;
import com.taltetro.zhendehuan.newslib.ui.activity.ProductAct;
import com.taltetro.zhendehuan.newslib.ui.fragment.FragmentShareH5;
import com.taltetro.zhendehuan.newslib.ui.activity.WebViewAct;
import com.yanzhenjie.permission.PermissionActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.peldevo.network.Url;
import com.taltetro.zhendehuan.AppTest;
import com.taltetro.zhendehuan.MainActivity;
import com.taltetro.zhendehuan.R;
import com.taltetro.zhendehuan.newslib.ui.activity.ChuShouAct;
import com.taltetro.zhendehuan.ui.act.GoodsDetailAct;
import com.taltetro.zhendehuan.newslib.ui.fragment.FragmentDD;
import com.taltetro.zhendehuan.newslib.ui.fragment.FragmentNewstoFmt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import shopserver.State;

/**
 * The 2000dp-tall screen gives the category lists room to lay out every row, and rows() only sees
 * rows that are laid out as children.
 */
@Config(qualifiers = "h2000dp")
public class SellShareTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Logs the first server account in and stores its token where the app reads it, so requests
     * from then on are made as that user; the token is returned so a test can compare it with
     * loaded URLs.
     */
    private String signIn() {
        String token;
        synchronized (server.state) {
            token = server.state.login(server.state.accounts.get(0));
        }
        SPUserInfo.setToken(app, token);
        return token;
    }

    /**
     * Returns the category titles in the server's order, read under the state lock; the list tests
     * compare this with the shown titles, so a difference in order fails as well.
     */
    private static List<String> titles() {
        synchronized (server.state) {
            return server.state.sellPage.stream().map(n -> n.title).collect(Collectors.toList());
        }
    }

    /**
     * Returns the first attached fragment of the given class, or null while none is attached,
     * which is what the idleUntil conditions poll for.
     */
    private static <T extends Fragment> T fragment(FragmentActivity act, Class<T> cls) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The category rows shown in list, by title. */
    private static Map<String, View> rows(View list) {
        // A LinkedHashMap keeps the display order, so keySet can be compared with titles(); two
        // rows with the same title would keep only the last one.
        Map<String, View> out = new LinkedHashMap<>();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            TextView title = ((ViewGroup) list).getChildAt(i).findViewById(R.id.tv_title_dd);
            // Children without tv_title_dd, such as the list's header or footer views, are
            // skipped.
            if (title != null) {
                out.put(title.getText().toString(), ((ViewGroup) list).getChildAt(i));
            }
        }
        return out;
    }

    /** The 典当 tab as the home tab's 典当 entry shows it, once its categories arrived. */
    private MainActivity sellTab() {
        // Starts from the home tab: its 典当 entry switches MainActivity to the tab_dd tab instead
        // of opening a new screen.
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        act.findViewById(R.id.ll_diandang).performClick();
        idleUntil(() -> fragment(act, FragmentDD.class) != null);
        assertTrue(act.findViewById(R.id.tab_dd).isSelected());
        View list = fragment(act, FragmentDD.class).getView().findViewById(R.id.rc_bottom);
        // Waits until the list rows match the server titles exactly, which also covers the end of
        // the asynchronous load.
        idleUntil(() -> titles().equals(new ArrayList<>(rows(list).keySet())));
        return act;
    }

    /** 典当 tab: the server's categories with their icons; refresh and the empty state; a tap opens the form or sign-in. */
    @Test
    public void sellTabListsCategoriesAndOpensFormOrSignIn() {
        MainActivity act = sellTab();
        View view = fragment(act, FragmentDD.class).getView();
        LRecyclerView list = view.findViewById(R.id.rc_bottom);
        assertEquals(titles(), new ArrayList<>(rows(list).keySet()));
        assertEquals(View.GONE, view.findViewById(R.id.img_claer).getVisibility()); // the sheet's close icon
        ImageView bag = rows(list).get("箱包").findViewById(R.id.image);
        // The bag row's icon is compared by the resource it was built from, and the hot marker
        // shows on 箱包 but not on 腕表.
        assertEquals(R.mipmap.icn_hs_2, shadowOf(bag.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, rows(list).get("箱包").findViewById(R.id.img_hot).getVisibility());
        assertEquals(View.GONE, rows(list).get("腕表").findViewById(R.id.img_hot).getVisibility());

        // Empties the server's categories so that a pull-to-refresh gets an empty list; the copy
        // in saved is put back in finally even if an assertion fails, because the other tests need
        // the categories.
        List<State.Named> saved;
        synchronized (server.state) {
            saved = new ArrayList<>(server.state.sellPage);
            server.state.sellPage.clear();
        }
        try {
            list.setRefreshing(true);
            idleUntil(() -> view.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
            assertTrue(rows(list).isEmpty());
        } finally {
            synchronized (server.state) {
                server.state.sellPage.addAll(saved);
            }
        }
        // A second refresh after the restore must hide the empty view and show the same titles
        // again.
        list.setRefreshing(true);
        idleUntil(() -> view.findViewById(R.id.ll_no_data).getVisibility() == View.GONE);
        assertEquals(titles(), new ArrayList<>(rows(list).keySet()));

        // Without a token the tap opens LoginAct with key "1"; after signIn the same row opens
        // ChuShouAct with the category's ids extra, "5" for 腕表.
        rows(list).get("腕表").performClick();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("key"));
        signIn();
        rows(list).get("腕表").performClick();
        Intent form = shadowOf(app).getNextStartedActivity();
        assertEquals(ChuShouAct.class.getName(), form.getComponent().getClassName());
        assertEquals("5", form.getStringExtra("ids"));
    }

    /** The goods detail's 置换 opens the sheet with the same categories; its close icon closes it. */
    @Test
    public void swapSheetListsCategoriesAndCloses() {
        // goods.get(0) supplies an existing product id, so the detail page can load.
        String pid = server.state.goods.get(0).id;
        GoodsDetailAct act = Robolectric.buildActivity(GoodsDetailAct.class,
                new Intent(app, GoodsDetailAct.class).putExtra("pid", pid)).setup().get();
        act.findViewById(R.id.tv_zhihuan).performClick();
        idleUntil(() -> fragment(act, FragmentNewstoFmt.class) != null
                && titles().equals(new ArrayList<>(rows(fragment(act, FragmentNewstoFmt.class).getView().findViewById(R.id.rc_bottom)).keySet())));
        FragmentNewstoFmt sheet = fragment(act, FragmentNewstoFmt.class);
        sheet.getView().findViewById(R.id.img_claer).performClick();
        // The close icon removes the sheet, and the wait polls isAdded until the dismissal has
        // run.
        idleUntil(() -> !sheet.isAdded());
        // The second tap shows the very same fragment instance again, so the test checks the saved
        // reference instead of looking the fragment up anew.
        act.findViewById(R.id.tv_zhihuan).performClick();
        idleUntil(() -> sheet.isAdded() && sheet.getDialog().isShowing());
    }

    /**
     * The screens wrap their WebView in WebViewWithProgress under R.id.webView; this unwraps it so
     * shadowOf can read the loaded URL and the installed clients.
     */
    private static WebView web(android.app.Activity act) {
        return ((WebViewWithProgress) act.findViewById(R.id.webView)).getWebView();
    }

    /** Sell form: the category's page with the user's token; "my sales" and protocol links open their screens. */
    @Test
    public void sellFormLoadsCategoryPageAndOpensItsLinks() {
        // Signing in before the tab is built makes the 腕表 tap open the form directly instead of
        // LoginAct.
        String token = signIn();
        MainActivity main = sellTab();
        rows(fragment(main, FragmentDD.class).getView().findViewById(R.id.rc_bottom)).get("腕表").performClick();
        ChuShouAct act = Robolectric.buildActivity(ChuShouAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("卖腕表", ((TextView) act.findViewById(R.id.title)).getText().toString());
        // The form loads the category's page with the token appended, and the server resolves that
        // token back to the first account.
        assertEquals(Url.SELL_WANBIAO + token, shadowOf(web(act)).getLastLoadedUrl());
        synchronized (server.state) {
            assertEquals(server.state.accounts.get(0), server.state.byToken(token));
        }

        // The client is called directly with URLs, as the page's links would call it; true means
        // the form handled the link itself instead of loading it.
        WebViewClient client = shadowOf(web(act)).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web(act), Url.PROTOCOL + "2"));
        // The protocol link opens a WebViewAct titled 协议声明 that loads the same URL.
        WebViewAct protocol = Robolectric.buildActivity(WebViewAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("协议声明", ((TextView) protocol.findViewById(R.id.title)).getText().toString());
        assertEquals(Url.PROTOCOL + "2", shadowOf(web(protocol)).getLastLoadedUrl());

        // The "my sales" page link starts MySaleAct and finishes the form.
        client.shouldOverrideUrlLoading(web(act), "http://www.vendor.example/mysell.html");
        assertEquals(MySaleAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    /** The photo field: camera permission through AndPermission (denied, rationale, granted), then camera or album. */
    @Test
    public void photoFieldAsksCameraPermissionAndHandsBackPicture() throws Exception {
        signIn();
        // The chooser checks external storage before anything else, so storage is marked mounted
        // first; the unmounted case comes at the end.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChuShouAct act = Robolectric.buildActivity(ChuShouAct.class,
                new Intent(app, ChuShouAct.class).putExtra("ids", "3")).setup().get();
        WebChromeClient chrome = shadowOf(web(act)).getWebChromeClient();
        // Each onShowFileChooser call below hands exactly one value to this list, so got.get(0) to
        // got.get(4) belong to the five calls in order: denied, album, camera, no storage, wrong
        // format.
        List<Uri[]> got = new ArrayList<>();

        chrome.onShowFileChooser(web(act), got::add, null);
        // With camera permission denied there is a toast and then a dialog pointing to 设置; its
        // negative button ends the chooser with a null result.
        answerPermission(PackageManager.PERMISSION_DENIED);
        assertEquals("相机权限获取失败", ShadowToast.getTextOfLatestToast());
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) settings.findViewById(android.R.id.message)).getText().toString().contains("设置"));
        settings.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(null, got.get(0));

        // With the rationale flag set, AndPermission first shows its rationale dialog, and its
        // positive button continues the request; the permission is granted and the flag cleared
        // before the permission screen answers.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        chrome.onShowFileChooser(web(act), got::add, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        pm.setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        // Once permission is granted, the source dialog offers the camera as item 0 and the album
        // as item 1.
        assertEquals(Arrays.asList("拍照", "从相册中选择"), Arrays.stream(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems())
                .map(CharSequence::toString).collect(Collectors.toList()));
        // An album pick is compressed into fuiou_wmp/temp/compress.jpg under external storage, and
        // that file's Uri, not the media store Uri, goes back to the page.
        pick(act, "shot.png");
        File compressed = new File(Environment.getExternalStorageDirectory(), "fuiou_wmp/temp/compress.jpg");
        assertTrue(compressed.length() > 0);
        assertEquals(Uri.fromFile(compressed), got.get(1)[0]);

        chrome.onShowFileChooser(web(act), got::add, null);
        // The camera item starts a capture intent; the test writes an 8×8 JPEG into its
        // EXTRA_OUTPUT file itself, as a camera app would, and after RESULT_OK that same Uri goes
        // back unchanged.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(act).getNextStartedActivityForResult().intent;
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(shot.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(act).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(shot, got.get(2)[0]);

        // Without mounted storage the chooser shows a toast and ends with null, without asking for
        // a source.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        chrome.onShowFileChooser(web(act), got::add, null);
        assertEquals("请插入手机存储卡再使用本功能", ShadowToast.getTextOfLatestToast());
        assertEquals(null, got.get(3));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A GIF is refused with a toast, and the page gets Uri.parse("") instead of null.
        chrome.onShowFileChooser(web(act), got::add, null);
        pick(act, "anim.gif");
        assertEquals("上传的图片仅支持png或jpg格式", ShadowToast.getTextOfLatestToast());
        assertEquals(Uri.parse(""), got.get(4)[0]);

        // a WebView older than 5.0 calls its hidden openFileChooser hook instead, with a ValueCallback<Uri>
        List<Uri> old = new ArrayList<>();
        // The hook is looked up by its signature on the client's own class and called by
        // reflection with a ValueCallback<Uri>; the same album flow then hands back the compressed
        // file's Uri.
        Method hook = chrome.getClass().getMethod("openFileChooser", ValueCallback.class, String.class, String.class);
        hook.setAccessible(true);
        hook.invoke(chrome, (ValueCallback<Uri>) old::add, "image/*", "");
        pick(act, "shot.png");
        assertEquals(Arrays.asList(Uri.fromFile(compressed)), old);
    }

    /** The permission screen AndPermission started answers as the user did. */
    private void answerPermission(int result) {
        // AndPermission asks by starting PermissionActivity; the request intent carries the
        // requested permissions under KEY_INPUT_PERMISSIONS, and they go back together with the
        // single result code given.
        Intent request = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(PermissionActivity.class, request).setup().get();
        // Clearing the started-activity queue keeps this request from being read later as the next
        // screen.
        shadowOf(app).clearNextStartedActivities();
        screen.onRequestPermissionsResult(0, request.getStringArrayExtra("KEY_INPUT_PERMISSIONS"), new int[]{result});
        // Idling the main looper for one second runs the tasks due within that second, so the
        // toast and dialog that follow the answer exist when the test reads them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Picks the picture named name from the album (a media store row and its file). */
    private void pick(ChuShouAct act, String name) throws Exception {
        // Item 1 of the source dialog is the album; the chooser wraps an ACTION_GET_CONTENT intent
        // under EXTRA_INTENT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent chooser = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        // The MIME type comes from the extension: "shot.png" gives image/png and "anim.gif" gives
        // image/gif.
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/" + name.substring(name.indexOf('.') + 1));
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        String path;
        // The DATA column gives the file path the resolver assigned to the new row; the picture is
        // written there so the app can read it through the returned content Uri.
        try (Cursor c = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            path = c.getString(0);
        }
        new File(path).getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(path)) {
            // The content is always an 8×8 PNG whatever the name, so a refusal comes from the
            // row's name or type and not from the bytes.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album's reply carries only the content Uri, as its data.
        shadowOf(act).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** Share tab: loads the share page; its share link opens sign-in, then (signed in) MyFxAct. */
    @Test
    public void shareTabLoadsPageAndOpensShareScreen() {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        act.findViewById(R.id.tab_share).performClick();
        idleUntil(() -> fragment(act, FragmentShareH5.class) != null);
        View view = fragment(act, FragmentShareH5.class).getView();
        WebView web = ((WebViewWithProgress) view.findViewById(R.id.webViews1)).getWebView();
        assertEquals("分享赚钱", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Url.SHARE, shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // An outside share link is intercepted: it opens LoginAct with key "1" without a token,
        // and MyFxAct once signed in.
        String link = "https://www.share.com/?goods=1";
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        assertEquals("1", login.getStringExtra("key"));
        signIn();
        client.shouldOverrideUrlLoading(web, link);
        assertEquals(MyFxAct.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A link under Url.H5_URL is loaded in the same WebView instead of opening a screen.
        client.shouldOverrideUrlLoading(web, Url.H5_URL + "share_rule.html");
        assertEquals(Url.H5_URL + "share_rule.html", shadowOf(web).getLastLoadedUrl());
    }

    /** Route ProductAct/<id> opens the new-product page of that product. */
    @Test
    public void productRouteLoadsProductPage() {
        // Routers.open returns true when the route matched; the product id after the slash becomes
        // the suffix of Url.NEW_PRODUCT in the loaded page.
        assertTrue(Routers.open(app, "jiashang://ProductAct/12"));
        ProductAct act = Robolectric.buildActivity(ProductAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("新品速递详情", ((TextView) act.findViewById(R.id.title)).getText().toString());
        assertEquals(Url.NEW_PRODUCT + "12", shadowOf(web(act)).getLastLoadedUrl());
    }
}
