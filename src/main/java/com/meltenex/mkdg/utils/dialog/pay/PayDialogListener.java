/*
 * Callbacks from the pay dialog: close, or confirm with the chosen type.
 */
package com.meltenex.mkdg.utils.dialog.pay;

public interface PayDialogListener {
    void payCancel();
    void payNextAli();
    void payNextW();
}
