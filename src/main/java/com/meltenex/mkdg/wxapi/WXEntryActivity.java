/*
 * Receives WeChat SDK callbacks for messages this app sent to WeChat and decides which screen, if
 * any, to show afterwards. onCreate and onNewIntent both pass the incoming intent to the IWXAPI,
 * which calls back onReq or onResp on this activity. onResp reads a share type and its parameters
 * from default shared preferences, so whatever wrote those keys decides the routing. It then opens
 * a follow-up screen, closes another activity tracked by ActivityUtils, or simply finishes.
 */
package com.meltenex.mkdg.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.campus_news.CampusNewsInfoActivity;
import com.meltenex.mkdg.ui.me.WebsiteActivity;
import com.meltenex.mkdg.ui.notice.NoticeInfoActivity;
import com.meltenex.mkdg.utils.act.ActivityUtils;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent relies on it being set, which holds because Android
     * delivers onNewIntent only to an existing instance.
     */
    private IWXAPI mMsgApi;

/*----------------------------------------- activity生命周期 --------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);

        mMsgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The intent that launched this activity carries the WeChat result; handleIntent parses it
        // and dispatches to onReq or onResp.
        mMsgApi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest WeChat result rather than the one that
        // first created the activity.
        setIntent(intent);
        mMsgApi.handleIntent(intent, this);
    }

    /*----------------------------------------- 微信回调 --------------------------------------*/

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.d("WXEntryActivity-->" + baseResp.errCode + baseResp.errCode);
        // Only responses of type 2 (COMMAND_SENDMESSAGE_TO_WX) are routed by share type. Any other
        // response just closes this screen.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // With the empty default, no branch below matches, intent stays null and the screen
            // just finishes.
            String typeStr = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "wchat_share_type", "");
            Intent intent = null;
            if ("notice_info".equals(typeStr)) {
                // Id and type are kept under separate keys and rebuilt both as extras and as the
                // page query, e.g. type a and id 7 give type=a&id=7&app=1&user= followed by the
                // stored user id.
                String noticeId = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "wchat_share_type_intent", "");
                String noticeType = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "wchat_share_type_intent_two", "");
                intent = new Intent(this, NoticeInfoActivity.class);
                intent.putExtra("notice_type", noticeType);
                intent.putExtra("notice_id", noticeId);
                intent.putExtra("web_url", "http://app.example/web/#/notice?type=" + noticeType
                        + "&id=" + noticeId + "&app=1&user="
                        + SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_id", ""));

            } else if ("campus".equals(typeStr)) {
                // A campus share opens no new screen; the news detail activity known to
                // ActivityUtils is closed instead.
                ActivityUtils.getManager().finishActivity(CampusNewsInfoActivity.class);
            }else if ("website".equals(typeStr)) {
                intent = new Intent(this, WebsiteActivity.class);
                // The existing WebsiteActivity is finished before the new one is started at the
                // end of the method, so only the new instance remains.
                ActivityUtils.getManager().finishActivity(WebsiteActivity.class);
            }

            // Every path through onResp ends in finish(), so this entry screen does not stay on
            // the back stack.
            if (intent != null) {
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }else {
            finish();
        }

    }
}
