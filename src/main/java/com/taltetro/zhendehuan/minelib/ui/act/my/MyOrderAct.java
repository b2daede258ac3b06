/*
 * Shows the user's orders as a web page loaded from a fixed order address plus the saved token,
 * and bridges that page to native screens. The WebViewClient shows a loading dialog while each
 * page loads. It turns pay links into a route to the payment screen, turns the mine-tab link into
 * a route to the main screen, and loads every other link in place. The WebChromeClient answers the
 * page's file inputs by starting an image chooser and storing the callback in a field, which
 * onActivityResult later completes with the picked file.
 */
package com.taltetro.zhendehuan.minelib.ui.act.my;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bs.baselib.base.BaseActivity;
import com.bs.baselib.base.SPUserInfo;
import com.bs.baselib.utils.webview.WebViewWithProgress;
import com.taltetro.zhendehuan.minelib.R;
import com.taltetro.zhendehuan.minelib.R2;
import com.peldevo.network.Loading;
import com.peldevo.network.Url;
import com.github.mzule.activityrouter.annotation.Router;
import com.github.mzule.activityrouter.router.Routers;

@Router("MyOrderAct")
public class MyOrderAct extends BaseActivity {
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.title_right_toolbar)
    ImageView titleRightToolbar;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.webView)
    WebViewWithProgress webView;

    WebView webViews;
    String webUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_agreement;
    }

    @Override
    public void initView() {
        webUrl = Url.ORDER_URL + SPUserInfo.getToken(mContext);
        toolbar.setNavigationIcon(R.mipmap.ic_backs);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText("我的订单");
        webViews = webView.getWebView();
        initWebview(webUrl);
    }

    private void initWebview(String url) {
        webViews.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown on each page start and hidden again in onPageFinished.
                Loading.show(mContext, "请稍后. . .");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Loading.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("cxftags", "" + url);
                // Pay links are acted on only while the current page is on the same host as
                // webUrl; from any other host the link is dropped by returning true.
                if (url.startsWith("http://www.baidu.com/?id=")) {
                    if (!isOrderPage(view.getUrl())) {
                        return true;
                    }
                    // 从链接中取出 id、money、order_no 后跳转支付
                    int endIndex = url.indexOf("&money");
                    // The link must carry id, money and order_no in that order, each value ending
                    // where the next key begins; e.g. ?id=7&money=9.90&order_no=A1 gives "7",
                    // "9.90" and "A1", which become the three path segments of the payment route.
                    int startIndex = url.indexOf("id=");
                    String ids = url.substring(startIndex + 3, endIndex);
                    int endIndex1 = url.indexOf("&order");
                    int startIndex1 = url.indexOf("money=");
                    String money = url.substring(startIndex1 + 6, endIndex1);

                    int startIndex2 = url.indexOf("order_no=");
                    String orderno = url.substring(startIndex2 + 9, url.length());
                    Log.e("cxfff", ids + "---" + money + "---" + orderno);
                    Routers.open(mContext, "jiashang://PayTypeAct/" + ids + "/" + money + "/" + orderno);
                } else if (url.contains("com.ebuy.www://Mine")) {
                    Routers.open(mContext, "jiashang://MainAct/4");
                    finish();
                } else {
                    view.loadUrl(url);
                }
                // Always true, so the WebView never navigates by itself; plain links are loaded
                // explicitly above.
                return true;
            }
        });

        //处理网页中的文件选择
        webViews.setWebChromeClient(new WebChromeClient() {

            // The openFileChooser overloads are not overrides; older WebView versions call them as
            // hidden methods. All three keep the single-Uri callback in mUploadMessage and request
            // FILECHOOSER_RESULTCODE.
            protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                MyOrderAct.this.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }
// For Lollipop 5.0+ Devices
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // A pending callback is answered with null first, because WebView waits for every
                // callback to complete before it opens another chooser.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try {
                    MyOrderAct.this.startActivityForResult(intent, REQUEST_SELECT_FILE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    Toast.makeText(MyOrderAct.this.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                    return false;
                }
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                MyOrderAct.this.startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                MyOrderAct.this.startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

        });
        webViews.getSettings().setJavaScriptEnabled(true);
        webViews.getSettings().setDomStorageEnabled(true);
        webViews.getSettings().setAppCacheEnabled(false);
        webViews.loadUrl(url);
    }

    private boolean isOrderPage(String pageUrl) {
        // Null from either side, such as before any page has loaded, counts as not on the order
        // page; hosts are compared case-insensitively.
        if (pageUrl == null || webUrl == null) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(webUrl).getHost());
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
    }

    @Override
    public void onBackPressed() {
        String allUrl = "http://203.0.113.10/web/h5/html/#/order";
        if (webViews.canGoBack()) {
            // Once the order list address is showing, back leaves the screen even if the WebView
            // still has history.
            if (webViews.getUrl().contains(allUrl)) {
                super.onBackPressed();
            } else {
                webViews.goBack();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Request codes for the two chooser paths; onActivityResult uses them to pick which stored
     * callback to complete.
     */
    private static final int FILECHOOSER_RESULTCODE = 2;
    private ValueCallback<Uri> mUploadMessage;
    public static final int REQUEST_SELECT_FILE = 100;
    public ValueCallback<Uri[]> uploadMessage;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On Lollipop and later only REQUEST_SELECT_FILE is handled, and parseResult turns the
        // result into the Uri array; the callback is cleared after use so the next chooser starts
        // fresh.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if (requestCode == REQUEST_SELECT_FILE) {
                if (uploadMessage == null) {
                    return;
                }
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
                         if (null == mUploadMessage) return;
                        // A cancelled pick or a missing intent still completes the callback, with
                        // null.
                        Uri result = intent == null || resultCode != RESULT_OK ? null
                                : intent.getData();
                        mUploadMessage.onReceiveValue(result);
                        mUploadMessage = null;
                    } else {
                        Toast.makeText(getBaseContext(), "Failed to Upload Image", Toast.LENGTH_LONG).show();
                   
        }
    }
}
