/*
 * Loads the staff directory and shows it as a grouped list, with a section for each non-empty list
 * in the response: the 园长 section first and 老师 second. init wires the adapter to mList and a child
 * click listener before asking for data. getDataSuccess rebuilds mList through addGroup and then
 * switches the state layout. Tapping a person opens ContactInfoActivity with that person's id.
 */
package com.meltenex.mkdg.ui.contact;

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
import com.meltenex.mkdg.bean.result.conact.ContactTeacherBean;
import com.meltenex.mkdg.bean.result.conact.ContactTeacherGroupBean;
import com.meltenex.mkdg.bean.result.conact.ContactUserBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.contact.adapter.ContactTeacherGroupAdapter;
import com.meltenex.mkdg.ui.contact.pv.presenter.ContactTeacherPresenter;
import com.meltenex.mkdg.ui.contact.pv.view.ContactTeacherView;
import com.meltenex.mkdg.widght.group_rvadapter.GroupedRecyclerViewAdapter;
import com.meltenex.mkdg.widght.group_rvadapter.holder.GroupBaseViewHolder;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录 - 教职工：园长和老师两组，点击进入个人详情
 */
@CreatePresenter(presenter = ContactTeacherPresenter.class)
public class ContactTeacherActivity extends BaseMvpActivity<ContactTeacherPresenter> implements ContactTeacherView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.rv_common_sfl_rv_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_common_sfl_rv_layout)
    StatefulLayout mStatefulLayout;

    private ContactTeacherPresenter mContactTeacherPresenter;
    private ContactTeacherGroupAdapter mAdapter;
    /**
     * Shared with the adapter and rebuilt in place, so group positions in click callbacks index
     * straight into it.
     */
    private List<ContactTeacherGroupBean> mList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.common_sfl_rv_layout;
    }

    @Override
    public void init() {
        mStatefulLayout.showLoading();
        mTvTitle.setText("教职工");
        mContactTeacherPresenter = getPresenter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactTeacherGroupAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        // Set before the request goes out, so it is in place when the first rows appear.
        mAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, GroupBaseViewHolder holder, int groupPosition, int childPosition) {
                // Positions are checked against the current list; for example, a tap reported as
                // group 1 when only one group exists does nothing.
                if (mList.size() > groupPosition && mList.get(groupPosition).getList() != null
                        && mList.get(groupPosition).getList().size() > childPosition) {
                    Intent intent = new Intent(ContactTeacherActivity.this, ContactInfoActivity.class);
                    // "1" is the staff type, as ContactClaActivity sends for its teacher rows.
                    intent.putExtra("type", "1");
                    // The extra is the id of the tapped user in that group's list, read at tap
                    // time.
                    intent.putExtra("info_id", mList.get(groupPosition).getList().get(childPosition).getId());
                    startActivity(intent);
                }
            }
        });
        mContactTeacherPresenter.getData();
    }

    @Override
    public void getDataSuccess(Response<ContactTeacherBean> response) {
        // Cleared up front so a reload does not stack groups, and a null answer shows no old rows.
        mList.clear();
        if (response.getData() != null) {
            ContactTeacherBean bean = response.getData();
            // The call order fixes the section order; if the 园长 list is empty, 老师 becomes group 0.
            addGroup("园长", bean.getGardener_list());
            addGroup("老师", bean.getTeacher_list());
            // If both lists are empty or null, mList stays empty and the 暂无教职工 message shows.
            showStateLayout(mList.size() > 0, "暂无教职工");
        } else {
            showStateLayout(false, "获取通讯录失败");
        }
    }

    /**
     * Empty or missing lists get no header.
     */
    private void addGroup(String name, List<ContactUserBean> users) {
        if (users == null || users.size() == 0) {
            return;
        }
        ContactTeacherGroupBean group = new ContactTeacherGroupBean();
        group.setName(name);
        group.setList(users);
        mList.add(group);
    }

    @Override
    public void getDataFail(ApiException e) {
        showStateLayout(false, e.getMsg());
    }

    /**
     * Notifies first so the list matches mList before the content or empty view is shown; the null
     * checks cover a callback after unbind.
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

    @OnClick(R.id.common_back)
    public void viewOnclick(View view) {
        // Only the back view is bound to this handler.
        if (view.getId() == R.id.common_back) {
            finish();
        }
    }
}
