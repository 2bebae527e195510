/*
 * Callbacks the video presenter uses to report a finished upload with its video id and local path,
 * a failure, or fetched video info.
 */
package com.meltenex.mkdg.common.pv;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.exception.ApiException;

public interface UpLoadVideoView extends BaseMvpView {

    void uploadVideoSuccess(String video_id, UploadStateType status, String filePath);

    void uploadVideoFail(ApiException e);

    void  getinfosuccess(String videoId, JSONObject jsonObject);
}
