/*
 * Shows a bottom-anchored payment dialog with two panels: a detail panel showing the order type
 * and amount from the fragment arguments, and a pay-way panel for picking a payment type. One
 * shared click listener slides between the panels and records the chosen type in mPayType. Confirm
 * dismisses the dialog and calls the listener method for the chosen type. Close dismisses it and
 * calls payCancel. The arguments must be set before the dialog is created, and
 * setPayDialogListener must be called before the user confirms or closes, since the listener is
 * called directly.
 */
package com.meltenex.mkdg.utils.dialog.pay;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.meltenex.mkdg.R;

public class PayBottomFragment extends DialogFragment {
    private RelativeLayout mRlPayWay;
    private RelativeLayout rePayDetail;
    private LinearLayout LinPayWay;
    private TextView mTvPayMoney;
    private TextView mTvPayType;
    private TextView mTvTypeCancel;
    private TextView mTvShowType;
    private TextView mTvCloseOne;
    private LinearLayout mLlTypeAli;
    private ImageView mIvTypeAli;
    private LinearLayout mLLTypeWChat;
    private ImageView mIvTypeWChat;
    private Button btnPay;
    private PayDialogListener mPayDialogListener;


    /**
     * Either "ali" or "w". It defaults to "ali", so confirming without opening the pay-way panel
     * calls payNextAli. It also decides which checkmark shows when the pay-way panel opens.
     */
    private String mPayType="ali";
    /**
     * Replaced by the "order_type" argument in onCreateDialog and shown on the detail panel.
     */
    private String mOrderType="";
    private String mReal_pay_money;

    public PayBottomFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Bundle.getString returns null for a missing key, so both keys are expected in the
        // arguments.
        Bundle bundle = getArguments();
        mOrderType = bundle.getString("order_type");
        mReal_pay_money = bundle.getString("real_pay_money");

        Dialog dialog = new Dialog(getActivity(), R.style.PayBottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题
        dialog.setContentView(R.layout.pay_dialog_item);
        // Outside taps are ignored, so the dialog only closes through the close view or the
        // confirm button, and both report to the listener.
        dialog.setCanceledOnTouchOutside(false);//true触摸之外消失；false触摸之外不消失

        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.PayAnimBottom);//添加动画
        WindowManager.LayoutParams ll = window.getAttributes();
        ll.gravity = Gravity.BOTTOM;//底部对齐
        ll.width = ViewGroup.LayoutParams.MATCH_PARENT;//宽度充满
        // Half the display height in integer arithmetic, e.g. a 1920-pixel display gives 1920 * 1
        // / 2 = 960.
        ll.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() * 1 / 2;//高度所占屏幕2 / 4
        // Edited attributes take effect only once written back to the window.
        window.setAttributes(ll);

        //初始化
        initView(dialog);
        // initView runs after setContentView, so findViewById can find the inflated views.
        return dialog;
    }

    /**
     * Looks up the views inside the dialog's content, fills the detail panel from the arguments,
     * and attaches the one shared listener to the six clickable views handled in onClick.
     */
    private void initView(Dialog dialog) {
        mRlPayWay = dialog.findViewById(R.id.ll_pay_dialog_item_pay_way);
        rePayDetail = dialog.findViewById(R.id.re_pay_detail);
        LinPayWay = dialog.findViewById(R.id.lin_pay_way);

        mTvPayMoney = dialog.findViewById(R.id.tv_pay_dialog_item_pay_money);
        mTvShowType = dialog.findViewById(R.id.tv_pay_dialog_item_pay_type);
        mTvShowType.setText(mOrderType);
        // Concatenation turns the amount into text; a null amount shows as "null".
        mTvPayMoney.setText(""+mReal_pay_money);
        mTvPayType = dialog.findViewById(R.id.tv_pay_dialog_item_type);
        btnPay = dialog.findViewById(R.id.btn_confirm_pay);

        mTvCloseOne = dialog.findViewById(R.id.tv_pay_dialog_item_close);
        mTvTypeCancel = dialog.findViewById(R.id.tv_pay_dialog_item_type_cancel);
        mLlTypeAli = dialog.findViewById(R.id.ll_pay_dialog_item_type_ali);
        mIvTypeAli = dialog.findViewById(R.id.iv_pay_dialog_item_type_ali);
        mLLTypeWChat = dialog.findViewById(R.id.ll_pay_dialog_item_type_w);
        mIvTypeWChat = dialog.findViewById(R.id.iv_pay_dialog_item_type_w);

        mRlPayWay.setOnClickListener(listener);
        btnPay.setOnClickListener(listener);
        mTvCloseOne.setOnClickListener(listener);
        mTvTypeCancel.setOnClickListener(listener);
        mLlTypeAli.setOnClickListener(listener);
        mLLTypeWChat.setOnClickListener(listener);
    }

    // 1、ll_pay_dialog_item_pay_way 点击选择支付方式
    // 2、tv_pay_dialog_item_type_cancel 取消 （回到支付详情）
    // 3、ll_pay_dialog_item_type_ali 点击选择选择 支付宝支付（回到支付详情）
    // 4、ll_pay_dialog_item_type_w 点击选择选择 微信支付（回到支付详情）
    // 5、btn_confirm_pay 确认支付
    // 6、tv_pay_dialog_item_close 关闭

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // All four animations are reloaded on every click. The first two play when moving to
            // the pay-way panel and the last two when returning to the detail panel.
            Animation animInFormLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.pay_slide_left_to_left);
            Animation animInFromRight = AnimationUtils.loadAnimation(getActivity(), R.anim.pay_slide_right_to_left);
            Animation HideInFormLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.pay_slide_left_to_right);
            Animation HideInFormRight = AnimationUtils.loadAnimation(getActivity(), R.anim.pay_slide_left_to_left_in);
            // Each case matches one of the views wired in initView; any other id does nothing.
            switch (view.getId()) {
                case R.id.ll_pay_dialog_item_pay_way:
                    rePayDetail.startAnimation(animInFormLeft);
                    rePayDetail.setVisibility(View.GONE);
                    LinPayWay.startAnimation(animInFromRight);
                    LinPayWay.setVisibility(View.VISIBLE);
                    // Shows the checkmark for the current type; an mPayType other than "ali" or
                    // "w" leaves both checkmarks as they were.
                    if ("ali".equals(mPayType)){
                        mIvTypeAli.setVisibility(View.VISIBLE);
                        mIvTypeWChat.setVisibility(View.GONE);
                    }else if("w".equals(mPayType)){
                        mIvTypeAli.setVisibility(View.GONE);
                        mIvTypeWChat.setVisibility(View.VISIBLE);
                    }
                    break;
                // Returns to the detail panel without changing mPayType or its label.
                case R.id.tv_pay_dialog_item_type_cancel:
                    rePayDetail.startAnimation(HideInFormRight);
                    rePayDetail.setVisibility(View.VISIBLE);
                    LinPayWay.startAnimation(HideInFormLeft);
                    LinPayWay.setVisibility(View.GONE);
                    break;
                case R.id.ll_pay_dialog_item_type_ali:
                    rePayDetail.startAnimation(HideInFormRight);
                    rePayDetail.setVisibility(View.VISIBLE);
                    LinPayWay.startAnimation(HideInFormLeft);
                    LinPayWay.setVisibility(View.GONE);
                    // The type and the label shown on the detail panel are updated together, so
                    // confirm matches what the user sees.
                    mPayType="ali";
                    mTvPayType.setText("支付宝支付");
                    break;
                case R.id.ll_pay_dialog_item_type_w:
                    rePayDetail.startAnimation(HideInFormRight);
                    rePayDetail.setVisibility(View.VISIBLE);
                    LinPayWay.startAnimation(HideInFormLeft);
                    LinPayWay.setVisibility(View.GONE);
                    mPayType="w";
                    mTvPayType.setText("微信支付");
                    break;
                // The dialog is dismissed before the callback runs, so the listener acts after the
                // dialog has closed.
                case R.id.btn_confirm_pay:
                    getDialog().dismiss();
                    if ("ali".equals(mPayType)){
                        mPayDialogListener.payNextAli();
                    }else if("w".equals(mPayType)){
                        mPayDialogListener.payNextW();
                    }
                    break;
                // Closing always reports payCancel, whatever type is selected.
                case R.id.tv_pay_dialog_item_close:
                    getDialog().dismiss();
                    mPayDialogListener.payCancel();
                    break;
            }
        }
    };


    /**
     * Replaces any earlier listener; only the last one set receives callbacks.
     */
    public void setPayDialogListener(PayDialogListener payDialogListener){
        this.mPayDialogListener=payDialogListener;
    }
}
