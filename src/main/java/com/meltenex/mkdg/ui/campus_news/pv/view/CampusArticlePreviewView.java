/*
 * Callbacks a view implements to learn whether an article edit request succeeded or failed.
 */
package com.meltenex.mkdg.ui.campus_news.pv.view;

import com.meltenex.mkdg.base.mvp.BaseMvpView;
import com.meltenex.mkdg.net.response.Response;

public interface CampusArticlePreviewView extends BaseMvpView {
    public void editSuccess (Response <Object> data);
    public void editFail(String message);

}
