// Stand-in for RongCloud IMLib (chat service) RongIMClient: the callback types and result enums the app's RongIM calls use.
package io.rong.imlib;

public class RongIMClient {

    private RongIMClient() {
    }

    public abstract static class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public abstract static class ResultCallback<T> {

        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int mValue;

        ConnectionErrorCode(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS,
        DATABASE_OPEN_ERROR
    }

    public enum ErrorCode {
        UNKNOWN(-1);

        private final int mValue;

        ErrorCode(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
