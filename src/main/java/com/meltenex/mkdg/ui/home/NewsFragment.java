package com.meltenex.mkdg.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.display.DensityUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.bean.result.news.NewsGroupChatBean;
import com.meltenex.mkdg.bean.result.news.NewsUserBean;
import com.meltenex.mkdg.net.NetWorkManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.BaseObserver;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.net.response.ResponseTransformer;
import com.meltenex.mkdg.net.schedulers.SchedulerProvider;
import com.meltenex.mkdg.ui.contact.ContactAllActivity;
import com.meltenex.mkdg.ui.contact.ContactGroupSelectActivity;
import com.meltenex.mkdg.ui.news.pv.presenter.NewsUserPresenter;
import com.meltenex.mkdg.utils.dialog.yc.popup.CustomPopupWindow;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * Hosts the RongIM conversation list and a title-bar popup menu, and supplies user and group info
 * to RongIM by fetching it from the server.
 */
public class NewsFragment extends BaseMvpFragment<NewsUserPresenter> implements View.OnClickListener {

    @BindView(R.id.common_back)
    TextView mTvBack;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;

    private CustomPopupWindow mOperateDialog;

    private NewsUserPresenter mNewsUserPresenter;

    UserInfo userInfo;
    Group group;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }



    @Override
    protected void init() {

        // The returned drawable is shown after the right title text, 5dp from it.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_white_ellipsis);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvRight.setCompoundDrawables(null, null, drawable, null);
        mTvRight.setCompoundDrawablePadding(DensityUtils.dip2px(5f));


        mTvTitle.setText("消息");
        mTvBack.setVisibility(View.GONE);

        // Public service, app public service and system conversations are each grouped into one
        // aggregated entry; private and group chats list one row per conversation.
        ConversationListFragment fragment = new ConversationListFragment();
        Uri uri = Uri.parse("rong://" + getActivity().getApplicationInfo().packageName) .buildUpon()
                .appendPath("conversationlist") //设置聚合会话列表通信界面
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话 ，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群组会话 ，该会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "true")
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "true")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")
                .build();
        fragment.setUri(uri);
        // The child fragment manager ties the list's lifecycle to this fragment; replace keeps one
        // list in the container.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();

        mNewsUserPresenter = getPresenter();

        // RongIM asks these providers for any user or group it has no info for yet.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                return findUserById(userId);
            }
        }, true);

        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                return findGroupById(groupId);
            }
        }, true);

    }

    /**
     * The request is asynchronous, so the value returned is the field as it stands at call time;
     * the fetched group reaches RongIM through refreshGroupInfoCache in onNext.
     */
    private Group findGroupById(String groupId) {

        // Failures and invalid tokens are ignored, so the group stays unknown to RongIM until a
        // later lookup succeeds.
        NetWorkManager.getRequest().getgroupinfo(groupId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<NewsGroupChatBean>>() {
                    @Override
                    public void onFailApiException(ApiException e) {

                    }

                    @Override
                    public void onTokenInvalid(String code, String errMsg) {

                    }

                    @Override
                    public void onNext(Response<NewsGroupChatBean> response) {
                         group = new Group(response.getData().getId(), response.getData().getGroup_name(),
                                Uri.parse(response.getData().getGroup_image()));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                    }
                });

    return group;
    }

    /**
     * Same asynchronous pattern as findGroupById: the returned field may still hold the previous
     * user, and the fetched one arrives via refreshUserInfoCache.
     */
    private UserInfo findUserById(String userId) {

        NetWorkManager.getRequest().getNewsUserInfo(userId, "2")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new BaseObserver<Response<NewsUserBean>>() {
                    @Override
                    public void onFailApiException(ApiException e) {

                    }

                    @Override
                    public void onTokenInvalid(String code, String errMsg) {

                    }

                    @Override
                    public void onNext(Response<NewsUserBean> response) {
                         userInfo = new UserInfo(response.getData().getTarget_id(),
                                response.getData().getNick_name(), Uri.parse(response.getData().getPhoto()));
                        RongIM.getInstance().refreshUserInfoCache(userInfo);
                    }
                });

        return userInfo;
    }

    @OnClick({R.id.common_right})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.common_right:
                showOperateDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 展示操作弹出窗
     */
    private void showOperateDialog() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.news_operate_dialog, null);
        TextView tvStartGroup = contentView.findViewById(R.id.news_operate_dialog_start_group);
        TextView tvContact = contentView.findViewById(R.id.news_operate_dialog_contact);
        TextView tvClearUnread = contentView.findViewById(R.id.news_operate_dialog_clear_unread);

        tvStartGroup.setOnClickListener(this);
        tvContact.setOnClickListener(this);
        tvClearUnread.setOnClickListener(this);

        mOperateDialog = new CustomPopupWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.ycPopWindowStyle)
                .create()
                .showAsDropDown(mTvRight, 10, 0);
    }

    @Override
    public void onClick(View v) {
        // Each item closes the popup first so it is not left open over the next screen or after
        // clearing.
        switch (v.getId()) {
            case R.id.news_operate_dialog_start_group:
                dismissOperateDialog();
                startActivity(new Intent(getActivity(), ContactGroupSelectActivity.class));
                break;
            case R.id.news_operate_dialog_contact:
                dismissOperateDialog();
                startActivity(new Intent(getActivity(), ContactAllActivity.class));
                break;
            case R.id.news_operate_dialog_clear_unread:
                dismissOperateDialog();
                clearUnreadMessage();
                break;
            default:
                break;
        }
    }

    /**
     * dismiss操作弹窗
     */
    private void dismissOperateDialog() {
        // Null until the popup has been shown once.
        if (mOperateDialog != null) {
            mOperateDialog.onDismiss();
        }
    }

    /**
     * 清除未读消息
     */
    private void clearUnreadMessage() {

        // Clears the unread state of every conversation in RongIM's list; a null or empty list
        // does nothing, and a load error leaves unread counts unchanged.
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null && conversations.size() > 0) {
                    for (Conversation conversation : conversations) {
                        // The null callback means the outcome of each clear is not checked.
                        RongIM.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId(), null);
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });


    }
}
