/*
 * Lets the user edit a site's description text, a list of up to 9 picture URLs and a background
 * music choice, then either submit them or hand them back to the calling screen. The starting
 * values come in through intent extras in init. Pictures go from the picker (request 333) through
 * compression to the upload presenter, whose success appends the returned URLs to mListIcon, the
 * list the grid adapter shows. Music comes from BgMusicActivity (request 111). Back, the title
 * back button and the top-data entry all return the current state as a result. Submit validates,
 * packs content and images into JSON and calls updateData.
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
import com.meltenex.mkdg.bean.result.propagate.WebsiteEditDescBean;
import com.meltenex.mkdg.common.adapter.UploadPictureAdapter;
import com.meltenex.mkdg.common.adapter.listener.UploadPictureListener;
import com.meltenex.mkdg.common.pv.UpLoadPictureBean;
import com.meltenex.mkdg.common.pv.UploadPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadPictureView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.propagate.pv.presenter.WebsiteSubmitPresenter;
import com.meltenex.mkdg.ui.propagate.pv.view.WebsiteSubmitView;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The order in this array sets the indices used with getPresenter in init: 0 is the site submit
 * presenter and 1 is the picture upload presenter.
 */
@CreatePresenter(presenter = {WebsiteSubmitPresenter.class,UploadPicturePresenter.class})
public class WebsiteSubmitActivity extends BaseMvpActivity implements WebsiteSubmitView,UploadPictureView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.et_website_submit_content)
    EditText mEtContent;
    @BindView(R.id.rv_website_submit_picture)
    RecyclerView mRvPicture;


    @BindView(R.id.tv_website_submit_music)
    TextView mTvMusic;


    private WebsiteSubmitPresenter mWebsiteSubmitPresenter;
    private UploadPicturePresenter mUploadPicturePresenter;

    private String mIndex_data;//顶部菜单信息
    private boolean mIndex_data_is_put_all;//顶部菜单信息是否填写完全
    private String mTemplate_id;//模版id
    private String mMusic_id;//音乐id
    private String mMusic_name;//音乐名称
    private String mWeb_id;//微官网ID

    private UploadPictureAdapter mAdapterIcon;
    // Single list shared by the adapter, the previewer, delete, upload success, the result intent
    // and the submitted JSON, so the adapter must be notified after every change to it.
    private ArrayList<String> mListIcon=new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_website_submit;
    }

    @Override
    public void init() {
        mTvRight.setText("提交");
        mTvTitle.setText("编辑微官网");
        // These casts rely on the array order in @CreatePresenter; reordering it would make them
        // fail.
        mWebsiteSubmitPresenter = (WebsiteSubmitPresenter) getPresenterProviders().getPresenter(0);
        mUploadPicturePresenter = (UploadPicturePresenter) getPresenterProviders().getPresenter(1);
        Intent intent = getIntent();
        mIndex_data = intent.getStringExtra("index_data");
        mIndex_data_is_put_all = intent.getBooleanExtra("index_data_is_put_all", false);
        String content = intent.getStringExtra("content");
        mMusic_id = intent.getStringExtra("music_id");
        mMusic_name = intent.getStringExtra("music_name");
        mTemplate_id = intent.getStringExtra("template_id");
        mWeb_id = intent.getStringExtra("web_id");
        ArrayList<String> images = intent.getStringArrayListExtra("images");
        // An absent extra returns null, so the list starts empty instead of failing on addAll.
        if(null!=images){
            mListIcon.addAll(images);
        }

        mEtContent.setText(content);

        // Music is kept only when both id and name are non-blank; otherwise both become "" so
        // submitData picks type "1" and intentTopData sends empty strings rather than null.
        if(StringUtils.isNotBlank(mMusic_id)&&StringUtils.isNotBlank(mMusic_name)) {
            mTvMusic.setText(mMusic_name);
        }else{
            mMusic_id="";
            mMusic_name="";
        }
        initRvPicture();

    }
    private void initRvPicture() {

        // Three-column grid, so 9 pictures fill three rows.
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapterIcon = new UploadPictureAdapter(mListIcon, this);
        //最多9张图片
        mAdapterIcon.setMaxPicture(9);
        mRvPicture.setAdapter(mAdapterIcon);

        mAdapterIcon.setUploadPictureListener(new UploadPictureListener() {
            @Override
            public void bigItem(int posotion) {
                PreviewBuilder.from(WebsiteSubmitActivity.this)
                        .setStringImgs(mListIcon)
                        .setCurrentIndex(posotion)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setLoadPicture(false)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }

            @Override
            public void delItem(int posotion) {
                // A position at or past the list size is ignored, but the adapter is still
                // refreshed.
                if (mListIcon.size() > posotion) {
                    mListIcon.remove(posotion);
                }
                mAdapterIcon.notifyDataSetChanged();
            }

            @Override
            public void addItem() {
                // Asks for only the remaining slots, e.g. 4 images present allows 5 more; request
                // code 333 is matched in onActivityResult.
                PictureSelectUtils.selectPicture(WebsiteSubmitActivity.this, 9 - mListIcon.size(), 333);
            }
        });
    }

    @OnClick({R.id.common_back, R.id.common_right,R.id.ll_website_submit_music,R.id.tv_website_submit_top})
    public void viewOnclick(View view) {
        Intent intent = null;
        // Both common_back and the top entry call intentTopData, so neither of them submits
        // anything.
        switch (view.getId()) {
            case R.id.common_back:
                intentTopData();
                break;
            case R.id.common_right:
                submitData();
                break;
            case R.id.ll_website_submit_music:
                intent=new Intent(WebsiteSubmitActivity.this,BgMusicActivity.class);
                // Request code 111 is matched in onActivityResult to read the chosen music.
                startActivityForResult(intent,111);
                break;
            case R.id.tv_website_submit_top://编辑首页数据
                intentTopData();
                break;
        }
    }

    private void submitData() {
        if (!mIndex_data_is_put_all){
            TipDialog.show(this, "请完善信息", TipDialog.TYPE.WARNING);
            return;
        }
        if (!mIndex_data_is_put_all){
            TipDialog.show(this, "请完善信息", TipDialog.TYPE.WARNING);
            return;
        }
        // Blank description text blocks submission with the same warning as incomplete top data.
        if (ZKStringUtils.inputIsEmpty(mEtContent)) {
            TipDialog.show(this, "请完善信息", TipDialog.TYPE.WARNING);
            return;
        }
        String type = "";
        // Type is "2" when a music id is set and "1" otherwise; since init turns missing music
        // into "", opening with no music and picking none sends "1".
        if (StringUtils.isNotBlank(mMusic_id)) {//代表添加音乐中
            type = "2";
        }else{
            type = "1";
        }
        WebsiteEditDescBean websiteEditDescBean = new WebsiteEditDescBean();
        websiteEditDescBean.setContent(mEtContent.getText().toString());
        websiteEditDescBean.setImages(mListIcon);
        // Text and image URLs are sent together as one JSON string in the content argument, while
        // the top data string is passed through unchanged.
        String content = new Gson().toJson(websiteEditDescBean);
        WaitDialog.show(this, "正在请求...");
        mWebsiteSubmitPresenter.updateData(mWeb_id, mIndex_data, content, type, mMusic_id, mTemplate_id);
    }

    private void intentTopData() {
        Intent intent = new Intent();
        // Blank input is sent back as "" instead of the raw field text.
        intent.putExtra("content", ZKStringUtils.inputIsEmpty(mEtContent)?"":mEtContent.getText().toString());
        intent.putExtra("music_id", mMusic_id);
        intent.putExtra("music_name", mMusic_name);
        intent.putStringArrayListExtra("images",mListIcon);
        // The result is always RESULT_OK, even with no edits, so the caller takes this state as
        // the latest.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 333 && resultCode == RESULT_OK) {
            // Real file paths of the picked media are collected for compression.
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            List<String> mlist = new ArrayList<>();
            for (LocalMedia vm : selectList) {
                mlist.add(vm.getRealPath());
            }

            // This wait dialog is dismissed explicitly only when the upload returns non-empty
            // data.
            WaitDialog.show(this, "正在加载...");
            compressPicture(mlist);
        }
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // With no result data the previous music choice is kept.
            if(null!=data){

                mMusic_id = data.getStringExtra("music_id");
                mMusic_name = data.getStringExtra("music_name");
                mTvMusic.setText(mMusic_name);
            }


        }

    }

    private void compressPicture(List<String> mlist) {
        // Compression happens before upload; compressed files go straight to the upload presenter,
        // and a failure shows the error text.
        PictureCompressUtils.compressPicture(this, mlist, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> mlist) {
                mUploadPicturePresenter.uploadManyPicture(mlist);
            }

            @Override
            public void failCompress(String errorInfo) {
                TipDialog.show(WebsiteSubmitActivity.this, errorInfo, TipDialog.TYPE.WARNING);
            }
        });
    }

    @Override
    public void uploadPictureSuccess(Response<List<UpLoadPictureBean>> upLoadPictureBeen) {
        // Only a non-empty data list counts as success; the URLs from imgBeanToList go after the
        // existing ones, so the new pictures appear at the end of the grid.
        if (null != upLoadPictureBeen.getData() && upLoadPictureBeen.getData().size() > 0) {
            WaitDialog.dismiss();
            mListIcon.addAll(ZKStringUtils.imgBeanToList(upLoadPictureBeen.getData()));
            mAdapterIcon.notifyDataSetChanged();
        } else {
            TipDialog.show(this, "上传图片失败", TipDialog.TYPE.WARNING);
        }
        Logger.d("上传图片成功-->" + upLoadPictureBeen);
    }

    @Override
    public void uploadPictureFail(ApiException e) {
        Logger.d("上传图片失败-->" + e);
        TipDialog.show(this, "上传图片失败", TipDialog.TYPE.ERROR);
    }

    @Override
    public void updateSuccess(Response<CommonEmptyData> commonEmptyDataResponse) {
        // Closes the list and edit screens first, then after the success tip is dismissed opens a
        // fresh PropagateActivity and finishes this one.
        ActivityUtils.getManager().finishActivity(PropagateActivity.class);
        ActivityUtils.getManager().finishActivity(WebsiteEditActivity.class);
        TipDialog.show(this, commonEmptyDataResponse.getMsg(), TipDialog.TYPE.SUCCESS)
                .setOnDismissListener(new VOnDismissListener() {
                    @Override
                    public void onDismiss() {
                        startActivity(new Intent(WebsiteSubmitActivity.this, PropagateActivity.class));
                        finish();
                    }
                });

    }

    @Override
    public void updateFail(ApiException e) {
        TipDialog.show(this, e.getMessage(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void onBackPressed() {
        // Back returns the edited state to the caller, the same as the title back button, rather
        // than finishing without a result.
        intentTopData();
    }
}
