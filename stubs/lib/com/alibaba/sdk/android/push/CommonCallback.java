// Stand-in for Alibaba Cloud Push (push service) CommonCallback: result of a push-service call.
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
