/*
 * Base for MVP screens. onCreate registers the activity with the shared activity manager, inflates
 * the subclass layout and binds views with ButterKnife. It then creates and attaches the
 * presenters declared on the subclass before calling init, so init can already use bound views and
 * getPresenter. onDestroy undoes this in reverse: presenters lose their view, bindings are
 * released, and the activity leaves the manager. A token failure reported through loginInvalid
 * logs the user out and restarts at the login screen.
 */
package com.meltenex.mkdg.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.base.mvp.BasePresenter;
import com.meltenex.mkdg.base.mvp.PresenterProviders;
import com.meltenex.mkdg.common.UserManager;
import com.meltenex.mkdg.ui.user.LoginActivity;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.imbar.ImmersionBar;

/**
 * Activity 基类：布局、ButterKnife 绑定、@CreatePresenter 声明的 Presenter
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements BaseMvpView {
    protected Context mContext;
    /**
     * Filled in onCreate and null before that, so getPresenter must not be called earlier.
     */
    private PresenterProviders mPresenterProviders;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        ActivityUtils.getManager().addActivity(this);
        setContentView(getContentView());
        // Binding must follow setContentView, because ButterKnife looks up views in the inflated
        // layout.
        mUnbinder = ButterKnife.bind(this);
        // Presenters are injected after binding, so a presenter attached here sees a view whose
        // fields are already bound; init runs last.
        mPresenterProviders = PresenterProviders.inject(this);
        init();
    }

    protected abstract int getContentView();

    protected abstract void init();

    /**
     * 状态栏：白底深色字
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    /**
     * 收起软键盘
     */
    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 第一个 Presenter
     */
    protected P getPresenter() {
        // Returns the first class in the @CreatePresenter array, or null if the subclass declares
        // none. The cast to P is unchecked, so a mismatched first presenter fails only where the
        // result is used as P.
        return mPresenterProviders.getPresenter(0);
    }

    public PresenterProviders getPresenterProviders() {
        return mPresenterProviders;
    }

    @Override
    public void loginInvalid(String code, String msg) {
        // code and msg are ignored; every token failure takes the same path.
        toLogin(this);
    }

    /**
     * 清除登录信息，关闭所有界面并打开登录页
     */
    public static void toLogin(Activity activity) {
        // Closes every tracked activity first, then clears the stored login. It then starts login
        // in a fresh, cleared task, so Back cannot return to the old screens.
        ActivityUtils.getManager().finishAllActivity();
        UserManager.userLogout();
        activity.startActivity(new Intent(activity, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        // Presenters are detached first, so a late presenter callback finds a null view rather
        // than this destroyed activity.
        if (mPresenterProviders != null) {
            mPresenterProviders.detachView();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        // Removed from the manager, so a later finishAllActivity no longer reaches it.
        ActivityUtils.getManager().removeActivity(this);
        super.onDestroy();
    }
}
