/*
 * Shows a notice, sign-up or vote page in a web view and offers a per-notice action menu whose
 * items come from the server. init reads the intent extras, loads the page and, unless a title was
 * passed in, asks NoticeInfoBtnPresenter for the allowed button codes. getBtnSuccess stores those
 * codes in mListBtn, along with the share title, image, link and description that showEditDialog
 * and shareWeChat later read. Menu taps go through onClick to an edit screen, a confirmation
 * dialog that calls NoticeInfoPresenter, or the share sheet. Delete and audit results come back in
 * operationSuccess or operationFail, and a success broadcasts an EventNoticeBean before the page
 * closes.
 */
package com.meltenex.mkdg.ui.notice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.xuexiang.xutil.data.SPUtils;
import com.xuexiang.xutil.display.DensityUtils;
import com.ycbjie.webviewlib.view.X5WebView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.event_bean.EventNoticeBean;
import com.meltenex.mkdg.bean.result.notice.NoticeInfoBtnBean;
import com.meltenex.mkdg.common.view.CommonOperationView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.notice.pv.presenter.NoticeInfoBtnPresenter;
import com.meltenex.mkdg.ui.notice.pv.presenter.NoticeInfoPresenter;
import com.meltenex.mkdg.ui.notice.pv.view.NoticeInfoBtnView;
import com.meltenex.mkdg.utils.dialog.v3.MessageDialog;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDialogButtonClickListener;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BottomDialogFragment;
import com.meltenex.mkdg.utils.dialog.yc.popup.CustomPopupWindow;
import com.meltenex.mkdg.utils.notify.NotificationUtils;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.round.RoundLinearLayout;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;
import com.meltenex.mkdg.wxapi.WeChatShareUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * init fetches the presenters by index, so this array order is what makes getPresenter(0) the
 * NoticeInfoPresenter and getPresenter(1) the NoticeInfoBtnPresenter; reordering it breaks the
 * casts there.
 */
@CreatePresenter(presenter = {NoticeInfoPresenter.class, NoticeInfoBtnPresenter.class})
public class NoticeInfoActivity extends BaseMvpActivity implements CommonOperationView, NoticeInfoBtnView, View.OnClickListener {
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.web_notice_info)
    X5WebView mWebView;
    @BindView(R.id.sfl_notice_info)
    StatefulLayout mStatefulLayout;

    private NoticeInfoBtnPresenter mNoticeInfoBtnPresenter;
    private NoticeInfoPresenter mNoticeInfoPresenter;

    private WeChatShareUtil weChatShareUtil;
    // Read from the "web_url" extra and loaded once in init; nothing here reloads it later.
    private String mWeb_url = "";
    // The type code from the intent: "2" and "3" pick the sign-up and vote titles, and "1", "2"
    // and "3" each pick an edit screen in onClick. Any other value, including a missing extra,
    // gets the generic title and no edit target.
    private String mNotice_type;
    private String mNotice_id = "";

    private CustomPopupWindow mEditPopWindow;
    // Button codes from the server: "1" edit, "2" delete, "3" pass, "4" shield and "5" share, as
    // matched to popup rows in showEditDialog. The list starts empty, so until a reply arrives the
    // popup shows no rows.
    private List<String> mListBtn = new ArrayList<>();

    private BottomDialogFragment mShareDialog;
    //weixin share
    private String mInfoShareUrl = "";
    // Filled by getBtnSuccess and read by shareGetBitMap and shareWeChat; an empty image URL makes
    // the share use the bundled app icon instead of a download.
    private String mInfoShareTitle = "";
    private String mInfoShareImg = "";
    private String mInfoShareDsc = "";

    @Override
    public void init() {
        // The loading state stays up until showStateLayout switches to content. That happens right
        // away when a title extra is given, or otherwise after the button request succeeds or
        // fails.
        mStatefulLayout.showLoading();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // init from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        weChatShareUtil = WeChatShareUtil.getInstance(NoticeInfoActivity.this);
        // getPresenter is indexed in the order of the @CreatePresenter array on the class.
        mNoticeInfoPresenter = (NoticeInfoPresenter) getPresenterProviders().getPresenter(0);
        mNoticeInfoBtnPresenter = (NoticeInfoBtnPresenter) getPresenterProviders().getPresenter(1);

        Intent intent = getIntent();
        mNotice_type = intent.getStringExtra("notice_type");
        mNotice_id = intent.getStringExtra("notice_id");
        if ("2".equals(mNotice_type)) {
            mTvTitle.setText("报名详情");
        } else if ("3".equals(mNotice_type)) {
            mTvTitle.setText("投票详情");
        } else {
            mTvTitle.setText("通知详情");
        }
        mWeb_url = intent.getStringExtra("web_url");
        Logger.d("通知详情-->" + mWeb_url);
        mWebView.loadUrl(mWeb_url);
        // With a caller-supplied title the button request is skipped. mListBtn then stays empty,
        // the right title view never gets an icon, and any popup opened from it has no visible
        // rows.
        if (StringUtils.isNoneEmpty(getIntent().getStringExtra("title"))) {
            mTvTitle.setText(getIntent().getStringExtra("title"));
            showStateLayout(true, "");
        } else {
            mNoticeInfoBtnPresenter.getBtn(mNotice_id);
        }

        // A pushId of 0, which is also the default when the extra is absent, means there is no
        // notification to clear; any other value removes that notification.
        if (getIntent().getIntExtra("pushId", 0) != 0) {
            NotificationUtils mNotificationUtils = new NotificationUtils(this);
            mNotificationUtils.clearNotificationById(getIntent().getIntExtra("pushId", 0));
        }
    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View view) {
        // Back closes the page outright without walking the web history, unlike the system back
        // key in onBackPressed.
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                showEditDialog(view);
                break;
        }
    }

    /**
     * 显示编辑菜单
     */
    private void showEditDialog(View view) {
        // Builds a new popup on every tap. Each row is visible only when its code is in mListBtn,
        // and every row reports to this activity's onClick.
        View popView = LayoutInflater.from(this).inflate(R.layout.campus_news_dialog, null);
        TextView share_text = popView.findViewById(R.id.tv_campus_news_dialog_share);
        TextView edit_text = popView.findViewById(R.id.tv_campus_news_dialog_edit);
        TextView del_text = popView.findViewById(R.id.tv_campus_news_dialog_del);
        TextView pass_text = popView.findViewById(R.id.tv_campus_news_dialog_pass);
        TextView shield_text = popView.findViewById(R.id.tv_campus_news_dialog_shield);
        share_text.setVisibility(mListBtn.contains("5") ? View.VISIBLE : View.GONE);
        edit_text.setVisibility(mListBtn.contains("1") ? View.VISIBLE : View.GONE);
        del_text.setVisibility(mListBtn.contains("2") ? View.VISIBLE : View.GONE);
        pass_text.setVisibility(mListBtn.contains("3") ? View.VISIBLE : View.GONE);
        shield_text.setVisibility(mListBtn.contains("4") ? View.VISIBLE : View.GONE);
        share_text.setOnClickListener(this);
        edit_text.setOnClickListener(this);
        del_text.setOnClickListener(this);
        pass_text.setOnClickListener(this);
        shield_text.setOnClickListener(this);
        // The popup drops down from the tapped title view, shifted 10 px to the right, and the
        // result is kept so dismissEditPop can close it.
        mEditPopWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(popView)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.JD_Pop_AnimBottom)
                .create()
                .showAsDropDown(view, 10, 0);
    }

    @Override
    public void onBackPressed() {
        // System back first steps through the web view's history and closes the page only when
        // there is nothing left to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves both the popup rows and the share sheet buttons, because
        // showEditDialog and showShareDialog both register this activity.
        switch (view.getId()) {
            case R.id.tv_campus_news_dialog_share://分享
                dismissEditPop();
                showShareDialog();
                break;
            case R.id.tv_campus_news_dialog_edit:
                dismissEditPop();
                // The edit target depends on the notice type. For a type other than "1", "2" or
                // "3", the tap only closes the popup.
                if ("1".equals(mNotice_type)) {
                    Intent mNoticeIntent = new Intent(this, NoticeAddActivity.class);
                    mNoticeIntent.putExtra("intent_type", "edit");
                    mNoticeIntent.putExtra("notice_id", mNotice_id);
                    startActivity(mNoticeIntent);
                    // Acts only if a share sheet was created earlier in this page's life;
                    // otherwise mShareDialog is null and nothing happens.
                    dismissShareDialog();
                } else if ("3".equals(mNotice_type)) {
                    //投票
                    Intent mNoticeIntent = new Intent(this, NoticeVoteEditActivity.class);
                    mNoticeIntent.putExtra("intent_type", "edit");
                    mNoticeIntent.putExtra("notice_id", mNotice_id);
                    startActivity(mNoticeIntent);
                    dismissShareDialog();
                } else if ("2".equals(mNotice_type)) {
                    //报名
                    Intent mNoticeIntent = new Intent(this, NoticeSignUpEditActivity.class);
                    mNoticeIntent.putExtra("intent_type", "edit");
                    mNoticeIntent.putExtra("notice_id", mNotice_id);
                    startActivity(mNoticeIntent);
                    dismissShareDialog();
                }
                break;
            case R.id.tv_campus_news_dialog_del:
                dismissEditPop();
                showMessageDialog("del");
                break;
            case R.id.tv_campus_news_dialog_pass:
                dismissEditPop();
                showMessageDialog("pass");
                break;
            case R.id.tv_campus_news_dialog_shield:
                dismissEditPop();
                showMessageDialog("shield");
                break;
            case R.id.dialog_good_share_circle://朋友圈
                // Records the share through the presenter before the image is loaded and before
                // the share itself is sent.
                if (mNoticeInfoPresenter != null)
                    mNoticeInfoPresenter.addPerformanceShare();
                dismissShareDialog();
                // shareWeChat reads 1 as a chat session; 2, like any other value, goes to the
                // timeline.
                shareGetBitMap(2);
                break;
            case R.id.dialog_good_share_friend://微信好友
                if (mNoticeInfoPresenter != null)
                    mNoticeInfoPresenter.addPerformanceShare();
                dismissShareDialog();
                shareGetBitMap(1);
                break;
            case R.id.dialog_good_share_cancel://取消
                dismissShareDialog();
                break;
        }
    }

    private void showMessageDialog(final String typeNext) {

        // Maps the action to its prompt; an unknown action returns before any dialog is shown.
        String tip = "";
        if ("del".equals(typeNext)) {
            tip = "是否确定删除";
        } else if ("pass".equals(typeNext)) {
            tip = "是否确定通过";
        } else if ("shield".equals(typeNext)) {
            tip = "是否确定驳回";
        } else {
            return;
        }

        MessageDialog.show(this, "提示", tip, "确定", "取消")
                .setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(VBaseDialog baseDialog, View v) {
                        // The wait dialog opens before the request, and the presenter's reply then
                        // lands in operationSuccess or operationFail.
                        WaitDialog.show(NoticeInfoActivity.this, "正在请求...");
                        if ("del".equals(typeNext)) {//删除
                            mNoticeInfoPresenter.delData(mNotice_id);
                        } else if ("pass".equals(typeNext)) {//通过
                            // Pass and shield share auditData and differ only in the status code:
                            // "3" for pass, "4" for shield.
                            mNoticeInfoPresenter.auditData(mNotice_id, "3");
                        } else if ("shield".equals(typeNext)) {//驳回
                            mNoticeInfoPresenter.auditData(mNotice_id, "4");
                        }
                        return false;
                    }
                });
    }


    /**
     * 关闭弹窗
     */
    private void dismissEditPop() {
        // Null until showEditDialog has run once, so the check covers a share or edit tap before
        // any popup exists.
        if (mEditPopWindow != null) {
            mEditPopWindow.onDismiss();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_notice_info;
    }

    // Posts an EventNoticeBean so list screens subscribed to it can refresh, then shows the
    // server's message. The page closes only when that tip dialog is dismissed, so the user sees
    // the result first.
    @Override
    public void operationSuccess(Response<Object> result) {
        //更新列表
        EventBus.getDefault().post(new EventNoticeBean());
        //显示操作成功
        TipDialog.show(this, result.getMsg(), TipDialog.TYPE.SUCCESS)
                .setOnDismissListener(new VOnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
    }

    @Override
    public void operationFail(ApiException ex) {
        // On failure the page stays open and only the server's error message is shown.
        TipDialog.show(this, ex.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void getBtnSuccess(Response<NoticeInfoBtnBean> bean) {
        // Null data leaves the menu empty, but the content is still revealed below.
        if (bean.getData() != null) {
            NoticeInfoBtnBean btnBean = bean.getData();
            List<String> button = btnBean.getButton();
            Log.e("button", "" + button.toString());
            mInfoShareTitle = btnBean.getTitle();
            mInfoShareImg = btnBean.getImage_url();
            mInfoShareUrl = btnBean.getShare_url();
            mInfoShareDsc = btnBean.getDescribe();
            // addAll appends, so the codes from this reply are added to whatever mListBtn already
            // holds.
            mListBtn.addAll(button);
            if (mListBtn.contains("5") && StringUtils.isNotBlank(btnBean.getShare_url())) {
                mInfoShareUrl = btnBean.getShare_url();
            }
            // Picks the title icon: the share icon when "5" is the only code, the ellipsis for
            // anything else. For example ["5"] gives share and ["1","5"] gives ellipsis, while an
            // empty list leaves the right view with no icon.
            if (mListBtn.size() > 0) {
                Drawable drawable;
                if (mListBtn.size() == 1 && mListBtn.contains("5")) {
                    drawable = getResources().getDrawable(R.mipmap.ic_white_share);
                } else {
                    drawable = getResources().getDrawable(R.mipmap.ic_white_ellipsis);
                }
                mTvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        }
        showStateLayout(true, "");
    }


    @Override
    public void getBtnFail(ApiException ex) {
        // A failed button request still reveals the page, just with an empty action menu.
        showStateLayout(true, "");
    }

    // true shows the content and false shows the empty state with the tip; every call in this
    // class passes true. The null check covers calls made after the views are unbound.
    private void showStateLayout(boolean isRecall, String tip) {
        if (mStatefulLayout != null) {
            if (isRecall) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(tip);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, and the field is nulled so no later
        // call reaches the destroyed instance.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // A new bottom sheet is built per share. Its bindView wires the cancel, timeline and
        // friend buttons to this activity's onClick.
        mShareDialog = new BottomDialogFragment();
        mShareDialog.setFragmentManager(getSupportFragmentManager());
        mShareDialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView dialog_good_share_cancel = v.findViewById(R.id.dialog_good_share_cancel);
                RoundLinearLayout dialog_good_share_circle = v.findViewById(R.id.dialog_good_share_circle);
                RoundLinearLayout dialog_good_share_friend = v.findViewById(R.id.dialog_good_share_friend);
                dialog_good_share_cancel.setOnClickListener(NoticeInfoActivity.this);
                dialog_good_share_circle.setOnClickListener(NoticeInfoActivity.this);
                dialog_good_share_friend.setOnClickListener(NoticeInfoActivity.this);
            }
        });
        mShareDialog.setLayoutRes(R.layout.dialog_good_share);
        mShareDialog.setDimAmount(0.5f);
        mShareDialog.setTag("ShareBottomDialog");
        mShareDialog.setCancelOutside(true);
        // The sheet takes a quarter of the screen height; for example, a 2000 px tall screen gives
        // a 500 px sheet.
        mShareDialog.setHeight(DensityUtils.getScreenHeight() / 4);
        mShareDialog.show();
    }

    private void dismissShareDialog() {
        if (mShareDialog != null) {
            mShareDialog.dismissDialogFragment();
        }
    }

    /**
     * 获取bitmap
     */
    private void shareGetBitMap(final int type) {
        // A blank image URL skips the network and shares the bundled icon. A download that errors
        // falls back to the same icon, so a share is always attempted with some thumbnail.
        if (StringUtils.isBlank(mInfoShareImg)) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mkdg);
            shareWeChat(type, bmp);
        } else {
            OkHttpUtils.get()
                    .url(mInfoShareImg)
                    .build()
                    .execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mkdg);
                            shareWeChat(type, bmp);
                        }

                        @Override
                        public void onResponse(Bitmap bitmap, int id) {
                            Bitmap mybitmap;
                            if (bitmap == null) {
                                mybitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mkdg);
                            } else {
                                // Scales to exactly 120 by 150 px regardless of the source's
                                // shape; a 600 by 600 px image is stretched to that size.
                                mybitmap = Bitmap.createScaledBitmap(bitmap, 120, 150, true);
                            }
                            shareWeChat(type, mybitmap);

                        }
                    });
        }
    }

    /**
     * 微信分享
     */
    private void shareWeChat(int type, Bitmap bmp) {
        String title = mInfoShareTitle;
        // An empty or blank description falls back to the title, so both fields carry text
        // whenever a title exists.
        String desc = StringUtils.isNotBlank(mInfoShareDsc) ? mInfoShareDsc : mInfoShareTitle;
        boolean mSendState;
        // Only type 1 targets a chat session; every other value, including 2, targets the
        // timeline.
        if (1 == type) {
            mSendState = weChatShareUtil.shareUrl(mInfoShareUrl, title, bmp, desc, SendMessageToWX.Req.WXSceneSession);
        } else {
            mSendState = weChatShareUtil.shareUrl(mInfoShareUrl, title, bmp, desc, SendMessageToWX.Req.WXSceneTimeline);
        }
        // A false return from shareUrl shows a warning and stores nothing.
        if (!mSendState) {
            TipDialog.show(this, "分享失败", TipDialog.TYPE.WARNING);
        } else {
            // On a successful send, stores the share origin (the fixed "notice_info" tag, the
            // notice id and the notice type) in default preferences under three keys, for code
            // elsewhere to read.
            SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "wchat_share_type", "notice_info");
            SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "wchat_share_type_intent", mNotice_id);
            SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "wchat_share_type_intent_two", mNotice_type);
        }
    }

    /**
     * ********************************************** subscribe EventBus 事件 *******************************************************************
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object eventBean) {
    }
}
