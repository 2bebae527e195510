/*
 * Configurable bottom dialog: callers chain setters for layout, height, dim, outside-cancel, tag
 * and FragmentManager, then call show(), and the base-class hooks read those fields back. View
 * binding is passed on to the ViewListener. The configuration exists only in instance fields, not
 * in fragment arguments, so an instance the system recreates has none of it and closes itself in
 * onCreate.
 */
package com.meltenex.mkdg.utils.dialog.yc.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

/**
 * 通用底部弹窗：由调用方给出布局、高度等，并在 ViewListener 中绑定控件
 */
public class BottomDialogFragment extends BaseDialogFragment {

    private FragmentManager mFragmentManager;
    private ViewListener mViewListener;
    @LayoutRes
    private int mLayoutRes;
    /**
     * -1 means wrap content, since the base treats any value not above 0 that way.
     */
    private int mHeight = -1;
    private float mDimAmount = 0.2f;
    private boolean mIsCancelOutside = true;
    private String mTag = "BottomDialogFragment";

    public interface ViewListener {
        void bindView(View v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mLayoutRes == 0) {
            // 由系统重建（如旋转屏幕）时布局和 ViewListener 都已丢失，关闭而不显示
            dismissAllowingStateLoss();
        }
    }

    public BottomDialogFragment setFragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public BottomDialogFragment setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    public BottomDialogFragment setLayoutRes(@LayoutRes int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    /**
     * @param height 高度，单位 px
     */
    public BottomDialogFragment setHeight(int height) {
        mHeight = height;
        return this;
    }

    public BottomDialogFragment setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public BottomDialogFragment setCancelOutside(boolean cancelOutside) {
        mIsCancelOutside = cancelOutside;
        return this;
    }

    public BottomDialogFragment setTag(String tag) {
        mTag = tag;
        return this;
    }

    public BottomDialogFragment show() {
        // setFragmentManager must have been called first; the base show also records this instance
        // for the static dismissDialog.
        show(mFragmentManager);
        return this;
    }

    public void dismissDialogFragment() {
        // Unlike dismiss, this also works after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public int getLayoutRes() {
        return mLayoutRes;
    }

    @Override
    public void bindView(View v) {
        // Without a listener the inflated layout is shown with nothing bound.
        if (mViewListener != null) {
            mViewListener.bindView(v);
        }
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    protected float getDimAmount() {
        return mDimAmount;
    }

    @Override
    protected boolean isCancel() {
        return mIsCancelOutside;
    }

    @Override
    protected String getFragmentTag() {
        return mTag;
    }
}
