/*
 * A form that adds an entry with a title, content text and up to nine pictures. The picker result
 * in onActivityResult is compressed and then uploaded through UploadPicturePresenter. The returned
 * URLs are appended to mListIcon, which the grid adapter displays and which submitData joins into
 * one string for DangerEditPresenter.addData. When the add succeeds, the open DangerActivity is
 * closed, and a fresh one is started once the success tip is dismissed.
 */
package com.meltenex.mkdg.ui.danger;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.common.adapter.UploadPictureAdapter;
import com.meltenex.mkdg.common.adapter.listener.UploadPictureListener;
import com.meltenex.mkdg.common.pv.UpLoadPictureBean;
import com.meltenex.mkdg.common.pv.UploadPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadPictureView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.danger.pv.presenter.DangerEditPresenter;
import com.meltenex.mkdg.ui.danger.pv.view.DangerEditView;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The order of this array sets the indices used by getPresenter in init: 0 is DangerEditPresenter
 * and 1 is UploadPicturePresenter.
 */
@CreatePresenter(presenter = {DangerEditPresenter.class, UploadPicturePresenter.class})
public class DangerEditActivity extends BaseMvpActivity implements DangerEditView, UploadPictureView {
    private DangerEditPresenter mDangerEditPresenter;
    private UploadPicturePresenter mUploadPicturePresenter;

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.et_danger_edit_title)
    EditText mEtTitle;
    @BindView(R.id.et_danger_edit_content)
    EditText mEtContent;
    @BindView(R.id.rv_danger_edit_picture)
    RecyclerView mRvPicture;

    // Built over the same mListIcon instance, so changing that list and then calling
    // notifyDataSetChanged is how the grid updates.
    private UploadPictureAdapter mAdapterIcon;
    //已上传的图片地址
    private List<String> mListIcon = new ArrayList<>();
    /**
     * 请求选择图片的code
     */
    private final int REQUEST_OPEN_FILE_CODE = 333;

    @Override
    public void init() {
        mTvTitle.setText("添加隐患");
        // These casts depend on the presenter order in @CreatePresenter; reordering it would make
        // them fail.
        mDangerEditPresenter = (DangerEditPresenter) getPresenterProviders().getPresenter(0);
        mUploadPicturePresenter = (UploadPicturePresenter) getPresenterProviders().getPresenter(1);
        initRvPicture();
    }

    @OnClick({R.id.common_back, R.id.rtv_danger_edit_submit})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rtv_danger_edit_submit:
                submitData();
                break;
            default:
                break;
        }
    }

    // Title is checked before content, and the first empty field shows a warning and stops without
    // sending a request. The wait dialog goes up only once both fields pass.
    private void submitData() {
        if (ZKStringUtils.inputIsEmpty(mEtTitle)) {
            TipDialog.show(this, "请输入标题", TipDialog.TYPE.WARNING);
            return;
        }
        if (ZKStringUtils.inputIsEmpty(mEtContent)) {
            TipDialog.show(this, "请输入内容", TipDialog.TYPE.WARNING);
            return;
        }
        String title = mEtTitle.getText().toString();
        String content = mEtContent.getText().toString();
        WaitDialog.show(this, "正在请求...");
        mDangerEditPresenter.addData(title, content, ZKStringUtils.listToStr(mListIcon));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_danger_edit;
    }

    //初始化图片視圖
    private void initRvPicture() {
        // The picture grid is three columns wide.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRvPicture.setLayoutManager(layoutManager);
        mAdapterIcon = new UploadPictureAdapter(mListIcon, this);
        mRvPicture.setAdapter(mAdapterIcon);
        mAdapterIcon.setUploadPictureListener(new UploadPictureListener() {
            @Override
            public void bigItem(int position) {
                PreviewBuilder.from(DangerEditActivity.this)
                        .setStringImgs(mListIcon)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setLoadPicture(false)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }

            @Override
            public void delItem(int position) {
                // A position past the end of the list removes nothing, but the grid is still
                // refreshed.
                if (mListIcon.size() > position) {
                    mListIcon.remove(position);
                }
                mAdapterIcon.notifyDataSetChanged();
            }

            @Override
            public void addItem() {
                // Only the remaining slots up to nine can be picked: with 4 pictures already
                // uploaded, the picker allows 5 more.
                PictureSelectUtils.selectPicture(DangerEditActivity.this, 9 - mListIcon.size(), REQUEST_OPEN_FILE_CODE);
            }
        });
    }

    @Override
    public void uploadPictureSuccess(Response<List<UpLoadPictureBean>> model) {
        // URLs are appended only when the response carries at least one item. Null or empty data
        // leaves the list unchanged and shows an upload warning.
        if (model.getData() != null && model.getData().size() > 0) {
            WaitDialog.dismiss();
            mListIcon.addAll(ZKStringUtils.imgBeanToList(model.getData()));
            mAdapterIcon.notifyDataSetChanged();
        } else {
            TipDialog.show(this, "上传图片失败", TipDialog.TYPE.WARNING);
        }
        Logger.d("上传图片成功-->" + model);
    }

    @Override
    public void uploadPictureFail(ApiException model) {
        Logger.d("上传图片失败-->" + model);
        TipDialog.show(this, "上传图片失败", TipDialog.TYPE.ERROR);
    }

    @Override
    public void editSuccess(Response<CommonEmptyData> model) {
        // The list screen is finished before the tip shows. Because a new one is started on
        // dismiss, the list is rebuilt with freshly created fragments.
        ActivityUtils.getManager().finishActivity(DangerActivity.class);
        TipDialog.show(this, model.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                startActivity(new Intent(DangerEditActivity.this, DangerActivity.class));
                finish();
            }
        });
    }

    @Override
    public void editFail(ApiException model) {
        TipDialog.show(this, model.getMessage(), TipDialog.TYPE.ERROR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, and cancelled picks, are ignored.
        if (requestCode == REQUEST_OPEN_FILE_CODE && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            List<String> list = new ArrayList<>();
            for (LocalMedia localMedia : selectList) {
                list.add(localMedia.getRealPath());
            }
            Log.e("requestCodedata", "data" + list.toString());
            // The wait dialog stays up through both compression and upload, and
            // uploadPictureSuccess dismisses it when data comes back.
            WaitDialog.show(this, "正在加载...");
            compressPicture(list);
        }
    }

    //压缩图片
    private void compressPicture(List<String> list) {
        // The compressed files go straight to one multi-file upload. A compression failure shows
        // its message as a warning and uploads nothing.
        PictureCompressUtils.compressPicture(this, list, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> list) {
                mUploadPicturePresenter.uploadManyPicture(list);
            }

            @Override
            public void failCompress(String msg) {
                TipDialog.show(DangerEditActivity.this, msg, TipDialog.TYPE.WARNING);
            }
        });
    }
}
