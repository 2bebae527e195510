/*
 * Shows a monthly plan page for one school class at a time. `init` asks the class presenter for
 * the class list, and the first class returned becomes the selection that builds the single pager
 * page. Tapping the title opens a bottom sheet to switch class, which rebuilds the page with the
 * new class id. The right header button opens a pop-up with three actions: open the edit screen,
 * pick and upload a picture, or copy a plan. The picture path runs picker result, then
 * compression, then the upload presenter, then `addPlan`, and `addSuccess` rebuilds the page.
 * `mSelectClassId` is the state all these paths share: it stays empty until the class list
 * arrives, and the right button refuses to act while it is blank.
 */
package com.meltenex.mkdg.ui.plan;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.common.pv.UpLoadPictureBean;
import com.meltenex.mkdg.common.pv.UploadPicturePresenter;
import com.meltenex.mkdg.common.pv.UploadPictureView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.class_album.adapter.BaseFragmentPagerAdapter;
import com.meltenex.mkdg.ui.plan.adapter.SchoolClassDialogAdapter;
import com.meltenex.mkdg.ui.plan.fragment.WeeklyPlanFragment;
import com.meltenex.mkdg.ui.plan.pv.presenter.SchoolClassPresenter;
import com.meltenex.mkdg.ui.plan.pv.view.SchoolClassView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BottomDialogFragment;
import com.meltenex.mkdg.utils.dialog.yc.popup.CustomPopupWindow;
import com.meltenex.mkdg.utils.picture.PictureSelectUtils;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressListener;
import com.meltenex.mkdg.utils.picture.compress.PictureCompressUtils;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.fly_tablayout.CommonTabLayout;
import com.meltenex.mkdg.widght.fly_tablayout.entity.CustomCommonTabEntity;
import com.meltenex.mkdg.widght.fly_tablayout.listener.CustomTabEntity;
import com.meltenex.mkdg.widght.fly_tablayout.listener.OnTabSelectListener;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * `init` takes presenter index 0 as the class presenter and index 1 as the upload presenter,
 * matching the order listed here, so the two entries must stay in this order.
 */
@CreatePresenter(presenter = {SchoolClassPresenter.class, UploadPicturePresenter.class})
public class WeeklyPlanActivity extends BaseMvpActivity<SchoolClassPresenter> implements SchoolClassView, UploadPictureView, View.OnClickListener {
    // These view fields are filled by `WeeklyPlanActivity_ViewBinding` before `init` runs. The
    // title also acts as the class picker button.
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.tab_weekly_plan)
    CommonTabLayout mTabLayout;
    @BindView(R.id.vp_weekly_plan)
    ViewPager mViewPager;
    @BindView(R.id.sfl_weekly_plan)
    StatefulLayout mStatefulLayout;
    private SchoolClassPresenter mSchoolClassPresenter;
    private UploadPicturePresenter mUploadPicturePresenter;
    private BaseFragmentPagerAdapter mAdapter;
    // Pages handed to the pager adapter; `initViewPager` adds one page, and `refreshFragment`
    // replaces it through the adapter.
    private List<BaseMvpFragment> mFragmentList = new ArrayList<>();
    // Empty until `getListSuccess` picks a class. Every fragment, edit intent, copy request and
    // plan upload reads it at the moment it runs.
    private String mSelectClassId = "";
    // Cleared and refilled on each list result. The title tap opens the class sheet only when this
    // list is non-empty.
    private List<SchoolClassBean> mListClass = new ArrayList<>();
    // Most recently shown edit pop-up; each pop-up action dismisses it before doing its work.
    private CustomPopupWindow mPopEdit;
    @Override
    public void init() {
        // The loading view stays until `getListSuccess` or `getListFail` switches it through
        // `showStateLayout`.
        mStatefulLayout.showLoading();
        mSchoolClassPresenter = getPresenterProviders().getPresenter(0);
        mUploadPicturePresenter = getPresenterProviders().getPresenter(1);
        mTvTitle.setText(getIntent().getStringExtra("title"));
        // `setCompoundDrawables` draws with the drawable's own bounds, so the bounds are set to
        // its minimum size first; without them the arrow would have zero size.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_white_downup);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvTitle.setCompoundDrawables(null, null, drawable, null);
        mTvTitle.setCompoundDrawablePadding(DensityUtils.dip2px(5));
        mTvRight.setText("编辑");
        // One tab for one pager page, so tab position 0 and page 0 always refer to the same
        // content.
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new CustomCommonTabEntity("本月"));
        mTabLayout.setTabData(list);
        // Tab taps move the pager, and page changes move the tab back, keeping the two in step
        // whichever one the user drives.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
                // `changeEditShow` makes the right button visible for any page position.
                changeEditShow(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The request runs asynchronously; its result arrives in `getListSuccess` or
        // `getListFail`.
        mSchoolClassPresenter.getClassList();
    }

    private void changeEditShow(int position){
        mTvRight.setVisibility(View.VISIBLE);
    }

    // The class id is copied into the arguments when the page is created, so a later class change
    // only takes effect on a newly built fragment, which is why `refreshFragment` rebuilds the
    // page.
    private BaseMvpFragment getFragment(String type) {
        WeeklyPlanFragment fragment = new WeeklyPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("week_type", type);
        bundle.putString("class_id", mSelectClassId);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Before the class list loads, or when it is empty, a title tap does nothing, and the right
    // button shows a warning instead of the pop-up.
    @OnClick({R.id.common_back, R.id.common_right, R.id.common_title})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                if (StringUtils.isBlank(mSelectClassId)) {
                    TipDialog.show(this, "请先选择班级", TipDialog.TYPE.WARNING);
                    return;
                }
                showEditPopWindow();
                break;
            case R.id.common_title:
                if (mListClass.size() > 0) {
                    showClassDialog();
                }
                break;
        }
    }

    // A new pop-up view is inflated on each tap. Its three items use this activity as their click
    // listener, so the handling happens in `onClick`. The pop-up drops down under the right button
    // with an offset of 100, 0.
    private void showEditPopWindow() {
        View view= LayoutInflater.from(this).inflate(R.layout.weekly_plan_edit_pop , null);
        TextView txtEdit = view.findViewById(R.id.weekly_plan_edit_pop_txt_edit);
        TextView picture = view.findViewById(R.id.weekly_plan_edit_pop_picture);
        TextView copy = view.findViewById(R.id.weekly_plan_edit_pop_copy);
        txtEdit.setOnClickListener(this);
        picture.setOnClickListener(this);
        copy.setOnClickListener(this);
        mPopEdit = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(view)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.ycPopWindowStyle)
                .create()
                .showAsDropDown(mTvRight, 100, 0);
    }

    // Removes every page and adds a fresh `week_type` "1" page built with the current class id,
    // then restores the pager to the page it was on.
    private void refreshFragment() {
        int showTabPosition = mViewPager.getCurrentItem();
        BaseFragmentPagerAdapter adapter;
        adapter= mAdapter;
        adapter.removeFragmentAll();
        mAdapter.addFragment(getFragment("1"));
        mViewPager.setCurrentItem(showTabPosition);
    }

    // Handles the three pop-up items; each one dismisses the pop-up first so it does not stay over
    // the next screen or dialog.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weekly_plan_edit_pop_txt_edit:
                if (mPopEdit != null) {
                    mPopEdit.onDismiss();
                }
                Intent intent = new Intent(this, EditWeeklyPlanActivity.class);
                intent.putExtra("class_id", mSelectClassId);
                // The week type is the page index plus one. With the single page at index 0 this
                // sends "1", the same value `getFragment` uses.
                intent.putExtra("week_type", (mViewPager.getCurrentItem() + 1) + "");
                startActivity(intent);
                break;
            case R.id.weekly_plan_edit_pop_picture:
                if (mPopEdit != null) {
                    mPopEdit.onDismiss();
                }
                // The request code 333 must match the check in `onActivityResult`, otherwise the
                // chosen picture is never processed.
                PictureSelectUtils.selectPicture(WeeklyPlanActivity.this, 1, 333);
                break;
            case R.id.weekly_plan_edit_pop_copy:
                if (mPopEdit != null) {
                    mPopEdit.onDismiss();
                }
                WaitDialog.show(this, "正在请求...");
                mSchoolClassPresenter.copyPlan(mSelectClassId);
                break;
        }
    }

    // A non-empty list selects its first class, shows its name, builds the pager and shows
    // content. An empty or null list shows the empty state and restores the title passed in the
    // intent.
    @Override
    public void getListSuccess(Response<List<SchoolClassBean>> response) {
        mListClass.clear();
        if (response.getData() != null && response.getData().size()>0) {
            mListClass.addAll(response.getData());
            SchoolClassBean bean = mListClass.get(0);
            mSelectClassId = bean.getId();
            mTvTitle.setText(bean.getClass_name());
            initViewPager();
            showStateLayout(true,"");
        } else {
            showStateLayout(false,"暂无数据");
            mTvTitle.setText(getIntent().getStringExtra("title"));
        }
    }

    @Override
    public void getListFail(ApiException e) {
        // On failure the selection stays empty, so the right button keeps showing the "choose
        // class" warning.
        showStateLayout(false,e.getMsg());
    }

    @Override
    public void addSuccess(Response<CommonEmptyData> response) {
        // The page is rebuilt so the fragment reloads the class's plan after the change.
        TipDialog.show(this, response.getMsg(), TipDialog.TYPE.SUCCESS);
        refreshFragment();
    }

    @Override
    public void addFail(ApiException e) {
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }

    // Shows the error, then closes the activity once the tip is dismissed.
    private void showErrorMsgFinish(String msg) {
        TipDialog.show(this, msg, TipDialog.TYPE.ERROR).setOnDismissListener(new VOnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
    }

    @Override
    public void uploadPictureSuccess(Response<List<UpLoadPictureBean>> response) {
        // Only the first uploaded path is sent to `addPlan`, with the arguments "2" and an empty
        // string as given. The wait dialog opened before compression is closed only on this
        // branch.
        if (response.getData() != null && response.getData().size() > 0) {
            mSchoolClassPresenter.addPlan(mSelectClassId, "2", response.getData().get(0).getPath(), "");
            WaitDialog.dismiss();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or unrelated results are ignored. Real paths are collected from the picker,
        // and the wait dialog covers the compression and upload that follow.
        if (requestCode == 333 && resultCode == RESULT_OK) {
            List<LocalMedia> localMedias = PictureSelector.obtainSelectorList(data);
            List<String> list = new ArrayList<>();
            for (LocalMedia item : localMedias) {
                list.add(item.getRealPath());
            }
            WaitDialog.show(this, "正在加载...");
            compressPicture(list);
        }
    }

    /**
     * 压缩图片，并请求接口
     */
    private void compressPicture(List<String> list) {
        // A successful compression passes the files straight to the upload presenter, whose result
        // comes back in `uploadPictureSuccess` or `uploadPictureFail`.
        PictureCompressUtils.compressPicture(this, list, new PictureCompressListener() {
            @Override
            public void successCompress(List<File> fileList) {
                mUploadPicturePresenter.uploadManyPicture(fileList);
            }

            @Override
            public void failCompress(String error) {
                TipDialog.show(WeeklyPlanActivity.this, error, TipDialog.TYPE.WARNING);
            }
        });
    }

    // Builds one page for the current class; the adapter holds `mFragmentList`, which
    // `refreshFragment` later replaces through the adapter.
    private void initViewPager() {
        mFragmentList.add(getFragment("1"));
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
    }

    // Outside taps do not close the sheet (`setCancelOutside(false)`), so the only exits are the
    // close button, when it is shown, and picking a class.
    private void showClassDialog() {
        final BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                final TextView title = v.findViewById(R.id.rv_dialog_select_title);
                final TextView close = v.findViewById(R.id.rv_dialog_select_close);
                RecyclerView rv = v.findViewById(R.id.rv_dialog_select_list);
                title.setText("请选择班级");
                //判断已选中的班级Id是否为空，为空 说明班级列表中 第一个班级还没有设置。不能直接关闭
                if (StringUtils.isBlank(mSelectClassId)) {
                    close.setVisibility(View.GONE);
                } else {
                    close.setVisibility(View.VISIBLE);
                }
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismissDialogFragment();
                        }
                    }
                });
                rv.setLayoutManager(new LinearLayoutManager(WeeklyPlanActivity.this));
                // The current id is passed in so the adapter can mark the selected class.
                SchoolClassDialogAdapter adapter = new SchoolClassDialogAdapter(R.layout.school_class_dialog_item, mListClass, mSelectClassId);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Checks the position against the current list before reading it. Picking
                        // the class that is already selected only closes the sheet and skips the
                        // rebuild. Any other pick updates the selection and the title, then
                        // rebuilds the page.
                        if (mListClass.size() > position) {
                            SchoolClassBean bean = mListClass.get(position);
                            if (bean.getId().equals(mSelectClassId)) {
                                if (dialog != null) {
                                    dialog.dismissDialogFragment();
                                }
                                return;
                            }
                            mSelectClassId = bean.getId();
                            mTvTitle.setText(bean.getClass_name());
                            if (dialog != null) {
                                dialog.dismissDialogFragment();
                            }
                            refreshFragment();
                        }
                    }
                });
                rv.setAdapter(adapter);
            }
        });
        dialog.setLayoutRes(R.layout.rv_dialog_select);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(false);
        // Two thirds of the screen height, for example 1920 px gives 1280 px.
        dialog.setHeight(ScreenUtils.getScreenHeight() * 2 / 3);
        dialog.show();
    }

    // Guards against a null layout before switching between the content view and the empty view
    // with its message.
    private void showStateLayout(boolean isSuccess,String msg){
        if (null!=mStatefulLayout){
            if (isSuccess){
                mStatefulLayout.showContent();
            }else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_weekly_plan;
    }
}
