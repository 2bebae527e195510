/*
 * Lets the user find a student by class and open that student's morning and noon check screen.
 * Classes arrive from the presenter as groups holding student children and are shown in an
 * expandable list. A search from the keyboard sends the typed keyword and reloads the list.
 * Tapping a student starts BBExamActivity with that student's id.
 */
package com.meltenex.mkdg.ui.exam;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.me.MeClaBean;
import com.meltenex.mkdg.bean.result.me.MeClaStuBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.exam.pv.presenter.ExamClaStuPresenter;
import com.meltenex.mkdg.ui.exam.pv.view.ExamClaStuView;
import com.meltenex.mkdg.ui.me.adapter.MeClaStuAdapter;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生选择
 */
@CreatePresenter(presenter = ExamClaStuPresenter.class)
public class ExamStuSelectActivity extends BaseMvpActivity<ExamClaStuPresenter> implements ExamClaStuView {

    @BindView(R.id.common_title)
    TextView mTvTitle;

    @BindView(R.id.elv_exam_stu_select)
    ExpandableListView mExpandableListView;

    @BindView(R.id.sfl_exam_stu_select)
    StatefulLayout mStatefulLayout;

    @BindView(R.id.et_exam_stu_select_keyword)
    EditText mEtKeyword;

    private MeClaStuAdapter mAdapter;

    private List<MeClaBean> mList = new ArrayList<>();

    /**
     * Empty means no filter; this is the keyword sent by the first query.
     */
    private String mInputKeyword = "";  //输入关键词

    private ExamClaStuPresenter mExamClaStuPresenter;

    @Override
    public void init() {
        // The loading state stays until getListSuccess or getListFail replaces it.
        mStatefulLayout.showLoading();

        mExamClaStuPresenter = getPresenter();
        // The screen title is supplied by the caller as the "title" extra.
        mTvTitle.setText(getIntent().getStringExtra("title"));

        // The adapter holds the same list object, so clearing or filling mList and then notifying
        // refreshes what is shown.
        mAdapter = new MeClaStuAdapter(mList, this);

        mExpandableListView.setAdapter(mAdapter);

        //默认查询
        mExamClaStuPresenter.getList(mInputKeyword);
        //输入框回车事件
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query. Blank input falls back to the empty
                // keyword, so clearing the box and searching repeats the unfiltered query.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mEtKeyword.getText().toString())) {
                        mInputKeyword = "";
                    } else {
                        mInputKeyword = mEtKeyword.getText().toString();
                    }
                    hideKeyboard(mEtKeyword);
                    mStatefulLayout.showLoading();
                    mExamClaStuPresenter.getList(mInputKeyword);
                }


                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long viewId) {
                // Both indexes are checked against mList before the child is read, so a stale
                // position opens nothing.
                if (mList.size() > groupPosition && mList.get(groupPosition).getChildren().size() > childPosition) {
                    Intent intent = new Intent(ExamStuSelectActivity.this, BBExamActivity.class);
                    // The student's id goes out as "b_id", the extra BBExamActivity reads.
                    intent.putExtra("b_id", mList.get(groupPosition).getChildren().get(childPosition).getId());
                    startActivity(intent);
                }
                // Returning false reports the click as not handled.
                return false;
            }
        });
    }

    @Override
    public void getListSuccess(Response<List<MeClaBean>> response) {
        // Old groups are removed first; a null or empty result leaves the list empty and shows the
        // empty-state message.
        mList.clear();
        if (response.getData() != null && response.getData().size() > 0) {
            mList.addAll(response.getData());
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "暂无学生数据");
        }
    }

    @Override
    public void getListFail(ApiException e) {
        // The list is not cleared here, so groups from the previous search stay in the adapter
        // behind the empty state.
        showStateLayout(false, e.getMsg());
    }

    private void showStateLayout(boolean status, String msg) {
        // Refreshes the list from mList, then shows either the content or the empty state with
        // msg; the null checks let it run when views are not bound.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (mStatefulLayout != null) {
            if (status) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }

    @OnClick(R.id.common_back)
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exam_stu_select;
    }
}
