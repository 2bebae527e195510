/*
 * Shows one campus news article in a web view and offers a top-right menu whose entries depend on
 * the viewer: share, edit and delete, or pass and reject. init reads the extras and derives three
 * flags that decide both whether the menu button appears and which entries it shows. When sharing
 * is allowed, init asks the presenter for share info, and getShareSuccess keeps it for later.
 * onClick serves the menu and the share sheet. Delete and audit go through a confirm dialog to the
 * presenter, with results arriving in delSuccess or delFail.
 */
package com.meltenex.mkdg.ui.campus_news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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
import com.meltenex.mkdg.bean.common.CommonShareInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.campus_news.pv.presenter.CampusNewsInfoPresenter;
import com.meltenex.mkdg.ui.campus_news.pv.view.CampusNewsInfoView;
import com.meltenex.mkdg.utils.dialog.v3.MessageDialog;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDialogButtonClickListener;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BottomDialogFragment;
import com.meltenex.mkdg.utils.dialog.yc.popup.CustomPopupWindow;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.round.RoundLinearLayout;
import com.meltenex.mkdg.wxapi.WeChatShareUtil;

import okhttp3.Call;

/**
 * 校园动态详情：网页显示文章，右上角菜单分享、编辑、删除、审核。
 * Extras: "web_url", "c_id", "type" ("admin" head / "teacher"), "news_type" ("2" link),
 * "is_self" ("1" own article), "audit_state" ("1" waiting, "2" passed, "3" rejected).
 */
@CreatePresenter(presenter = CampusNewsInfoPresenter.class)
public class CampusNewsInfoActivity extends BaseMvpActivity<CampusNewsInfoPresenter> implements CampusNewsInfoView, View.OnClickListener {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.web_campus_news_info)
    X5WebView mWebView;

    /**
     * Taken from getPresenter in init, so it is null until init has run.
     */
    private CampusNewsInfoPresenter mCampusNewsInfoPresenter;
    private WeChatShareUtil weChatShareUtil;
    private CustomPopupWindow mEditPopWindow;
    private BottomDialogFragment mShareDialog;

    /**
     * getStringExtra returns null for a missing extra, so these fields may hold null after init;
     * every test is written "value".equals(field) so null just fails the match.
     */
    private String mWeb_url = "";
    private String mType = "";
    private String mNews_type = "";
    private String mAudit_state = "";
    private String mIs_self = "";
    private String mC_id = "";

    //分享
    private String mInfoShareUrl = "";
    /**
     * Filled only by getShareSuccess; until then shareWeChat falls back to mWeb_url for the link.
     */
    private String mInfoShareTitle = "";
    private String mInfoShareImg = "";
    private String mInfoShareDsc = "";

    /**
     * Computed once in init; showEditDialog reads them each time the menu opens.
     */
    private boolean mCanShare, mCanEdit, mCanAudit;

    @Override
    protected int getContentView() {
        return R.layout.activity_campus_news_info;
    }

    @Override
    public void init() {
        mCampusNewsInfoPresenter = getPresenter();
        weChatShareUtil = WeChatShareUtil.getInstance(this);
        mTvTitle.setText("文章详情");
        Intent intent = getIntent();
        mWeb_url = intent.getStringExtra("web_url");
        mC_id = intent.getStringExtra("c_id");
        mType = intent.getStringExtra("type");
        mNews_type = intent.getStringExtra("news_type");
        mIs_self = intent.getStringExtra("is_self");
        mAudit_state = intent.getStringExtra("audit_state");
        Logger.d("文章详情地址-->" + mWeb_url);
        mWebView.loadUrl(mWeb_url);

        boolean isAdmin = "admin".equals(mType);
        // Only passed articles are shared; the head edits any article, a teacher only his own.
        mCanShare = "2".equals(mAudit_state);
        mCanEdit = isAdmin || "1".equals(mIs_self);
        mCanAudit = isAdmin && "1".equals(mAudit_state);
        // For example, type "teacher", is_self "1" and audit_state "1" give share false, edit true
        // and audit false, so the button shows and the menu offers only edit and delete.
        if (mCanShare || mCanEdit || mCanAudit) {
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_white_ellipsis);
            mTvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            mTvRight.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setVisibility(View.GONE);
        }
        if (mCanShare) {
            // Share type "2" is campus news (the mini-site uses "1").
            mCampusNewsInfoPresenter.getShare(mC_id, "2");
        }
    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                showEditDialog(v);
                break;
        }
    }

    /**
     * 显示操作菜单
     */
    private void showEditDialog(View view) {
        // A new popup is built each time the menu opens; mEditPopWindow keeps the latest so
        // dismissEditPop can close it.
        View popView = LayoutInflater.from(this).inflate(R.layout.campus_news_dialog, null);
        TextView shareText = popView.findViewById(R.id.tv_campus_news_dialog_share);
        TextView editText = popView.findViewById(R.id.tv_campus_news_dialog_edit);
        TextView delText = popView.findViewById(R.id.tv_campus_news_dialog_del);
        TextView passText = popView.findViewById(R.id.tv_campus_news_dialog_pass);
        TextView shieldText = popView.findViewById(R.id.tv_campus_news_dialog_shield);
        // Delete follows the edit flag and reject follows the audit flag, so those entries always
        // appear in pairs.
        shareText.setVisibility(mCanShare ? View.VISIBLE : View.GONE);
        editText.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        delText.setVisibility(mCanEdit ? View.VISIBLE : View.GONE);
        passText.setVisibility(mCanAudit ? View.VISIBLE : View.GONE);
        shieldText.setVisibility(mCanAudit ? View.VISIBLE : View.GONE);
        shareText.setOnClickListener(this);
        editText.setOnClickListener(this);
        delText.setOnClickListener(this);
        passText.setOnClickListener(this);
        shieldText.setOnClickListener(this);
        mEditPopWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(popView)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.ycPopWindowStyle)
                .create()
                .showAsDropDown(view, 10, 0);
    }

    @Override
    public void onClick(View view) {
        // Menu entries and share sheet buttons both come here and are told apart by view id.
        switch (view.getId()) {
            case R.id.tv_campus_news_dialog_share:
                // Each menu action closes the popup first so it does not stay over the next screen
                // or dialog.
                dismissEditPop();
                showShareDialog();
                break;
            case R.id.tv_campus_news_dialog_edit:
                dismissEditPop();
                // news_type "2" is a link article, everything else is written in the article editor.
                Intent intent = new Intent(this, "2".equals(mNews_type) ? CampusLinkActivity.class : CampusArticleActivity.class);
                intent.putExtra("intent_type", "edit");
                // Any type other than "admin", null included, is sent as "teacher".
                intent.putExtra("make_type", "admin".equals(mType) ? "admin" : "teacher");
                intent.putExtra("c_id", mC_id);
                startActivity(intent);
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
                // The presenter's addPerformanceShare is called before the share is tried,
                // whatever the share's outcome.
                mCampusNewsInfoPresenter.addPerformanceShare();
                dismissShareDialog();
                // 2 selects the timeline, because shareWeChat maps 1 to a chat session and any
                // other value to the timeline.
                shareGetBitMap(2);
                break;
            case R.id.dialog_good_share_friend://微信好友
                mCampusNewsInfoPresenter.addPerformanceShare();
                dismissShareDialog();
                shareGetBitMap(1);
                break;
            case R.id.dialog_good_share_cancel:
                dismissShareDialog();
                break;
        }
    }

    /**
     * typeNext picks both the text and the action; any value other than "del" or "pass" is treated
     * as reject.
     */
    private void showMessageDialog(final String typeNext) {
        String tip;
        if ("del".equals(typeNext)) {
            tip = "是否确定删除";
        } else if ("pass".equals(typeNext)) {
            tip = "是否确定通过";
        } else {
            tip = "是否确定驳回";
        }
        MessageDialog.show(this, "提示", tip, "确定", "取消")
                .setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(VBaseDialog baseDialog, View v) {
                        // The wait dialog appears only after the user confirms.
                        WaitDialog.show(CampusNewsInfoActivity.this, "正在请求...");
                        // Audit states as the head's list tabs use them: "2" passed, "3" rejected.
                        if ("del".equals(typeNext)) {
                            mCampusNewsInfoPresenter.delData(mC_id);
                        } else if ("pass".equals(typeNext)) {
                            mCampusNewsInfoPresenter.auditData(mC_id, "2");
                        } else {
                            mCampusNewsInfoPresenter.auditData(mC_id, "3");
                        }
                        return false;
                    }
                });
    }

    /**
     * Null until the menu first opens.
     */
    private void dismissEditPop() {
        if (mEditPopWindow != null) {
            mEditPopWindow.onDismiss();
        }
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog() {
        // A new fragment for each show; mShareDialog keeps the latest for dismissShareDialog.
        mShareDialog = new BottomDialogFragment();
        mShareDialog.setFragmentManager(getSupportFragmentManager());
        mShareDialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView cancel = v.findViewById(R.id.dialog_good_share_cancel);
                RoundLinearLayout circle = v.findViewById(R.id.dialog_good_share_circle);
                RoundLinearLayout friend = v.findViewById(R.id.dialog_good_share_friend);
                // All three sheet buttons route to this activity's onClick.
                cancel.setOnClickListener(CampusNewsInfoActivity.this);
                circle.setOnClickListener(CampusNewsInfoActivity.this);
                friend.setOnClickListener(CampusNewsInfoActivity.this);
            }
        });
        mShareDialog.setLayoutRes(R.layout.dialog_good_share);
        mShareDialog.setDimAmount(0.5f);
        mShareDialog.setTag("ShareBottomDialog");
        mShareDialog.setCancelOutside(true);
        // The sheet is a quarter of the screen height; a 2400 px screen gives 600 px.
        mShareDialog.setHeight(DensityUtils.getScreenHeight() / 4);
        mShareDialog.show();
    }

    private void dismissShareDialog() {
        if (mShareDialog != null) {
            mShareDialog.dismissDialogFragment();
        }
    }

    /**
     * 获取分享缩略图，取不到时用应用图标
     */
    private void shareGetBitMap(final int type) {
        // A blank image address skips the download and uses the app icon.
        if (StringUtils.isBlank(mInfoShareImg)) {
            shareWeChat(type, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mkdg));
        } else {
            OkHttpUtils.get()
                    .url(mInfoShareImg)
                    .build()
                    .execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed download still shares, with the app icon as the thumbnail.
                            shareWeChat(type, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mkdg));
                        }

                        @Override
                        public void onResponse(Bitmap bitmap, int id) {
                            // A downloaded image is scaled to 120 × 150 px before use; a null
                            // bitmap falls back to the icon.
                            Bitmap bmp = bitmap == null ? BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mkdg)
                                    : Bitmap.createScaledBitmap(bitmap, 120, 150, true);
                            shareWeChat(type, bmp);
                        }
                    });
        }
    }

    /**
     * 微信分享，type 1 好友，其他朋友圈
     */
    private void shareWeChat(int type, Bitmap bmp) {
        // Without share info the article's own page is shared.
        String url = StringUtils.isNotBlank(mInfoShareUrl) ? mInfoShareUrl : mWeb_url;
        // A blank description is replaced by the title.
        String desc = StringUtils.isNotBlank(mInfoShareDsc) ? mInfoShareDsc : mInfoShareTitle;
        // shareUrl's boolean alone decides between the failure tip and recording the share in
        // preferences.
        boolean sendState = weChatShareUtil.shareUrl(url, mInfoShareTitle, bmp, desc, type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
        if (!sendState) {
            TipDialog.show(this, "分享失败", TipDialog.TYPE.WARNING);
        } else {
            // WXEntryActivity closes this screen after a "campus" share.
            SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "wchat_share_type", "campus");
            // The article id is stored under a second key next to the share type, and both keys
            // are written only when the send call succeeds.
            SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "wchat_share_type_intent", mC_id);
        }
    }

    @Override
    public void getShareSuccess(CommonShareInfoBean data) {
        // Stored for shareGetBitMap and shareWeChat, which read these fields when the user shares.
        mInfoShareTitle = data.getTitle();
        mInfoShareImg = data.getImage_url();
        mInfoShareUrl = data.getUrl();
        mInfoShareDsc = data.getDescribe();
    }

    /**
     * Delete and audit both end here; the lists reload when they come back to the front.
     */
    @Override
    public void delSuccess(Response<CommonEmptyData> data) {
        // The screen shows the server's message and closes only after that tip is dismissed.
        TipDialog.show(this, data.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    @Override
    public void delFail(ApiException e) {
        // On failure the screen stays open and shows the error message.
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history and closes the screen only when there is no
        // earlier page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The web view is destroyed before the base class's teardown runs.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
