/*
 * Shows an article page in an X5 web view whose address comes from the "web_url" intent extra,
 * which init logs and then loads. The header back button closes the screen at once. The system
 * back key first steps back through the web view's history and closes the screen only when no
 * earlier page is left. init fetches the presenter and the share helper. The presenter's share and
 * delete callbacks have empty bodies, so their results change nothing on screen.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.ycbjie.webviewlib.view.X5WebView;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.common.CommonShareInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.campus_news.pv.presenter.CampusNewsInfoPresenter;
import com.meltenex.mkdg.ui.campus_news.pv.view.CampusNewsInfoView;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BottomDialogFragment;
import com.meltenex.mkdg.utils.dialog.yc.popup.CustomPopupWindow;
import com.meltenex.mkdg.wxapi.WeChatShareUtil;

@CreatePresenter(presenter = {CampusNewsInfoPresenter.class})
public class NewsInfoActivity extends BaseMvpActivity<CampusNewsInfoPresenter> implements CampusNewsInfoView {
    private CampusNewsInfoPresenter mCampusNewsInfoPresenter;
    private CustomPopupWindow mEditPopWindow;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.web_campus_news_info)
    X5WebView mWebView;
    private WeChatShareUtil weChatShareUtil;
    private String mWeb_url = "";
    private String mType = "";
    private String mNews_type = "";
    private String mAudit_state = "";
    private String mIs_self = "";
    private String mC_id = "";
    //分享
    private String mInfoShareUrl = "";
    private String mInfoShareTitle = "";
    private String mInfoShareImg = "";
    private String mInfoShareDsc = "";
    private BottomDialogFragment mShareDialog;

    @Override
    protected int getContentView(){
        return R.layout.activity_campus_news_info;
    }

    // Runs after the views are bound, since it writes to mTvTitle and mWebView; the URL is read
    // fresh from the launching intent each time init runs.
    public void init() {
        this.mCampusNewsInfoPresenter = getPresenter();
        this.weChatShareUtil = WeChatShareUtil.getInstance(this);
        this.mTvTitle.setText("文章详情");
        this.mWeb_url = getIntent().getStringExtra("web_url");
        Logger.d("文字详情地址-->" + this.mWeb_url);
        this.mWebView.loadUrl(this.mWeb_url);
    }

    // Both header views are routed here, but only the back id has a case; a tap on the right view
    // falls to default and returns without effect.
    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public void getShareSuccess(CommonShareInfoBean commonShareInfoBean) {

    }


    @Override
    public void delSuccess(Response<CommonEmptyData> response) {

    }

	@Override
	public void delFail(ApiException e) {

	}

    // Lets back navigation walk the loaded pages first: after following two links, two presses
    // return to the first page and a third closes the screen.
    public void onBackPressed() {
        if (this.mWebView.canGoBack()) {
            this.mWebView.goBack();
        } else {
            finish();
        }
    }


}
