/*
 * Shows a WeChat payment result page and reacts to the payment outcome delivered by the WeChat
 * SDK. onCreate registers the activity with ActivityUtils, styles the status bar and title, then
 * passes the launching intent to IWXAPI, which calls back onResp; onNewIntent does the same for
 * later intents. onResp acts only on pay responses and hands the error code to
 * finishActAndStartAct. That method toasts the outcome and, for a successful payment whose stored
 * pay type is paid_monitor, closes both payment screens and opens the record screen.
 */
package com.meltenex.mkdg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.ui.me.PaidMonitorParentActivity;
import com.meltenex.mkdg.ui.me.PaidMonitorPayActivity;
import com.meltenex.mkdg.ui.me.PaidMonitorRecordActivity;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.smart.toast.SmartToast;
import com.meltenex.mkdg.utils.imbar.ImmersionBar;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private TextView commonTitle;
    private TextView commonBack;

    /*----------------------------------------- activity生命周期 -----------------------------------*/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wchat_pay_result);

        // Adds this screen to the same ActivityUtils manager whose finishActivity is used below to
        // close the payment screens.
        ActivityUtils.getManager().addActivity(this);
        // Light status bar text on the me_color_bg colour; fitsSystemWindows keeps the content
        // clear of the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.me_color_bg)
                .init();

        commonBack = findViewById(R.id.common_back);
        commonTitle = findViewById(R.id.common_title);
        commonTitle.setText("微信");
        // The title bar's back button only closes this result page.
        commonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // handleIntent parses the WeChat result carried by the launching intent and calls onResp
        // on this activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest WeChat result before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    /*----------------------------------------- 微信回调 -------------------------------------------*/

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        Log.d("WXPayEntryActivity", "onPayFinish, getType = " + resp.getType());
        Logger.d("微信支付后回调--->" + resp.errCode);

        // Responses of any other type are ignored, so the page stays open until the user presses
        // back.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            finishActAndStartAct(resp.errCode);
        }
    }


    /**
     * 回调
     *
     * @param errCode 0成功，-1失败，-2取消
     */
    private void finishActAndStartAct(int errCode) {
        // The pay type comes from default shared preferences; the empty default matches no type.
        String type = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "wchat_pay_type", "");

        // On success with any pay type other than paid_monitor, including an empty one, only the
        // toast is shown and the page stays open.
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            SmartToast.show("支付成功");
            if ("paid_monitor".equals(type)) {
                // Both payment screens are closed before the record screen starts, so going back
                // from the record screen does not return to them.
                ActivityUtils.getManager().finishActivity(PaidMonitorPayActivity.class);
                ActivityUtils.getManager().finishActivity(PaidMonitorParentActivity.class);
                startActivity(new Intent(this, PaidMonitorRecordActivity.class));
                finish();
            }
        } else if (BaseResp.ErrCode.ERR_COMM == errCode) {
            SmartToast.show("支付失败");
            finish();
        } else if (BaseResp.ErrCode.ERR_USER_CANCEL == errCode) {
            SmartToast.show("支付取消");
            finish();
        }


    }
}
