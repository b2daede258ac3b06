// Stands in for RongCloud IMKit's RongIM: no server; connecting only checks the token (see RongIMClient).
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private final RongIMClientWrapper client = new RongIMClientWrapper();

    public static void init(Context context, String appKey) {
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public static RongIM getInstance() {
        return instance;
    }

    public RongIMClientWrapper getRongIMClient() {
        return client;
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }
}
