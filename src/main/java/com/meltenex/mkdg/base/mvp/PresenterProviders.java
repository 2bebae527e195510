/*
 * Reads @CreatePresenter from the view's class by reflection and creates each listed presenter
 * with its no-argument constructor. It attaches the view and keeps the presenters in declaration
 * order. getPresenter looks them up by that index, and detachView releases all of them.
 */
package com.meltenex.mkdg.base.mvp;

import java.util.ArrayList;
import java.util.List;

/**
 * 按 @CreatePresenter 创建 Presenter 并绑定 View
 */
public class PresenterProviders {
    private final List<BasePresenter> mPresenters = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public static PresenterProviders inject(BaseMvpView view) {
        PresenterProviders providers = new PresenterProviders();
        CreatePresenter annotation = view.getClass().getAnnotation(CreatePresenter.class);
        if (annotation != null) {
            for (Class<? extends BasePresenter> clazz : annotation.presenter()) {
                try {
                    // newInstance needs an accessible no-argument constructor; a failure is
                    // rethrown unchecked, so the screen fails at creation rather than later.
                    BasePresenter presenter = clazz.newInstance();
                    presenter.attachView(view);
                    providers.mPresenters.add(presenter);
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new RuntimeException("Presenter 创建失败: " + clazz.getName(), e);
                }
            }
        }
        return providers;
    }

    @SuppressWarnings("unchecked")
    public <P extends BasePresenter> P getPresenter(int index) {
        // Only the upper bound is checked: an index past the end gives null, while a negative
        // index throws from the list.
        return index < mPresenters.size() ? (P) mPresenters.get(index) : null;
    }

    public void detachView() {
        for (BasePresenter presenter : mPresenters) {
            presenter.detachView();
        }
    }
}
