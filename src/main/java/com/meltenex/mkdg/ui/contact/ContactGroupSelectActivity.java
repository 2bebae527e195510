/*
 * Lets the user tick people in an expandable list of groups, then either starts a new group chat
 * or hands the ticked ids back to the caller. init picks the mode from the intent, binds the
 * adapter to mList and asks the first presenter for people. getListSuccess and getListFail refill
 * that shared list and switch the state layout. The confirm button reads the ticked ids from the
 * adapter. In add mode they go back through setResult; otherwise the second presenter creates the
 * group, and createSuccess opens its conversation once the tip closes.
 */
package com.meltenex.mkdg.ui.contact;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.conact.ContactCreateBean;
import com.meltenex.mkdg.bean.result.conact.ContactGroupBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.contact.adapter.ContactGroupSelectAdapter;
import com.meltenex.mkdg.ui.contact.pv.presenter.ContactGroupCreatePresenter;
import com.meltenex.mkdg.ui.contact.pv.presenter.ContactGroupSelectPresenter;
import com.meltenex.mkdg.ui.contact.pv.view.ContactGroupCreateView;
import com.meltenex.mkdg.ui.contact.pv.view.ContactGroupSelectView;
import com.meltenex.mkdg.ui.news.ConversationActivity;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择群聊成员。
 * 默认发起群聊；"intent_type" 为 "add_number" 时给 "chat_group_id" 加人，选中的 id 以 "select_list" 返回。
 * Presenter order fixes the indexes in init: 0 list, 1 create.
 */
@CreatePresenter(presenter = {ContactGroupSelectPresenter.class, ContactGroupCreatePresenter.class})
public class ContactGroupSelectActivity extends BaseMvpActivity implements ContactGroupSelectView, ContactGroupCreateView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.sfl_contact_group_select)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.elv_contact_group_select)
    ExpandableListView mExpandableListView;

    private ContactGroupSelectPresenter mContactGroupSelectPresenter;
    private ContactGroupCreatePresenter mContactGroupCreatePresenter;
    private ContactGroupSelectAdapter mAdapter;
    // The adapter holds this same list, so responses refill it in place; assigning a new list here
    // would leave the adapter drawing the old one.
    private List<ContactGroupBean> mList = new ArrayList<>();
    // Set once in init; it picks the title, which presenter call loads the list and which branch
    // submitData takes.
    private boolean mIsAddNumber;

    @Override
    protected int getContentView() {
        return R.layout.activity_contact_group_select;
    }

    @Override
    public void init() {
        mStatefulLayout.showLoading();
        mContactGroupSelectPresenter = getPresenterProviders().getPresenter(0);
        mContactGroupCreatePresenter = getPresenterProviders().getPresenter(1);
        // Calling equals on the literal makes a missing extra count as false, so a plain start
        // opens create mode.
        mIsAddNumber = "add_number".equals(getIntent().getStringExtra("intent_type"));
        mTvTitle.setText(mIsAddNumber ? "添加群成员" : "发起群聊");
        mTvRight.setText("确定");

        // The group rows draw their own arrow.
        mExpandableListView.setGroupIndicator(null);
        // Bound while mList is still empty; rows appear after getListSuccess fills it and notifies
        // the adapter.
        mAdapter = new ContactGroupSelectAdapter(mList, this);
        mExpandableListView.setAdapter(mAdapter);

        if (mIsAddNumber) {
            // Lists people who are not in the group yet.
            mContactGroupSelectPresenter.getAddData(getIntent().getStringExtra("chat_group_id"));
        } else {
            mContactGroupSelectPresenter.getData();
        }
    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                submitData();
                break;
        }
    }

    private void submitData() {
        ArrayList<String> selectList = mAdapter.getSelectSet();
        // With nothing ticked, no request is sent and no result is set.
        if (selectList.size() == 0) {
            TipDialog.show(this, "请选择成员", TipDialog.TYPE.WARNING);
            return;
        }
        if (mIsAddNumber) {
            // ContactGroupCardActivity sends them to the server itself.
            Intent intent = new Intent();
            intent.putStringArrayListExtra("select_list", selectList);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            WaitDialog.show(this, "正在创建...");
            // The ids go as one JSON array string, e.g. ["12","34"], like adding members does.
            mContactGroupCreatePresenter.createData(new Gson().toJson(selectList));
        }
    }

    @Override
    public void getListSuccess(Response<List<ContactGroupBean>> response) {
        // Cleared first so a repeated load does not duplicate rows, and so a null or empty answer
        // leaves the list empty.
        mList.clear();
        if (response.getData() != null && response.getData().size() > 0) {
            mList.addAll(response.getData());
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "暂无可选择的成员");
        }
    }

    @Override
    public void getListFail(ApiException e) {
        showStateLayout(false, e.getMsg());
    }

    // The adapter is notified even on failure so a just-cleared list is redrawn; the null checks
    // cover callbacks that land after the binding has cleared these fields.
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

    @Override
    public void createSuccess(Response<ContactCreateBean> response) {
        final ContactCreateBean bean = response.getData();
        // Navigation waits for the tip to be dismissed, so the user sees the server message first.
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                // 进入新建的群聊
                if (bean != null) {
                    Intent intent = new Intent(ContactGroupSelectActivity.this, ConversationActivity.class);
                    intent.putExtra("conversation_type", "group");
                    intent.putExtra("target_id", bean.getId());
                    intent.putExtra("title", bean.getGroup_name());
                    startActivity(intent);
                }
                // Finishes even when no bean came back, so the user is not left on this screen
                // after a successful create.
                finish();
            }
        });
    }

    @Override
    public void createFail(ApiException e) {
        // On failure the screen stays open with the selection intact, so confirm can be pressed
        // again.
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }
}
