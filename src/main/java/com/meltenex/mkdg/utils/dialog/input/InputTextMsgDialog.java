/*
 * Builds a bottom-anchored comment bar in code: a multi-line input, a live count against a limit,
 * and a send button. The constructor does all the work through init, which creates the views and
 * configures the window, so callers only set the hint, the limit and the listener before showing
 * it. Sending trims the text, rejects blank input with a toast, passes the rest to the listener,
 * clears the field and dismisses. The counter reads the field's length after every edit and
 * whenever the limit changes.
 */
package com.meltenex.mkdg.utils.dialog.input;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 底部评论输入框：输入框 + 字数 + 发送按钮，发送时把文字交给 OnTextSendListener 并关闭
 */
public class InputTextMsgDialog extends Dialog {

    private final Context mContext;
    private EditText mEtInput;
    private TextView mTvCount;
    /**
     * The default limit is used by the LengthFilter in init; setMaxNumber replaces both the number
     * and the filter.
     */
    private int mMaxNumber = 200;
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        // 带主题的 Context，控件按传入的主题创建
        mContext = getContext();
        init();
    }

    private void init() {
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(dp(12), dp(8), dp(12), dp(8));

        mEtInput = new EditText(mContext);
        mEtInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mEtInput.setTextColor(Color.parseColor("#333333"));
        // The field grows up to four lines and then scrolls inside itself.
        mEtInput.setMaxLines(4);
        mEtInput.setPadding(dp(10), dp(8), dp(10), dp(8));
        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setColor(Color.parseColor("#F2F2F2"));
        inputBg.setCornerRadius(dp(4));
        mEtInput.setBackground(inputBg);
        // LengthFilter counts chars, the same unit as getText().length(), so the counter can reach
        // the limit but not pass it while typing.
        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxNumber)});
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Zero width with weight 1 lets the input take whatever width the counter and the button
        // leave.
        root.addView(mEtInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        mTvCount = new TextView(mContext);
        mTvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvCount.setTextColor(Color.parseColor("#999999"));
        mTvCount.setPadding(dp(8), 0, dp(8), 0);
        root.addView(mTvCount);

        TextView tvSend = new TextView(mContext);
        tvSend.setText("发送");
        tvSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvSend.setTextColor(Color.WHITE);
        tvSend.setGravity(Gravity.CENTER);
        tvSend.setPadding(dp(14), dp(7), dp(14), dp(7));
        GradientDrawable sendBg = new GradientDrawable();
        sendBg.setColor(Color.parseColor("#4A90E2"));
        sendBg.setCornerRadius(dp(4));
        tvSend.setBackground(sendBg);
        tvSend.setOnClickListener(v -> send());
        root.addView(tvSend);

        setContentView(root);
        // Fills the counter before the first edit, e.g. "0/200".
        updateCount();

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Asks for the keyboard when the window gets focus and resizes the window so the bar stays
        // above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setCanceledOnTouchOutside(true);
    }

    private void send() {
        // Trimmed before the check, so input of only spaces shows the toast and keeps the dialog
        // open; the listener also gets the trimmed text.
        String msg = mEtInput.getText().toString().trim();
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, "请输入文字", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(msg);
        }
        // Clearing the field also runs the watcher, so the counter is back at "0/max" for the next
        // show.
        mEtInput.setText("");
        dismiss();
    }

    private void updateCount() {
        mTvCount.setText(mEtInput.getText().length() + "/" + mMaxNumber);
    }

    public void setHint(String hint) {
        mEtInput.setHint(hint);
    }

    /**
     * 最多可输入的字数
     */
    public void setMaxNumber(int maxNumber) {
        mMaxNumber = maxNumber;
        // Filters apply only to new edits, so text already longer than the new limit stays as is
        // and the counter can read, for example, "150/100".
        mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNumber)});
        updateCount();
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        mOnTextSendListener = onTextSendListener;
    }

    private int dp(float value) {
        // Converts dp to px and rounds to the nearest whole pixel for positive values.
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
