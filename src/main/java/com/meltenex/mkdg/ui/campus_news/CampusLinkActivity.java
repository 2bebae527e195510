/*
 * Lets a user publish a new link entry or edit an existing one, with a title, a URL that must
 * start with http: or https:, at most one cover picture and a category chosen from a bottom sheet.
 * init reads the launch extras and wires the picture grid. In edit mode it also asks
 * CampusEditPresenter for the entry, and getInfoSuccess writes that entry back into the form; in
 * both modes it requests the category list that the sheet shows later. A picked picture goes
 * through the picture selector, onActivityResult, compression and UploadPicturePresenter, whose
 * success callback appends the returned URL to mListIcon. submitData sends the form through
 * addData or editData, and editSuccess then closes and reopens the list screens.
 */
package com.meltenex.mkdg.ui.campus_news;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.campus_news.CampusBgPictureBean;
import com.meltenex.mkdg.bean.result.campus_news.CampusNewsInfoBean;
import com.meltenex.mkdg.common.adapter.UploadPictureAdapter;
import com.meltenex.mkdg.common.adapter.listener.UploadPictureListener;
import com.meltenex.mkdg.common.pv.UpLoadPictureBean;
import com.meltenex.mkdg.common.pv.UploadPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadPictureView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.campus_news.adapter.CampusDialogAdapter;
import com.meltenex.mkdg.ui.campus_news.pv.presenter.CampusEditPresenter;
import com.meltenex.mkdg.ui.campus_news.pv.view.CampusEditView;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BottomDialogFragment;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.str.ZKStringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.previewimage.PreviewBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布编辑链接
 */
@CreatePresenter(
        presenter = {CampusEditPresenter.class, UploadPicturePresenter.class}
)
public class CampusLinkActivity extends BaseMvpActivity implements CampusEditView, UploadPictureView {

    // Title bar text, which init sets to a publish or an edit heading depending on intent_type.
    @BindView(R.id.common_title)
    TextView mTvTitle;
    
    // Shows the chosen category title, filled either from the loaded entry or from a pick in the
    // bottom sheet.
    @BindView(R.id.fenleitv)
    TextView fenleitv;

    //标题
    @BindView(R.id.et_campus_link_title)
    EditText mEtTitle;
    //链接
    @BindView(R.id.et_campus_link_url)
    EditText mEtUrl;
    //图片
    @BindView(R.id.rv_campus_link_picture)
    RecyclerView mRvPicture;

    // Both presenters are fetched by index in init, so their order in the @CreatePresenter list
    // must match getPresenter(0) and getPresenter(1).
    private CampusEditPresenter mCampusEditPresenter;
    private UploadPicturePresenter mUploadPicturePresenter;

    // Uploaded picture URLs shared by the grid adapter, the preview and submit. The adapter is
    // capped at one picture, and submitData sends only the first element, or an empty string when
    // there is none.
    private List<String> mListIcon = new ArrayList<>();
    private UploadPictureAdapter mAdapterIcon;

    //页面来源   add 发布   其他为编辑
    private String mIntent_type;
    //发布人来源  admin 管理员  其他为老师
    private String mMake_type;
    //编辑的id
    private String mLink_id;

    // Selected category id sent with add and edit. It stays null until getInfoSuccess or a pick in
    // the sheet sets it, and it is also passed to the sheet adapter as the current selection.
    private String mCla_Id;
    // Category options filled by getListSuccess and read by position in the sheet's item click, so
    // the sheet shows whatever has arrived by the time it opens.
    private List<Category_listBean> mListCla = new ArrayList<>();

    @Override
    public void init() {
        Intent intent = getIntent();
        mIntent_type = intent.getStringExtra("intent_type");
        mMake_type = intent.getStringExtra("make_type");

        // The grid and its adapter are set up before any presenter call, so getInfoSuccess can
        // notify mAdapterIcon when the edit data arrives.
        initRvPicture();

        mCampusEditPresenter = getPresenterProviders().getPresenter(0);
        mUploadPicturePresenter = getPresenterProviders().getPresenter(1);
        
        // Any intent_type other than "add", including a missing one, is treated as edit mode,
        // which depends on the c_id extra to load the entry.
        if ("add".equals(mIntent_type)) {
            mTvTitle.setText("发布链接");
        } else {
            mTvTitle.setText("编辑链接");
            mLink_id = intent.getStringExtra("c_id");
            // This wait dialog stays up until getInfoSuccess dismisses it or an error dialog
            // replaces it.
            WaitDialog.show(this, "正在加载...");
            mCampusEditPresenter.getInfo(mLink_id);
        }

        // The category list is requested in both modes, and getListSuccess stores it for the
        // sheet.
        mCampusEditPresenter.category_list();
    }

    // Builds a three-column picture grid bound to mListIcon and routes the adapter's preview,
    // delete and add callbacks.
    private void initRvPicture() {
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapterIcon = new UploadPictureAdapter(mListIcon, this);
        mAdapterIcon.setMaxPicture(1);
        mRvPicture.setAdapter(mAdapterIcon);
        mAdapterIcon.setUploadPictureListener(new UploadPictureListener() {
            @Override
            public void bigItem(int i) {
                // Opens a preview of all picture URLs, starting at the tapped index.
                PreviewBuilder.from(CampusLinkActivity.this)
                        .setStringImgs(mListIcon)
                        .setCurrentIndex(i)
                        .setSingleFling(true)
                        .setDrag(false)
                        .setLoadPicture(false)
                        .setType(PreviewBuilder.IndicatorType.Number)
                        .start();
            }

            @Override
            public void delItem(int i) {
                // Guards against an index past the end, for example i = 1 when only one picture is
                // held; the adapter is refreshed either way.
                if (mListIcon.size() > i) {
                    mListIcon.remove(i);
                }
                mAdapterIcon.notifyDataSetChanged();
            }

            @Override
            public void addItem() {
                // Asks only for the remaining slots, 1 minus the current count, and passes 333 as
                // the request code that onActivityResult checks for.
                PictureSelectUtils.selectPicture(CampusLinkActivity.this,
                        1 - mListIcon.size(),
                        333
                );
            }
        });
    }

    // Appends the uploaded picture URLs to mListIcon. Null or empty data is reported as a failed
    // upload instead.
    @Override
    public void uploadPictureSuccess(Response<List<UpLoadPictureBean>> response) {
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

    // Shared success path for add and edit. It finishes the detail screen and the list screen that
    // matches make_type, reopens that list after the tip dialog closes so it shows fresh data, and
    // then finishes this screen.
    @Override
    public void editSuccess(Response<String> response, String type, String action) {
        //关闭详情和列表界面
        ActivityUtils.getManager().finishActivity(CampusNewsInfoActivity.class);
        // make_type "admin" targets CampusNewsActivity; any other value, including null, targets
        // CampusTeacherNewsActivity.
        if ("admin".equals(mMake_type)) {
            ActivityUtils.getManager().finishActivity(CampusNewsActivity.class);
        } else {
            ActivityUtils.getManager().finishActivity(CampusTeacherNewsActivity.class);
        }

        //提示后重新打开列表界面
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS)
                .setOnDismissListener(new VOnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Uses the same make_type choice to pick which list screen to start again.
                        if ("admin".equals(mMake_type)) {
                            startActivity(new Intent(CampusLinkActivity.this, CampusNewsActivity.class));
                        } else {
                            startActivity(new Intent(CampusLinkActivity.this, CampusTeacherNewsActivity.class));
                        }
                        finish();
                    }
                });

    }

    @Override
    public void editFail(ApiException e) {
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }



    // Fills the form from the loaded entry in edit mode. A blank image URL leaves the picture grid
    // empty, so the add tile stays available. When there is no data, it shows an error and
    // finishes the screen once that dialog closes.
    @Override
    public void getInfoSuccess(Response<CampusNewsInfoBean> response) {
        if (response.getData() != null) {
            CampusNewsInfoBean bean = response.getData();
            //初始化数据
            mEtUrl.setText(bean.getLink_url());
            mEtTitle.setText(bean.getTitle());
            if (StringUtils.isNotBlank(bean.getImage_url())) {
                mListIcon.add(bean.getImage_url());
            }
            mAdapterIcon.notifyDataSetChanged();

            // Restores the category selection, so the sheet marks it and submitData resends it
            // unchanged.
            mCla_Id = bean.getCategory_id();
            fenleitv.setText(bean.getCategory_title());
            WaitDialog.dismiss();
        } else {
            WaitDialog.show(this, "获取信息失败", TipDialog.TYPE.ERROR)
                    .setOnDismissListener(new VOnDismissListener() {
                        @Override
                        public void onDismiss() {
                            finish();
                        }
                    });
        }

    }

    // A failed load also closes the screen once the error dialog is dismissed, because edit mode
    // cannot go on without the entry.
    @Override
    public void getInfoFail(ApiException e) {
        WaitDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR)
                .setOnDismissListener(new VOnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
    }

    // Replaces the stored categories on each call; null data leaves the list empty.
    @Override
    public void getListSuccess(Response<List<Category_listBean>> response) {
        mListCla.clear();
        if (response.getData() != null)
            mListCla.addAll(response.getData());
    }

    // Click handler for the back button, the submit button and the category row, wired up by the
    // generated binding.
    @OnClick({R.id.common_back, R.id.rtv_campus_link_submit, R.id.fenleill})
    public void viewOnclick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;

            case R.id.rtv_campus_link_submit:
                submitData();
                break;

            case R.id.fenleill:
                showClaDialog();
                break;

        }
    }


    // Shows a bottom sheet that lists mListCla and passes in the current mCla_Id so the adapter
    // can mark it. Tapping a row stores that row's id and title and closes the sheet.
    private void showClaDialog() {
        BottomDialogFragment dialog = new BottomDialogFragment();
        //绑定
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tvTitle = v.findViewById(R.id.rv_dialog_select_title);
                TextView tvClose = v.findViewById(R.id.rv_dialog_select_close);
                RecyclerView rvList = v.findViewById(R.id.rv_dialog_select_list);

                tvTitle.setText("请选择班级");
                tvClose.setVisibility(View.VISIBLE);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismissDialogFragment();
                        }
                    }
                });

                rvList.setLayoutManager(new LinearLayoutManager(CampusLinkActivity.this));
                CampusDialogAdapter adapter = new CampusDialogAdapter(
                        R.layout.school_class_dialog_item,
                        mListCla,
                        mCla_Id
                );
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Position i indexes mListCla directly because the adapter was built on
                        // that same list.
                        Category_listBean bean = mListCla.get(i);
                        mCla_Id = bean.getId();
                        fenleitv.setText(bean.getTitle());
                        if (dialog != null) {
                            dialog.dismissDialogFragment();
                        }
                    }
                });
                rvList.setAdapter(adapter);
            }
        });

        dialog.setLayoutRes(R.layout.rv_dialog_select);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(false);
        // The sheet is two thirds of the screen height with integer division; for example, a 1600
        // px screen gives 3200 / 3 = 1066 px.
        dialog.setHeight(ScreenUtils.getScreenHeight() * 2 / 3);
        dialog.show();
    }

    // Checks, in order, that the title is present, that the URL is present and that the URL has an
    // allowed scheme, stopping at the first failure with a warning. If all pass, it calls addData
    // or editData.
    private void submitData() {
        if (ZKStringUtils.inputIsEmpty(mEtTitle)) {
            TipDialog.show(this, "请输入标题", TipDialog.TYPE.WARNING);
            return;
        }

        if (ZKStringUtils.inputIsEmpty(mEtUrl)) {
            TipDialog.show(this, "请输入链接地址", TipDialog.TYPE.WARNING);
            return;
        }

        String title = mEtTitle.getText().toString();
        // Only the URL is trimmed, so leading or trailing spaces do not defeat the prefix check;
        // the title is sent exactly as entered.
        String url = mEtUrl.getText().toString().trim();

        if (!StringUtils.startsWith(url, "http:") && !StringUtils.startsWith(url, "https:")) {
            TipDialog.show(this, "请输入正确的链接地址", TipDialog.TYPE.WARNING);
            return;
        }

        // Both calls send the same fixed argument values and differ only in editData taking
        // mLink_id as its second argument; the picture argument is the first URL or an empty
        // string.
        if ("add".equals(mIntent_type)) {
            mCampusEditPresenter.addData(
                    "2",
                    "2",
                    title,
                    "",
                    mListIcon.size() > 0 ? mListIcon.get(0) : "",
                    url,
                    "1",
                    "",
                    "1",
                    "",
                    mCla_Id);

        } else {
            mCampusEditPresenter.editData(
                    "2",
                    mLink_id,
                    "2",
                    title,
                    "",
                    mListIcon.size() > 0 ? mListIcon.get(0) : "",
                    url,
                    "1",
                    "",
                    "1",
                    "",
                    mCla_Id
            );
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_campus_link;
    }

    // Handles only request code 333 with RESULT_OK. Each selected item's real path goes to
    // compression, and uploadPictureSuccess dismisses the wait dialog shown here.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 333 && resultCode == Activity.RESULT_OK) {
            ArrayList<LocalMedia> pictures = PictureSelector.obtainSelectorList(data);
            List<String> selectList = new ArrayList<>();
            for (LocalMedia localMedia : pictures) {
                selectList.add(localMedia.getRealPath());
            }
            Log.e("requestCodedata", "data" + selectList.toString());
            WaitDialog.show(this, "正在加载...");
            compressPicture(selectList);
        }
    }

    // Compresses the chosen files and hands the results to the upload presenter, whose reply
    // continues in uploadPictureSuccess or uploadPictureFail. A compression failure shows its
    // message as a warning.
    private void compressPicture(List<String> listPathSrc) {
        PictureCompressUtils.compressPicture(this, listPathSrc, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> listCompress) {
                mUploadPicturePresenter.uploadManyPicture(listCompress);
            }

            @Override
            public void failCompress(String result) {
                TipDialog.show(CampusLinkActivity.this, result, TipDialog.TYPE.WARNING);
            }
        });
    }

    // Left empty because this screen ignores the result.
    @Override
    public void getBgSuccess(Response<List<CampusBgPictureBean>> response) {

    }
    
}
