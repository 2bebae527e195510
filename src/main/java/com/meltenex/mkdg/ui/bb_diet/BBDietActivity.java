/*
 * Shows a strip of week days above a pager that holds one BBDietFragment per day. The week comes
 * either from the presenter's listweek callback or from showWeek, which builds it locally when the
 * previous or next week is tapped. The strip, the pager and the date label stay in step through
 * mSelectData: tapping a strip item or swiping a page updates the other two. The copy action asks
 * for confirmation, then sends the selected date to the presenter and reloads the week on success.
 */
package com.meltenex.mkdg.ui.bb_diet;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.data.DateUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.bb_diet.BiDietBean;
import com.meltenex.mkdg.bean.result.bb_diet.DateWeekForm;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_diet.adapter.DateWeekAdapter;
import com.meltenex.mkdg.ui.bb_diet.fragment.BBDietFragment;
import com.meltenex.mkdg.ui.bb_diet.pv.presenter.BBDietCopyPresenter;
import com.meltenex.mkdg.ui.bb_diet.pv.view.BbDietCopyView;
import com.meltenex.mkdg.ui.class_album.adapter.BaseFragmentPagerAdapter;
import com.meltenex.mkdg.utils.dialog.v3.MessageDialog;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDialogButtonClickListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {BBDietCopyPresenter.class})
public class BBDietActivity extends BaseMvpActivity<BBDietCopyPresenter> implements BbDietCopyView {

    @BindView(R.id.rv_bb_diet_week)
    RecyclerView mRvWeek;
    // Taken from getPresenter in init, so init must run before any click or callback uses it.
    private BBDietCopyPresenter mBBDietCopyPresenter;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.common_right)
    TextView mTvRight;
    @BindView(R.id.tv_bb_diet_time)
    TextView mTvTime;

    @BindView(R.id.vp_bb_diet)
    ViewPager mViewPager;
    // A notice shown only when the week list is empty; statefullayout below switches between the
    // content and the "no menu" empty state.
    @BindView(R.id.sfl_notice_info)
    LinearLayout mStatefulLayout;
    @BindView(R.id.statefullayout)
    StatefulLayout statefullayout;

    private BaseFragmentPagerAdapter mAdapter;
    // The selected day as yyyy-MM-dd. It starts as today and changes on taps, page swipes and
    // listweek. Copy and the previous/next week arithmetic both use it.
    private String mSelectData = "";
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    // Parallel to mFragmentList: index i of the strip and page i of the pager describe the same
    // day.
    private List<BiDietBean> mListWeek = new ArrayList<>();
    private DateWeekAdapter mWeekAdapter;
    private List<BaseMvpFragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_bb_diet;
    }

    @Override
    public void init() {
        mBBDietCopyPresenter = getPresenter();

        mTvTitle.setText(getIntent().getStringExtra("title"));
        mTvRight.setText("复制");

        mSelectData = DateUtils.millis2String(System.currentTimeMillis(),mSimpleDateFormat);
        mTvTime.setText(mSelectData);
        // The adapter is given this same mListWeek instance, so clearing and refilling it in
        // listweek followed by notifyDataSetChanged is enough to redraw the strip.
        mWeekAdapter = new DateWeekAdapter(R.layout.bb_diet_week_item, mListWeek,mSelectData);
        mWeekAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mListWeek.size() > position){
                    mSelectData = mListWeek.get(position).getWeek_date();
                    mWeekAdapter.setSelectStr(mSelectData);
                    mTvTime.setText(mSelectData);
                    statefullayout.showContent();
                    // Guards against a pager that has fewer pages than strip items, for example
                    // stale pages left after an empty reload.
                    if (mAdapter.getCount() > position)
                        mViewPager.setCurrentItem(position);
                }
            }
        });
        mRvWeek.setAdapter(mWeekAdapter);
        // The pager adapter holds mFragmentList itself, so listweek rebuilds that list and then
        // notifies the adapter to replace the pages.
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // When the page index lies past the list, the previous mSelectData is kept but
                // still pushed to the label and the strip.
                if (i < mListWeek.size())
                    mSelectData = mListWeek.get(i).getWeek_date();
                mTvTime.setText(mSelectData);
                mWeekAdapter.setSelectStr(mSelectData);
                statefullayout.showContent();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts the first load; the week arrives through the listweek callback.
        mBBDietCopyPresenter.listweek();
    }

    // Each page gets its day under the "time" argument.
    private BaseMvpFragment getFragment(String time) {
        BBDietFragment bbDietFragment = new BBDietFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time", time);
        bbDietFragment.setArguments(bundle);
        return bbDietFragment;
    }

    @OnClick({R.id.common_back, R.id.common_right,
            R.id.tv_bb_diet_previous_week,R.id.tv_bb_diet_next_week})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                //复制
                showMessageDialog();
                break;
            case R.id.tv_bb_diet_previous_week:
                //上一周
                showWeek(DateWeekUtils.getNDate(mSelectData,-7));
                break;
            case R.id.tv_bb_diet_next_week:
                //下一周
                showWeek(DateWeekUtils.getNDate(mSelectData,7));
                break;
            default:
                break;
        }
    }

    /**
     * 显示所选日期所在的一周（周一到周日），选中该日期
     */
    private void showWeek(String date) {
        List<BiDietBean> week = new ArrayList<>();
        for (DateWeekForm form : DateWeekUtils.getDateWeekList(date)) {
            BiDietBean bean = new BiDietBean();
            bean.setWeek_name(form.getWeekStr());
            bean.setWeek_date(form.getDateStr());
            // listweek 选中 is_today 为 2 的那天
            bean.setIs_today(date.equals(form.getDateStr()) ? 2 : 1);
            week.add(bean);
        }
        // Wrapping the local week in a Response lets listweek handle it exactly like a server
        // result, with no network call. If the date cannot be parsed, the week list is empty and
        // listweek takes its empty branch.
        Response<List<BiDietBean>> response = new Response<>();
        response.setData(week);
        statefullayout.showContent();
        listweek(response);
    }

    private void showMessageDialog() {
        MessageDialog.show(this, "提示", "复制上周食谱,将会覆盖当前周内容,确认复制？", "确定", "取消")
                .setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(VBaseDialog baseDialog, View v) {
                        WaitDialog.show(BBDietActivity.this, "正在请求...");
                        // Sends the selected date; according to the dialog text, last week's menu
                        // then overwrites the current week.
                        mBBDietCopyPresenter.copy(mSelectData);
                        return false;
                    }
                });
    }

    @Override
    public void copySuccess(Response<CommonEmptyData> result) {
        TipDialog.show(BBDietActivity.this, result.getMsg(), TipDialog.TYPE.SUCCESS);
        // The reload selects whichever day the server flags with is_today 2, so the user's
        // selection can move.
        mBBDietCopyPresenter.listweek();
    }

    @Override
    public void listweek(Response<List<BiDietBean>> result) {
        // The list is always cleared, so a null or empty result leaves no days at all.
        mListWeek.clear();
        if (result.getData()!=null && result.getData().size()>0){
            mListWeek.addAll(result.getData());
        }
        // With no days, only the notice layout is shown, the strip is emptied and the pager keeps
        // its previous state.
        if (mListWeek.size() <= 0){
            mWeekAdapter.notifyDataSetChanged();
            mStatefulLayout.setVisibility(View.VISIBLE);
            return;
        }
        mStatefulLayout.setVisibility(View.GONE);
        // The span count equals the number of days, so a seven-day week is laid out as seven
        // columns.
        mRvWeek.setLayoutManager(new GridLayoutManager(BBDietActivity.this, mListWeek.size()));
        mWeekAdapter.notifyDataSetChanged();
        Logger.d("一周的日期--->" + mListWeek);
        // Fragments are rebuilt one per day in list order, keeping pager index i aligned with
        // strip index i.
        mFragmentList.clear();
        for (BiDietBean biDietBean : mListWeek) {
            mFragmentList.add(getFragment(biDietBean.getWeek_date()));
        }
        mAdapter.notifyDataSetChanged();

        // The first day flagged 2 wins; for a week that showWeek built around a Wednesday, this
        // stops at index 2.
        for (int i = 0; i < mListWeek.size(); i++) {
            if (2 == mListWeek.get(i).getIs_today()) {
                mViewPager.setCurrentItem(i);
                mSelectData = mListWeek.get(i).getWeek_date();
                mTvTime.setText(mSelectData);
                mWeekAdapter.setData(mSelectData);
                return;
            }
        }
        // When no day is flagged, the selection falls back to today's date, which may lie outside
        // the shown week. The empty state is then shown while the pager stays on its current page.
        mSelectData = DateUtils.getNowString(mSimpleDateFormat);
        mTvTime.setText(mSelectData);
        statefullayout.showEmpty("当前暂无食谱");
    }

    @Override
    public void copyFail(ApiException error) {
        TipDialog.show(this, error.getMsg(), TipDialog.TYPE.ERROR);
    }
}
