/*
 * Screen for writing a new campus article or editing an existing one, chosen by the "intent_type"
 * extra. init takes the two presenters by their position in the CreatePresenter list. It then
 * loads the background list and the category list, and in edit mode the stored article as well.
 * User choices collect in fields: cover image URL, music, background, category, and HTML content
 * from the editor screen. submitData sends them all, either for submission or for preview. A cover
 * image is picked, compressed and uploaded before its URL joins mListIcon, and every result comes
 * back through the CampusEditView and UploadPictureView callbacks.
 */
package com.meltenex.mkdg.ui.campus_news;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.meltenex.mkdg.ui.campus_news.adapter.CampusBgPictureAdapter;
import com.meltenex.mkdg.ui.campus_news.adapter.CampusDialogAdapter;
import com.meltenex.mkdg.ui.campus_news.pv.presenter.CampusEditPresenter;
import com.meltenex.mkdg.ui.campus_news.pv.view.CampusEditView;
import com.meltenex.mkdg.ui.htmledit.HtmlCreateActivity;
import com.meltenex.mkdg.ui.propagate.BgMusicActivity;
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
 * This order fixes the indices used in init: 0 is CampusEditPresenter and 1 is
 * UploadPicturePresenter, so reordering the list breaks those assignments.
 */
@CreatePresenter(presenter = {CampusEditPresenter.class
        , UploadPicturePresenter.class
})
public class CampusArticleActivity extends BaseMvpActivity implements CampusEditView, UploadPictureView {


    // Cover image URLs, filled by upload results or by the loaded article; submitData sends only
    // the first entry as the icon.
    private List<String> mListIcon = new ArrayList<>();
    // Background choices, refilled in place by getBgSuccess before the adapter is notified.
    private List<CampusBgPictureBean> mListBg = new ArrayList<>();

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;

    /*标题*/
    @BindView(R.id.et_campus_article_title)
    EditText mEtArticleTitle;
    @BindView(R.id.tv_campus_article_music)
    TextView mTvMusic;
    @BindView(R.id.tv_campus_article_content_edit)
    TextView mTvContentEdit;

    /*图片*/
    @BindView(R.id.rv_campus_article_picture)
    RecyclerView mRvPicture;
    private UploadPictureAdapter mAdapterIcon;
    /*类别*/
    @BindView(R.id.fenleill)
    LinearLayout fenleill;
    @BindView(R.id.fenleitv)
    TextView fenleitv;

    /*背景*/
    @BindView(R.id.rv_campus_article_bg)
    RecyclerView mRvBg;
    private CampusBgPictureAdapter mAdapterBg;

    private CampusEditPresenter mCampusEditPresenter;//编辑的presenter
    private UploadPicturePresenter mUploadPicturePresenter;//上传图片

    // "add" means a new article; any other value, including null when the extra is missing, is
    // treated as editing.
    private String mIntent_type;//操作类型
    // "admin" picks CampusNewsActivity as the list screen to close and reopen after a submit, and
    // anything else picks CampusTeacherNewsActivity; the value is also forwarded to the preview
    // screen.
    private String mMake_type;//操作类型
    private String mArticle_id;//文章id

    // Selected category id; it stays null until getInfoSuccess or the picker sets it, and it is
    // sent as it stands.
    private String mCla_Id;//班级id
    // Categories from getListSuccess; the picker reads this list, so it shows empty if opened
    // before that reply arrives.
    private List<Category_listBean> mListCla = new ArrayList<>();

    // An empty string means nothing is chosen; submitData turns an empty id into the flag "1" and
    // a non-blank one into "2".
    private String mMusic_id = "";//音乐id
    private String mMusic_name = "";//音乐名称
    private String mBack_image_id = "";//背景图id

    // HTML body returned by HtmlCreateActivity; it is passed back in when the editor is reopened,
    // so editing continues from the current text.
    private String mWebContent = "";//网页内容

    @Override
    protected int getContentView() {
        return R.layout.activity_campus_article;
    }

    @Override
    public void init() {
        mTvRight.setText("提交");

        Intent intent = getIntent();
        mIntent_type = intent.getStringExtra("intent_type");
        mMake_type = intent.getStringExtra("make_type");

        initRvPicture();
        initRvBg();
        mCampusEditPresenter = getPresenterProviders().getPresenter(0);
        mUploadPicturePresenter = getPresenterProviders().getPresenter(1);

        if ("add".equals(mIntent_type)) {
            mTvTitle.setText("发布文章");
        } else {
            mTvTitle.setText("编辑文章");
            // In edit mode the article id comes from "c_id", and the wait dialog stays up until
            // getInfoSuccess or getInfoFail closes it.
            mArticle_id = intent.getStringExtra("c_id");
            WaitDialog.show(this, "正在加载...");
            mCampusEditPresenter.getInfo(mArticle_id);
        }

        // Both lists load in either mode, and their replies arrive independently of the article
        // info.
        mCampusEditPresenter.getBgList();
        mCampusEditPresenter.category_list();//获取分类列表

    }

    /*背景图的适配器*/
    private void initRvBg() {
        mRvBg.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mAdapterBg = new CampusBgPictureAdapter(R.layout.campus_article_bg_item, mListBg);

        mAdapterBg.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping stores the chosen background id; tapping the already selected item keeps
                // it selected rather than clearing it.
                CampusBgPictureBean item = mListBg.get(position);
                if (!mBack_image_id.equals(item.getId()))
                    mBack_image_id = item.getId();
                mAdapterBg.setSelectId(mBack_image_id);

            }
        });
        mRvBg.setAdapter(mAdapterBg);
    }

    /*icon的适配器*/
    private void initRvPicture() {
        mRvPicture.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapterIcon = new UploadPictureAdapter(mListIcon, this);
        // Allows one cover image; addItem's remaining-count arithmetic depends on this limit.
        mAdapterIcon.setMaxPicture(1);
        mRvPicture.setAdapter(mAdapterIcon);
        mAdapterIcon.setUploadPictureListener(new UploadPictureListener() {
            @Override
            public void bigItem(int position) {
                // Opens a full-screen preview of the cover URLs, starting at the tapped position.
                PreviewBuilder.from(CampusArticleActivity.this)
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
                // The bounds check stops a stale position from throwing when the list has already
                // shrunk.
                if (mListIcon.size() > position) {
                    mListIcon.remove(position);
                }
                mAdapterIcon.notifyDataSetChanged();
            }

            @Override
            public void addItem() {
                // Asks the picker only for the free slots: with an empty list 1 - 0 = 1 image.
                // Request code 333 routes the selection to onActivityResult.
                PictureSelectUtils.selectPicture(CampusArticleActivity.this, 1 - mListIcon.size(), 333);
            }
        });
    }

    // Submit and preview both go through submitData with different types; the music and editor
    // screens start for results 111 and 222, which onActivityResult handles.
    @OnClick({R.id.common_back, R.id.common_right, R.id.rtv_campus_article_preview, R.id.fenleill, R.id.ll_campus_article_content_edit, R.id.ll_campus_article_music})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                submitData("submit");
                break;
            case R.id.fenleill:
                showClaDialog();
                break;
            case R.id.rtv_campus_article_preview://预览
                submitData("preview");
                break;
            case R.id.ll_campus_article_music:
                Intent intent = new Intent(this, BgMusicActivity.class);
                startActivityForResult(intent, 111);
                break;
            case R.id.ll_campus_article_content_edit://编辑
                Intent intent1 = new Intent(this, HtmlCreateActivity.class);
                intent1.putExtra("web_content", mWebContent);
                startActivityForResult(intent1, 222);
                break;
            default:
                break;
        }
    }


    /*数据编辑*/
    private void submitData(String type) {
        // Title and content are checked first; each failure shows a warning and returns before the
        // wait dialog appears.
        if (ZKStringUtils.inputIsEmpty(mEtArticleTitle)) {
            TipDialog.show(this, "请输入文章标题", TipDialog.TYPE.WARNING);
            return;
        }
        if (StringUtils.isBlank(mWebContent)) {
            TipDialog.show(this, "请编写文本内容", TipDialog.TYPE.WARNING);
            return;
        }

        String title = mEtArticleTitle.getText().toString();
        //背景图
        String is_back_image = "1";
        if (StringUtils.isNotBlank(mBack_image_id)) {
            is_back_image = "2";
        }
        //配乐
        String is_music = "1";
        if (StringUtils.isNotBlank(mMusic_id)) {
            is_music = "2";
        }
        // This wait dialog stays open until an edit callback responds; getInfo's dialog is
        // separate.
        WaitDialog.show(this, "正在请求...");
        // Only the first image is sent; with no image the icon is an empty string.
        String icon = mListIcon.size() > 0 ? mListIcon.get(0) : "";

        // Submit passes "2" as the leading argument and preview passes "1"; editSuccess opens the
        // preview screen for type "1". The add and edit paths differ only in editData also taking
        // mArticle_id.
        if ("submit".equals(type)) {
            if ("add".equals(mIntent_type)) {
                mCampusEditPresenter.addData(
                        "2",
                        "1",
                        title,
                        mWebContent,
                        icon,
                        "",
                        is_back_image,
                        mBack_image_id,
                        is_music,
                        mMusic_id,
                        mCla_Id
                );
            } else
                mCampusEditPresenter.editData(
                        "2",
                        mArticle_id,
                        "1",
                        title,
                        mWebContent,
                        icon,
                        "",
                        is_back_image,
                        mBack_image_id,
                        is_music,
                        mMusic_id,
                        mCla_Id
                );

        } else {
            if ("add".equals(mIntent_type)) {
                mCampusEditPresenter.addData(
                        "1",
                        "1",
                        title,
                        mWebContent,
                        icon,
                        "",
                        is_back_image,
                        mBack_image_id,
                        is_music,
                        mMusic_id,
                        mCla_Id
                );
            } else
                mCampusEditPresenter.editData(
                        "1",
                        mArticle_id,
                        "1",
                        title,
                        mWebContent,
                        icon,
                        "",
                        is_back_image,
                        mBack_image_id,
                        is_music,
                        mMusic_id,
                        mCla_Id
                );
        }
    }

    @Override
    public void uploadPictureSuccess(Response<List<UpLoadPictureBean>> response) {

        // Upload URLs are added only when the upload returns a non-empty list; they are converted,
        // appended to mListIcon, and the grid is refreshed.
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
    public void editSuccess(Response<String> response, String type, String operateType) {
        // Type "1" starts the preview on top of this screen without finishing it, so the user can
        // come back and keep editing. The response data is passed on as the preview's id.
        if ("1".equals(type)) {
            WaitDialog.dismiss();
            Intent intent = new Intent(this, CampusArticlePreviewActivity.class);
            intent.putExtra("intent_id", response.getData());
            intent.putExtra("operate_type", operateType);
            intent.putExtra("make_type", mMake_type);
            startActivity(intent);
        } else {
            // For any other type, the info screen and the matching list screen are closed. After
            // the success tip is dismissed, a fresh list screen starts and this screen finishes.
            ActivityUtils.getManager().finishActivity(CampusNewsInfoActivity.class);

            if ("admin".equals(mMake_type))
                ActivityUtils.getManager().finishActivity(CampusNewsActivity.class);
            else
                ActivityUtils.getManager().finishActivity(CampusTeacherNewsActivity.class);

            TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS).setOnDismissListener(new VOnDismissListener() {
                @Override
                public void onDismiss() {
                    if ("admin".equals(mMake_type))
                        startActivity(new Intent(CampusArticleActivity.this, CampusNewsActivity.class));
                    else
                        startActivity(new Intent(CampusArticleActivity.this, CampusTeacherNewsActivity.class));
                    finish();
                }
            });
        }

    }

    @Override
    public void editFail(ApiException e) {
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void getInfoSuccess(Response<CampusNewsInfoBean> response) {
        // Fields are filled only when the article carries them: music when is_music is "2", and
        // background when is_back_image is "2". Otherwise the empty-string defaults stay.
        if (response.getData() != null) {
            CampusNewsInfoBean item = response.getData();
            //封面图
            if (StringUtils.isNotBlank(item.getImage_url())) {
                mListIcon.add(item.getImage_url());
            }
            //音乐
            if (StringUtils.equals("2", item.getIs_music())) {
                mMusic_id = item.getMusic_id();
                mMusic_name = item.getMusic_name();
                mTvMusic.setText(mMusic_name);
            }
            //标题
            mEtArticleTitle.setText(item.getTitle());
            //编辑
            mWebContent = item.getContent();
            // The content label follows the same rule as after the editor returns: selected with
            // "已编辑" for non-blank content, otherwise "去编辑".
            if (StringUtils.isNotBlank(mWebContent)) {
                mTvContentEdit.setSelected(true);
                mTvContentEdit.setText("已编辑");
            } else {
                mTvContentEdit.setSelected(false);
                mTvContentEdit.setText("去编辑");
            }


            mCla_Id = item.getCategory_id();
            fenleitv.setText(item.getCategory_title());

            if (StringUtils.equals("2", item.getIs_back_image())) {

                mBack_image_id = item.getBack_image_id();
                // Passing the id to mAdapterBg marks the stored background as selected.
                mAdapterBg.setSelectId(mBack_image_id);
            }

            // Refreshes the grid for the cover URL added above.
            mAdapterIcon.notifyDataSetChanged();

            WaitDialog.dismiss();
        } else {
            // Without article data there is nothing to edit, so dismissing the dialog finishes the
            // screen.
            WaitDialog.show(this, "获取信息失败", TipDialog.TYPE.ERROR).setOnDismissListener(new VOnDismissListener() {
                @Override
                public void onDismiss() {
                    finish();
                }
            });
        }
    }

    @Override
    public void getInfoFail(ApiException e) {
        // A failed load also finishes the screen once the error dialog is dismissed.
        WaitDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    /**
     * @param response 返回的背景图列表数据
     */
    @Override
    public void getBgSuccess(Response<List<CampusBgPictureBean>> response) {
        // The list is cleared first, so a repeated call replaces the entries rather than
        // duplicating them, and a null payload leaves it empty.
        mListBg.clear();
        if (response.getData() != null)
            mListBg.addAll(response.getData());
        mAdapterBg.notifyDataSetChanged();
    }

    @Override
    public void getListSuccess(Response<List<Category_listBean>> response) {
        // Same replace-on-reply rule as the background list; this list is read only when the
        // picker opens.
        mListCla.clear();
        if (response.getData() != null)
            mListCla.addAll(response.getData());
    }

    // Bottom sheet listing mListCla, with the current mCla_Id passed to the adapter. Tapping a row
    // stores the new id and title, then closes the sheet.
    private void showClaDialog() {
        BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tv_title = v.findViewById(R.id.rv_dialog_select_title);
                TextView close = v.findViewById(R.id.rv_dialog_select_close);
                RecyclerView list = v.findViewById(R.id.rv_dialog_select_list);

                tv_title.setText("请选择班级");
                close.setVisibility(View.VISIBLE);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null)
                            dialog.dismissDialogFragment();
                    }
                });
                list.setLayoutManager(new LinearLayoutManager(CampusArticleActivity.this));
                CampusDialogAdapter adapter = new CampusDialogAdapter(R.layout.school_class_dialog_item, mListCla, mCla_Id);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseAdapter, View v, int position) {
                        Category_listBean item = mListCla.get(position);

                        mCla_Id = item.getId();
                        fenleitv.setText(item.getTitle());

                        if (dialog != null)
                            dialog.dismissDialogFragment();
                    }
                });
                list.setAdapter(adapter);
            }
        });
        dialog.setLayoutRes(R.layout.rv_dialog_select);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        // Taps outside do not close the sheet; only the close text or a choice does.
        dialog.setCancelOutside(false);
        // Two thirds of the screen height; for example, 1920 px gives 1920 * 2 / 3 = 1280 px.
        dialog.setHeight(ScreenUtils.getScreenHeight() * 2 / 3);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 333: the picked files' real paths are compressed and uploaded, and
        // uploadPictureSuccess dismisses the wait dialog shown here.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            ArrayList<LocalMedia> select = PictureSelector.obtainSelectorList(data);
            List<String> listUrl = new ArrayList<>();
            for (LocalMedia item : select) {
                listUrl.add(item.getRealPath());
            }
            Log.e("requestCodedata", "data" + listUrl.toString());
            WaitDialog.show(this, "正在加载...");
            compressPicture(listUrl);
        }
        // Request 111: the music chosen in BgMusicActivity replaces both id and name, and the name
        // is shown.
        if (requestCode == 111 && resultCode == RESULT_OK && null != data) {

            mMusic_id = data.getStringExtra("music_id");
            mMusic_name = data.getStringExtra("music_name");
            mTvMusic.setText(mMusic_name);
        }
           // Request 222: the editor's HTML replaces mWebContent, and the label shows whether any
           // content remains.
           if (requestCode == 222 && resultCode == RESULT_OK && data.getStringExtra("web_content")!=null) {

               mWebContent = data.getStringExtra("web_content");
               if (StringUtils.isNotBlank(mWebContent)) {
                   mTvContentEdit.setSelected(true);
                   mTvContentEdit.setText("已编辑");
               } else {
                   mTvContentEdit.setSelected(false);
                   mTvContentEdit.setText("去编辑");
               }
        }
    }

    // Compressed files go straight to the upload presenter, whose result reaches
    // uploadPictureSuccess or uploadPictureFail; a compression failure shows its message as a
    // warning.
    private void compressPicture(List<String> list) {
        PictureCompressUtils.compressPicture(this, list, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> files) {
                mUploadPicturePresenter.uploadManyPicture(files);
            }

            @Override
            public void failCompress(String msg) {
                TipDialog.show(CampusArticleActivity.this, msg, TipDialog.TYPE.WARNING);
            }
        });
    }
}
