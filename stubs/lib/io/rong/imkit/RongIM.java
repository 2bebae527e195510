// Stand-in for RongCloud IMKit (chat service) RongIM: no chat server is contacted; connect succeeds locally with the user id taken from the token, user and group info is not kept, per-conversation notification settings are kept in memory, and the conversation list is empty. Callbacks arrive on the main thread.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM sInstance = new RongIM();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    private final Map<String, Conversation.ConversationNotificationStatus> mNotificationStatus = new HashMap<>();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    /**
     * Ignores both the context and the app key, while IMKit's init sets up the SDK for that app
     * key.
     */
    public static void init(Context context, String appKey) {
    }

    /**
     * 用户 id 取自 token 中第一个 '@' 之前的部分（没有 '@' 时为整个 token）；为空时报 token 错误。
     */
    public static void connect(String token, final RongIMClient.ConnectCallback callback) {
        String userId = token == null ? "" : token.trim();
        int at = userId.indexOf('@');
        if (at >= 0) {
            userId = userId.substring(0, at);
        }
        final String id = userId;
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (id.isEmpty()) {
                    callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                    return;
                }
                callback.onDatabaseOpened(RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                callback.onSuccess(id);
            }
        });
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
    }

    public void refreshGroupInfoCache(Group group) {
    }

    /**
     * Does nothing here, while IMKit's logout disconnects from the chat server.
     */
    public void logout() {
    }

    /**
     * 不连接聊天服务，会话列表总是空的
     */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        deliver(callback, new ArrayList<Conversation>());
    }

    /**
     * Reports success without clearing anything, because no messages are stored.
     */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        deliver(callback, Boolean.TRUE);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status = mNotificationStatus.get(key(type, targetId));
        deliver(callback, status == null ? Conversation.ConversationNotificationStatus.NOTIFY : status);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        mNotificationStatus.put(key(type, targetId), status);
        deliver(callback, status);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private static <T> void deliver(final RongIMClient.ResultCallback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        sMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }
}
