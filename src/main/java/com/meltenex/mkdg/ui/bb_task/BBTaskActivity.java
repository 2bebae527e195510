/*
 * Hosts a two-tab pager holding BabyNewsFragment and BabyTaskFragment. Both fragments get the same
 * title argument. init fetches the class list through the first presenter and keeps it in
 * mListCla. Tapping the title opens a bottom sheet of those classes, and picking a different class
 * updates the title and posts an EventBusbabytask carrying the chosen id. The right-hand button
 * drops a popup that launches AddCurriculumActivity or AddBBTaskActivity. The activity subscribes
 * to EventBusbabytask1 from init until onDestroy so it can rename the title.
 */
package com.meltenex.mkdg.ui.bb_task;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.vod.upload.common.UploadStateType;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskBean;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskInfoBean;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.common.adapter.VpAdapter;
import com.meltenex.mkdg.common.pv.UpLoadVideoPresenter;
import com.meltenex.mkdg.common.pv.UpLoadVideoView;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.pv.presenter.BBTaskPresenter;
import com.meltenex.mkdg.ui.bb_task.pv.view.BBTaskView;
import com.meltenex.mkdg.ui.bb_task.response.CommTaskPage;
import com.meltenex.mkdg.ui.plan.adapter.SchoolClassDialogAdapter;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BottomDialogFragment;
import com.meltenex.mkdg.utils.dialog.yc.popup.CustomPopupWindow;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(presenter = {BBTaskPresenter.class, UpLoadVideoPresenter.class})
public class BBTaskActivity extends BaseMvpActivity<BBTaskPresenter> implements BBTaskView, UpLoadVideoView {
    // Presenters come from the provider by index, following the order in the CreatePresenter
    // annotation: 0 is BBTaskPresenter and 1 is UpLoadVideoPresenter.
    private BBTaskPresenter mBBTaskPresenter;
    private UpLoadVideoPresenter upLoadVideoPresenter;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.vp_campus_news)
    ViewPager mViewPager;
    @BindView(R.id.tab_campus_news)
    SlidingTabLayout mTabLayout;
    private List<SchoolClassBean> mListCla = new ArrayList<>();
    // Id of the selected class. It starts empty, so the first pick of any item whose id is
    // non-empty counts as a change and posts an event.
    private String mCla_Id = "";

    @Override
    public void init() {
        // The isRegistered check keeps a repeated init from registering twice, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBBTaskPresenter = getPresenterProviders().getPresenter(0);
        upLoadVideoPresenter = getPresenterProviders().getPresenter(1);
        mTvRight.setText("发布");
        mTvTitle.setText(getIntent().getStringExtra("title"));
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_white_downup);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        mTvTitle.setCompoundDrawables(null, null, drawable, null);
        // Adds a 5 dp gap between the title text and the dropdown arrow, converted to pixels for
        // the current screen density.
        mTvTitle.setCompoundDrawablePadding(DensityUtils.dip2px(5));

        // One Bundle instance is shared by both fragments, so both read the same title.
        Bundle bundle = new Bundle();
        bundle.putString("title", getIntent().getStringExtra("title"));
        BabyNewsFragment babyNewsFragment = new BabyNewsFragment();
        babyNewsFragment.setArguments(bundle);
        mFragmentList.add(babyNewsFragment);
        BabyTaskFragment babyTaskFragment = new BabyTaskFragment();
        babyTaskFragment.setArguments(bundle);
        mFragmentList.add(babyTaskFragment);
        mViewPager.setAdapter(new VpAdapter(getSupportFragmentManager(), mFragmentList));
        // Tab labels pair with the fragments by index, so mTitlesArrays must keep the same order
        // as mFragmentList.
        mTabLayout.setViewPager(mViewPager, mTitlesArrays);
        // The result arrives in getClaListSuccess. Until it does, mListCla is empty, and tapping
        // the title only shows the warning tip.
        mBBTaskPresenter.getClaList();

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bb_task;
    }

    @OnClick({R.id.common_title, R.id.common_right, R.id.common_back})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_title:
                if (mListCla.size() > 0) {
                    showClaDialog();
                } else {
                    TipDialog.show(this, "暂无班级列表", TipDialog.TYPE.WARNING);
                }
                break;
            case R.id.common_right:
                showEditDialog(view);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusbabytask1 event) {
        Log.e("signBean", "" + event.getClassname());
        if (event.getClassname() != null) {
            mTvTitle.setText(event.getClassname());
        }
    }

    private CustomPopupWindow mEditPopWindow;

    // Dismisses only the most recently created popup, because each showEditDialog call replaces
    // mEditPopWindow.
    private void dismissEditPop() {
        if (mEditPopWindow != null) {
            mEditPopWindow.onDismiss();
        }
    }

    // Each of the two labels dismisses the popup before starting its activity. The popup is
    // anchored below the tapped view, shifted 10 px to the right.
    private void showEditDialog(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.campus_news_select_dialog, null);
        TextView tv_article = contentView.findViewById(R.id.tv_campus_news_select_dialog_article);
        TextView tv_link = contentView.findViewById(R.id.tv_campus_news_select_dialog_link);
        tv_article.setText("课程");
        tv_link.setText("任务");
        tv_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissEditPop();
                startActivity(new Intent(BBTaskActivity.this, AddBBTaskActivity.class));
            }
        });
        tv_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissEditPop();
                startActivity(new Intent(BBTaskActivity.this, AddCurriculumActivity.class));
            }
        });
        mEditPopWindow = new CustomPopupWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .setFocusable(true)//获取焦点
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.ycPopWindowStyle)
                .create()
                .showAsDropDown(view, 10, 0);
    }

    // Field initializers run during construction, so these are already set when init reads them,
    // even though they are declared below it.
    private List<BaseMvpFragment> mFragmentList = new ArrayList<>();
    private String[] mTitlesArrays = {"课程", "亲子任务"};

    // The sheet is two thirds of the screen height, for example 1280 px on a 1920 px screen. The
    // adapter receives mCla_Id so it can mark the current class.
    private void showClaDialog() {
        BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tv_title = v.findViewById(R.id.rv_dialog_select_title);
                TextView tv_close = v.findViewById(R.id.rv_dialog_select_close);
                RecyclerView mRvList = v.findViewById(R.id.rv_dialog_select_list);
                tv_title.setText("请选择班级");
                tv_close.setVisibility(View.VISIBLE);
                tv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null) {
                            dialog.dismissDialogFragment();
                        }
                    }
                });
                mRvList.setLayoutManager(new LinearLayoutManager(BBTaskActivity.this));
                SchoolClassDialogAdapter adapter = new SchoolClassDialogAdapter(R.layout.school_class_dialog_item, mListCla, mCla_Id);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                        // The bounds check ignores taps on a position that mListCla no longer
                        // covers.
                        if (mListCla.size() > position) {
                            SchoolClassBean item = mListCla.get(position);
                            // Re-selecting the current class only closes the sheet. No event is
                            // posted, so listeners do not reload for an unchanged class.
                            if (item.getId().equals(mCla_Id)) {
                                if (dialog != null) {
                                    dialog.dismissDialogFragment();
                                }
                            } else {
                                mCla_Id = item.getId();
                                mTvTitle.setText(item.getClass_name());
                                if (dialog != null) {
                                    dialog.dismissDialogFragment();
                                }
                                EventBus.getDefault().post(new EventBusbabytask(mCla_Id));
                            }
                        }
                    }
                });
                mRvList.setAdapter(adapter);
            }
        });
        dialog.setLayoutRes(R.layout.rv_dialog_select);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(false);
        dialog.setHeight(ScreenUtils.getScreenHeight() * 2 / 3);
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than deferring to the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event reaches this activity once it is
        // being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    // Intentionally empty: this method is required by BBTaskView, but this activity takes no
    // action on list results.
    @Override
    public void getListSuccess(Response<CommTaskPage<BBTaskBean>> response) {

    }

    @Override
    public void getListFail(ApiException apiException) {

    }

    @Override
    public void getClaListSuccess(Response<List<SchoolClassBean>> response) {
        // Appends to the existing list rather than replacing it. A null payload leaves the list
        // unchanged, and the title tap then shows the warning tip.
        if (response.getData() != null) {
            mListCla.addAll(response.getData());
        }
    }

    @Override
    public void getTaskInfoSuccess(Response<BBTaskInfoBean> response) {

    }

    @Override
    public void getinfosuccess(String tag, JSONObject jsonObject) {

    }

    // Both upload callbacks are required by UpLoadVideoView and are no-ops here.
    @Override
    public void uploadVideoSuccess(String videoId, UploadStateType type, String imgurl) {

    }

    @Override
    public void uploadVideoFail(ApiException apiException) {

    }
}
