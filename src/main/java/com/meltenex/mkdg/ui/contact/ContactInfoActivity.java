/*
 * Loads one contact's details by the id and type passed in the intent, shows photo, name, phone,
 * role and class, and offers a button that opens a private conversation. getInfoSuccess fills the
 * views and also stores the nick name and target id, which the chat button reads later. Until a
 * load succeeds, those two stay empty strings.
 */
package com.meltenex.mkdg.ui.contact;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.conact.ContactInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.contact.pv.presenter.ContactInfoPresenter;
import com.meltenex.mkdg.ui.contact.pv.view.ContactInfoView;
import com.meltenex.mkdg.ui.news.ConversationActivity;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.round.ShapedImageView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

/**
 * 通讯录个人详情。"type" 为 "1"（教职工）或 "2"（家长），"info_id" 为其 id。
 */
@CreatePresenter(presenter = ContactInfoPresenter.class)
public class ContactInfoActivity extends BaseMvpActivity<ContactInfoPresenter> implements ContactInfoView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.iv_contact_info_icon)
    ShapedImageView mIvIcon;
    @BindView(R.id.tv_contact_info_name)
    TextView mTvName;
    @BindView(R.id.tv_contact_info_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_contact_info_role_name)
    TextView mTvRoleName;
    @BindView(R.id.tv_contact_info_class_text)
    TextView mTvClassText;
    @BindView(R.id.tv_contact_info_chat)
    TextView mTvChat;
    @BindView(R.id.sfl_contact_info)
    StatefulLayout mStatefulLayout;

    private ContactInfoPresenter mContactInfoPresenter;
    private String mInfo_id = "";
    /**
     * Both start as empty strings, so a chat tap before loading sends empty values rather than
     * null.
     */
    private String mName = "";
    private String mTargetId = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_contact_info;
    }

    @Override
    public void init() {
        // Loading shows until one of the two callbacks switches the layout.
        mStatefulLayout.showLoading();
        mTvTitle.setText("详细资料");
        mContactInfoPresenter = getPresenter();
        // Kept as read; a missing extra reaches the presenter as null.
        mInfo_id = getIntent().getStringExtra("info_id");
        mContactInfoPresenter.getData(mInfo_id, getIntent().getStringExtra("type"));
    }

    @Override
    public void getInfoSuccess(Response<ContactInfoBean> response) {
        if (response.getData() != null) {
            ContactInfoBean data = response.getData();
            // Stored apart from the views because the chat button needs them after this callback.
            mName = data.getNick_name();
            mTargetId = data.getTarget_id();
            GlideUtil.showImgImageViewNotNull(this, data.getPhoto(), mIvIcon, R.mipmap.ic_me_default);
            mTvName.setText(data.getNick_name());
            mTvPhone.setText(data.getMobile_phone());
            mTvRoleName.setText(data.getRole_name());
            mTvClassText.setText(data.getClass_name());
            showStateLayout(true, "");
        } else {
            // A success response without data is shown as a failure with a fixed message.
            showStateLayout(false, "获取详情失败");
        }
    }

    @Override
    public void getInfoFail(ApiException e) {
        showStateLayout(false, e.getMsg());
    }

    /**
     * The null check covers a result that arrives after the binding has cleared the field.
     */
    private void showStateLayout(boolean isSuccess, String msg) {
        if (mStatefulLayout != null) {
            if (isSuccess) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }

    /**
     * Both views share this handler and are told apart by id.
     */
    @OnClick({R.id.common_back, R.id.tv_contact_info_chat})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.tv_contact_info_chat:
                // The chat target is the target_id from the response, not the info_id this screen
                // was opened with.
                Intent intent = new Intent(this, ConversationActivity.class);
                intent.putExtra("conversation_type", "private");
                intent.putExtra("target_id", mTargetId);
                intent.putExtra("title", mName);
                startActivity(intent);
                break;
        }
    }
}
