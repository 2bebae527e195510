// Small working replacement for XUtil's KeyboardUtils: focuses a view (an EditText) and shows the soft keyboard.
package com.xuexiang.xutil.system;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.view.View;

import com.xuexiang.xutil.XUtil;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void showSoftInput(View edit) {
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
        InputMethodManager imm = (InputMethodManager) XUtil.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(edit, 0);
        }
    }
}
