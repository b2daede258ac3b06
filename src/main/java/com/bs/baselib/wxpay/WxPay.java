/*
 * Builds a WeChat Pay PayReq from the server-signed fields of a WXSignBean and hands it to the
 * WeChat SDK. The caller constructs WxPay with an Activity and the bean, then calls wxPayMethod;
 * nothing is returned from it.
 */
package com.bs.baselib.wxpay;

import android.app.Activity;
import android.widget.Toast;

import com.bs.baselib.model.WXSignBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Sends the server-signed WeChat Pay request to WeChat; the outcome comes back to the app's
 * WXPayEntryActivity.
 */
public class WxPay {
    private final Activity activity;
    private final WXSignBean bean;

    public WxPay(Activity activity, WXSignBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public void wxPayMethod() {
        // The API object is created on each call for the bean's appid, the same appid that goes
        // into the request.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // When sendReq returns false, the request could not be handed to WeChat, so a short toast
        // is shown instead.
        if (!api.sendReq(req)) {
            Toast.makeText(activity, "无法打开微信支付", Toast.LENGTH_SHORT).show();
        }
    }
}
