/*
 * Shows the school's mini website in an X5WebView and lets the user share it to WeChat. init
 * builds the page address from the school id in shared preferences, loads it, and asks the
 * presenter for share data. getShareSuccess stores the title, image, URL and description in fields
 * that the share later reads. The title-bar right button opens a bottom dialog. Its friend and
 * timeline entries report a performance share to the presenter, close the dialog, get a thumbnail
 * bitmap and hand everything to WeChatShareUtil. Back navigation walks the web history before the
 * activity closes.
 */
package com.meltenex.mkdg.ui.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.meltenex.mkdg.ui.me.pv.presenter.WebsiteSharePresenter;
import com.meltenex.mkdg.ui.me.pv.view.WebsiteShareView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BottomDialogFragment;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.round.RoundLinearLayout;
import com.meltenex.mkdg.wxapi.WeChatShareUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 微官网
 */
@CreatePresenter(presenter = WebsiteSharePresenter.class)
public class WebsiteActivity extends BaseMvpActivity<WebsiteSharePresenter> implements WebsiteShareView, View.OnClickListener {

    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.web_website_me)
    X5WebView mWebView;

    private BottomDialogFragment mShareDialog;

    private WebsiteSharePresenter mWebsiteSharePresenter;

    private WeChatShareUtil weChatShareUtil;

    /**
     * These fields start as empty strings and only getShareSuccess fills them, so a share tapped
     * before that callback sends empty URL, title and description.
     */
    private String mInfoShareUrl = "";
    private String mInfoShareTitle = "";
    private String mInfoShareImg = "";
    private String mInfoShareDsc = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_website_me;
    }

    @Override
    public void init() {
        // The presenter is cached here; onClick still null-checks it before reporting a share.
        mWebsiteSharePresenter = getPresenter();
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_white_share);
        // Only the right slot gets a drawable, so the share icon sits after the button text at its
        // intrinsic size.
        mTvRight.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        // A missing school id gives an empty string, which is appended to the query as is.
        String schoolId = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_school_id", "");
        String weiUrl = "http://school-site.example/web/#/website?school=" + schoolId;
        mTvTitle.setText("微官网");
        mWebView.loadUrl(weiUrl);

        weChatShareUtil = WeChatShareUtil.getInstance(this);
        // The result arrives asynchronously through getShareSuccess and only fills the share
        // fields.
        mWebsiteSharePresenter.getShare("", "1");
    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                showShareDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the web view's history first and finishes only when no earlier page
        // remains.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed and nulled before super.onDestroy so it does not outlive the
        // activity.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        EventBus eventBus = EventBus.getDefault();
        // The registration check makes unregister run only for a subscriber that is registered.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void getShareSuccess(CommonShareInfoBean commonShareInfoBean) {
        mInfoShareTitle = commonShareInfoBean.getTitle();
        mInfoShareImg = commonShareInfoBean.getImage_url();
        mInfoShareUrl = commonShareInfoBean.getUrl();
        mInfoShareDsc = commonShareInfoBean.getDescribe();
    }

    private void showShareDialog() {
        // A new dialog is built on each tap, and mShareDialog keeps the latest one so
        // dismissShareDialog closes it.
        mShareDialog = new BottomDialogFragment();
        mShareDialog.setFragmentManager(getSupportFragmentManager());
        mShareDialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View view) {
                TextView textViewCancel = view.findViewById(R.id.dialog_good_share_cancel);
                RoundLinearLayout llCircle = view.findViewById(R.id.dialog_good_share_circle);
                RoundLinearLayout llFriend = view.findViewById(R.id.dialog_good_share_friend);
                // The activity itself handles the dialog clicks, so they arrive in onClick below.
                textViewCancel.setOnClickListener(WebsiteActivity.this);
                llCircle.setOnClickListener(WebsiteActivity.this);
                llFriend.setOnClickListener(WebsiteActivity.this);
            }
        });
        mShareDialog.setLayoutRes(R.layout.dialog_good_share);
        mShareDialog.setDimAmount(0.5f);
        mShareDialog.setTag("ShareBottomDialog");
        mShareDialog.setCancelOutside(true);
        // The dialog is a quarter of the screen height; for example, a 1920 px tall screen gives
        // 480 px.
        mShareDialog.setHeight(DensityUtils.getScreenHeight() / 4);
        mShareDialog.show();
    }

    private void dismissShareDialog() {
        if (mShareDialog != null) {
            mShareDialog.dismissDialogFragment();
        }
    }

    /**
     * type 1 (friend) or 2 (timeline) is passed through unchanged. The bundled ic_mkdg icon
     * replaces the image when the URL is blank, the request fails or the response is null. For a
     * URL, shareWeChat runs later in the callback, not before this method returns.
     */
    private void shareGetBitMap(final int type) {
        if (StringUtils.isBlank(mInfoShareImg)) {
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_mkdg);
            shareWeChat(type, bitmap);
        } else {
            OkHttpUtils
                    .get()
                    .url(mInfoShareImg)
                    .build()
                    .execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Bitmap bitmap = BitmapFactory.decodeResource(WebsiteActivity.this.getResources(), R.mipmap.ic_mkdg);
                            shareWeChat(type, bitmap);
                        }

                        @Override
                        public void onResponse(Bitmap response, int id) {
                            Bitmap bitmap = null;
                            if (response == null) {
                                bitmap = BitmapFactory.decodeResource(WebsiteActivity.this.getResources(), R.mipmap.ic_mkdg);
                            } else {
                                // The image is forced to 120 x 150 whatever its shape, so a 600 x
                                // 600 image is stretched to that size.
                                bitmap = Bitmap.createScaledBitmap(response, 120, 150, true);
                            }
                            shareWeChat(type, bitmap);
                        }
                    });
        }
    }

    private void shareWeChat(int type, Bitmap bitmap) {
        String mInfoTitle = mInfoShareTitle;
        // A blank description falls back to the title.
        String mInfoDsc = StringUtils.isNotBlank(mInfoShareDsc) ? mInfoShareDsc : mInfoShareTitle;
        // Only type 1 goes to the chat session scene; every other value goes to the timeline.
        if (type == 1) {
            if (!weChatShareUtil.shareUrl(mInfoShareUrl, mInfoTitle, bitmap, mInfoDsc, SendMessageToWX.Req.WXSceneSession)) {
                TipDialog.show(WebsiteActivity.this, "分享失败", TipDialog.TYPE.WARNING);
            } else {
                // A successful call records "website" under wchat_share_type in the default
                // preferences.
                SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "wchat_share_type", "website");
            }
        } else {
            if (!weChatShareUtil.shareUrl(mInfoShareUrl, mInfoTitle, bitmap, mInfoDsc, SendMessageToWX.Req.WXSceneTimeline)) {
                TipDialog.show(WebsiteActivity.this, "分享失败", TipDialog.TYPE.WARNING);
            } else {
                SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "wchat_share_type", "website");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_good_share_cancel:
                dismissShareDialog();
                break;
            case R.id.dialog_good_share_circle:
                // The share is reported to the presenter before the share is attempted, whether or
                // not it then succeeds.
                if (mWebsiteSharePresenter != null) {
                    mWebsiteSharePresenter.addPerformanceShare();
                }
                dismissShareDialog();
                shareGetBitMap(2);
                break;
            case R.id.dialog_good_share_friend:
                if (mWebsiteSharePresenter != null) {
                    mWebsiteSharePresenter.addPerformanceShare();
                }
                dismissShareDialog();
                shareGetBitMap(1);
                break;
        }
    }
}
