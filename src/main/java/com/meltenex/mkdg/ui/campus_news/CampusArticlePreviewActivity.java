/*
 * Shows a web preview of a campus article and lets the user submit it. init reads the article id,
 * operate type and make type from the launching intent. It builds a page address from the id and a
 * school id held in default shared preferences, then loads it into the X5 web view. The stateful
 * layout shows loading until the web listener reports an error or finishes. Submitting shows a
 * wait dialog and passes the id and operate type to the presenter, which reports back through
 * editSuccess or editFail. On success, related news screens are closed and a list screen chosen by
 * make type is opened after the tip is dismissed.
 */
package com.meltenex.mkdg.ui.campus_news;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.data.SPUtils;
import com.ycbjie.webviewlib.inter.InterWebListener;
import com.ycbjie.webviewlib.view.X5WebView;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.campus_news.pv.presenter.CampusArticlePreviewPresenter;
import com.meltenex.mkdg.ui.campus_news.pv.view.CampusArticlePreviewView;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

@CreatePresenter(presenter = CampusArticlePreviewPresenter.class)
public class CampusArticlePreviewActivity extends BaseMvpActivity<CampusArticlePreviewPresenter> implements CampusArticlePreviewView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.web_campus_article_preview)
    X5WebView mWebView;
    @BindView(R.id.sfl_campus_article_preview)
    StatefulLayout mStatefulLayout;

    /**
     * Extras from the launching intent; each is null when its extra is absent.
     */
    private String mIntent_id;
    private String mOperate_type;
    private String mMake_type;
    /**
     * Cached once in init and used by viewOnclick, so submitting relies on init having run.
     */
    private CampusArticlePreviewPresenter mCampusArticlePreviewPresenter;

    @Override
    public void init() {
        // The loading state stays until the listener below calls showErrorView or hindProgressBar.
        mStatefulLayout.showLoading();
        mCampusArticlePreviewPresenter = getPresenter();
        Intent intent = getIntent();
        mIntent_id = intent.getStringExtra("intent_id");
        mOperate_type = intent.getStringExtra("operate_type");
        mMake_type = intent.getStringExtra("make_type");
        // The school id defaults to an empty string when the preference is missing, which leaves
        // the school parameter empty.
        String schoolId = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_school_id","");
        // Example: id "12" and school "3" give a query of id=12&school=3. The values are
        // concatenated without URL encoding.
        String url = "http://app.example/web/#/news?id=" + mIntent_id + "&school=" + schoolId;
        mTvTitle.setText("预览文章");
        mWebView.getX5WebChromeClient().setWebListener(new InterWebListener() {
            @Override
            public void showTitle(String v) {
            }

            @Override
            public void startProgress(int v) {
            }

            @Override
            public void showErrorView(int v) {
                // Web callbacks arrive asynchronously; the check skips them once the layout field
                // has been cleared.
                if (mStatefulLayout != null) {
                    mStatefulLayout.showEmpty("加载文章失败");
                }
            }

            @Override
            public void hindProgressBar() {
                if (mStatefulLayout != null) {
                    mStatefulLayout.showContent();
                }
            }
        });
        mWebView.loadUrl(url);
    }

    /**
     * The view binding class wires both ids to this method. Any other id falls to default and is
     * ignored.
     */
    @OnClick({R.id.common_back, R.id.bt_campus_article_preview_submit})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.bt_campus_article_preview_submit:
                // Shown before the presenter call; the result comes back through editSuccess or
                // editFail.
                WaitDialog.show(this, "正在请求...");
                mCampusArticlePreviewPresenter.addData(mIntent_id, mOperate_type);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the web view's own history first and leaves the activity only when there is
        // none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before super.onDestroy, and the field is then cleared.
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void editSuccess(Response<Object> response) {
        // Closes the edit screens behind this one so they are not left on the back stack after a
        // successful submit.
        ActivityUtils.getManager().finishActivity(CampusNewsInfoActivity.class);
        ActivityUtils.getManager().finishActivity(CampusArticleActivity.class);
        // "admin" picks the admin news list, and any other value, including null, picks the
        // teacher list. onDismiss repeats the same choice, so both branches must stay in step.
        if ("admin".equals(mMake_type)) {
            ActivityUtils.getManager().finishActivity(CampusNewsActivity.class);
        } else {
            ActivityUtils.getManager().finishActivity(CampusTeacherNewsActivity.class);
        }
        // A fresh list screen is started only after the user dismisses the tip, replacing the list
        // activity finished above.
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                if ("admin".equals(mMake_type)) {
                    startActivity(new Intent(CampusArticlePreviewActivity.this, CampusNewsActivity.class));
                } else {
                    startActivity(new Intent(CampusArticlePreviewActivity.this, CampusTeacherNewsActivity.class));
                }
                finish();
            }
        });
    }

    @Override
    public void editFail(String msg) {
        // On failure the message is shown and the activity stays open, so the user can submit
        // again.
        TipDialog.show(this, msg, TipDialog.TYPE.ERROR);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_campus_article_preview;
    }
}
