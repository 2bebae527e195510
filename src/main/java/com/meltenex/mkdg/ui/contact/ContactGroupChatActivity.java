/*
 * Shows the user's group chats in a list and opens a group conversation when a row is tapped. Data
 * comes from the presenter: onResume requests it once init has stored the presenter, and the
 * presenter answers through getListSuccess, which refills the shared list and switches the layout
 * from loading to content. The right title button opens the group selection screen, and the back
 * button closes this one.
 */
package com.meltenex.mkdg.ui.contact;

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
import com.meltenex.mkdg.bean.result.conact.ContactGroupChatBean;
import com.meltenex.mkdg.ui.contact.adapter.ContactGroupChatAdapter;
import com.meltenex.mkdg.ui.contact.pv.presenter.ContactGroupChatPresenter;
import com.meltenex.mkdg.ui.contact.pv.view.ContactGroupChatView;
import com.meltenex.mkdg.ui.news.ConversationActivity;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ContactGroupChatPresenter.class)
public class ContactGroupChatActivity extends BaseMvpActivity<ContactGroupChatPresenter> implements ContactGroupChatView {

    /**
     * The same list instance is handed to the adapter. It is only cleared and refilled, never
     * replaced, so notifyDataSetChanged is enough for the adapter to see new data.
     */
    private List<ContactGroupChatBean> mList = new ArrayList<>();

    private ContactGroupChatAdapter mAdapter;

    @BindView(R.id.rv_common_sfl_rv_layout)
    RecyclerView mRecyclerView;

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.sfl_common_sfl_rv_layout)
    StatefulLayout mStatefulLayout;

    private ContactGroupChatPresenter mContactGroupChatPresenter;

    @Override
    protected int getContentView() {
        return R.layout.common_sfl_rv_layout;
    }

    @Override
    public void init() {
        // The loading state stays visible until the first getListSuccess call switches to content.
        mStatefulLayout.showLoading();
        mContactGroupChatPresenter = getPresenter();
        mTvTitle.setText("群聊");
        mTvRight.setText("添加");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactGroupChatAdapter(R.layout.contact_cla_teacher_item, mList);
        // The adapter shows this view while mList is empty, for example after the presenter
        // returns null or an empty list.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a position outside the current list. With 3 items, a tap reported at
                // position 3 does nothing.
                if (mList.size() > position) {
                    ContactGroupChatBean bean = mList.get(position);
                    Intent intent = new Intent(ContactGroupChatActivity.this, ConversationActivity.class);
                    // The conversation screen receives the type "group", the group's id as
                    // target_id, and the group name as its title.
                    intent.putExtra("conversation_type", "group");
                    intent.putExtra("target_id", bean.getId());
                    intent.putExtra("title", bean.getGroup_name());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check skips the fetch on a resume that comes before init has stored the
        // presenter. Because the fetch runs on every resume, returning from a screen opened here
        // reloads the list.
        if (mContactGroupChatPresenter != null) {
            mContactGroupChatPresenter.getData("");
        }
    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View v) {
        // Ids other than these two fall through and do nothing.
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                startActivity(new Intent(this, ContactGroupSelectActivity.class));
                break;
        }

    }

    @Override
    public void getListSuccess(List<ContactGroupChatBean> list) {
        if (mList == null) return;
        // Clearing first means a null result leaves the list empty, so the empty view appears. The
        // null checks on the adapter and the layout let a callback that arrives before init
        // finishes do no harm.
        mList.clear();
        if (null != list) {
            mList.addAll(list);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mStatefulLayout != null) {
            mStatefulLayout.showContent();
        }
    }
}
