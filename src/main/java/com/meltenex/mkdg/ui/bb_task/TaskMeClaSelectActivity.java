/*
 * Lets the user pick one or more classes from a list loaded by the presenter, then returns the
 * picked ids and names to the caller. init shows the loading state, reads preselected ids from the
 * "cla_id_list" extra, builds the adapter over the shared mList, and only then asks the presenter
 * for data. getListSuccess refills mList in place and getListFail shows the error text in the
 * empty state. Confirming returns the adapter's selection with RESULT_OK, plus the names of the
 * selected classes joined by commas.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.adapter.TaskMeClaSelectAdapter;
import com.meltenex.mkdg.ui.bb_task.pv.presenter.TaskMeClaSelectPresenter;
import com.meltenex.mkdg.ui.bb_task.pv.view.TaskMeClaSelectView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = TaskMeClaSelectPresenter.class)
public class TaskMeClaSelectActivity extends BaseMvpActivity<TaskMeClaSelectPresenter> implements TaskMeClaSelectView {
    @BindView(R.id.rv_common_sfl_rv_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_common_sfl_rv_layout)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    private TaskMeClaSelectAdapter mAdapter;
    /**
     * Handed to the adapter by reference, so getListSuccess must change this same list, not
     * replace it, for the adapter to see new rows.
     */
    private List<SchoolClassBean> mList = new ArrayList<>();
    private TaskMeClaSelectPresenter mTaskMeClaSelectPresenter;

    @Override
    protected int getContentView() {
        return R.layout.common_sfl_rv_layout;
    }

    @Override
    public void init() {
        // Loading is shown before the request starts, and stays until showStateLayout switches to
        // content or empty.
        mStatefulLayout.showLoading();
        mTaskMeClaSelectPresenter = getPresenter();

        ArrayList<String> allList;
        // A missing intent or missing extra both end up as an empty list, so the adapter always
        // gets a non-null preselection.
        if (getIntent() != null && getIntent().getStringArrayListExtra("cla_id_list") != null) {
            allList = getIntent().getStringArrayListExtra("cla_id_list");
        } else {
            allList = null;
        }
        if (allList == null) {
            allList = new ArrayList<>();
        }
        mTvTitle.setText("选择班级");
        mTvRight.setText("确定");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TaskMeClaSelectAdapter(R.layout.me_cla_select_item, mList, allList);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);
        // The request goes last, so the adapter exists before any success callback uses it.
        mTaskMeClaSelectPresenter.getList();
    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                return;
            case R.id.common_right:
                // With nothing picked, a warning is shown and the screen stays open; no result is
                // set.
                if (mAdapter.getSelectList().size() == 0) {
                    TipDialog.show(this, "请选择班级", TipDialog.TYPE.WARNING);
                    return;
                } else {
                    ArrayList<String> curAdptrList = mAdapter.getSelectList();
                    //获取班级名字拼接成字符串
                    String name = Stream.of(mList).filter(value -> curAdptrList.contains(value.getId()))
                            .map(item -> item.getClass_name())
                            .collect(Collectors.joining(","));
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("cla_id_list", curAdptrList);
                    intent.putExtra("cla_name", name);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void getListSuccess(Response<List<SchoolClassBean>> response) {
        // The old rows are dropped before the null check, so a null response leaves mList empty
        // and shows "暂无班级数据".
        mList.clear();
        if (response.getData() != null) {
            mList.addAll(response.getData());
            mAdapter.notifyDataSetChanged();
            // An empty but non-null list still shows content, and the adapter's empty view then
            // fills the list area.
            showStateLayout(true,"");
        } else {
            showStateLayout(false,"暂无班级数据");
        }
    }

    @Override
    public void getListFail(ApiException apiException) {
        showStateLayout(false,apiException.getMsg());
    }

    /**
     * The null check covers callbacks that arrive after unbind has cleared the bound fields.
     */
    private void showStateLayout(boolean hasContent,String msg) {
        if (mStatefulLayout != null) {
            if (hasContent) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }

}
