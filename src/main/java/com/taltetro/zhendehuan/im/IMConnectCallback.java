/*
 * Base connect callback for RongIMClient that only logs token and connection errors. Subclasses
 * must supply onSuccess, which receives the connected user id.
 */
package com.taltetro.zhendehuan.im;

import android.util.Log;

import io.rong.imlib.RongIMClient;

public abstract class IMConnectCallback extends RongIMClient.ConnectCallback {

    @Override
    public void onTokenIncorrect() {
        Log.d("LoginActivity", "--onTokenIncorrect");
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.d("LoginActivity", "--onError");
    }

    @Override
    public abstract void onSuccess(String userId);
}
