/*
 * Loads the current website info, fills four text fields and a one-picture grid, and hands
 * everything on to WebsiteSubmitActivity. init shows the loading state and calls getInfo, and
 * getInfoSuccess fills the fields and the picture list. It also stores the music, template, site
 * id, description text and images, which this screen does not edit but passes along. Adding a
 * picture goes from request 333 through compressPicture and uploadManyPicture to
 * uploadPictureSuccess, which appends the returned URLs. The next button sends the inputs as JSON
 * and starts the submit screen for request 111, whose returned content, music and images replace
 * the stored values.
 */
package com.meltenex.mkdg.ui.propagate;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.propagate.WebsiteEditBean;
import com.meltenex.mkdg.bean.result.propagate.WebsiteEditDescBean;
import com.meltenex.mkdg.bean.result.propagate.WebsiteEditIndexBean;
import com.meltenex.mkdg.common.adapter.UploadPictureAdapter;
import com.meltenex.mkdg.common.adapter.listener.UploadPictureListener;
import com.meltenex.mkdg.common.pv.UpLoadPictureBean;
import com.meltenex.mkdg.common.pv.UploadPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadPictureView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.propagate.pv.presenter.WebsiteInfoPresenter;
import com.meltenex.mkdg.ui.propagate.pv.view.WebsiteInfoView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 微官网/编辑微官网
 */
@CreatePresenter(presenter = {WebsiteInfoPresenter.class, UploadPicturePresenter.class})
public class WebsiteEditActivity extends BaseMvpActivity implements WebsiteInfoView, UploadPictureView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.et_website_edit_school_name)
    EditText mEtSchoolName;
    @BindView(R.id.et_website_edit_intro_short)
    EditText mEtIntroShort;
    @BindView(R.id.et_website_edit_address)
    EditText mEtAddress;
    @BindView(R.id.et_website_edit_work_phone)
    EditText mEtWorkPhone;
    @BindView(R.id.rv_website_edit_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.sfl_website_edit)
    StatefulLayout mStatefulLayout;
    // The adapter is built over mListIcon, and each change to that list in this class is followed
    // by notifyDataSetChanged on the adapter.
    private UploadPictureAdapter mAdapterIcon;
    private List<String> mListIcon = new ArrayList<>();
    private UploadPicturePresenter mUploadPicturePresenter;


    private WebsiteInfoPresenter mWebsiteInfoPresenter;

    // These values are not edited on this screen: they come from getInfoSuccess or from the
    // request 111 result, and are forwarded as extras when next is tapped.
    private String mMusicName = "";
    private String mWebId = "";
    private String mMusicId = "";
    private String mTemplateId = "";
    private String mContent = "";
    private ArrayList<String> mImages = new ArrayList<>();


    @Override
    protected int getContentView() {
        return R.layout.activity_website_edit;
    }

    @Override
    public void init() {
        mStatefulLayout.showLoading();
        mTvTitle.setText("编辑微官网");
        // Indices 0 and 1 are cast to the presenter classes in the order they are listed in
        // @CreatePresenter.
        mWebsiteInfoPresenter = (WebsiteInfoPresenter) getPresenterProviders().getPresenter(0);
        mUploadPicturePresenter = (UploadPicturePresenter) getPresenterProviders().getPresenter(1);
        // The adapter must exist before getInfo runs, because getInfoSuccess calls
        // notifyDataSetChanged on it.
        initRvPicture();
        mWebsiteInfoPresenter.getInfo();
    }


    private void initRvPicture() {
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapterIcon = new UploadPictureAdapter(mListIcon, this);
        mAdapterIcon.setMaxPicture(1);
        mRvPicture.setAdapter(mAdapterIcon);
        mAdapterIcon.setUploadPictureListener(new UploadPictureListener() {
            @Override
            public void bigItem(int position) {
                PreviewBuilder.from(WebsiteEditActivity.this)
                        .setStringImgs(mListIcon)
                        .setCurrentIndex(position)//显示图片的位置
                        .setSingleFling(true)//是否在黑屏区域点击返回
                        .setDrag(false)//是否禁止滑动返回
                        .setLoadPicture(false)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }

            @Override
            public void delItem(int position) {
                // A position beyond the list is ignored, but the grid is still refreshed.
                if (mListIcon.size() > position) {
                    mListIcon.remove(position);
                }
                mAdapterIcon.notifyDataSetChanged();
            }

            @Override
            public void addItem() {
                // Asks for at most 1 - mListIcon.size() pictures, so 1 when the list is empty. The
                // choice returns to onActivityResult under request code 333.
                PictureSelectUtils.selectPicture(WebsiteEditActivity.this, 1 - mListIcon.size(), 333);
            }
        });
    }


    @Override
    public void uploadPictureSuccess(Response<List<UpLoadPictureBean>> response) {
        // Only a non-empty result dismisses the wait dialog opened in onActivityResult and adds
        // the URLs. An empty or null list shows a warning instead.
        if (response.getData() != null && response.getData().size() > 0) {
            WaitDialog.dismiss();
            mListIcon.addAll(ZKStringUtils.imgBeanToList(response.getData()));
            mAdapterIcon.notifyDataSetChanged();
        } else {
            TipDialog.show(this, "上传图片失败", TipDialog.TYPE.WARNING);
        }
        Logger.d("上传图片成功-->" + response);
    }

    @Override
    public void uploadPictureFail(ApiException e) {
        Logger.d("上传图片失败-->" + e);
        TipDialog.show(this, "上传图片失败", TipDialog.TYPE.ERROR);
    }

    @Override
    public void getInfoSuccess(Response<WebsiteEditBean> response) {
        // The list is cleared first so that a retry from the error state does not add the image a
        // second time.
        mListIcon.clear();
        if (response.getData() != null) {
            WebsiteEditBean data = response.getData();
            mMusicId = data.getMusic_id();
            mMusicName = data.getMusic_name();
            mTemplateId = data.getTemplate_id();
            mWebId = data.getId();
            if (data.getIndex_data() != null) {
                WebsiteEditIndexBean indexBean = data.getIndex_data();
                // A blank URL is skipped, so the list stays empty and isInputAll reports the
                // picture as missing.
                if (StringUtils.isNotBlank(indexBean.getImage_url())) {
                    mListIcon.add(indexBean.getImage_url());
                }
                mEtSchoolName.setText(indexBean.getSchool_name());
                mEtIntroShort.setText(indexBean.getIntro_short());
                mEtAddress.setText(indexBean.getAddress());
                mEtWorkPhone.setText(indexBean.getWork_phone());
            }
            if (data.getSchool_desc_data() != null) {
                WebsiteEditDescBean descBean = data.getSchool_desc_data();
                mContent = descBean.getContent();
                // The description images are appended to whatever mImages already holds.
                mImages.addAll(descBean.getImages());
            }
            mAdapterIcon.notifyDataSetChanged();
            showStateFullContent();
        } else {
            // With no data, the error state offers a retry that calls getInfo again.
            showStateFullError("获取官网详情失败");
        }
    }

    @Override
    public void getInfoFail(ApiException e) {
        showStateFullError(e.getMsg());
    }

    // mStatefulLayout is null after the view binding is unbound, so a late response would
    // otherwise throw a NullPointerException.
    private void showStateFullContent() {
        if (mStatefulLayout != null)
            mStatefulLayout.showContent();
    }

    private void showStateFullError(String msg) {
        if (mStatefulLayout != null) {
            mStatefulLayout.showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches back to the loading state before asking again, so the error view
                    // does not stay on screen during the retry.
                    mStatefulLayout.showLoading();
                    mWebsiteInfoPresenter.getInfo();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Collects each picked item's real path and shows a wait dialog. That dialog is dismissed
        // only in uploadPictureSuccess, once compression and upload have produced a non-empty
        // result.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            ArrayList<LocalMedia> list = PictureSelector.obtainSelectorList(data);
            List<String> strList = new ArrayList<>();
            for (LocalMedia media : list) {
                strList.add(media.getRealPath());
            }
            WaitDialog.show(this, "正在加载...");
            compressPicture(strList);
        }
        // The submit screen's result replaces content and music. getStringExtra returns null for a
        // missing key. mImages is cleared, and is left empty if no images list came back.
        if (requestCode == 111 && resultCode == RESULT_OK && data != null) {
            mContent = data.getStringExtra("content");
            mMusicId = data.getStringExtra("music_id");
            mMusicName = data.getStringExtra("music_name");
            ArrayList<String> imageList = data.getStringArrayListExtra("images");
            mImages.clear();
            if (imageList != null) {
                mImages.addAll(imageList);
            }
        }
    }

    // Compressed files go straight to uploadManyPicture. A compression failure shows the message
    // as a warning tip.
    private void compressPicture(List<String> picture) {
        PictureCompressUtils.compressPicture(this, picture, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> list) {
                mUploadPicturePresenter.uploadManyPicture(list);
            }

            @Override
            public void failCompress(String message) {
                TipDialog.show(WebsiteEditActivity.this, message, TipDialog.TYPE.WARNING);
            }
        });
    }

    @OnClick({R.id.common_back, R.id.tv_website_edit_next})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.tv_website_edit_next:
                // Sends the typed fields as a JSON string, plus a flag saying whether every field
                // and the picture were filled. The description, music, template and site id are
                // sent as separate extras.
                String inputIndexData = getInputIndexData();
                Intent intent = new Intent(this, WebsiteSubmitActivity.class);
                intent.putExtra("index_data", inputIndexData);
                intent.putExtra("index_data_is_put_all", isInputAll());
                intent.putStringArrayListExtra("images", mImages);
                intent.putExtra("content", mContent);
                intent.putExtra("music_id", mMusicId);
                intent.putExtra("music_name", mMusicName);
                intent.putExtra("template_id", mTemplateId);
                intent.putExtra("web_id", mWebId);
                // Request code 111 routes the submit screen's result back to the second branch of
                // onActivityResult.
                startActivityForResult(intent, 111);
                break;
            default:
                break;
        }
    }

    // Returns false if any of the four text fields is empty or no picture has been uploaded, and
    // true only when all are present.
    private boolean isInputAll() {
        if (ZKStringUtils.inputIsEmpty(mEtAddress) ||
                ZKStringUtils.inputIsEmpty(mEtIntroShort) ||
                ZKStringUtils.inputIsEmpty(mEtSchoolName) ||
                ZKStringUtils.inputIsEmpty(mEtWorkPhone) ||
                ZKStringUtils.inputIsEmpty(mEtWorkPhone) ||
                mListIcon.size() == 0) {
            return false;
        } else {
            return true;
        }

    }


    // Empty inputs become "" rather than the field's text. For example, an empty address with
    // mListIcon = ["u"] gives address "" and image_url "u" in the Gson output.
    private String getInputIndexData() {
        WebsiteEditIndexBean indexBean = new WebsiteEditIndexBean();
        if (ZKStringUtils.inputIsEmpty(mEtAddress)) {
            indexBean.setAddress("");
        } else {
            indexBean.setAddress(mEtAddress.getText().toString());
        }
        if (ZKStringUtils.inputIsEmpty(mEtIntroShort)) {
            indexBean.setIntro_short("");
        } else {
            indexBean.setIntro_short(mEtIntroShort.getText().toString());
        }
        if (ZKStringUtils.inputIsEmpty(mEtSchoolName)) {
            indexBean.setSchool_name("");
        } else {
            indexBean.setSchool_name(mEtSchoolName.getText().toString());
        }
        if (ZKStringUtils.inputIsEmpty(mEtWorkPhone)) {
            indexBean.setWork_phone("");
        } else {
            indexBean.setWork_phone(mEtWorkPhone.getText().toString());
        }
        // Only the first picture is used, which fits the adapter's limit of one picture.
        if (mListIcon.size() > 0) {
            indexBean.setImage_url(mListIcon.get(0));
        } else {
            indexBean.setImage_url("");
        }
        return new Gson().toJson(indexBean);

    }
}
