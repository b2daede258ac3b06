/*
 * Wraps one Alipay payment. pay() starts a thread that blocks in the SDK's payV2 call and reads
 * resultStatus from the returned map. It then switches to the activity's UI thread to call exactly
 * one of the three callbacks. Each call to pay() starts a new thread and a new payment.
 */
package com.bs.baselib.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays a signed Alipay order string with the Alipay SDK off the main thread and reports the
 * outcome on the main thread: "9000" paid, "8000" still being processed, anything else failed.
 */
public class AliPay {

    public interface AliPayCallBack {
        void paySuccess();

        void payFail();

        void payConfirm();
    }

    private final Activity activity;
    private final String orderInfo;
    private final AliPayCallBack callBack;

    public AliPay(Activity activity, String orderInfo, AliPayCallBack callBack) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.callBack = callBack;
    }

    public void pay() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes, which is why it runs on its own thread;
                // true asks the SDK to show its loading view.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final String status = result.get("resultStatus");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing resultStatus is null and falls through to payFail.
                        if ("9000".equals(status)) {
                            callBack.paySuccess();
                        } else if ("8000".equals(status)) {
                            callBack.payConfirm();
                        } else {
                            callBack.payFail();
                        }
                    }
                });
            }
        }).start();
    }
}
