/*
 * Runs one screen in two modes picked from the intent: with "intent_type" equal to "add" it shows
 * an entry form, and otherwise it loads and shows one pick-up record named by "info_id". In add
 * mode the child list comes from MeClaStuPresenter, and a single photo goes through picker,
 * compression and upload before its returned string lands in mListIcon. Submit then sends the
 * child id, that string and the description through SendStuAddPresenter. In detail mode
 * SendStuInfoPresenter fills the record views and can re-send a notice, and each presenter answers
 * through one of the view interfaces implemented below.
 */
package com.meltenex.mkdg.ui.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.common.PictureResultBean;
import com.meltenex.mkdg.bean.event_bean.EventSendStuAddBean;
import com.meltenex.mkdg.bean.result.me.MeClaBean;
import com.meltenex.mkdg.bean.result.me.MeClaStuBean;
import com.meltenex.mkdg.bean.result.me.SendStuInfoBean;
import com.meltenex.mkdg.common.adapter.UploadPictureAdapter;
import com.meltenex.mkdg.common.adapter.listener.UploadPictureListener;
import com.meltenex.mkdg.common.pv.UploadManyPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadManyPictureView;
import com.meltenex.mkdg.common.view.CommonOperationView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.me.pv.presenter.MeClaStuPresenter;
import com.meltenex.mkdg.ui.me.pv.presenter.SendStuAddPresenter;
import com.meltenex.mkdg.ui.me.pv.presenter.SendStuInfoPresenter;
import com.meltenex.mkdg.ui.me.pv.view.MeClaStuView;
import com.meltenex.mkdg.ui.me.pv.view.SendStuInfoView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 接送详情（"info_id"）与新增接送（"intent_type" 为 "add"）。
 * Presenter order fixes the indexes in init: 0 info, 1 add, 2 picture upload, 3 my classes.
 */
@CreatePresenter(presenter = {SendStuInfoPresenter.class, SendStuAddPresenter.class,
        UploadManyPicturePresenter.class, MeClaStuPresenter.class})
public class SendStuInfoActivity extends BaseMvpActivity implements SendStuInfoView, CommonOperationView,
        UploadManyPictureView, MeClaStuView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.sfl_send_stu_info)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.ll_send_stu_info_show)
    LinearLayout mLlShow;
    @BindView(R.id.iv_send_stu_info_image)
    ImageView mIvImage;
    @BindView(R.id.tv_send_stu_info_name)
    TextView mTvName;
    @BindView(R.id.tv_send_stu_info_baby)
    TextView mTvBaby;
    @BindView(R.id.tv_send_stu_info_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_send_stu_info_time)
    TextView mTvTime;
    @BindView(R.id.tv_send_stu_info_status)
    TextView mTvStatus;
    @BindView(R.id.rtv_send_stu_info_notice)
    RoundTextView mTvNotice;
    @BindView(R.id.ll_send_stu_info_add)
    LinearLayout mLlAdd;
    @BindView(R.id.tv_send_stu_info_select_baby)
    TextView mTvSelectBaby;
    @BindView(R.id.rv_send_stu_info_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.et_send_stu_info_title)
    EditText mEtTitle;

    private SendStuInfoPresenter mSendStuInfoPresenter;
    private SendStuAddPresenter mSendStuAddPresenter;
    private UploadManyPicturePresenter mUploadManyPicturePresenter;
    // Assigned in init from the presenter indexes listed above the class.
    private MeClaStuPresenter mMeClaStuPresenter;

    // Set only in detail mode; in add mode it stays empty.
    private String mInfo_id = "";
    //添加时选择的幼儿
    private String mBaby_id = "";
    // Children from all classes, filled by getListSuccess; empty until that answer arrives, in
    // which case the pick dialog only warns.
    private List<MeClaStuBean> mListBaby = new ArrayList<>();
    // Backs the picture grid and holds the strings the upload returns, not the local paths picked;
    // submitData sends the first entry.
    private List<String> mListIcon = new ArrayList<>();
    // Created only by initRvPicture, which runs in add mode.
    private UploadPictureAdapter mAdapterIcon;

    @Override
    protected int getContentView() {
        return R.layout.activity_send_stu_info;
    }

    @Override
    public void init() {
        mSendStuInfoPresenter = getPresenterProviders().getPresenter(0);
        mSendStuAddPresenter = getPresenterProviders().getPresenter(1);
        mUploadManyPicturePresenter = getPresenterProviders().getPresenter(2);
        mMeClaStuPresenter = getPresenterProviders().getPresenter(3);

        // A missing or different intent_type falls through to detail mode.
        if ("add".equals(getIntent().getStringExtra("intent_type"))) {
            mTvTitle.setText("添加接送");
            mLlShow.setVisibility(View.GONE);
            mLlAdd.setVisibility(View.VISIBLE);
            initRvPicture();
            // Add mode has nothing to load before showing the form, so the content state is shown
            // at once.
            mStatefulLayout.showContent();
            // 选择幼儿用的班级和幼儿列表
            mMeClaStuPresenter.getList();
        } else {
            mTvTitle.setText("接送详情");
            mLlShow.setVisibility(View.VISIBLE);
            mLlAdd.setVisibility(View.GONE);
            mInfo_id = getIntent().getStringExtra("info_id");
            // The loading state stays until getInfoSuccess shows content or getInfoFail shows the
            // empty state.
            mStatefulLayout.showLoading();
            mSendStuInfoPresenter.getInfo(mInfo_id);
        }
    }

    private void initRvPicture() {
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapterIcon = new UploadPictureAdapter(mListIcon, this);
        // 接送人照片只要一张
        mAdapterIcon.setMaxPicture(1);
        mRvPicture.setAdapter(mAdapterIcon);
        mAdapterIcon.setUploadPictureListener(new UploadPictureListener() {
            @Override
            public void bigItem(int position) {
                PreviewBuilder.from(SendStuInfoActivity.this)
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
                if (mListIcon.size() > position) {
                    // The guard skips a removal at a position past the end, but the grid is
                    // refreshed either way.
                    mListIcon.remove(position);
                }
                mAdapterIcon.notifyDataSetChanged();
            }

            @Override
            public void addItem() {
                // Opens the picker only while no photo is held, so the photo must be deleted
                // before another can be chosen; the request code 333 is the one onActivityResult
                // checks.
                if (mListIcon.size() == 0) {
                    PictureSelectUtils.selectPicture(SendStuInfoActivity.this, 1, 333);
                }
            }
        });
    }

    @OnClick({R.id.common_back, R.id.rtv_send_stu_info_notice, R.id.tv_send_stu_info_select_baby,
            R.id.rtv_send_stu_info_submit})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rtv_send_stu_info_notice:
                WaitDialog.show(this, "正在请求...");
                // Re-sends the notice for the record shown; the button is visible only for status
                // "1".
                mSendStuInfoPresenter.notice(mInfo_id);
                break;
            case R.id.tv_send_stu_info_select_baby:
                showBabyDialog();
                break;
            case R.id.rtv_send_stu_info_submit:
                submitData();
                break;
        }
    }

    private void showBabyDialog() {
        if (mListBaby.size() == 0) {
            TipDialog.show(this, "暂无幼儿列表", TipDialog.TYPE.WARNING);
            return;
        }
        // Names are built in mListBaby's order, so the dialog's which index picks the matching
        // child.
        String[] names = new String[mListBaby.size()];
        for (int i = 0; i < mListBaby.size(); i++) {
            names[i] = mListBaby.get(i).getNick_name();
        }
        new AlertDialog.Builder(this)
                .setTitle("请选择幼儿")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (mListBaby.size() > which) {
                            mBaby_id = mListBaby.get(which).getId();
                            mTvSelectBaby.setText(mListBaby.get(which).getNick_name());
                        }
                    }
                })
                .show();
    }

    // Checks run in the order child, photo, description; the first one missing shows a warning and
    // nothing is sent.
    private void submitData() {
        if (StringUtils.isBlank(mBaby_id)) {
            TipDialog.show(this, "请选择幼儿", TipDialog.TYPE.WARNING);
            return;
        }
        if (mListIcon.size() == 0) {
            TipDialog.show(this, "请上传接送人照片", TipDialog.TYPE.WARNING);
            return;
        }
        if (ZKStringUtils.inputIsEmpty(mEtTitle)) {
            TipDialog.show(this, "请输入接送说明", TipDialog.TYPE.WARNING);
            return;
        }
        WaitDialog.show(this, "正在提交...");
        // addData's parameters go out as baby_id, image_url and title.
        mSendStuAddPresenter.addData(mBaby_id, mListIcon.get(0), mEtTitle.getText().toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            ArrayList<LocalMedia> localMedia = PictureSelector.obtainSelectorList(data);
            List<String> listPicture = new ArrayList<>();
            // The real path of each chosen item is what gets compressed.
            for (LocalMedia media : localMedia) {
                listPicture.add(media.getRealPath());
            }
            WaitDialog.show(this, "正在加载...");
            // Compression runs first and its files go to the upload presenter; the upload answer
            // then appends to mListIcon in uploadPictureSuccess.
            PictureCompressUtils.compressPicture(this, listPicture, new PictureCompressListener() {
                @Override
                public void successCompress(List<File> list) {
                    mUploadManyPicturePresenter.uploadManyPicture(list);
                }

                @Override
                public void failCompress(String msg) {
                    // A compression failure shows its message and nothing is uploaded.
                    TipDialog.show(SendStuInfoActivity.this, msg, TipDialog.TYPE.WARNING);
                }
            });
        }
    }

    @Override
    public void getInfoSuccess(SendStuInfoBean infoBean) {
        // R.mipmap.ic_me_default is passed as the fallback image.
        GlideUtil.showImgImageViewNotNull(this, infoBean.getImage_url(), mIvImage, R.mipmap.ic_me_default);
        mTvName.setText(infoBean.getNick_name());
        mTvBaby.setText(infoBean.getBaby_name());
        mTvDesc.setText(infoBean.getTitle());
        mTvTime.setText(infoBean.getCreated_at());
        // The codes match the tab titles in SendStuActivity; any other value leaves the status
        // blank.
        String status = infoBean.getDeliver_status();
        if ("1".equals(status)) {
            mTvStatus.setText("待确认");
        } else if ("2".equals(status)) {
            mTvStatus.setText("已同意");
        } else if ("3".equals(status)) {
            mTvStatus.setText("已拒绝");
        } else {
            mTvStatus.setText("");
        }
        // 只有等待家长确认的记录可以重发通知
        mTvNotice.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        // unbind may already have cleared the bound field when the answer arrives.
        if (mStatefulLayout != null) {
            mStatefulLayout.showContent();
        }
    }

    @Override
    public void getInfoFail(String msg) {
        // A failed load shows the error text in the stateful layout's empty state.
        if (mStatefulLayout != null) {
            mStatefulLayout.showEmpty(msg);
        }
    }

    @Override
    public void noticeSuccess(Response<Object> response) {
        // The tip shows the message the server sent back.
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);
    }

    @Override
    public void noticeFail(String msg) {
        // The notice error is shown as an error tip; the record view is not reloaded.
        TipDialog.show(this, msg, TipDialog.TYPE.ERROR);
    }

    @Override
    public void operationSuccess(Response<Object> response) {
        // 通知列表刷新
        EventBus.getDefault().post(new EventSendStuAddBean());
        // finish waits for the tip to be dismissed, so the success message is seen before the
        // screen closes.
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    @Override
    public void operationFail(ApiException e) {
        // Submission errors show the API message; the form stays as filled, so it can be sent
        // again.
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void uploadPictureSuccess(Response<List<PictureResultBean>> response) {
        WaitDialog.dismiss();
        // A null data list adds nothing, but the grid is still refreshed.
        if (response.getData() != null) {
            // Appended, not replaced; addItem opens the picker only when the list is empty.
            mListIcon.addAll(ZKStringUtils.pictureBeanToList(response.getData()));
        }
        mAdapterIcon.notifyDataSetChanged();
    }

    @Override
    public void uploadPictureFail(ApiException e) {
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void getListSuccess(Response<List<MeClaBean>> response) {
        // Every class's children go into one pick list.
        mListBaby.clear();
        // Because mListBaby was just cleared, a second answer replaces the list instead of
        // doubling it; null data leaves it empty.
        if (response.getData() != null) {
            for (MeClaBean cla : response.getData()) {
                if (cla.getChildren() == null) {
                    continue;
                }
                // Children are read as plain objects and cast; for two classes with 3 and 2
                // children the list ends with 5 entries in class order.
                for (Object child : cla.getChildren()) {
                    mListBaby.add((MeClaStuBean) child);
                }
            }
        }
    }

    @Override
    public void getListFail(ApiException e) {
        // The pick list is left as it was, which after the single request in init means empty, so
        // the child dialog only warns.
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }
}
