/*
 * Builds the home screen: school name, ad banner, a five-column menu grid, an attendance summary
 * and three rank lists, all filled from HomePresenter callbacks. init binds each RecyclerView to
 * an adapter over a list field. It then asks the presenter for the menu, answered by tabSuccess or
 * tabFail, and for the merged home data, answered by mergeSuccess or mergeFail. The refresh
 * methods clear and refill those same list objects and notify the adapters, so the list fields
 * must never be reassigned. The stateful layout shows loading until merged data arrives, then
 * content or an error view whose retry repeats only the merged request.
 */
package com.meltenex.mkdg.ui.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.data.SPUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.home.HomeClassRankBean;
import com.meltenex.mkdg.bean.result.home.HomeImageBean;
import com.meltenex.mkdg.bean.result.home.HomeMenuBean;
import com.meltenex.mkdg.bean.result.home.HomeMenuListBean;
import com.meltenex.mkdg.bean.result.home.HomeMergeBean;
import com.meltenex.mkdg.bean.result.home.HomeStudentRankBean;
import com.meltenex.mkdg.bean.result.home.HomeTeacherRankBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_attend.BBAttendActivity;
import com.meltenex.mkdg.ui.bb_attend.BBAttendTabActivity;
import com.meltenex.mkdg.ui.bb_attend.BBClassAttendActivity;
import com.meltenex.mkdg.ui.bb_diet.BBDietActivity;
import com.meltenex.mkdg.ui.bb_task.BBTaskActivity;
import com.meltenex.mkdg.ui.bb_video.BBVideoActivity;
import com.meltenex.mkdg.ui.campus_news.CampusNewsActivity;
import com.meltenex.mkdg.ui.campus_news.CampusTeacherNewsActivity;
import com.meltenex.mkdg.ui.class_album.ClassAlbumActivity;
import com.meltenex.mkdg.ui.contact.ContactAllActivity;
import com.meltenex.mkdg.ui.danger.DangerActivity;
import com.meltenex.mkdg.ui.exam.ExamStuSelectActivity;
import com.meltenex.mkdg.ui.home.adapter.HomeClassRankAdapter;
import com.meltenex.mkdg.ui.home.adapter.HomeStudentRankAdapter;
import com.meltenex.mkdg.ui.home.adapter.HomeTabAdapter;
import com.meltenex.mkdg.ui.home.adapter.HomeTeacherRankAdapter;
import com.meltenex.mkdg.ui.home.pv.presenter.HomePresenter;
import com.meltenex.mkdg.ui.home.pv.view.HomeView;
import com.meltenex.mkdg.ui.notice.NoticeInfoActivity;
import com.meltenex.mkdg.ui.plan.WeeklyPlanActivity;
import com.meltenex.mkdg.ui.rank.ClaRankActivity;
import com.meltenex.mkdg.ui.rank.StudentRankActivity;
import com.meltenex.mkdg.ui.rank.TeacherRankActivity;
import com.meltenex.mkdg.ui.work.WorkActivity;
import com.meltenex.mkdg.ui.work.file.FolderActivity;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.pb.CircleProgressView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = HomePresenter.class)
public class IndexFragment extends BaseMvpFragment<HomePresenter> implements HomeView{

    @BindView(R.id.tv_index_name)
    TextView mTvSchoolName;
    @BindView(R.id.cpv_index_bb_attend_progress)
    CircleProgressView mBbAttendProgress;
    @BindView(R.id.tv_index_bb_attend_percentage)
    TextView mTvBbAttendPercentage;
    @BindView(R.id.tv_index_bb_attend_count)
    TextView mTvBbAttendCount;
    @BindView(R.id.tv_index_bb_absence_count)
    TextView mTvBbAbsenceCount;
    @BindView(R.id.ll_index_bb_attend)
    LinearLayout mLlBbAttend;
    @BindView(R.id.ll_index_class_rank)
    LinearLayout mLlClassRank;
    @BindView(R.id.ll_index_teacher_rank)
    LinearLayout mLlTeachRank;
    @BindView(R.id.rv_index_teacher_rank)
    RecyclerView mRvTeacherRank;
    @BindView(R.id.rv_index_class_rank)
    RecyclerView mRvClassRank;
    @BindView(R.id.rv_index_tab)
    RecyclerView mRvTab;
    @BindView(R.id.ll_index_student_rank)
    LinearLayout mLlStudentRank;
    @BindView(R.id.rv_index_student_rank)
    RecyclerView mRvStudentRank;
    @BindView(R.id.stf_index)
    StatefulLayout mStatefulLayout;
    /**
     * Slides currently in the banner, kept so a clicked position maps back to its name and URL;
     * replaced on each mergeSuccess, and given a single placeholder entry when the response has no
     * ads.
     */
    List<HomeImageBean> ad_list;


    private HomeTabAdapter mAdapterTab;
    /**
     * HomeTabAdapter holds this exact instance, so refreshTabData changes its contents in place
     * instead of replacing it.
     */
    private List<HomeMenuListBean> mListTab = new ArrayList<>();
    private HomeClassRankAdapter mAdapterClassRank;
    /**
     * Same in-place rule as mListTab: HomeClassRankAdapter was given this instance in init.
     */
    private List<HomeClassRankBean> mListClassRank = new ArrayList<>();
    /**
     * Kept for the first two requests and for the retry button of the error view.
     */
    private HomePresenter mHomePresenter;

    @Override
    protected void init() {

        // Loading shows first so the still-empty grid and rank lists stay hidden until
        // mergeSuccess or an error view replaces it.
        mStatefulLayout.showLoading();
        // The school name comes from the stored "user_school_name" preference and is empty text
        // when it is unset.
        mTvSchoolName.setText(SPUtils.getString(SPUtils.getDefaultSharedPreferences(),"user_school_name",""));
        mHomePresenter = getPresenter();
        // Five menu cells per row; for example 12 menu entries form rows of 5, 5 and 2.
        mRvTab.setLayoutManager(new GridLayoutManager(getActivity(),5));
        mAdapterTab = new HomeTabAdapter(R.layout.home_menu,mListTab);
        mRvTab.setAdapter(mAdapterTab);
            /*班级排行 老师排行 幼儿排行*/
        mRvClassRank.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterClassRank = new HomeClassRankAdapter(R.layout.home_class_rank, mListClassRank);
        mRvClassRank.setAdapter(mAdapterClassRank);

        mRvTeacherRank.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapterTeacherRank = new HomeTeacherRankAdapter(R.layout.home_teacher_rank, mListTeacherRank);
        mRvTeacherRank.setAdapter(mAdapterTeacherRank);

        mRvStudentRank.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Student rank rows reuse the teacher rank row layout.
        mAdapterStudentRank = new HomeStudentRankAdapter(R.layout.home_teacher_rank, mListStudentRank);
        mRvStudentRank.setAdapter(mAdapterStudentRank);

        mAdapterTab.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a click on a position the list no longer holds, for example after
                // refreshTabData emptied it.
                if (mListTab.size()>position){
                    jumpActivityByMenuId(mListTab.get(position).getIdentifying(),mListTab.get(position).getTitle());
                }
            }
        });

        // The requests go out only after every adapter exists, because their success and failure
        // callbacks refresh those adapters.
        mHomePresenter.homeMemu();
        mHomePresenter.homeMerge();


        // Clips the slides to the banner's outline so images follow the shape given to the view.
        banner.setClipToOutline(true);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The path is one of the URL strings built by convertToMarqueList, so
                // String.valueOf only restores its type.
                GlideUtil.showImgImageViewNotNull(mContext,
                        String.valueOf(path), imageView,R.mipmap.ic_v_default);
            }
        });
        banner.setOnBannerListener(new OnBannerListener(){
            @Override
            public void OnBannerClick(int position) {
                // The placeholder used when there are no ads carries the name "nullimg", so
                // tapping it opens nothing. Positions line up with ad_list because the slides are
                // built from that same list in order.
                if ("nullimg".equals(ad_list.get(position).getName()))
                    return;
                Intent intent = new Intent(getActivity(), NoticeInfoActivity.class);
                intent.putExtra("title", ad_list.get(position).getName());
                intent.putExtra("web_url", ad_list.get(position).getUrl());
                startActivity(intent);
            }
        });
    }
    @BindView(R.id.banner)
    Banner banner;

    /**
     * One handler serves five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.tv_index_name, R.id.ll_index_class_rank_more, R.id.ll_index_bb_attend_more, R.id.ll_index_teacher_rank_more,R.id.ll_index_student_rank_more})
    public void viewOnclick(View view) {

        switch (view.getId()) {
            case R.id.tv_index_name:
                this.startActivity(new Intent(getActivity(),SchoolActivity.class));
                break;
            case R.id.ll_index_class_rank_more://班级排名
                this.startActivity(new Intent(getActivity(), ClaRankActivity.class));
                break;
            case R.id.ll_index_teacher_rank_more://教师排名
                this.startActivity(new Intent(getActivity(), TeacherRankActivity.class));
                break;
            case R.id.ll_index_student_rank_more://幼儿排名
                this.startActivity(new Intent(getActivity(), StudentRankActivity.class));
                break;
            case R.id.ll_index_bb_attend_more://考勤点名
                // Role type "2" opens BBAttendActivity. Any other stored value, including an empty
                // one, opens BBClassAttendActivity.
                if (StringUtils.equals("2", SPUtils.getString(SPUtils.getDefaultSharedPreferences(),"user_role_type", "")))
                    startActivity(new Intent(getActivity(), BBAttendActivity.class));
                else
                    startActivity(new Intent(getActivity(), BBClassAttendActivity.class));
                break;
        }
    }
    /**
     * Maps a menu entry's identifying string to an activity and passes the entry title as the
     * "title" extra. menuId must not be null, since a switch on a null String throws
     * NullPointerException. An empty id opens HomeMenuActivity; an id with no case leaves intent
     * null, so nothing opens.
     */
    private void jumpActivityByMenuId(String menuId,String title){

        Intent intent = null;
        switch (menuId) {
            case "1":
                intent = new Intent(getActivity(), WorkActivity.class);
                break;
            case "2"://校园动态
                // Same role test as the attendance link: "2" opens CampusNewsActivity, and
                // anything else opens CampusTeacherNewsActivity.
                if (StringUtils.equals("2", SPUtils.getString(SPUtils.getDefaultSharedPreferences(),"user_role_type", "")))
                    intent = new Intent(getActivity(), CampusNewsActivity.class);
                else
                    intent = new Intent(getActivity(), CampusTeacherNewsActivity.class);
                break;
            case "3"://考勤点名
                intent = new Intent(getActivity(), BBAttendTabActivity.class);
                break;
            case "4"://周计划
                intent = new Intent(getActivity(), WeeklyPlanActivity.class);
                break;
            case "5"://教育视频
                intent = new Intent(getActivity(), BBVideoActivity.class);

                break;
            case "11"://通讯录
                intent = new Intent(getActivity(), ContactAllActivity.class);
                break;
            case "6"://食谱
                intent = new Intent(getActivity(), BBDietActivity.class);
                break;
            case "7"://任务
                intent = new Intent(getActivity(), BBTaskActivity.class);
                break;
            case "8"://班级相册
                intent = new Intent(getActivity(), ClassAlbumActivity.class);
                break;
            case "9"://考试
                intent = new Intent(getActivity(), ExamStuSelectActivity.class);
                break;
            case "12"://危险源
                intent = new Intent(getActivity(), DangerActivity.class);
                break;
            case "73"://学校文件柜
                intent = new Intent(getActivity(), FolderActivity.class);

                break;
            case "":
                intent = new Intent(getActivity(), HomeMenuActivity.class);
                break;
            default:
                break;
        }
        // Null only when menuId matched none of the cases.
        if (intent!=null){
            intent.putExtra("title",title);
            startActivity(intent);
        }

    }


    /**
     * The HomeView token callbacks do nothing in this screen.
     */
    @Override
    public void get_app_key(String data) {

    }

    @Override
    public void get_token(String data) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }


    /**
     * Only user_role_type "1" or "2" fills the sections. Any other value, including unset, goes to
     * the error view, which also clears them. The banner is set up in both cases.
     */
    @Override
    public void mergeSuccess(Response<HomeMergeBean> response) {
        if (response.getData() != null) {
            HomeMergeBean homeMergeBean = response.getData();

            String user_role_type = SPUtils.getString(SPUtils.getDefaultSharedPreferences(),"user_role_type", "");
            if ("1".equals(user_role_type) || "2".equals(user_role_type)) {
                refreshClassRankData(homeMergeBean.getStudent_rank());
                refreshStudentRankData(homeMergeBean.getChild_rank());
                // The attendance values arrive as strings; refreshBabyAttendData formats them and
                // uses the role to decide whether the block is visible.
                refreshBabyAttendData(homeMergeBean.getBaby_rate(), homeMergeBean.getCensu_count(), homeMergeBean.getDuty_count(), user_role_type);
                refreshTeacherRankData(homeMergeBean.getTeacher_rank());
                showStateFullContent();
                showStateFullContent();
            } else {
                showStateFullError("获取职位失败!请联系管理员");
            }
            Log.e("getAd_list",""+response.getData().getAd_list().toString());
            // ad_list now refers to the response's own list, so the placeholder added below is put
            // into that list.
            ad_list = response.getData().getAd_list();


            // With ads, each ad's image URL becomes one slide. With none, one entry built from
            // ad_default_image becomes the only slide, so the banner never starts empty.
            if (ad_list.size()>0) {
                banner.setImages(convertToMarqueList(response.getData().getAd_list())).start();
            }else {
                ad_list.add(new HomeImageBean("","nullimg",response.getData().getAd_default_image(),""));
                banner.setImages(convertToMarqueList(ad_list)).start();
            }
        } else {
            // Null data is handled the same way as a failed request.
            showStateFullError("获取列表失败数据");
        }

    }

    @Override
    public void mergeFail(ApiException e) {
         // The exception's message becomes the error view text, and the rank and attendance
         // sections are reset.
         showStateFullError(e.getMsg());
    }

    @Override
    public void tabSuccess(Response<HomeMenuBean> response) {
        // Missing data or a missing menu list empties the grid, the same result as tabFail.
        if (response.getData() != null&&response.getData().getIndexMenu()!=null) {
            refreshTabData(response.getData().getIndexMenu());
            Log.e("refreshTabData",""+response.getData().getIndexMenu().toString());
        }else {
            refreshTabData(new ArrayList<>());//如果数据获取失败，默认显示
        }
    }

    @Override
    public void tabFail(ApiException e) {
        refreshTabData(new ArrayList<>());//如果数据获取失败，默认显示
    }

    /**
     * The null check covers callbacks that arrive after unbind has cleared the view fields.
     */
    private void showStateFullContent() {
        if (mStatefulLayout != null) {
            mStatefulLayout.showContent();
        }
    }

    /**
     * Resets every section before showing the error. Empty rank lists hide their sections. The
     * attendance block gets "0%", progress 0 and "0人", and is hidden because role "0" is not "2".
     * Retry shows loading and repeats only homeMerge; the menu is not requested again.
     */
    private void showStateFullError(String msg) {
        if (mStatefulLayout != null) {
            refreshClassRankData(new ArrayList<>());
            refreshBabyAttendData("0", "0", "0", "0");
            refreshTeacherRankData(new ArrayList<>());
            refreshStudentRankData(new ArrayList<>());
            mStatefulLayout.showError(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击状态布局中的重试按钮事件回调
                    mStatefulLayout.showLoading();
                    mHomePresenter.homeMerge();
                }
            });
        }
    }

    /**
     * Refills the list the adapter already holds, then redraws; an empty argument leaves the grid
     * with no cells.
     */
    private void refreshTabData(List<HomeMenuListBean> listTab) {
        mListTab.clear();
        mListTab.addAll(listTab);
        mAdapterTab.notifyDataSetChanged();
    }

    /**
     * A percentage of "85" becomes the text "85%" and progress 85. Text that does not parse as an
     * int sets progress to the passed default 0, while the label still shows the raw text. The
     * block is visible only for role type "2".
     */
    private void refreshBabyAttendData(String bbAttendPercentage, String bbAttendCount, String bbAbsenceCount, String userRoleType) {
        mTvBbAttendPercentage.setText(bbAttendPercentage + "%");
        mBbAttendProgress.setProgress(com.xuexiang.xutil.common.StringUtils.toInt(bbAttendPercentage, 0));

        mTvBbAbsenceCount.setText(bbAbsenceCount + "人");
        mTvBbAttendCount.setText(bbAttendCount + "人");

        mLlBbAttend.setVisibility(StringUtils.equals("2", userRoleType) ? View.VISIBLE : View.GONE);
    }

    /**
     * Declared here but created in init, before any refresh method can run.
     */
    private HomeTeacherRankAdapter mAdapterTeacherRank;
    private HomeStudentRankAdapter mAdapterStudentRank;
    private List<HomeTeacherRankBean> mListTeacherRank = new ArrayList<>();
    private List<HomeStudentRankBean> mListStudentRank = new ArrayList<>();

    /**
     * Refills in place. The section is hidden when the list is empty, for example after the error
     * reset, and shown otherwise.
     */
    private void refreshTeacherRankData(List<HomeTeacherRankBean> listData) {
        mListTeacherRank.clear();
        mListTeacherRank.addAll(listData);
        mAdapterTeacherRank.notifyDataSetChanged();
        mLlTeachRank.setVisibility(mListTeacherRank.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Same in-place refill and visibility rule as the teacher ranks, using the class rank list.
     */
    private void refreshClassRankData(List<HomeClassRankBean> listData) {
        mListClassRank.clear();
        mListClassRank.addAll(listData);
        mAdapterClassRank.notifyDataSetChanged();
        mLlClassRank.setVisibility(mListClassRank.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Same in-place refill and visibility rule, using the student rank list.
     */
    private void refreshStudentRankData(List<HomeStudentRankBean> listData) {
        mListStudentRank.clear();
        mListStudentRank.addAll(listData);
        mAdapterStudentRank.notifyDataSetChanged();
        mLlStudentRank.setVisibility(mListStudentRank.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * 轮播图的图片地址
     */
    private List<String> convertToMarqueList(List<HomeImageBean> list) {
        // Keeps the input order, so slide i matches entry i of ad_list, which the banner click
        // handler reads.
        List<String> images = new ArrayList<>();
        for (HomeImageBean bean : list) {
            images.add(bean.getImage_url());
        }
        return images;
    }
}
