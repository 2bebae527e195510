/*
 * Runtime-visible class annotation listing the presenters a screen needs; @Inherited lets a
 * subclass of an annotated screen reuse its parent's list.
 */
package com.meltenex.mkdg.base.mvp;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 声明界面使用的 Presenter，按数组顺序创建，getPresenterProviders().getPresenter(i) 按同一顺序取出
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CreatePresenter {
    Class<? extends BasePresenter>[] presenter();
}
