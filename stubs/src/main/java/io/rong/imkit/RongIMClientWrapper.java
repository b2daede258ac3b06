// Stands in for RongCloud IMKit's RongIMClientWrapper: no stored conversations; sending succeeds only while connected.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClientWrapper {

    // No messages ever arrive, so the listener is never called.
    @Deprecated
    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        callback.onSuccess(true);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        callback.onSuccess(true);
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, String pushContent,
                            String pushData, RongIMClient.SendMessageCallback sendCallback, RongIMClient.ResultCallback<Message> callback) {
        if (RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
            // Reports message id 0 and a new unstored Message, not ids from a real send.
            sendCallback.onSuccess(0);
            callback.onSuccess(new Message(type, content));
        } else {
            sendCallback.onError(0, RongIMClient.ErrorCode.NOT_CONNECTED);
            callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
        }
    }
}
