/*
 * Shows the top level of the contact book as one list. It starts in a loading state and asks the
 * presenter for contacts, and the answer comes back through getContactSuccess or getContactFail.
 * Success rebuilds mList in place, and showStateLayout then notifies the adapter and shows content
 * or an empty message. Tapping a row opens the group chat, staff or class screen, chosen by the
 * row's type. The title bar closes the screen, opens the edit screen or opens the class screen in
 * search mode.
 */
package com.meltenex.mkdg.ui.contact;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.common.StringUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.conact.ContactAllBean;
import com.meltenex.mkdg.bean.result.conact.ContactAllClaDataBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.contact.adapter.ContactAllClaAdapter;
import com.meltenex.mkdg.ui.contact.pv.presenter.ContactAllPresenter;
import com.meltenex.mkdg.ui.contact.pv.view.ContactAllView;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ContactAllPresenter.class)
public class ContactAllActivity extends BaseMvpActivity<ContactAllPresenter> implements ContactAllView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.rv_common_sfl_rv_layout_no_title)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_common_sfl_rv_layout_no_title)
    StatefulLayout mStatefulLayout;

    /**
     * Set from getPresenter in init, so it is null until init has run.
     */
    private ContactAllPresenter mContactAllPresenter;


    private ContactAllClaAdapter mAdapter;
    /**
     * Rows for the adapter, handed to it in init. The callbacks only clear and refill this same
     * object and never reassign it; showStateLayout then notifies the adapter.
     */
    private List<ContactAllClaDataBean> mList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_contact_all;
    }

    @Override
    public void init() {
        // Loading is shown before the request so the screen is not blank while getContact runs.
        // The title comes from the launching intent's title extra.
        mStatefulLayout.showLoading();
        mContactAllPresenter = getPresenter();
        Intent intent = getIntent();
        mTvTitle.setText(intent.getStringExtra("title"));
        mTvRight.setText("添加");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactAllClaAdapter(R.layout.contact_all_item, mList);
        mRecyclerView.setAdapter(mAdapter);
        mContactAllPresenter.getContact();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The size check ignores a tap whose position lies past the current list, such as
                // one made just before the list was cleared and refilled.
                if (mList.size() > position) {
                    ContactAllClaDataBean bean = mList.get(position);
                    // Rows are told apart by type. The two rows built in getContactSuccess carry
                    // group_chat and teacher. Any other row is a class from the server, opened
                    // with its name, its id and type show, so the class screen loads at once
                    // instead of waiting for a search.
                    if ("group_chat".equals(bean.getType())) {
                        startActivity(new Intent(ContactAllActivity.this, ContactGroupChatActivity.class));
                    } else if ("teacher".equals(bean.getType())) {
                        startActivity(new Intent(ContactAllActivity.this, ContactTeacherActivity.class));
                    } else {
                        Intent intent = new Intent(ContactAllActivity.this, ContactClaActivity.class);
                        intent.putExtra("cla_name", bean.getClass_name());
                        intent.putExtra("cla_id", bean.getId());
                        intent.putExtra("type","show");
                        startActivity(intent);
                    }
                }
            }
        });
    }


    @OnClick({R.id.common_back, R.id.common_right, R.id.tv_contact_all_search})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                startActivity(new Intent(this, ContactEditActivity.class));
                break;
            // Search reuses the class screen with type search and no class id, so that screen
            // opens with its search bar and waits for a keyword.
            case R.id.tv_contact_all_search:
                Intent intent = new Intent(this, ContactClaActivity.class);
                intent.putExtra("type","search");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getContactSuccess(Response<ContactAllBean> resposne) {
        // Clearing before the null check means a response without data also removes the old rows
        // before the error message is shown.
        mList.clear();
        if (resposne.getData() != null) {
            ContactAllBean allBean = resposne.getData();
            String employee_count = allBean.getEmployee_count();
            String group_count = allBean.getGroup_count();
            // A group chat row and then a staff row go ahead of the class rows, each only when its
            // count parses to a nonzero number; the default 0 covers a count that does not parse.
            // Example: group_count "3" and employee_count "0" give a group chat row followed by
            // the server's class rows, with no staff row.
            if (StringUtils.toInt(group_count, 0) != 0) {
                ContactAllClaDataBean bean = new ContactAllClaDataBean();
                bean.setClass_name("群聊");
                bean.setType("group_chat");
                bean.setCount(group_count);
                mList.add(bean);
            }
            if (StringUtils.toInt(employee_count, 0) != 0) {
                ContactAllClaDataBean bean = new ContactAllClaDataBean();
                bean.setClass_name("教职工");
                bean.setType("teacher");
                bean.setCount(employee_count);
                mList.add(bean);
            }
            mList.addAll(allBean.getClass_data());
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "获取通讯录失败");
        }
    }

    @Override
    public void getContactFail(ApiException e) {
        showStateLayout(false, e.getMsg());
    }

    /**
     * Every response path ends here. The null checks cover a callback that runs before init has
     * built the adapter, or after unbind has cleared mStatefulLayout. The adapter is notified
     * before the layout switches, so the rebuilt rows are in place when content shows.
     */
    private void showStateLayout(boolean isSuccess, String msg) {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
        if (mStatefulLayout != null) {
            if (isSuccess)
                mStatefulLayout.showContent();
            else
                mStatefulLayout.showEmpty(msg);
        }
    }
}
