/*
 * Detail screen for one entry, chosen by the "d_id" intent extra. init shows a loading state and
 * asks the presenter for the entry. getInfoSuccess fills the text fields and the nine-image grid
 * and decides whether the approval buttons appear. A failed load shows an error state whose retry
 * repeats the same request. The agree and shield buttons confirm through a dialog and then send
 * status "2" or "3". On success, the screen relaunches itself for the same id so the reloaded data
 * reflects the change.
 */
package com.meltenex.mkdg.ui.danger;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.danger.DangerInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.danger.pv.presenter.DangerInfoPresenter;
import com.meltenex.mkdg.ui.danger.pv.view.DangerInfoView;
import com.meltenex.mkdg.utils.dialog.v3.MessageDialog;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDialogButtonClickListener;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.nineimg.ItemImageClickListener;
import com.meltenex.mkdg.widght.nineimg.NineGridImageView;
import com.meltenex.mkdg.widght.nineimg.NineGridImageViewAdapter;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.List;

@CreatePresenter(presenter = DangerInfoPresenter.class)
public class DangerInfoActivity extends BaseMvpActivity<DangerInfoPresenter> implements DangerInfoView {
    private DangerInfoPresenter mDangerInfoPresenter;
    /**
     * Read once in init and then reused by the first fetch, the retry, the approval call and the
     * relaunch.
     */
    private String mD_id;

    @BindView(R.id.nine_danger_info)
    NineGridImageView mNineGridImageView;
    @BindView(R.id.stf_danger_info)
    StatefulLayout mStatefulLayout;

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.ll_danger_info_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.tv_danger_info_title)
    TextView mTvInfoTitle;
    @BindView(R.id.tv_danger_info_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_danger_info_time)
    TextView mTvTime;
    @BindView(R.id.tv_danger_info_content)
    TextView mTvContent;

    @Override
    protected int getContentView() {
        return R.layout.activity_danger_info;
    }

    @Override
    public void init() {
        // Loading is shown before the request so the content area stays hidden until a result
        // arrives.
        mStatefulLayout.showLoading();
        mDangerInfoPresenter = getPresenter();
        mTvTitle.setText("隐患管理");
        mD_id = getIntent().getStringExtra("d_id");
        // A tapped image opens the preview at its index within the list the grid passes in.
        mNineGridImageView.setItemImageClickListener(new ItemImageClickListener<String>() {
            @Override
            public void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                PreviewBuilder.from(DangerInfoActivity.this)
                        .setStringImgs(list)
                        .setCurrentIndex(index)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setLoadPicture(false)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }
        });
        mDangerInfoPresenter.getInfo(mD_id);
    }

    @OnClick({R.id.common_back, R.id.rtv_danger_info_agree, R.id.rtv_danger_info_shield})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rtv_danger_info_agree:
                // "2" is the status sent when agreeing. showTipDialog also uses it to choose the
                // prompt and button text.
                showTipDialog("2");
                break;
            case R.id.rtv_danger_info_shield:
                showTipDialog("3");
                break;
            default:
                break;
        }
    }

    private void showTipDialog(final String status) {
        String tipStr = "是否确定同意";
        String btnStr = "同意";
        // Any status other than "2" gets the shield wording; "3" from the shield button takes this
        // branch.
        if (!"2".equals(status)) {
            tipStr = "是否确定屏蔽";
            btnStr = "屏蔽";
        }
        MessageDialog.show(this, "提示", tipStr, btnStr, "取消").setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
            @Override
            public boolean onClick(VBaseDialog baseDialog, View v) {
                WaitDialog.show(DangerInfoActivity.this, "正在请求...");
                mDangerInfoPresenter.approvalHiddenDanger(mD_id, status);
                return false;
            }
        });
    }

    @Override
    public void getInfoSuccess(Response<DangerInfoBean> model) {
        if (model.getData() != null) {
            DangerInfoBean bean = model.getData();
            mTvInfoTitle.setText(bean.getTrouble_title());
            mTvAuthor.setText(bean.getOperator_name());
            mTvTime.setText(bean.getCreated_at());
            mTvContent.setText(bean.getTrouble_content());
            refreshNineImage(bean.getImage_url());
            // Buttons appear only when the entry's status is "1" and the stored user_role_type is
            // "2". A missing preference defaults to "", which hides them.
            if (StringUtils.equals("1", bean.getTrouble_status()) &&
                    StringUtils.equals("2", SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_role_type", ""))) {
                mLlBtn.setVisibility(View.VISIBLE);
            } else {
                mLlBtn.setVisibility(View.GONE);
            }
            showStateFullContent();
        } else {
            showStateFullError("获取信息失败");
        }
    }

    private void refreshNineImage(List<String> mListImg) {
        mNineGridImageView.setAdapter(new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                GlideUtil.showImgImageViewNotNull(context, s, imageView, R.mipmap.ic_v_default);
            }
        });
        mNineGridImageView.setImagesData(mListImg);
        // The images are handed to the grid first, and an empty list then hides it.
        final int viewVisibility = mListImg.size() == 0 ? View.GONE : View.VISIBLE;
        mNineGridImageView.setVisibility(viewVisibility);
    }

    @Override
    public void getInfoFail(ApiException model) {
        showStateFullError(model.getMsg());
    }

    @Override
    public void approvalSuccess(Response<CommonEmptyData> model) {
        TipDialog.show(this, model.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                // Instead of updating the views in place, this starts a fresh copy of the screen
                // for the same id, whose init fetches the entry again.
                Intent intent = new Intent(DangerInfoActivity.this, DangerInfoActivity.class);
                intent.putExtra("d_id", mD_id);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void approvalFail(ApiException model) {
        TipDialog.show(this, model.getMsg(), TipDialog.TYPE.ERROR);
    }

    private void showStateFullContent() {
        // Skips the update when the layout field is null.
        if (mStatefulLayout != null) {
            mStatefulLayout.showContent();
        }
    }

    private void showStateFullError(String msg) {
        if (mStatefulLayout != null) {
            // The retry shows loading again and repeats the fetch for the same mD_id.
            mStatefulLayout.showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mStatefulLayout.showLoading();
                    mDangerInfoPresenter.getInfo(mD_id);
                }
            });
        }
    }
}
