/*
 * Shows a DialogFragment whose whole view is built in code from a Builder: an optional bold title,
 * an EditText with a length and emoji InputFilter, a live counter and up to two buttons in a 48dp
 * row. Builder.show creates the fragment, gives it the Builder itself and shows it. onCreate then
 * reads the cancel flag, onCreateDialog builds the content and onStart sizes and places the
 * window. One InputParams feeds both the filter and the counter through countLength, so the limit
 * and the count always use the same unit. The positive button passes the current text to
 * OnInputClickListener, whose result decides whether the dialog closes.
 */
package com.meltenex.mkdg.utils.dialog.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meltenex.mkdg.utils.dialog.circledialog.callback.ConfigInput;
import com.meltenex.mkdg.utils.dialog.circledialog.params.InputParams;
import com.meltenex.mkdg.utils.dialog.circledialog.view.listener.OnInputClickListener;

/**
 * 带输入框的对话框：标题、输入框（可计数）、取消/确定按钮，确定时把输入文字交给 OnInputClickListener。
 * 用 Builder 配置后 show(fragmentManager) 显示。
 */
public class CircleDialog extends DialogFragment {

    /**
     * Set only by Builder.show before the fragment is shown. Every lifecycle method reads the
     * Builder's fields directly at the moment it runs.
     */
    private Builder mBuilder;
    /**
     * Created in createView and read again by the positive button's click handler to fetch the
     * text at click time.
     */
    private EditText mEtInput;

    public CircleDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mBuilder == null) {
            // 由系统重建（如旋转屏幕）时没有 Builder，监听器无法恢复，关闭而不显示
            dismissAllowingStateLoss();
            return;
        }
        setCancelable(mBuilder.mCancelable);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createView(requireContext()));
        dialog.setCanceledOnTouchOutside(mBuilder.mCanceledOnTouchOutside);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // The window's own background is replaced so only the content's rounded white
        // GradientDrawable shows, and the decor padding is cleared so the content fills the
        // computed width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // 大于 1 按像素，否则按屏幕宽度的比例
        int width = mBuilder.mWidth > 1 ? (int) mBuilder.mWidth : (int) (screenWidth * mBuilder.mWidth);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Height always wraps the content; only the width and gravity come from the Builder.
        params.gravity = mBuilder.mGravity;
        window.setAttributes(params);
    }

    private View createView(Context context) {
        final InputParams inputParams = mBuilder.mInputParams;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // mRadius is in dp, so the default of 10 at density 3 becomes 30px corners.
        bg.setCornerRadius(dp(context, mBuilder.mRadius));
        root.setBackground(bg);

        TextView tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        tvTitle.setPadding(dp(context, 15), dp(context, 18), dp(context, 15), dp(context, 10));
        tvTitle.setText(mBuilder.mTitle);
        // A null title hides the row entirely, so no top padding is left behind.
        tvTitle.setVisibility(mBuilder.mTitle == null ? View.GONE : View.VISIBLE);
        root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mEtInput = new EditText(context);
        mEtInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mEtInput.setTextColor(Color.parseColor("#333333"));
        mEtInput.setGravity(Gravity.TOP | Gravity.START);
        mEtInput.setPadding(dp(context, 8), dp(context, 8), dp(context, 8), dp(context, 8));
        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setColor(Color.WHITE);
        inputBg.setStroke(1, Color.parseColor("#DDDDDD"));
        inputBg.setCornerRadius(dp(context, 4));
        mEtInput.setBackground(inputBg);
        mEtInput.setHint(inputParams.hintText);
        // The filter is installed before setText, so the initial text is also trimmed to maxLen
        // and stripped of emoji.
        mEtInput.setFilters(new InputFilter[]{new InputParamsFilter(inputParams)});
        if (inputParams.text != null) {
            mEtInput.setText(inputParams.text);
            // Puts the caret after the text that survived the filter, not after the raw
            // inputParams.text.
            mEtInput.setSelection(mEtInput.getText().length());
        }
        LinearLayout.LayoutParams inputLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                inputParams.inputHeight > 0 ? dp(context, inputParams.inputHeight) : ViewGroup.LayoutParams.WRAP_CONTENT);
        inputLp.leftMargin = dp(context, 15);
        inputLp.rightMargin = dp(context, 15);
        root.addView(mEtInput, inputLp);

        final TextView tvCounter = new TextView(context);
        tvCounter.setGravity(Gravity.END);
        tvCounter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvCounter.setTextColor(Color.parseColor("#999999"));
        tvCounter.setPadding(dp(context, 15), dp(context, 4), dp(context, 15), 0);
        // The counter is hidden when there is no limit but is still updated, so its text stays
        // correct if it is shown.
        tvCounter.setVisibility(inputParams.maxLen > 0 ? View.VISIBLE : View.GONE);
        // Example: with initial text "ab中", maxLen 10 and type 1, this shows "4/10".
        tvCounter.setText(countLength(mEtInput.getText(), inputParams.maxLengthType) + "/" + inputParams.maxLen);
        // Only afterTextChanged matters here; it recounts the whole text on every edit, including
        // edits made by the filter.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvCounter.setText(countLength(s, inputParams.maxLengthType) + "/" + inputParams.maxLen);
            }
        });
        root.addView(tvCounter, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        lineLp.topMargin = dp(context, 12);
        root.addView(line, lineLp);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Each button appears only when its text is set, and the divider only follows a negative
        // button, so the row is negative | divider | positive, or one button filling the row.
        if (mBuilder.mNegativeText != null) {
            TextView tvNegative = createButton(context, mBuilder.mNegativeText, Color.parseColor("#666666"));
            tvNegative.setOnClickListener(v -> {
                // The dialog is dismissed first and the negative listener runs afterwards; the
                // negative listener cannot keep the dialog open.
                dismissAllowingStateLoss();
                if (mBuilder.mNegativeListener != null) {
                    mBuilder.mNegativeListener.onClick(v);
                }
            });
            buttons.addView(tvNegative);
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
            buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mBuilder.mPositiveText != null) {
            TextView tvPositive = createButton(context, mBuilder.mPositiveText, Color.parseColor("#007AFF"));
            tvPositive.setOnClickListener(v -> {
                String text = mEtInput.getText().toString();
                // With no listener the dialog closes; otherwise it closes only when onClick
                // returns true, so returning false lets the caller reject the input and keep the
                // dialog open.
                if (mBuilder.mPositiveListener == null || mBuilder.mPositiveListener.onClick(text, v)) {
                    dismissAllowingStateLoss();
                }
            });
            buttons.addView(tvPositive);
        }
        // The 48dp button row is added even when neither button text is set.
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
        return root;
    }

    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setText(text);
        // Zero width with weight 1 makes buttons split the row equally, ignoring the length of
        // their text.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return button;
    }

    private static int dp(Context context, float value) {
        // Converts dp to px and rounds to the nearest whole pixel for positive values, e.g. 10dp
        // at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static int charLength(char c, int maxLengthType) {
        // Only type 1 doubles, and it doubles every char above 0x7F, not only Chinese ones; any
        // other type counts each char as 1.
        return maxLengthType == 1 && c > 0x7F ? 2 : 1;
    }

    /**
     * Counts UTF-16 chars, so "ab中" is 4 with type 1 and 3 with type 2, and a surrogate pair
     * counts as two chars.
     */
    private static int countLength(CharSequence s, int maxLengthType) {
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            length += charLength(s.charAt(i), maxLengthType);
        }
        return length;
    }

    private static boolean isEmoji(char c) {
        // Any surrogate half or OTHER_SYMBOL char is treated as an emoji, so every char outside
        // the Basic Multilingual Plane matches.
        return Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL;
    }

    /**
     * 按 InputParams 过滤输入：不允许表情时去掉表情，超出 maxLen 的部分截掉
     */
    private static class InputParamsFilter implements InputFilter {
        private final InputParams mParams;

        InputParamsFilter(InputParams params) {
            mParams = params;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // With no limit (maxLen of 0 or less), only emoji removal can change the input.
            int left = Integer.MAX_VALUE;
            if (mParams.maxLen > 0) {
                // The room left is the limit minus the current count, plus the count of the range
                // being replaced, e.g. maxLen 10, dest "ab中" (4) and nothing replaced gives 6.
                left = mParams.maxLen - countLength(dest, mParams.maxLengthType)
                        + countLength(dest.subSequence(dstart, dend), mParams.maxLengthType);
            }
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Emoji are skipped without using any room, and later chars are still checked.
                if (!mParams.isEmojiInput && isEmoji(c)) {
                    changed = true;
                    continue;
                }
                int length = charLength(c, mParams.maxLengthType);
                // Input stops at the first char that does not fit, so with 1 unit left "中a" keeps
                // nothing even though "a" alone would fit; with 6 left, pasting "中文中文" keeps
                // "中文中".
                if (length > left) {
                    changed = true;
                    break;
                }
                left -= length;
                kept.append(c);
            }
            // null 表示原样接受
            return changed ? kept : null;
        }
    }

    /**
     * Defaults: cancelable by back key and outside touch, 10dp corners, centered, 80% of screen
     * width, and no title or buttons until they are set.
     */
    public static class Builder {
        private final InputParams mInputParams = new InputParams();
        private String mTitle;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private int mRadius = 10;
        private int mGravity = Gravity.CENTER;
        private float mWidth = 0.8f;
        private String mNegativeText;
        private View.OnClickListener mNegativeListener;
        private String mPositiveText;
        private OnInputClickListener mPositiveListener;

        public Builder() {
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setInputHint(String hint) {
            mInputParams.hintText = hint;
            return this;
        }

        public Builder setInputText(String text) {
            mInputParams.text = text;
            return this;
        }

        /**
         * @param height 输入框高度，单位 dp
         */
        public Builder setInputHeight(int height) {
            mInputParams.inputHeight = height;
            return this;
        }

        public Builder setInputEmoji(boolean isEmoji) {
            mInputParams.isEmojiInput = isEmoji;
            return this;
        }

        /**
         * 限制最大字符数量并显示计数
         */
        public Builder setInputCounter(int maxLen) {
            mInputParams.maxLen = maxLen;
            return this;
        }

        /**
         * The callback edits the same InputParams object the setters use, so the last call wins,
         * e.g. setInputCounter(20) followed by configInput(p -> p.maxLen = 10) leaves 10.
         */
        public Builder configInput(ConfigInput configInput) {
            configInput.onConfig(mInputParams);
            return this;
        }

        /**
         * @param radius 圆角，单位 dp
         */
        public Builder setRadius(int radius) {
            mRadius = radius;
            return this;
        }

        public Builder setGravity(int gravity) {
            mGravity = gravity;
            return this;
        }

        /**
         * @param width 大于 1 为像素宽度，否则为屏幕宽度的比例
         */
        public Builder setWidth(float width) {
            mWidth = width;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public CircleDialog show(FragmentManager fragmentManager) {
            CircleDialog dialog = new CircleDialog();
            // The dialog keeps this Builder itself, so changes made to the Builder before the
            // dialog builds its view still reach it.
            dialog.mBuilder = this;
            dialog.show(fragmentManager, "CircleDialog");
            return dialog;
        }
    }
}
