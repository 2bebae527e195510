/*
 * Sets up a chat screen's header and its read state. init takes the conversation type, target id
 * and title from intent extras, but when the intent carries a data URI, all three come from that
 * URI instead. The title is either the given one or looked up through NewsUserPresenter, whose
 * answer arrives later in getInfoSuccess or getGroupInfoSuccess. The resolved type and id are used
 * to clear unread messages through RongIM, and for group chats to open the group card from the
 * right-hand button.
 */
package com.meltenex.mkdg.ui.news;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.news.NewsGroupChatBean;
import com.meltenex.mkdg.bean.result.news.NewsUserBean;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.contact.ContactGroupCardActivity;
import com.meltenex.mkdg.ui.news.pv.presenter.NewsUserPresenter;
import com.meltenex.mkdg.ui.news.pv.view.NewsUserView;
import com.meltenex.mkdg.utils.str.StringUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 会话页。对象来自 extras "conversation_type"（"private" / "group"）、"target_id"、"title"，
 * 或聊天服务的 rong://包名/conversation/{type}?targetId=..&title=.. 地址。
 * 没有标题时按对象查询名称；群聊右上角进入群名片。
 */
@CreatePresenter(presenter = NewsUserPresenter.class)
public class ConversationActivity extends BaseMvpActivity<NewsUserPresenter> implements NewsUserView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;

    private NewsUserPresenter mNewsUserPresenter;
    /**
     * Starts as PRIVATE; only a type string equal to GROUP's name changes it.
     */
    private Conversation.ConversationType mConversationType = Conversation.ConversationType.PRIVATE;
    /**
     * Kept non-null: a missing id from extras or URI is replaced by an empty string in init.
     */
    private String mTargetId = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_conversation;
    }

    @Override
    public void init() {
        mNewsUserPresenter = getPresenter();
        Intent intent = getIntent();
        String type = intent.getStringExtra("conversation_type");
        String title = intent.getStringExtra("title");
        mTargetId = intent.getStringExtra("target_id");
        Uri uri = intent.getData();
        // A URI overrides the extras entirely, and a missing query parameter yields null; e.g.
        // .../conversation/group?targetId=42 gives type "group", id "42" and no title.
        if (uri != null) {
            type = uri.getLastPathSegment();
            mTargetId = uri.getQueryParameter("targetId");
            title = uri.getQueryParameter("title");
        }
        // Any other value, such as "private", null or an unknown string, leaves the type PRIVATE.
        if (Conversation.ConversationType.GROUP.getName().equals(type)) {
            mConversationType = Conversation.ConversationType.GROUP;
        }
        if (mTargetId == null) {
            mTargetId = "";
        }

        if (mConversationType == Conversation.ConversationType.GROUP) {
            mTvRight.setText("群名片");
            mTvRight.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setVisibility(View.GONE);
        }

        // The presenter lookup runs only when no title was given; a blank title stays empty if
        // that lookup fails.
        if (StringUtils.isNotBlank(title)) {
            mTvTitle.setText(title);
        } else if (mConversationType == Conversation.ConversationType.GROUP) {
            mNewsUserPresenter.getGroupInfo(mTargetId);
        } else {
            mNewsUserPresenter.getInfo(mTargetId, "2");
        }
        // 打开会话即已读
        RongIM.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId, null);
    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                // The button is hidden for private chats, and this check keeps a click on it from
                // opening a group card for a non-group target.
                if (mConversationType == Conversation.ConversationType.GROUP) {
                    Intent intent = new Intent(this, ContactGroupCardActivity.class);
                    intent.putExtra("chat_group_id", mTargetId);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void getInfoSuccess(Response<NewsUserBean> userInfo) {
        // The presenter calls this only when data is non-null, so getData() can be used directly.
        mTvTitle.setText(userInfo.getData().getNick_name());
    }

    @Override
    public void getGroupInfoSuccess(Response<NewsGroupChatBean> groupInfo) {
        mTvTitle.setText(groupInfo.getData().getGroup_name());
    }
}
