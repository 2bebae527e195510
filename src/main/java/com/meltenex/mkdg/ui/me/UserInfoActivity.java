/*
 * Shows the signed-in user's profile (photo, nickname, phone, class and role) and lets the user
 * replace the photo. Two presenters are declared in the class annotation and fetched by index in
 * init. init shows a loading state and requests the info, and the info callbacks then switch the
 * stateful layout to either content or an empty message. Tapping the photo opens a picker. The
 * chosen files are compressed and uploaded, the first returned picture is sent as the new icon,
 * and updateSuccess shows that picture.
 */
package com.meltenex.mkdg.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.common.PictureResultBean;
import com.meltenex.mkdg.bean.result.user.MeUserInfoBean;
import com.meltenex.mkdg.common.pv.UploadManyPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadManyPictureView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.me.pv.presenter.UserInfoPresenter;
import com.meltenex.mkdg.ui.me.pv.view.UserInfoView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.round.ShapedImageView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {UserInfoPresenter.class, UploadManyPicturePresenter.class})
public class UserInfoActivity extends BaseMvpActivity implements UserInfoView, UploadManyPictureView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.iv_contact_info_icon)
    ShapedImageView mIvIcon;
    @BindView(R.id.tv_contact_info_name)
    TextView mTvName;
    @BindView(R.id.tv_contact_info_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_contact_info_role_name)
    TextView mTvRoleName;
    @BindView(R.id.tv_contact_info_class_text)
    TextView mTvClassText;
    @BindView(R.id.tv_contact_info_chat)
    TextView mTvChat;
    @BindView(R.id.sfl_contact_info)
    StatefulLayout mStatefulLayout;

    private UserInfoPresenter mUserInfoPresenter;
    // Both presenters are assigned in init and stay null before it runs.
    private UploadManyPicturePresenter mUploadManyPicturePresenter;

    // Holds the uploaded picture between the upload callback and updateSuccess. It starts empty
    // and is replaced on each successful upload.
    private String mUserPhoto = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_contact_info;
    }

    @Override
    public void init() {
        // The loading state stays visible until one of the info callbacks calls showStateLayout.
        mStatefulLayout.showLoading();
        mTvTitle.setText("个人信息");
        mTvChat.setVisibility(View.GONE);
        // The casts assume index 0 returns the user info presenter and index 1 returns the upload
        // presenter. Otherwise the cast throws.
        mUserInfoPresenter = (UserInfoPresenter) getPresenterProviders().getPresenter(0);
        mUploadManyPicturePresenter = (UploadManyPicturePresenter) getPresenterProviders().getPresenter(1);
        mUserInfoPresenter.getInfo();
    }

    @Override
    public void getInfoSuccess(Response<MeUserInfoBean> result) {
        // A successful response with no data is treated as a failure and shown as an empty state
        // with a fixed message.
        if (result.getData() != null) {
            MeUserInfoBean data = result.getData();
            GlideUtil.showImgImageViewNotNull(this, data.getPhoto(), mIvIcon, R.mipmap.ic_me_default);
            mTvName.setText(data.getNick_name());
            mTvPhone.setText(data.getMobile_phone());
            mTvClassText.setText(data.getClass_name());
            mTvRoleName.setText(data.getRole_name());

            showStateLayout(true, "");
        } else {
            showStateLayout(false, "获取个人信息失败");
        }
    }

    @Override
    public void getInfoFail(ApiException exception) {
        showStateLayout(false, exception.getMsg());
    }

    @Override
    public void updateSuccess(Response<Object> response) {
        // Shows the locally stored mUserPhoto rather than anything from this response, which is
        // why it is set before the update request.
        GlideUtil.showImgImageViewNotNull(this, mUserPhoto, mIvIcon, R.mipmap.ic_me_default);
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);
    }

    @Override
    public void updateFail(ApiException e) {
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void uploadPictureSuccess(Response<List<PictureResultBean>> result) {
        // Rejects a null result or a converted list of size zero, so the get(0) below always has
        // an element. For a one-file upload, the list has one entry and that entry becomes the
        // photo.
        if (result.getData() == null || ZKStringUtils.pictureBeanToList(result.getData()).size() <= 0) {
            TipDialog.show(this, "图片加载失败", TipDialog.TYPE.ERROR);
            return;
        }
        mUserPhoto = ZKStringUtils.pictureBeanToList(result.getData()).get(0);
        // The photo is stored before the update request so that updateSuccess can display it.
        mUserInfoPresenter.updateIcon(mUserPhoto);
    }

    @Override
    public void uploadPictureFail(ApiException e) {
        TipDialog.show(this, e.getMessage(), TipDialog.TYPE.ERROR);
    }

    private void showStateLayout(boolean isContent, String message) {
        // The null check covers callbacks that arrive after the view binding has cleared this
        // field.
        if (mStatefulLayout != null) {
            if (isContent) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(message);
            }
        }
    }

    @OnClick({R.id.common_back, R.id.iv_contact_info_icon})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.iv_contact_info_icon:
                // Passes 1 and request code 333. onActivityResult accepts only that request code.
                PictureSelectUtils.selectPicture(this, 1, 333);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes, and cancelled selections, are ignored, so no wait
        // dialog or upload starts.
        if (requestCode == 333 && resultCode == Activity.RESULT_OK) {
            ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
            List<String> selectedPath = new ArrayList<>();
            // Collects each selected media item's real path in selection order, so the first pick
            // stays first through compression and upload.
            for (LocalMedia media : result) {
                selectedPath.add(media.getRealPath());
            }
            // The wait dialog is shown before compression because both compression and upload
            // finish later through callbacks.
            WaitDialog.show(this, "正在加载...");
            //图片压缩
            compressPicture(selectedPath);
        }
    }

    private void compressPicture(List<String> selectedPath) {
        // On success every compressed file is uploaded in one request. On failure a warning with
        // the compressor's message is shown and no upload happens.
        PictureCompressUtils.compressPicture(this, selectedPath, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> files) {
                //图片压缩成功
                mUploadManyPicturePresenter.uploadManyPicture(files);
            }

            @Override
            public void failCompress(String msg) {
                TipDialog.show(UserInfoActivity.this, msg, TipDialog.TYPE.WARNING);
            }
        });
    }
}
