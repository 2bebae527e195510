/*
 * Wraps an AlertDialog with a title, a message and two buttons in a VBaseDialog. The static show
 * builds the AlertDialog and calls the instance show, which shows it and then replaces the
 * positive button's click handling. The OK listener can be set after show, because the handler
 * reads the field at click time.
 */
package com.meltenex.mkdg.utils.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDialogButtonClickListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;

/**
 * 确认对话框：标题、内容、确定/取消两个按钮
 */
public class MessageDialog extends VBaseDialog {

    private VOnDialogButtonClickListener mOnOkButtonClickListener;

    private MessageDialog(Context context) {
        super(context);
    }

    public static MessageDialog show(Context context, String title, String message, String okButton, String cancelButton) {
        MessageDialog messageDialog = new MessageDialog(context);
        // Both buttons get null listeners, so they keep AlertDialog's default behavior until
        // show() rewires the positive one.
        messageDialog.mDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okButton, null)
                .setNegativeButton(cancelButton, null)
                .create();
        messageDialog.show();
        return messageDialog;
    }

    /**
     * 已在显示时不做任何事
     */
    public MessageDialog show() {
        if (isShow()) {
            return this;
        }
        AlertDialog dialog = (AlertDialog) mDialog;
        dialog.show();
        // 按钮在 show() 时才创建；替换默认点击，由回调返回值决定是否关闭
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            // With no listener, or a listener that returns false, the dialog closes through
            // doDismiss; a true result keeps it open.
            if (mOnOkButtonClickListener == null || !mOnOkButtonClickListener.onClick(this, v)) {
                doDismiss();
            }
        });
        return this;
    }

    public MessageDialog setOnOkButtonClickListener(VOnDialogButtonClickListener listener) {
        mOnOkButtonClickListener = listener;
        return this;
    }
}
