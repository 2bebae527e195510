/*
 * Lazily creates one shared WeChat open SDK client, registered with the app id from Constant, and
 * uses it to send webpage share requests. Each shareUrl call builds a webpage object and wraps it
 * with a title, a description and an optional thumbnail. It then sends the message to the chosen
 * scene and returns the SDK's answer.
 */
package com.meltenex.mkdg.wxapi;

import android.content.Context;
import android.graphics.Bitmap;

import com.meltenex.mkdg.common.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享网页；结果由 WXEntryActivity 接收
 */
public class WeChatShareUtil {

    private static WeChatShareUtil sInstance;

    private final IWXAPI mApi;

    private WeChatShareUtil(Context context) {
        // The application context is used so the cached client does not keep the calling activity
        // alive.
        mApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), Constant.PAYWCHATID, false);
        mApi.registerApp(Constant.PAYWCHATID);
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance. Later calls ignore
     * their context.
     */
    public static synchronized WeChatShareUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WeChatShareUtil(context);
        }
        return sInstance;
    }

    /**
     * 分享网页
     *
     * @param thumb 缩略图，可为 null
     * @param scene 0 会话，1 朋友圈
     * @return 请求是否已交给微信（没装微信等情况为 false）
     */
    public boolean shareUrl(String url, String title, Bitmap thumb, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            msg.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix makes each request's transaction string distinct.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Any scene value other than the timeline constant, including invalid ones, goes to the
        // chat session.
        req.scene = scene == SendMessageToWX.Req.WXSceneTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return mApi.sendReq(req);
    }
}
