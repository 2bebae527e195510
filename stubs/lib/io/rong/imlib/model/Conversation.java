// Stand-in for RongCloud IMLib (chat service) Conversation: a conversation's type and target, with the type and notification-status enums.
package io.rong.imlib.model;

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
        PRIVATE(1, "private"),
        GROUP(3, "group"),
        SYSTEM(6, "system"),
        APP_PUBLIC_SERVICE(7, "app_public_service"),
        PUBLIC_SERVICE(8, "public_service");

        private final int mValue;
        private final String mName;

        ConversationType(int value, String name) {
            mValue = value;
            mName = name;
        }

        public int getValue() {
            return mValue;
        }

        public String getName() {
            return mName;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB(0),
        NOTIFY(1);

        private final int mValue;

        ConversationNotificationStatus(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
