/*
 * Shows the user's performance score and a list of performance entries, with a title-bar button
 * that opens the rule page. init puts the stateful layout into loading, builds the adapter over
 * mList and asks the presenter for data. The presenter answers through getInfoSuccess or
 * getInfoFail. Both end in showStateLayout, which refreshes the adapter and replaces the loading
 * view with content or an empty message.
 */
package com.meltenex.mkdg.ui.me;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.me.MePerformanceBean;
import com.meltenex.mkdg.bean.result.me.MePerformanceListBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.me.adapter.MePerformanceAdapter;
import com.meltenex.mkdg.ui.me.pv.presenter.MePerformancePresenter;
import com.meltenex.mkdg.ui.me.pv.view.MePerformanceView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation names the presenter class the base activity creates, and getPresenter returns
 * that instance.
 */
@CreatePresenter(presenter = MePerformancePresenter.class)
public class MePerformanceActivity extends BaseMvpActivity<MePerformancePresenter> implements MePerformanceView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.tv_me_performance_value)
    TextView mTvPerformanceValue;
    @BindView(R.id.rv_me_performance)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_me_performance)
    StatefulLayout mStatefulLayout;

    private MePerformancePresenter mMePerformancePresenter;

    private MePerformanceAdapter mAdapter;
    /**
     * The adapter is built over this same list object, so entries are added here and then
     * announced with notifyDataSetChanged rather than handed to the adapter again.
     */
    private List<MePerformanceListBean> mList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_me_performance;
    }

    @Override
    public void init() {
        // Loading stays visible until showStateLayout switches to content or to the empty view
        // after the request returns.
        mStatefulLayout.showLoading();

        mMePerformancePresenter = getPresenter();

        // bar
        mTvTitle.setText("我的绩效");
        mTvRight.setText("规则");

        // rv
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MePerformanceAdapter(R.layout.me_performance_item, mList);
        // The layout is inflated with a null parent and given to the adapter as its empty view.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);

        // This must come after the adapter is attached, because getInfoSuccess fills mList and
        // notifies mAdapter.
        mMePerformancePresenter.getInfo();
    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                Intent mIntent = new Intent(this, MeRuleActivity.class);
                // These two extra keys are the ones MeRuleActivity reads in its init: one for the
                // page to load and one for its title bar text.
                mIntent.putExtra("rule_web_url", "http://app.example/web/#/rule_performance");
                mIntent.putExtra("rule_web_title", "绩效规则");
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void getInfoSuccess(Response<MePerformanceBean> response) {
        if (response.getData() != null) {
            MePerformanceBean mMePerformanceBean = response.getData();
            // Appends to the list the adapter holds; the rows update only when showStateLayout
            // calls notifyDataSetChanged below.
            mList.addAll(mMePerformanceBean.getList());
            mTvPerformanceValue.setText(mMePerformanceBean.getPerformance_value());
            showStateLayout(true, "");
        } else {
            // A response without data is treated as a failure and shown with a fixed message
            // instead of leaving the loading view up.
            showStateLayout(false, "获取绩效失败");
        }
    }

    @Override
    public void getInfoFail(ApiException e) {
        showStateLayout(false, e.getMsg());
    }

    /**
     * Both callbacks end here. The null checks cover fields that unbind on the binding class sets
     * to null.
     */
    private void showStateLayout(boolean isSuccess, String emptyText) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (mStatefulLayout != null) {
            if (isSuccess) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(emptyText);
            }
        }
    }
}
