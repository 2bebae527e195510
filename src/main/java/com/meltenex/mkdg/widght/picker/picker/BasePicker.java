/*
 * Shows a row of wheel columns inside a PickerDialog and, when the dialog's confirm action runs,
 * hands control to the subclass's onConfirm. Subclasses call createPickerView from their own
 * constructors, after this constructor has built the container and the dialog, to add columns left
 * to right. Each column passes through the optional interceptor before it is added.
 */
package com.meltenex.mkdg.widght.picker.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltenex.mkdg.widght.picker.PickerDialog;
import com.meltenex.mkdg.widght.picker.widget.PickerView;

/**
 * 选择器基类: 横向排列若干列滚轮, 放在 PickerDialog 里, 点确定时交给子类回调结果
 */
public abstract class BasePicker {

    /**
     * 每列滚轮加入布局前调用, 可改滚轮的显示条目数、是否循环和它的布局参数
     */
    public interface Interceptor<V extends PickerView, P extends LinearLayout.LayoutParams> {
        /**
         * Runs after the tag is set and before addView, so changes to the parameters take effect
         * for this column.
         */
        void intercept(V pickerView, P params);
    }

    protected final Context mContext;
    private final LinearLayout mPickerContainer;
    private final Interceptor mInterceptor;
    private final PickerDialog mDialog;

    protected BasePicker(Context context, Interceptor interceptor) {
        mContext = context;
        mInterceptor = interceptor;
        mPickerContainer = new LinearLayout(context);
        mPickerContainer.setOrientation(LinearLayout.HORIZONTAL);
        mDialog = new PickerDialog(context);
        mDialog.setPickerContent(mPickerContainer);
        mDialog.setOnConfirmListener(new Runnable() {
            @Override
            public void run() {
                onConfirm();
            }
        });
    }

    /**
     * 新建一列滚轮, tag 设为 tag, 经拦截器处理后加入布局
     */
    @SuppressWarnings("unchecked")
    protected PickerView createPickerView(Object tag) {
        PickerView pickerView = new PickerView(mContext);
        pickerView.setTag(tag);
        // Width 0 with weight 1 makes all columns share the row equally unless the interceptor
        // changes it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (mInterceptor != null) {
            mInterceptor.intercept(pickerView, params);
        }
        mPickerContainer.addView(pickerView, params);
        return pickerView;
    }

    public Dialog dialog() {
        return mDialog;
    }

    public void show() {
        mDialog.show();
    }

    /**
     * 点击了确定
     */
    protected abstract void onConfirm();
}
