/*
 * Hosts a web-based rich text editor in a WebView and connects it to native code in both
 * directions. The activity is exposed to page script as "nativemethod". When the page calls
 * onload, the HTML passed in the "web_content" extra is pushed in through setHtml. When the page
 * calls openimg, a picture picker opens; the chosen files are compressed, uploaded through the
 * presenter, and the returned URLs go back to the page through setImg. The submit button reads the
 * page through getHtml, unescapes the result, and returns it to the caller as the "web_content"
 * result extra.
 */
package com.meltenex.mkdg.ui.htmledit;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.common.pv.UpLoadPictureBean;
import com.meltenex.mkdg.common.pv.UploadPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadPictureView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = UploadPicturePresenter.class)
public class HtmlCreateActivity extends BaseMvpActivity<UploadPicturePresenter> implements UploadPictureView {


    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.web_webt_create)
    WebView mWebView;


    /**
     * HTML to preload into the editor; init replaces this default with the intent extra, and
     * onload sends it to the page.
     */
    private String mHtmlContent = "";

    /**
     * Cached in init; compressPicture's success path relies on it to upload the compressed files.
     */
    private UploadPicturePresenter mUploadPicturePresenter;


    @Override
    public void init() {

        mUploadPicturePresenter = getPresenter();
        mHtmlContent = getIntent().getStringExtra("web_content");

        mTvTitle.setText("文本编辑");
        mTvRight.setText("提交");
        WebSettings webSettings = mWebView.getSettings();
        //设置支持javascript脚本
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 供网页调用的本地方法
        mWebView.addJavascriptInterface(this, "nativemethod");
        mWebView.loadUrl("https://cdn.webeditor.example/editor/");


    }

    /**
     * 网页请求选择图片
     */
    @JavascriptInterface
    public void openimg() {
        // The request code 333 must match the check in onActivityResult, or the picked images are
        // never processed.
        PictureSelectUtils.selectPicture(this, 3, 333);


    }

    @JavascriptInterface
    public void onload() {
        // JSONObject.quote wraps the HTML in double quotes and escapes quotes, backslashes and
        // control characters, so it forms a valid JS string literal; for example a"b becomes
        // "a\"b".
        final String webMothod = "javascript:setHtml(" + JSONObject.quote(mHtmlContent) + ")";
        Logger.d("加载完成-->" + webMothod);

        // JavaScript interface methods run on a WebView background thread, but WebView calls must
        // run on the UI thread, so the call is posted there.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.evaluateJavascript(webMothod, null);
            }
        });
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_webt_create;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through untouched, so no wait dialog is
        // shown for them.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            List<String> filePath = new ArrayList<>();
            for (LocalMedia file : selectList) {
                filePath.add(file.getRealPath());
            }
            Log.e("requestCodedata", "data" + filePath.toString());
            // The wait dialog stays up through compression and upload, until the upload callback
            // dismisses it.
            WaitDialog.show(this, "正在加载...");
            compressPicture(filePath);
        }
    }

    @OnClick({R.id.common_back, R.id.common_right})
    public void viewOnclik(View v) {
        int id = v.getId();
        if (id == R.id.common_back) {
            finish();
        } else if (id == R.id.common_right) {
            getInputWebTxt();
        }
    }

    //获取webView的内容
    private void getInputWebTxt() {
        WaitDialog.show(HtmlCreateActivity.this, "正在加载...");
        mWebView.evaluateJavascript("javascript:getHtml()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                Logger.d("html--->" + s);
                if (StringUtils.isNotBlank(s)) {
                    WaitDialog.dismiss();
                    // Decoding removes the escapes and the outer quotes, so the caller receives
                    // the plain HTML.
                    String decode = unicodeToUtf8(s);
                    Logger.d("html-decode----->" + decode);
                    Intent intent = new Intent();
                    intent.putExtra("web_content", decode);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    TipDialog.show(HtmlCreateActivity.this, "请编辑文本内容", TipDialog.TYPE.WARNING);
                }

            }
        });
    }


    /**
     * finish() is called without setResult, so the caller gets RESULT_CANCELED and any edits are
     * discarded; only the submit button returns content.
     */
    @Override
    public void onBackPressed() {
        //监听返回按钮
        finish();
    }

    @Override
    protected void onDestroy() {
        // destroy is wrapped so a failure while tearing down the WebView cannot stop
        // super.onDestroy from running.
        try {
            mWebView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * unicode编码转utf-8，并去掉首尾的引号
     *
     * @param theString
     * @return String
     */
    private String unicodeToUtf8(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each digit shifts the running value left four bits (times 16)
                                // and adds the digit's value.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                // Hex letters map to 10 through 15 in either case. Any other
                                // character leaves the value unchanged but still uses up one of
                                // the four positions.
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                        }
                    }

                    outBuffer.append((char) value);
                } else {
                    // \t, \r, \n and \f become control characters. Any other escaped character,
                    // such as \" or \\, is kept as itself, which undoes quote and backslash
                    // escaping.
                    if (aChar == 't') aChar = '\t';
                    else if (aChar == 'r') aChar = '\r';
                    else if (aChar == 'n') aChar = '\n';
                    else if (aChar == 'f') aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else outBuffer.append(aChar);

        }
        String re = outBuffer.toString();
        // These remove the quotes that evaluateJavascript's JSON encoding wraps around the result;
        // removeStart and removeEnd each strip at most one quote, and only if it is present.
        re = StringUtils.removeStart(re, "\"");
        re = StringUtils.removeEnd(re, "\"");
        return re;
    }

    /**
     * 压缩图片
     *
     * @param filePath
     */
    private void compressPicture(List<String> filePath) {
        PictureCompressUtils.compressPicture(this, filePath, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> files) {
                // The compressed files, not the originals, are uploaded; the result comes back
                // through uploadPictureSuccess or uploadPictureFail.
                mUploadPicturePresenter.uploadManyPicture(files);
            }

            @Override
            public void failCompress(String msg) {
                TipDialog.show(HtmlCreateActivity.this, msg, TipDialog.TYPE.WARNING);
            }
        });
    }

    @Override
    public void uploadPictureSuccess(Response<List<UpLoadPictureBean>> listResponse) {
        // The page is only updated when at least one uploaded image came back; an empty or missing
        // list is reported as a failure.
        if (listResponse.getData() != null && listResponse.getData().size() > 0) {
            WaitDialog.dismiss();

            // Upload beans are turned into a list of URLs and joined into one string by the
            // ZKStringUtils helpers; the joined format is whatever setImg in the page expects.
            String imgUrl = ZKStringUtils.listToStr(ZKStringUtils.imgBeanToList(listResponse.getData()));

            // Quoted as a JS string literal, like the content in onload; loadUrl with the
            // javascript: scheme runs it inside the current page.
            final String imgUp = "javascript:setImg(" + JSONObject.quote(imgUrl) + ")";
            Logger.d("-->" + imgUp);
            // Posting queues the dismiss and the script call on the UI thread, where WebView calls
            // must run.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    WaitDialog.dismiss();
                    mWebView.loadUrl(imgUp);
                }
            });
        } else {
            TipDialog.show(this, "上传图片失败", TipDialog.TYPE.WARNING);
        }

        Logger.d("上传图片成功-->" + listResponse);
    }

    @Override
    public void uploadPictureFail(ApiException e) {
        Logger.d("上传图片失败-->" + e);
        // Shown as an error tip, unlike the warning used when the upload succeeds but returns no
        // images.
        TipDialog.show(this, "上传图片失败", TipDialog.TYPE.ERROR);
    }
}
