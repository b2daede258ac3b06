/*
 * Static facade over RongIM for setup, connecting, and control messages between users. init starts
 * the SDK only in the main or push process and then connects with the stored token. A successful
 * connect registers a receive listener that routes CommandMessage content to commandReceive. The
 * notify methods encode an IMUser as JSON into a named command and send it over the PUSH_SERVICE
 * conversation type. On a "delete" command, the receiver removes the private conversation keyed by
 * the id inside that JSON.
 */
package com.taltetro.zhendehuan.im;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bs.baselib.base.SPUserInfo;
import com.google.gson.Gson;
import com.zhy.autolayout.utils.L;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

public class IMController {


    private static final String appKey = "YOUR_RONG_APP_KEY";
    public static final String token = "YOUR_RONG_TOKEN";


    /**
     * Image and camera input providers, both built from RongContext.getInstance() when this class
     * is first loaded.
     */
    public static InputProvider.ExtendProvider[] providers = {
            new ImageInputProvider(RongContext.getInstance()),
            new CameraInputProvider(RongContext.getInstance())
    };

    public static void init(Application application) {

        Log.e("cxftags", "" + application.getApplicationInfo().packageName);
        // The SDK is initialised only in the process named after the package or in "io.rong.push".
        // If getCurProcessName returns null, both tests fail and nothing is initialised.
        if (application.getApplicationInfo().packageName.equals(getCurProcessName(application.getApplicationContext())) ||
                "io.rong.push".equals(getCurProcessName(application.getApplicationContext()))) {
            RongIM.init(application, appKey);

            InputProvider.ExtendProvider[] fun = new InputProvider.ExtendProvider[]{
                    new ImageInputProvider(RongContext.getInstance())
            };

            // Connect is called after RongIM.init, because the connection needs the initialised
            // SDK.
            connect(application.getApplicationContext());
        }
    }


    //IM登录
    public static void connect(String token, IMConnectCallback imConnectCallback) {

        RongIM.connect(token, imConnectCallback);
    }

    public static void connect(final Context context) {

        // An empty stored token means there is no user to log in, so the method returns without
        // connecting. Note that the same token is read again on the next line.
        if (SPUserInfo.getRongCloudToken(context).equals(""))
            return;
        RongIM.connect(SPUserInfo.getRongCloudToken(context), new IMConnectCallback() {
            @Override
            public void onSuccess(String s) {
                // The receive listener is registered only after a successful connect, so command
                // routing starts from that point.
                receiveMessage();
            }

            @Override
            public void onFail(int errorCode) {
                super.onFail(errorCode);
                Log.e("cxf", "" + errorCode);
            }
        });
    }

    public static boolean isConnect() {
        return RongIMClient.getInstance().getCurrentConnectionStatus().
                equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    public static void receiveMessage() {
        RongIMClientWrapper.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                // Control commands go to commandReceive. Every other message content goes to
                // refreshInfo.
                if (message.getContent() instanceof CommandMessage) {
                    commandReceive((CommandMessage) message.getContent());
                } else {
                    refreshInfo(message);
                }
                return false;
            }
        });
    }

    private static void refreshInfo(Message message) {
        message.getConversationType().ordinal();
    }


    public static void removeConversation(String id) {
        // The conversation is always treated as PRIVATE, so this call only matches one-to-one
        // chats with that target id.
        RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }


    public static void commandReceive(CommandMessage commandMessage) {
        L.e("msg: command:" + commandMessage.getName() + "; data:" + commandMessage.getData());

        // Command data must be IMUser JSON, as produced by the notify methods. For a "delete"
        // command, the id inside it names the conversation to drop.
        IMUser imUser = new Gson().fromJson(commandMessage.getData(), IMUser.class);
        if ("delete".equals(commandMessage.getName())) {
            removeConversation(imUser.getId());
        } else if ("add".equals(commandMessage.getName())) {
        }
    }

    /**
     * Clears this side first, removing the conversation and its messages, then tells the target.
     * The target removes the conversation whose id is the id argument, so the caller should pass
     * its own user id there. Example: A calls notifyDelete(B, A, ...), and B then removes its
     * private chat with A.
     */
    public static void notifyDelete(String targetId, String id, String name, String url) {
        removeConversation(targetId);
        clearMessage(Conversation.ConversationType.PRIVATE, targetId);

        IMUser imUser = new IMUser(id, name, url);
        String gsonStr = new Gson().toJson(imUser);
        CommandMessage commandMessage = CommandMessage.obtain("delete", gsonStr);
        pushMessage(targetId, commandMessage);
    }

    public static void clearMessage(Conversation.ConversationType conversationType, String targetId) {
        RongIM.getInstance().getRongIMClient().clearMessages(conversationType, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean)
                    L.e("success");
                else
                    L.e("fail");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    public static void pushMessage(String userId, CommandMessage commandMessage) {
        // Commands travel as PUSH_SERVICE messages with empty push content and push data. Send
        // results are not reported to the caller.
        RongIM.getInstance().getRongIMClient().sendMessage(Conversation.ConversationType.PUSH_SERVICE, userId, commandMessage, "", "", new RongIMClient.SendMessageCallback() {
            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onSuccess(Integer integer) {

            }
        }, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * Same JSON payload as notifyDelete, but under the command name "add", and no local
     * conversation is touched.
     */
    public static void notifyAdd(String targetId, String id, String name, String url) {
        IMUser imUser = new IMUser(id, name, url);
        String gsonStr = new Gson().toJson(imUser);
        CommandMessage commandMessage = CommandMessage.obtain("add", gsonStr);
        pushMessage(targetId, commandMessage);
    }

    public static void notifyRequest(String targetId, String id, String name, String url) {
        IMUser imUser = new IMUser(id, name, url);
        String gsonStr = new Gson().toJson(imUser);
        // Same payload again, sent under the command name "req".
        CommandMessage commandMessage = CommandMessage.obtain("req", gsonStr);
        pushMessage(targetId, commandMessage);
    }

    /**
     * Re-sends the content of an existing message into another conversation. The final result
     * callback shows a toast on success or failure.
     */
    public static void forward(final Context context, Conversation.ConversationType conversationType, String targetId, Message message) {
        RongIM.getInstance().getRongIMClient().sendMessage(conversationType, targetId, message.getContent(), "", "", new RongIMClient.SendMessageCallback() {
            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

            }

            @Override
            public void onSuccess(Integer integer) {

            }
        }, new RongIMClient.ResultCallback<Message>() {
            @Override
            public void onSuccess(Message message) {
                //发送成功
                T.showShort(context, "转发成功");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                //发送失败
                T.showShort(context, "请重试");
            }
        });
    }


    /**
     * Finds this process's name by matching its pid against the running app processes. It returns
     * null when no entry matches.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

}
