/*
 * Fragment counterpart of the activity base: the layout comes from getLayoutId, views are bound
 * and presenters injected in onViewCreated, then init runs. Presenters and bindings live with the
 * fragment's view, not the fragment itself. They are released in onDestroyView and rebuilt, with
 * fresh presenter instances, each time the view is recreated. A login failure is handed to the
 * activity's toLogin.
 */
package com.meltenex.mkdg.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.base.mvp.PresenterProviders;

/**
 * Fragment 基类：布局、ButterKnife 绑定、@CreatePresenter 声明的 Presenter
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements BaseMvpView {
    protected Context mContext;
    protected Activity mActivity;
    private PresenterProviders mPresenterProviders;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // Both fields are taken in onAttach, so they hold the host from attachment on.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        // Each view creation makes new presenter instances, so any state kept in the previous ones
        // is lost.
        mPresenterProviders = PresenterProviders.inject(this);
        init();
    }

    public abstract int getLayoutId();

    protected abstract void init();

    protected P getPresenter() {
        // Null before onViewCreated has run, or when no presenters are declared.
        return mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    @Override
    public void loginInvalid(String code, String msg) {
        // Skipped when the fragment has no host activity, since toLogin needs one to start the
        // login screen.
        if (getActivity() != null) {
            BaseMvpActivity.toLogin(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        if (mPresenterProviders != null) {
            mPresenterProviders.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }
}
