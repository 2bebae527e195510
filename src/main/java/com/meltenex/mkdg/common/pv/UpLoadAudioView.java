/*
 * Callbacks the audio upload presenter uses to report a finished upload with its server video id,
 * a failure, or fetched audio info.
 */
package com.meltenex.mkdg.common.pv;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.exception.ApiException;

public interface UpLoadAudioView extends BaseMvpView {

    void uploadAudioSuccess(String videoid, UploadStateType status, String filePath);

    void uploadAudioFail(ApiException e);

    void  getaudioinfosuccess(String videoid, JSONObject images);
}
