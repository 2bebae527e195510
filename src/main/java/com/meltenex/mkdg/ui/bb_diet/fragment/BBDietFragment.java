/*
 * Shows one day's recipes. init reads the "time" argument, shows the loading state and asks
 * BBDietPresenter for recipes, and the presenter answers through recipesSuccess or recipesFail. On
 * success the recipe groups go into the list, the pictures into the nine-image grid, and the
 * optional template HTML into the web view. On failure an error state offers a retry that repeats
 * the same request.
 */
package com.meltenex.mkdg.ui.bb_diet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ycbjie.webviewlib.view.X5WebView;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.bb_diet.BBRecipesBean;
import com.meltenex.mkdg.bean.result.bb_diet.BBRecipesChildBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_diet.adapter.BBRecipesAdapter;
import com.meltenex.mkdg.ui.bb_diet.pv.presenter.BBDietPresenter;
import com.meltenex.mkdg.ui.bb_diet.pv.view.BBDietView;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.nineimg.ItemImageClickListener;
import com.meltenex.mkdg.widght.nineimg.NineGridImageView;
import com.meltenex.mkdg.widght.nineimg.NineGridImageViewAdapter;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = BBDietPresenter.class)
public class BBDietFragment extends BaseMvpFragment<BBDietPresenter> implements BBDietView {


    @BindView(R.id.rv_bb_diet)
    RecyclerView mRecyclerView;
    @BindView(R.id.nine_bb_diet)
    NineGridImageView mNineGridImageView;
    @BindView(R.id.sfl_bb_diet)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.web_notice_info)
    X5WebView mWebView;
    private BBDietPresenter mBBDietPresenter;
    private BBRecipesAdapter mAdapter;

    /**
     * Backs mAdapter. refreshRvData clears and refills this list instead of replacing it, so the
     * adapter built over it shows the new rows after notifyDataSetChanged.
     */
    private List<BBRecipesChildBean> mList = new ArrayList<>();
    private String mTime = "";
    private String mWeek = "";


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bb_diet;
    }

    @Override
    protected void init() {
        mStatefulLayout.showLoading();
        mBBDietPresenter = getPresenter();
        // The request date comes from the "time" argument and defaults to an empty string when
        // that key is absent.
        Bundle bundle = getArguments();
        mTime = bundle.getString("time", "");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BBRecipesAdapter(R.layout.bb_recipes_item, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Tapping a grid image opens a preview of the whole image list at the tapped index, with a
        // numeric indicator, single-fling paging and dragging turned off.
        mNineGridImageView.setItemImageClickListener(new ItemImageClickListener<String>() {
            @Override
            public void onItemImageClick(final Context context, ImageView imageView, int index, List<String> list) {

                PreviewBuilder.from(getActivity())
                        .setStringImgs(list)
                        .setCurrentIndex(index)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setLoadPicture(true)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
        mBBDietPresenter.getBabyRecipes(mTime);
    }

    @Override
    public void recipesSuccess(Response<BBRecipesBean> response) {
        // A response with no data shows the empty state instead. The layout is null-checked
        // because unbind may already have cleared it.
        if (response.getData() != null) {
            BBRecipesBean recipesBean = response.getData();
            refreshRvData(recipesBean.getChildren());
            refreshNineImage(recipesBean.getPicArray());
            showStateFullContent();

            // A missing or empty template id hides the web view. Otherwise the template content is
            // wrapped by getHtmlData and loaded as UTF-8 HTML with an empty base URL.
            if (recipesBean.getTemplate_id() == null || "".equals(recipesBean.getTemplate_id())) {
                mWebView.setVisibility(View.GONE);
            } else {
                mWebView.loadDataWithBaseURL("", getHtmlData(recipesBean.getTemplate_content()), "text/html;charset=utf-8", null, null);
            }
        } else {
            if (mStatefulLayout != null) {
                mStatefulLayout.showEmpty("暂无食谱");
            }
        }
    }

    /**
     * Wraps a body fragment in a page whose viewport fits the device width and whose images scale
     * to at most full width, centred. For example, "<p>a</p>" becomes the head, then "<p>a</p>",
     * then "</body></html>".
     */
    public String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto; display:block; margin:0 auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    private void refreshNineImage(List<String> images) {
        mNineGridImageView.setAdapter(new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                GlideUtil.showImgImageViewNotNull(context, s, imageView, R.mipmap.ic_v_default);
            }
        });

        mNineGridImageView.setImagesData(images);
        // Zero pictures set the grid to GONE; three pictures set it to VISIBLE.
        mNineGridImageView.setVisibility(images.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void refreshRvData(List<BBRecipesChildBean> list) {
        mList.clear();
        // A null or empty list leaves mList empty, so the adapter redraws with no rows.
        if (null != list && 0 != list.size()) {
            mList.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void recipesFail(ApiException apiException) {
        showStateFullError(apiException.getMsg());
    }

    private void showStateFullContent() {
        if (mStatefulLayout != null) {
            mStatefulLayout.showContent();
        }
    }

    private void showStateFullError(String msg) {
        if (mStatefulLayout != null) {
            // The retry click shows loading again and repeats getBabyRecipes with the same mTime.
            mStatefulLayout.showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mStatefulLayout.showLoading();
                    mBBDietPresenter.getBabyRecipes(mTime);
                }
            });
        }
    }
}
