/*
 * Hosts a sell page in a WebView. The "ids" intent extra picks the toolbar title and the URL, and
 * the user's token is appended to that URL. A WebViewClient keeps same-host links inside the view
 * and hands the rest to the native router, a second WebView screen or external apps. When the page
 * asks for a file, the chrome client stores the page's callback, selectImage offers camera or
 * gallery, and onActivityResult turns the returned image into a Uri, then answers and clears the
 * stored callback. The callback fields, cameraUri, imagePaths and compressPath carry state between
 * these steps.
 */
package com.taltetro.zhendehuan.newslib.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.utils.FileUtils;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.taltetro.zhendehuan.newslib.ui.common.DefaultRationale;
import com.taltetro.zhendehuan.newslib.ui.common.PermissionSetting;
import com.taltetro.zhendehuan.newslib.ui.common.RealPathFromUriUtils;
import com.peldevo.network.Loading;
import com.peldevo.network.Url;
import com.github.mzule.activityrouter.router.Routers;
import com.tl.news.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Rationale;

import java.io.File;
import java.util.List;

public class ChuShouAct extends BaseActivity {

    Toolbar toolbar;
    TextView title;
    WebViewWithProgress webView;
    private Rationale mRationale;
    private PermissionSetting mSetting;
    private String ids;
    WebView webViews;
    /**
     * Request codes that let onActivityResult tell a camera capture from a gallery pick.
     */
    public static final int REQ_CAMERA = 2;
    public static final int REQ_CHOOSE = 3;
    String imagePaths;
    /**
     * Target path for the compressed gallery image. The dialog handler in selectImage fills it in,
     * and chosePic deletes whatever file it names from the previous pick.
     */
    String compressPath = "";
    /**
     * File Uri the camera was told to write to. After a capture, onActivityResult hands it back to
     * the page.
     */
    Uri cameraUri;

    @Override
    protected int getLayoutId() {
        return R.layout.act_util_webview;
    }

    @Override
    public void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        title = (TextView) findViewById(R.id.title);
        webView = (WebViewWithProgress) findViewById(R.id.webView);
        mRationale = new DefaultRationale();
        mSetting = new PermissionSetting(this);
        // The "ids" extra must be present, because equals is called on it. Values other than "3"
        // to "8" set no title and load no page.
        ids = getIntent().getStringExtra("ids");
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webViews = webView.getWebView();
        if (ids.equals("3")) {
            title.setText("卖珠宝");
            initWebview(Url.SELL_ZHUBAO + SPUserInfo.getToken(mContext));
        } else if (ids.equals("4")) {
            title.setText("卖箱包");
            initWebview(Url.SELL_XIANGBAO + SPUserInfo.getToken(mContext));
        } else if (ids.equals("5")) {
            title.setText("卖腕表");
            initWebview(Url.SELL_WANBIAO + SPUserInfo.getToken(mContext));
        } else if (ids.equals("6")) {
            title.setText("卖玉石");
            initWebview(Url.SELL_YUSHI + SPUserInfo.getToken(mContext));
        } else if (ids.equals("7")) {
            title.setText("卖翡翠");
            initWebview(Url.SELL_FEICUI + SPUserInfo.getToken(mContext));
        } else if (ids.equals("8")) {
            title.setText("卖数码");
            initWebview(Url.SELL_SHUMA + SPUserInfo.getToken(mContext));
        }
    }

    /**
     * Wires the client, settings and chrome client onto the inner WebView, then loads the page.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebview(String url) {
        // Host of the first URL, captured so that later links can be compared against it.
        final String startHost = Uri.parse(url).getHost();
        webViews.setWebViewClient(new WebViewClient() {
            //开始加载网页
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading dialog shown here stays up until onPageFinished dismisses it.
                Loading.show(ChuShouAct.this, "请稍等");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Loading.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            // Always returns true, so the WebView never follows a link on its own. Each URL is
            // either loaded explicitly, routed to a native screen, or sent out as an intent.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // One fixed URL is replaced by the native sale list through the router. This
                // screen then finishes, so back does not return to it.
                if (url.equals("http://www.vendor.example/mysell.html")) {
                    Routers.open(mContext, "jiashang://MySaleActss/");
                    finish();
                } else if (url.contains("H5/member/protocol.html")) {
                    // Protocol pages open in a separate WebViewAct, which receives the link as the
                    // "url" extra.
                    startActivity(new Intent(ChuShouAct.this, WebViewAct.class)
                            .putExtra("url", url));
                } else {
                    Uri target = Uri.parse(url);
                    // Hosts are compared without regard to case. A page on the starting host stays
                    // in this view, while another host, a URL with no host, or a null startHost
                    // goes to ACTION_VIEW.
                    if (startHost != null && startHost.equalsIgnoreCase(target.getHost())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            // If no app can handle the link, the exception is caught and nothing
                            // happens.
                            startActivity(new Intent(Intent.ACTION_VIEW, target));
                        } catch (ActivityNotFoundException e) {
                            // no application available to open this link
                        }
                    }
                }
                return true;
            }
        });
        // File access is turned off, while JavaScript, DOM storage, databases, zoom and
        // script-opened windows are enabled for the page.
        webViews.getSettings().setJavaScriptEnabled(true);
        webViews.getSettings().setDomStorageEnabled(true);
        webViews.getSettings().setJavaScriptEnabled(true);//可用JS
        webViews.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webViews.getSettings().setAllowFileAccess(false);
        webViews.getSettings().setSupportZoom(true);//支持缩放
        webViews.getSettings().setBuiltInZoomControls(true);
        webViews.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_CACHE_ELSE_NETWORK serves cached content whenever it is present, even if expired,
        // and goes to the network only on a cache miss.
        webViews.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webViews.getSettings().setDomStorageEnabled(true);
        webViews.getSettings().setDatabaseEnabled(true);
        //add java
        webViews.addJavascriptInterface(this, "Android");
        //4.4
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webViews.loadUrl(url);
        webViews.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Only one array-style request is held at a time. The stored callback stays set
                // until a later step answers and clears it, and clearing it lets this check accept
                // the next request.
                if (mFilePathCallback == null) {
                    mFilePathCallback = filePathCallback;
                    AndPermission.with(ChuShouAct.this).permission(Permission.Group.CAMERA).rationale(mRationale)
                            .onGranted(new Action() {
                                @Override
                                public void onAction(List<String> permissions) {
                                    if (AndPermission.hasAlwaysDeniedPermission(ChuShouAct.this, Permission.Group.CAMERA)) {
                                        selectImage();
                                    }
                                }
                            }).onDenied(new Action() {
                        @Override
                        public void onAction(@NonNull List<String> permissions) {
                            // On denial the page is answered with null so its file input is
                            // released, and the field is cleared for the next request. A settings
                            // prompt follows if the camera is permanently denied.
                            showToast("相机权限获取失败");
                            mFilePathCallback.onReceiveValue(null);
                            mFilePathCallback = null;
                            if (AndPermission.hasAlwaysDeniedPermission(ChuShouAct.this, permissions)) {
                                mSetting.showSetting(permissions);
                            }
                        }
                    }).start();
                }
                return true;
            }

            // These single-Uri variants carry no @Override because the public WebChromeClient
            // declares no such method. They store their callback in mUploadMessage and go straight
            // to the picker, with no permission request.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                if (mUploadMessage == null) {
                    mUploadMessage = uploadMsg;
                    selectImage();
                }
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // The capture hint is ignored, so both variants behave the same.
                openFileChooser(uploadMsg, acceptType);
            }
        });
    }

    /**
     * While a chooser is pending, exactly one of these two is expected to be set. selectImage,
     * onCancel and onActivityResult check mFilePathCallback first and otherwise use
     * mUploadMessage.
     */
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mFilePathCallback;

    private void selectImage() {
        // Without mounted external storage, the pending callback is answered with null and no
        // dialog is shown, since both the photo file and the compressed copy live there.
        if (!checkSDcard()) {
            if (mFilePathCallback != null) {
                mFilePathCallback.onReceiveValue(null);
                mFilePathCallback = null;
            } else {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            return;
        }
        // The options are "take a photo" and "choose from the album", and the chosen index selects
        // openCamera or chosePic.
        String[] selectPicTypeStr = {"拍照", "从相册中选择"};
        new AlertDialog.Builder(this).setItems(selectPicTypeStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        chosePic();
                        break;
                    default:
                        break;
                }
                // The temp directory is created and compressPath is set after the picker has been
                // launched, which is still before onActivityResult can use it.
                compressPath = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp";
                new File(compressPath).mkdirs();
                compressPath = compressPath + File.separator + "compress.jpg";
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Dismissing the dialog answers the page with an empty Uri, wrapped in a
                // one-element array for the newer callback, and then clears the field.
                if (mFilePathCallback != null) {
                    Uri[] uris = {Uri.parse("")};
                    mFilePathCallback.onReceiveValue(uris);
                    mFilePathCallback = null;
                } else {
                    mUploadMessage.onReceiveValue(Uri.parse(""));
                    mUploadMessage = null;
                }
            }
        }).show();
    }

    /**
     * Returns true only for the exact MEDIA_MOUNTED state, so read-only or removed storage also
     * counts as missing.
     */
    public final boolean checkSDcard() {
        final boolean flag = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!flag) {
            Toast.makeText(this, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    private void openCamera() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // A millisecond timestamp names each photo, so captures do not overwrite each other.
        imagePaths = Environment.getExternalStorageDirectory().getPath() + "/fuiou_wmp/temp/"
                + System.currentTimeMillis() + ".jpg";
        File vFile = new File(imagePaths);
        // A new name gets its parent directory created. A name that already exists has its old
        // file deleted, so the camera writes a fresh one.
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else if (vFile.exists())
            vFile.delete();
        // The camera writes the full image to this file Uri, and the same Uri is what the page
        // later receives.
        cameraUri = Uri.fromFile(vFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, REQ_CAMERA);
    }

    /**
     * Scanning the saved JPEG adds it to the media store, so gallery apps list it.
     */
    private void afterOpenCamera() {
        File f = new File(imagePaths);
        addImageGallery(f);
    }

    private void addImageGallery(File file) {
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
    }

    private void chosePic() {
        // Removes the compressed file left by the previous pick before a new image is chosen.
        FileUtils.delFile(compressPath);
        Intent innerIntent = new Intent();
        innerIntent.setAction(Intent.ACTION_GET_CONTENT);
        String IMAGE_UNSPECIFIED = "image/*";
        innerIntent.setType(IMAGE_UNSPECIFIED); // 查看类型
        innerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        Intent wrapperIntent = Intent.createChooser(innerIntent, null);
        startActivityForResult(wrapperIntent, REQ_CHOOSE);
    }

    private String filePath;

    /**
     * Resolves a picked Uri to a file path. A png or jpg file is compressed into compressPath and
     * a file Uri for that copy is returned; anything else produces a toast and null.
     */
    @SuppressLint("NewApi")
    private Uri afterChosePic(Uri data) {
        filePath = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(mContext, data)) {

            if (isExternalStorageDocument(data)) {
                // The document id is split at the colon, and its second part is used as the
                // MediaStore _ID. For example, an id of "x:42" queries for _ID 42.
                String wholeID = DocumentsContract.getDocumentId(data);
                String id = wholeID.split(":")[1];
                String sel = MediaStore.Images.Media._ID + "=?";
                String[] column = {MediaStore.Images.Media.DATA};
                Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel,
                        new String[]{id}, null);

                int columnIndex = cursor.getColumnIndex(column[0]);

                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(columnIndex);
                }
                cursor.close();
            } else if (!isDownloadsDocument(data) && isMediaDocument(data)) {
                // other document providers fall back to RealPathFromUriUtils below
            }
        } else {
            // Non-document Uris, and all Uris before KitKat, are queried for the DATA column
            // directly.
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = mContext.getContentResolver().query(data, projection, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                filePath = cursor.getString(column_index);
                cursor.close();
            }
        }
        // The fallback also covers a query that found no row or returned no cursor.
        if (filePath == null) {
            filePath = RealPathFromUriUtils.getRealPathFromUri(this, data);
        }
        // The suffix checks are case-sensitive and accept only two spellings each, so .png, .PNG,
        // .jpg and .JPG pass, while .Jpg or photo.jpeg are rejected with the toast even though
        // they are images.
        if (filePath != null
                && (filePath.endsWith(".png") || filePath.endsWith(".PNG") || filePath.endsWith(".jpg") || filePath
                .endsWith(".JPG"))) {
            // The returned Uri points at the compressed copy, not at the picked file.
            File newFile = FileUtils.compressFile(filePath, compressPath);
            data = Uri.fromFile(newFile);
        } else {
            Toast.makeText(this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_SHORT).show();
            data = null;
        }
        return data;
    }

    /**
     * Results are handled only while a page callback is pending. A cancelled or failed camera or
     * gallery activity leaves uri null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (mUploadMessage != null || mFilePathCallback != null) {
            Uri uri = null;
            if (requestCode == REQ_CAMERA && resultCode == RESULT_OK) {
                afterOpenCamera();
                uri = cameraUri;
            } else if (requestCode == REQ_CHOOSE && resultCode == RESULT_OK) {
                Uri data = intent.getData();
                uri = afterChosePic(data);
            }
            if (mFilePathCallback != null) {
                // The array callback always gets exactly one element, with an empty Uri used when
                // no result was obtained. The single-Uri callback may receive null.
                Uri[] uris = new Uri[1];
                if (uri != null)
                    uris[0] = uri;
                else
                    uris[0] = Uri.parse("");
                mFilePathCallback.onReceiveValue(uris);
            } else {
                mUploadMessage.onReceiveValue(uri);
            }
            // Both fields are cleared so the checks in the chrome client accept the next file
            // request.
            mFilePathCallback = null;
            mUploadMessage = null;
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * These authority checks decide which branch afterChosePic takes for document Uris.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }


    @Override
    public void onBackPressed() {
        if (webViews.canGoBack()) {
            webViews.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
