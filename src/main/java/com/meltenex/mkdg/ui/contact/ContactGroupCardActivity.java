/*
 * Shows a group chat's card: it loads the group's info through the card presenter, then fills in
 * the member strip, name, icon and member count. Owner-only actions are editing the name and icon,
 * adding and removing members and dissolving the group; other users get a leave button instead.
 * init wires the views and starts two independent loads: the Rong IM do-not-disturb status, and
 * getGroupInfo, whose result arrives in getInfoSuccess or getInfoFail. Most actions go out through
 * the presenter and come back as callbacks that reload the group info. Changing the icon runs a
 * chain: permission check, picture picker (request 333), compression, upload, then updateImg with
 * the first returned URL.
 */
package com.meltenex.mkdg.ui.contact;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.news.NewsGroupChatBean;
import com.meltenex.mkdg.bean.result.news.NewsUserBean;
import com.meltenex.mkdg.common.pv.UpLoadPictureBean;
import com.meltenex.mkdg.common.pv.UploadPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadPictureView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.contact.adapter.ContactGroupUserAdapter;
import com.meltenex.mkdg.ui.contact.pv.presenter.ContactGroupCardPresenter;
import com.meltenex.mkdg.ui.contact.pv.view.ContactGroupCardView;
import com.meltenex.mkdg.ui.news.ConversationActivity;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.circledialog.CircleDialog;
import com.meltenex.mkdg.utils.dialog.circledialog.callback.ConfigInput;
import com.meltenex.mkdg.utils.dialog.circledialog.params.InputParams;
import com.meltenex.mkdg.utils.dialog.circledialog.view.listener.OnInputClickListener;
import com.meltenex.mkdg.utils.dialog.smart.toast.SmartToast;
import com.meltenex.mkdg.utils.dialog.v3.MessageDialog;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDialogButtonClickListener;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;
import com.meltenex.mkdg.utils.permission.SoulPermission;
import com.meltenex.mkdg.utils.permission.bean.Permission;
import com.meltenex.mkdg.utils.permission.bean.Permissions;
import com.meltenex.mkdg.utils.permission.callbcak.CheckRequestPermissionsListener;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.round.ShapedImageView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 群名片
 */
@CreatePresenter(presenter = {ContactGroupCardPresenter.class, UploadPicturePresenter.class})
public class ContactGroupCardActivity extends BaseMvpActivity implements ContactGroupCardView, UploadPictureView {
    @BindView(R.id.sfl_group_chat_card_info)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.iv_group_chat_card_info_group_icon)
    ShapedImageView mIvGroupIcon;
    @BindView(R.id.iv_group_chat_card_info_group_icon_select)
    ImageView mIvGroupIconSelect;
    @BindView(R.id.tv_group_chat_card_info_name)
    TextView mTvGroupName;
    @BindView(R.id.tv_group_chat_card_info_group_member)
    TextView mTvGroupMember;
    @BindView(R.id.iv_group_chat_card_info_news_status)
    ImageView mIvNewsStatus;
    @BindView(R.id.rtv_group_chat_card_info_dissolution)
    RoundTextView mTvDissolutionGroup;
    @BindView(R.id.rtv_group_chat_card_info_logout)
    RoundTextView mTvLogoutGroup;

    @BindView(R.id.ll_group_chat_card_info_group_icon)
    LinearLayout mLlGroupIconSelect;
    @BindView(R.id.ll_group_chat_card_info_news_status)
    LinearLayout mLlNewsStatus;

    @BindView(R.id.rv_group_chat_card_info)
    RecyclerView mRecyclerView;
    // Backs the adapter directly; getInfoSuccess clears and refills this same list, so the adapter
    // keeps its reference, and the whole list is passed to the member screen.
    private List<NewsUserBean> mList = new ArrayList<>();
    private ContactGroupUserAdapter mAdapter;
    private Set<String> mGroupIdSet = new HashSet<>();
    // True only when the loaded group status is the string "2". It gates the name dialog, icon
    // selection, the add and delete footers and which exit button shows, and it is passed to the
    // member screen as is_edit.
    private boolean mIsEdit = false;
    // Read once from the chat_group_id extra in init; every presenter and Rong IM call on this
    // screen uses it.
    private String mChat_group_id;
    private ContactGroupCardPresenter mContactGroupCardPresenter;
    // Footer cells inflated from the member item layout: the add cell opens the contact picker
    // with request 666, and the delete cell opens the member screen.
    private View mViewAdd, mViewDel;
    // Last name received from the server; updateImgSuccess uses it to rebuild the Rong IM group
    // cache entry.
    private String mGroupName = "";
    //上传图片
    private UploadPicturePresenter mUploadPicturePresenter;
    // Holds the server icon URL until uploadPictureSuccess replaces it with the newly uploaded
    // URL; updateImgSuccess reads it for the Rong IM cache and the image view.
    private String mGroupIconUrl;

    @Override
    public void init() {
        // The loading state stays until showStateLayout switches to content or empty after the
        // group info call returns.
        mStatefulLayout.showLoading();
        // Hidden until getGroupChatNewsStatus succeeds, so the toggle is not shown before its
        // state has been read.
        mLlNewsStatus.setVisibility(View.GONE);
        // Indexes 0 and 1 are taken as the card and upload presenters, in the order the
        // CreatePresenter annotation on this class lists them.
        mContactGroupCardPresenter = getPresenterProviders().getPresenter(0);
        mUploadPicturePresenter = getPresenterProviders().getPresenter(1);

        mTvTitle.setText("群名片");
        // A horizontal layout puts the members and the two footer cells in a single row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mAdapter = new ContactGroupUserAdapter(R.layout.contact_group_chat_item, mList);
        mRecyclerView.setAdapter(mAdapter);
        mChat_group_id = getIntent().getStringExtra("chat_group_id");

        // Inflated without a parent because it is attached later as an adapter footer in
        // getInfoSuccess.
        mViewAdd = LayoutInflater.from(this).inflate(R.layout.contact_group_chat_item, null);
        ImageView imageViewAdd = mViewAdd.findViewById(R.id.contact_group_chat_item_icon);
        // This padding is in raw pixels, not dp.
        imageViewAdd.setPadding(5, 5, 5, 5);
        imageViewAdd.setImageResource(R.mipmap.ic_picture_add_gray);
        //删除
        mViewDel = LayoutInflater.from(this).inflate(R.layout.contact_group_chat_item, null);
        ImageView imageViewDel = mViewDel.findViewById(R.id.contact_group_chat_item_icon);
        imageViewDel.setPadding(5, 5, 5, 5);
        imageViewDel.setImageResource(R.mipmap.ic_new_group_del);

        mViewAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactGroupCardActivity.this, ContactGroupSelectActivity.class);
                intent.putExtra("intent_type", "add_number");
                intent.putExtra("chat_group_id", mChat_group_id);
                // Request code 666 is matched in onActivityResult, which reads select_list from
                // the result and sends the additions.
                startActivityForResult(intent, 666);
            }
        });
        mViewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContactGroupCardActivity.this, ContactGroupMemberActivity.class);
                // mList is an ArrayList, which is Serializable, so the cast holds; the member
                // screen receives the list through the intent extras rather than as a shared
                // reference.
                intent.putExtra("list", (Serializable) mList);
                intent.putExtra("is_edit", mIsEdit);
                intent.putExtra("chat_group_id", mChat_group_id);
                startActivity(intent);
            }
        });
        //获取消息免打扰状态
        getGroupChatNewsStatus();
        // Runs alongside the Rong IM status query; neither call depends on the other's result.
        mContactGroupCardPresenter.getGroupInfo(mChat_group_id);
    }

    /**
     * 获取群聊消息免打扰状态
     */
    private void getGroupChatNewsStatus() {
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, mChat_group_id, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // Compares raw values, so any status other than do-not-disturb leaves the toggle
                // unselected. setNewsStatus later reads this selected state to choose the new
                // status.
                if (conversationNotificationStatus.getValue() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB.getValue()) {
                    mIvNewsStatus.setSelected(true);
                } else {
                    mIvNewsStatus.setSelected(false);
                }
                mLlNewsStatus.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // On failure the row stays hidden, so the toggle cannot be flipped from an unknown
                // starting state.
                mLlNewsStatus.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void getInfoSuccess(NewsGroupChatBean bean) {
        // Clears before refilling because this method also runs after a rename or member addition,
        // each of which reloads the info.
        mList.clear();
        mGroupIdSet.clear();
        mList.addAll(bean.getUser_list());
        //拥有者
        mIsEdit = "2".equals(bean.getStatus());

        mIvGroupIconSelect.setVisibility(mIsEdit ? View.VISIBLE : View.GONE);
        // Making the icon row unclickable for non-owners keeps taps from reaching
        // requestPermissionApp.
        mLlGroupIconSelect.setClickable(mIsEdit);

        if (mIsEdit) {
            // The arrow marks the name as editable. Its bounds must be set because
            // setCompoundDrawables, unlike the IntrinsicBounds variant, draws nothing without
            // them.
            Drawable drawable = this.getResources().getDrawable(R.mipmap.ic_small_next);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvGroupName.setCompoundDrawables(null, null, drawable, null);
            mTvGroupName.setCompoundDrawablePadding(DensityUtils.dip2px(10));
            mTvDissolutionGroup.setVisibility(View.VISIBLE);
            mTvLogoutGroup.setVisibility(View.GONE);
            // Footers are removed first; otherwise each reload would stack extra add and delete
            // cells.
            mAdapter.removeAllFooterView();
            // Footers are added only when at least one member is listed, so an empty list shows
            // neither cell.
            if (mList.size() > 0) {
                mAdapter.addFooterView(mViewAdd, mList.size(), LinearLayout.HORIZONTAL);
                mAdapter.addFooterView(mViewDel, mList.size() + 1, LinearLayout.HORIZONTAL);
            }
        } else {
            mTvDissolutionGroup.setVisibility(View.GONE);
            mTvLogoutGroup.setVisibility(View.VISIBLE);
            mTvGroupName.setCompoundDrawables(null, null, null, null);
        }
        // The count comes from the length of the user list, not from a separate field.
        mTvGroupMember.setText(mList.size() + "");

        mGroupName = bean.getGroup_name();
        mTvGroupName.setText(bean.getGroup_name());
        mGroupIconUrl = bean.getGroup_image();
        // Falls back to the ic_work_group image when the group has no icon URL.
        GlideUtil.showImgImageViewNotNull(this, bean.getGroup_image(), mIvGroupIcon, R.mipmap.ic_work_group);
        // This path always reports success: it refreshes the adapter after the list was refilled
        // and shows the content.
        showStateLayout(true, "");
    }

    @Override
    public void getInfoFail(String msg) {
        // Shows the empty state with the server message; mList keeps whatever it held before.
        showStateLayout(false, msg);
    }

    @Override
    public void logoutSuccess(Response<Object> response) {
        // Closes the ConversationActivity tracked by ActivityUtils; this screen finishes only
        // after the success tip is dismissed.
        ActivityUtils.getManager().finishActivity(ConversationActivity.class);
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    @Override
    public void addMemberSuccess(Response<Object> response) {
        // Reloads the info so the new members, count and footers appear; getInfoSuccess rebuilds
        // all of them.
        mContactGroupCardPresenter.getGroupInfo(mChat_group_id);
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);
    }

    @Override
    public void showErrorTip(String msg) {
        // Shared error path for presenter requests; it shows the message without changing any
        // state.
        TipDialog.show(this, msg, TipDialog.TYPE.ERROR);
    }

    // Runs after updateImg succeeds. Rong IM's cached group entry is rebuilt from mGroupName and
    // the new mGroupIconUrl, and the icon view is redrawn locally instead of refetching the group
    // info.
    @Override
    public void updateImgSuccess(Response<Object> response) {
        //刷新融云
        RongIM.getInstance().refreshGroupInfoCache(new Group(mChat_group_id, mGroupName, Uri.parse(mGroupIconUrl)));
        GlideUtil.showImgImageViewNotNull(this, mGroupIconUrl, mIvGroupIcon, R.mipmap.ic_work_group);
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);
    }

    @Override
    public void updateNameSuccess(Response<Object> response) {
        // Reloads the info so mGroupName and the displayed name follow the server.
        mContactGroupCardPresenter.getGroupInfo(mChat_group_id);
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);
    }

    @Override
    public void uploadPictureSuccess(Response<List<UpLoadPictureBean>> response) {
        // Two checks lead to the same warning: an empty data list, and a conversion that yields no
        // URLs.
        if (response.getData() != null && response.getData().size() > 0) {
            List<String> pictureList = ZKStringUtils.imgBeanToList(response.getData());
            if (pictureList != null && pictureList.size() > 0) {
                // Only the first URL is used. It is stored before calling updateImg so that
                // updateImgSuccess can read it.
                mGroupIconUrl = pictureList.get(0);
                mContactGroupCardPresenter.updateImg(mChat_group_id, mGroupIconUrl);
            } else {
                TipDialog.show(this, "上传图片失败", TipDialog.TYPE.WARNING);
            }
        } else {
            TipDialog.show(this, "上传图片失败", TipDialog.TYPE.WARNING);
        }
        // Logs the response whether or not a URL was found.
        Logger.d("上传图片成功-->" + response);
    }

    @Override
    public void uploadPictureFail(ApiException e) {
        TipDialog.show(this, "上传图片失败", TipDialog.TYPE.ERROR);
    }

    private void showStateLayout(boolean status, String msg) {
        // Collects member ids into mGroupIdSet, redraws the adapter, then switches the state
        // layout: true shows content, false shows the empty view with msg.
        if (mList != null) {
            mGroupIdSet.addAll(Stream.of(mList).map(bean -> bean.getId()).toList());
        }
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

    @OnClick({R.id.common_back, R.id.ll_group_chat_card_info_group_icon,
            R.id.ll_group_chat_card_info_group_member,
            R.id.ll_group_chat_card_info_name,
            R.id.iv_group_chat_card_info_news_status,
            R.id.rtv_group_chat_card_info_dissolution,
            R.id.rtv_group_chat_card_info_logout})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.ll_group_chat_card_info_group_icon:
                // Reachable only while the icon row is clickable, which getInfoSuccess allows for
                // owners only.
                requestPermissionApp();
                break;
            case R.id.ll_group_chat_card_info_group_member: //群成员
                Intent intent = new Intent(ContactGroupCardActivity.this, ContactGroupMemberActivity.class);
                intent.putExtra("list", (Serializable) mList);
                intent.putExtra("is_edit", mIsEdit);
                intent.putExtra("chat_group_id", mChat_group_id);
                startActivity(intent);
                break;
            case R.id.ll_group_chat_card_info_name: // 群名称 如果是群主
                // For non-owners, tapping the name row does nothing.
                if (mIsEdit) {
                    showNameEditDialog();
                }
                break;
            case R.id.iv_group_chat_card_info_news_status: // 设置群聊免打扰状态
                // Toggles do-not-disturb based on the current selected state of the icon.
                setNewsStatus();
                break;
            case R.id.rtv_group_chat_card_info_dissolution: // 解散群
                // These type strings are matched literally in showMessageDialog.
                showMessageDialog("dissolution");
                break;
            case R.id.rtv_group_chat_card_info_logout: // 群退出
                showMessageDialog("logout");
                break;
        }
    }

    /**
     * 设置群名称的对话框
     */
    private void showNameEditDialog() {
        // Pre-fills the input with the current name only when that name is not blank; otherwise
        // the input starts empty.
        String nameContent = "";
        if (!TextUtils.isEmpty(mTvGroupName.getText()) && StringUtils.isNotBlank(mTvGroupName.getText().toString()))
            nameContent = mTvGroupName.getText().toString();
        new CircleDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setTitle("修改群名称")
                .setInputHint("请输入群名称")
                .setInputText(nameContent)
                .setInputHeight(80)
                .setInputEmoji(true)
                .setInputCounter(10)
                .configInput(new ConfigInput() {
                    @Override
                    public void onConfig(InputParams params) {
                        params.maxLengthType = 2;
                    }
                })
                .setRadius(1).setGravity(Gravity.CENTER).setWidth(ScreenUtils.getScreenWidth())
                .setNegative("取消", null)
                .setPositiveInput("确定", new OnInputClickListener() {
                    @Override
                    public boolean onClick(String text, View v) {
                        // Blank input raises a warning toast and returns false without calling the
                        // presenter.
                        if (StringUtils.isBlank(text)) {
                            SmartToast.warning("请输入");
                            return false;
                        }
                        // The wait dialog opens before the request; the result arrives in
                        // updateNameSuccess or showErrorTip.
                        WaitDialog.show(ContactGroupCardActivity.this, "正在请求...");
                        mContactGroupCardPresenter.updateName(mChat_group_id, text);
                        return true;
                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * 动态请求相册 以及拍照权限
     */
    private void requestPermissionApp() {
        // Opening the picker goes through onAllPermissionOk, while a refusal goes through
        // onPermissionDenied and only shows a warning.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                new CheckRequestPermissionsListener() {
                    // Request code 333 is matched in onActivityResult, which starts compression
                    // and upload.
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        //权限允许
                        PictureSelectUtils.selectPicture(ContactGroupCardActivity.this, 1, 333);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        TipDialog.show(ContactGroupCardActivity.this, "请开启权限", TipDialog.TYPE.WARNING);
                    }
                });
    }

    /**
     * 设置消息免打扰
     */
    private void setNewsStatus() {
        // Requests the opposite of the toggle: when selected (do-not-disturb) it asks for notify,
        // and when unselected it asks for do-not-disturb.
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP,
                mChat_group_id,
                mIvNewsStatus.isSelected() ? Conversation.ConversationNotificationStatus.NOTIFY : Conversation.ConversationNotificationStatus.DO_NOT_DISTURB,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {

                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        // Flips the toggle instead of reading the returned status, so the toggle
                        // must already match Rong IM's state.
                        mIvNewsStatus.setSelected(!mIvNewsStatus.isSelected());
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        TipDialog.show(ContactGroupCardActivity.this, "设置失败code" + errorCode, TipDialog.TYPE.WARNING);
                    }
                });
    }

    /**
     * 退群 解散群对话框
     */
    private void showMessageDialog(String type) {
        // The message text depends on type; an unknown type yields an empty message.
        MessageDialog.show(this, "提示", "logout".equals(type) ? "是否确定退出" : ("dissolution".equals(type) ? "是否确定解散群聊" : ""), "确定", "取消")
                .setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(VBaseDialog v, View view) {
                        // The wait dialog opens before the request; results come back through the
                        // presenter's view callbacks.
                        WaitDialog.show(ContactGroupCardActivity.this, "正在请求...");
                        if ("logout".equals(type)) {
                            mContactGroupCardPresenter.logoutGroupChat(mChat_group_id);
                        } else if ("dissolution".equals(type)) {
                            mContactGroupCardPresenter.dissolutionGroupChat(mChat_group_id);
                        }
                        return false;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result branches require RESULT_OK, so a cancelled picker or selector changes
        // nothing.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.getStringArrayListExtra("select_list") != null) {
                    ArrayList<String> addList = data.getStringArrayListExtra("select_list");
                    // Selected ids are sent as a JSON array string; for example, ids 12 and 34
                    // become ["12","34"]. An empty selection sends no request.
                    if (addList.size() > 0) {
                        String jsonStr = new Gson().toJson(addList);
                        Logger.d("选择群聊-->" + jsonStr);
                        WaitDialog.show(this, "正在添加...");
                        mContactGroupCardPresenter.groupChatAddMember(mChat_group_id, jsonStr);
                    }
                }
            }
        }
        if (requestCode == 333 && resultCode == RESULT_OK) {
            //图片选择结果回调
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            //取图片的真实路径
            List<String> hanlde = new ArrayList<>();

            // Collects the real path of each picked item from the list PictureSelector returns in
            // the result intent.
            for (LocalMedia media : selectList) {
                hanlde.add(media.getRealPath());
            }
            Log.e("requestCodedata", "data" + hanlde.toString());
            // This wait dialog covers both compression and upload.
            WaitDialog.show(this, "正在加载...");
            compressPicture(hanlde);
        }
    }

    /**
     * 压缩图片
     */
    private void compressPicture(List<String> compressImgList) {
        // Successfully compressed files go straight to the upload presenter, whose result arrives
        // in uploadPictureSuccess or uploadPictureFail.
        PictureCompressUtils.compressPicture(this, compressImgList, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> successFile) {
                mUploadPicturePresenter.uploadManyPicture(successFile);
            }

            @Override
            public void failCompress(String failMsg) {
                TipDialog.show(ContactGroupCardActivity.this, failMsg, TipDialog.TYPE.WARNING);
            }
        });
    }

    @Override
    protected int getContentView() {
        // Layout holding every view bound above with BindView.
        return R.layout.activity_group_chat_card_info;
    }
}
