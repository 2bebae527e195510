/*
 * Shows the weekly plan for one class, which is either a list of daily rows or a single image.
 * init reads the class id from the fragment arguments, shows a loading state and asks the
 * presenter for the plan. The presenter then calls planSuccess or planFail. On success,
 * refreshRvData refills the list shared with the adapter, or loads the image, and the stateful
 * layout switches to content. An empty data response or a failure shows the empty state with a
 * message. Tapping the image opens a full-screen preview of the last loaded image URL.
 */
package com.meltenex.mkdg.ui.plan.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.plan.WeeklyPlanBean;
import com.meltenex.mkdg.bean.result.plan.WeeklyPlanListBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.plan.adapter.WeeklyPlanAdapter;
import com.meltenex.mkdg.ui.plan.pv.presenter.WeeklyPlanPresenter;
import com.meltenex.mkdg.ui.plan.pv.view.WeeklyPlanView;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The base fragment creates the presenter named here, and getPresenter returns it in init.
 */
@CreatePresenter(presenter = {WeeklyPlanPresenter.class})
public class WeeklyPlanFragment extends BaseMvpFragment<WeeklyPlanPresenter> implements WeeklyPlanView {

    @BindView(R.id.rv_weekly_plan)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_weekly_plan)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.iv_weekly_plan)
    ImageView mImageView;


    private WeeklyPlanPresenter mWeeklyPlanPresenter;
    private WeeklyPlanAdapter mAdapter;
    // The adapter holds this same list instance. It is cleared and refilled in place so the
    // adapter never needs a new reference.
    private List<WeeklyPlanListBean> mList = new ArrayList<>();
    private String mWeek_type = "";
    private String mSelectClassId = "";

    @Override
    protected void init() {
        // The loading state stays until planSuccess or planFail replaces it with content or the
        // empty view.
        mStatefulLayout.showLoading();
        mWeeklyPlanPresenter = getPresenter();
        Bundle arguments = getArguments();
        // Assumes the fragment was created with an arguments bundle. Missing keys fall back to "".
        mWeek_type = arguments.getString("week_type", "");
        mSelectClassId = arguments.getString("class_id", "");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new WeeklyPlanAdapter(R.layout.weekly_plan_item, mList);
        mRecyclerView.setAdapter(mAdapter);
        mWeeklyPlanPresenter.getPlan(mSelectClassId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weekly_plan;
    }

    @OnClick({R.id.iv_weekly_plan})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.iv_weekly_plan:
                // plan_img is set only when a non-list plan was loaded, so in list mode, or before
                // any response arrives, a tap does nothing.
                if (StringUtils.isBlank(plan_img)) {
                    return;
                }
                List<String> list = new ArrayList<>();
                list.add(plan_img);
                // Previews the single image at index 0 with a number indicator, and dragging
                // turned off.
                PreviewBuilder.from(getActivity())
                        .setStringImgs(list)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setLoadPicture(true)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
                break;
        }
    }

    @Override
    public void planSuccess(Response<WeeklyPlanBean> response) {
        // A response with null data is treated as "no plan" and shows the fixed empty-state text
        // rather than an error.
        if (response.getData() != null) {
            WeeklyPlanBean planBean = response.getData();
            refreshRvData(planBean.getPlan_data(), planBean.getPlan_type(), planBean.getPlan_image());
            showStateFullContent();
        } else {
            showStateFullError("暂无月计划");
        }
    }

    @Override
    public void planFail(ApiException e) {
        // The server or network message from the exception is shown in the empty state.
        showStateFullError(e.getMsg());
    }

    // This holds the URL of the image plan for the preview click. It keeps its previous value if a
    // later response is a list plan.
    private String plan_img;

    // The list is always refreshed, even for an image plan. A null data list leaves the adapter
    // empty.
    private void refreshRvData(List<WeeklyPlanListBean> data, String type, String img) {
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        mAdapter.notifyDataSetChanged();

        // Only the exact string "1" selects list mode. Any other value, including null, shows the
        // image and hides the list.
        if ("1".equals(type)) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mImageView.setVisibility(View.VISIBLE);
            plan_img = img;
            GlideUtil.showImgImageViewNotNull(mContext, img, mImageView, R.mipmap.ic_v_default);
        }
    }

    private void showStateFullContent() {
        // These fields are nulled when the views are unbound, so a response that arrives after the
        // view is gone must not touch them.
        if (mStatefulLayout != null)
            mStatefulLayout.showContent();
    }

    private void showStateFullError(String text) {
        if (mStatefulLayout != null)
            mStatefulLayout.showEmpty(text);
    }
}
