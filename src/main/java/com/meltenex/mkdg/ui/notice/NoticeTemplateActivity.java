/*
 * Shows a grouped list of notice templates and returns the one the user taps to the screen that
 * started this activity for a result. init sets up the list and adapter, then asks the presenter
 * for data. Results arrive through getListSuccess or getListFail, which refill mList and switch
 * the stateful layout between content and an empty message. A child tap puts the template's
 * content and name into the result intent under web_content and web_template_name, then finishes.
 */
package com.meltenex.mkdg.ui.notice;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.notice.NoticeTemplateBean;
import com.meltenex.mkdg.bean.result.notice.NoticeTemplatesBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.notice.adapter.NoticeTemplateAdapter;
import com.meltenex.mkdg.ui.notice.pv.presenter.NoticeTemplatePresenter;
import com.meltenex.mkdg.ui.notice.pv.view.NoticeTemplatetView;
import com.meltenex.mkdg.widght.group_rvadapter.GroupedRecyclerViewAdapter;
import com.meltenex.mkdg.widght.group_rvadapter.holder.GroupBaseViewHolder;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = NoticeTemplatePresenter.class)
public class NoticeTemplateActivity extends BaseMvpActivity<NoticeTemplatePresenter> implements NoticeTemplatetView {
    @BindView(R.id.rv_common_sfl_rv_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_common_sfl_rv_layout)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.common_title)
    TextView mTvTitle;

    private NoticeTemplatePresenter mNoticeTemplatePresenter;
    private NoticeTemplateAdapter mAdapter;

    /**
     * Handed to the adapter in init and afterwards only cleared and refilled, never reassigned, so
     * the adapter keeps the same list object.
     */
    private List<NoticeTemplateBean> mList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.common_sfl_rv_layout;
    }

    @Override
    public void init() {
        // The loading state stays until one of the list callbacks replaces it with content or an
        // empty message.
        mStatefulLayout.showLoading();
        mTvTitle.setText("模板选择");
        mNoticeTemplatePresenter = getPresenter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NoticeTemplateAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, GroupBaseViewHolder holder, int groupPosition, int childPosition) {
                // Return the chosen template's content and name to the caller
                if (mList.get(groupPosition).getTemplates() != null && mList.get(groupPosition).getTemplates().size() > childPosition) {
                    NoticeTemplatesBean listDTO = mList.get(groupPosition).getTemplates().get(childPosition);
                    Intent intent = new Intent();
                    intent.putExtra("web_content", listDTO.getContent());
                    intent.putExtra("web_template_name", listDTO.getTemplate_name());
                    // The result and its intent are set before finish so the caller's result
                    // callback receives both extras.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        mNoticeTemplatePresenter.getList();
    }

    @OnClick(R.id.common_back)
    public void viewOnclick(View view) {
        // Only the back button is handled here; any other id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.common_back: {
                finish();
            }
            break;
        }
    }

    @Override
    public void getListSuccess(Response<CommPage<NoticeTemplateBean>> response) {
        // Clearing first means a response without data also empties the list, so stale rows never
        // sit under the empty message.
        mList.clear();
        if (response.getData() != null && response.getData().getList() != null) {
            mList.addAll(response.getData().getList());
            // A non-null list counts as success even when it is empty, so the content view is
            // shown with no rows.
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "暂无班级数据");
        }
    }

    @Override
    public void getListFail(ApiException e) {
        showStateLayout(false, e.getMsg());
    }

    /**
     * Both callbacks use this: it refreshes the adapter, then shows either content or the empty
     * view with msg. The null checks let it run before init or after the views are unbound without
     * failing.
     */
    private void showStateLayout(boolean isSuccess, String msg) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mStatefulLayout != null) {
            if (isSuccess) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }
}
