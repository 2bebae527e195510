/*
 * A password field with an eye icon always in its end slot; tapping the icon switches between
 * plain and masked text. The state lives in one flag, and setPasswordVisible updates the flag, the
 * transformation and the icon opacity together. The constructor calls it with false, so the field
 * starts masked. The existing start, top and bottom drawables are kept.
 */
package com.meltenex.mkdg.widght.txt.input;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.meltenex.mkdg.R;

/**
 * 密码输入框: 默认隐藏密码, 点击右侧圆点图标切换明文/密文
 */
public class TogglePasswordVisibilityEditText extends EditText {

    private final Drawable mToggleDrawable;
    private boolean mPasswordVisible;

    public TogglePasswordVisibilityEditText(Context context) {
        this(context, null);
    }

    public TogglePasswordVisibilityEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mutate() gives this drawable its own state, so the alpha changes below do not affect
        // other drawables loaded from the same resource.
        mToggleDrawable = getResources().getDrawable(R.drawable.ic_password_eye, null).mutate();
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        mToggleDrawable.setBounds(0, 0, size, size);
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], mToggleDrawable, drawables[3]);
        setPasswordVisible(false);
    }

    private void setPasswordVisible(boolean visible) {
        mPasswordVisible = visible;
        // The selection end is read before the transformation is swapped and set again afterwards,
        // keeping the cursor where it was. A negative value means there is no selection and is
        // skipped.
        int selection = getSelectionEnd();
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Full opacity while the text is shown, about 43 percent (110 of 255) while it is masked.
        mToggleDrawable.setAlpha(visible ? 255 : 110);
        if (selection >= 0) {
            setSelection(selection);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: width 500, right padding 20 and an icon of 40 px at density 2 give a left
            // edge of 440. Any release at x 440 or more toggles the state and is consumed.
            int iconLeft = getWidth() - getPaddingRight() - mToggleDrawable.getBounds().width();
            if (event.getX() >= iconLeft) {
                setPasswordVisible(!mPasswordVisible);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
