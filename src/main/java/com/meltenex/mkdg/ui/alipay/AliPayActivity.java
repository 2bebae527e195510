/*
 * Runs an Alipay payment for an order string received through the intent and reports the outcome
 * in a tip dialog. init reads the order and the optional pay type, then initPayAli calls the SDK
 * on a new thread and posts the result map to mHandler, which parses it on the handler's thread.
 * When the pay type is "paid_monitor", the handler closes the two paid-monitor screens. After the
 * dialog is dismissed, it opens the record screen on success, or it just finishes.
 */
package com.meltenex.mkdg.ui.alipay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.ui.alipay.result.AuthResult;
import com.meltenex.mkdg.ui.alipay.result.PayResult;
import com.meltenex.mkdg.ui.me.PaidMonitorParentActivity;
import com.meltenex.mkdg.ui.me.PaidMonitorPayActivity;
import com.meltenex.mkdg.ui.me.PaidMonitorRecordActivity;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.str.StringUtils;

import java.util.Map;

public class AliPayActivity extends BaseMvpActivity {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    /**
     * Message codes for mHandler. handleMessage branches on msg.what, so every sender must tag its
     * message with one of these.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * Starts as an empty string, and only a non-null extra replaces it. This keeps the equality
     * checks in the handler comparing against a real value when the intent carries no pay type.
     */
    private String mPayType = "";

    @Override
    public void init() {
        mTvTitle.setText("支付宝支付");
        String orderInfo = getIntent().getStringExtra("orderInfo");
        if (getIntent().getStringExtra("pay_type") != null) {
            mPayType = getIntent().getStringExtra("pay_type");
        }
        initPayAli(orderInfo);
    }

    /**
     * The payment call runs on its own thread, and its result is not handled here. It is handed
     * back through mHandler, so the dialogs and activity calls happen on the handler's thread.
     */
    private void initPayAli(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(AliPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_ali;
    }

    /**
     * Created during construction with the no-argument constructor, so it is bound to the looper
     * of the thread that builds the activity. Messages sent from payThread are therefore processed
     * on that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回的信息
                    String resultStatus = payResult.getResultStatus();
                    // Both paid-monitor screens are closed before the status is checked, so they
                    // go away on success and failure alike.
                    if (StringUtils.equals("paid_monitor", mPayType)) {
                        ActivityUtils.getManager().finishActivity(PaidMonitorParentActivity.class);
                        ActivityUtils.getManager().finishActivity(PaidMonitorPayActivity.class);
                    }
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        TipDialog.show(AliPayActivity.this, "支付成功", TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Only the paid-monitor flow navigates on dismissal. For any other
                                // pay type, the activity stays open until the user leaves with the
                                // back button.
                                if (StringUtils.equals("paid_monitor", mPayType)) {
                                    startActivity(new Intent(AliPayActivity.this, PaidMonitorRecordActivity.class));
                                    finish();
                                }
                            }
                        });

                    } else {
                        TipDialog.show(AliPayActivity.this, "支付失败", TipDialog.TYPE.ERROR).setOnDismissListener(new VOnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (StringUtils.equals("paid_monitor", mPayType)) {
                                    finish();
                                }
                            }
                        });

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Authorization is accepted only when both the status and the result code
                    // match. Any other combination, including a null code, falls to the failure
                    // alert, which shows the whole AuthResult through string concatenation.
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showAlert(AliPayActivity.this, "授权成功:" + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        showAlert(AliPayActivity.this, "授权失败:" + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.common_back})
    public void viewOnclik(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }

    /**
     * Shortcut for an alert whose dismissal triggers nothing. The positive button only closes the
     * dialog.
     */
    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton("确定", null).setOnDismissListener(onDismiss).show();
    }
}
