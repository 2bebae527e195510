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
        RC_CONN_TOKEN_INCORRECT
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    /**
     * 不连接聊天服务，ResultCallback 从不报错
     */
    public enum ErrorCode {
    }
}
