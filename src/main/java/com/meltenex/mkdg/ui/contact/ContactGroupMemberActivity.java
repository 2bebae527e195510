/*
 * Lists the members of one group, using a list passed in through the intent rather than loaded
 * here. When the intent sets is_edit, the "remove" button sends the ids selected in the adapter to
 * the presenter for chat_group_id. On success it closes any open ContactGroupCardActivity, and
 * once the success tip is dismissed it opens a fresh card for the same group and finishes itself.
 * Failures arrive through showErrorTip.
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

import com.xuexiang.xutil.net.JsonUtil;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.news.NewsUserBean;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.contact.adapter.ContactGroupMemberAdapter;
import com.meltenex.mkdg.ui.contact.pv.presenter.ContactGroupMemberPresenter;
import com.meltenex.mkdg.ui.contact.pv.view.ContactGroupMemberView;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ContactGroupMemberPresenter.class)
public class ContactGroupMemberActivity extends BaseMvpActivity<ContactGroupMemberPresenter> implements ContactGroupMemberView {

    @BindView(R.id.rv_common_sfl_rv_layout)
    RecyclerView mRecyclerView;

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.sfl_common_sfl_rv_layout)
    StatefulLayout mStatefulLayout;

    private ContactGroupMemberAdapter mAdapter;
    /**
     * Filled from the intent's "list" extra, or set to an empty list when that extra is absent.
     */
    private List<NewsUserBean> mList;
    private ContactGroupMemberPresenter mContactGroupMemberPresenter;
    /**
     * Defaults to false when the extra is missing. It decides whether the remove button shows and
     * is passed to the adapter, which uses it together with getSelectIdList.
     */
    private boolean mIs_edit;
    private String mChat_group_id;

    @Override
    protected int getContentView() {
        return R.layout.common_sfl_rv_layout;
    }

    @Override
    public void init() {
        mContactGroupMemberPresenter = getPresenter();
        mTvTitle.setText("群成员");
        mTvRight.setText("移除");
        Intent mIntent = getIntent();
        // An unchecked cast, so the extra must be a serializable List of NewsUserBean.
        mList = (List<NewsUserBean>) mIntent.getSerializableExtra("list");
        mIs_edit = mIntent.getBooleanExtra("is_edit", false);
        mChat_group_id = mIntent.getStringExtra("chat_group_id");
        // In view mode the remove button is GONE, so delGroupMember can only be reached in edit
        // mode.
        mTvRight.setVisibility(mIs_edit ? View.VISIBLE : View.GONE);

        if (mList == null) {
            mList = new ArrayList<>();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactGroupMemberAdapter(R.layout.contact_group_member_item, mList, mIs_edit);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.common_data_empty, null));
        mRecyclerView.setAdapter(mAdapter);

        // Shows content straight away because the data came with the intent and there is nothing
        // to wait for.
        mStatefulLayout.showContent();
    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                delGroupMember();
                break;
        }
    }

    private void delGroupMember() {

        // With nothing selected, this shows a warning and sends no request.
        if (mAdapter.getSelectIdList().size() == 0) {
            TipDialog.show(this, "请选择...", TipDialog.TYPE.WARNING);
            return;
        }
        // The wait dialog is shown before the request is made.
        WaitDialog.show(this, "正在请求...");
        // The selected ids are sent as one JSON array string produced by JsonUtil, together with
        // the group id read from the intent.
        mContactGroupMemberPresenter.groupChatRemoveMember(mChat_group_id, JsonUtil.toJson(mAdapter.getSelectIdList()));
    }

    @Override
    public void removeSuccess(Response<Object> response) {

        // The existing card screen is closed so that the one started after the tip is dismissed is
        // the only card left for this group.
        ActivityUtils.getManager().finishActivity(ContactGroupCardActivity.class);

        // Relaunching waits for the success tip to be dismissed. Only then does it open the card
        // with the same chat_group_id and close this screen.
        TipDialog.show(ContactGroupMemberActivity.this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                Intent mIntent = new Intent(ContactGroupMemberActivity.this, ContactGroupCardActivity.class);
                mIntent.putExtra("chat_group_id", mChat_group_id);
                startActivity(mIntent);
                finish();
            }
        });
    }

    @Override
    public void showErrorTip(String msg) {
        // Shows the presenter's message as an error tip.
        TipDialog.show(this, msg, TipDialog.TYPE.ERROR);
    }
}
