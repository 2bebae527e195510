// Stand-in for RongCloud IMLib (chat service) Conversation: a conversation's type and target, with the type and notification-status enums.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    private final ConversationType mConversationType;
    private final String mTargetId;

    public Conversation(ConversationType conversationType, String targetId) {
        mConversationType = conversationType;
        mTargetId = targetId;
    }

    public ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    public enum ConversationType {
        PRIVATE,
        GROUP,
        SYSTEM,
        APP_PUBLIC_SERVICE,
        PUBLIC_SERVICE;

        /**
         * 小写的常量名，如 GROUP 为 "group"（会话页 extras 里的 conversation_type）
         */
        public String getName() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB,
        NOTIFY;

        /**
         * 调用方只比较两个状态的值是否相同
         */
        public int getValue() {
            return ordinal();
        }
    }
}
