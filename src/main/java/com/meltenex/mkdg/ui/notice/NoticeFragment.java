/*
 * Main notice screen with three list pages for tab codes "1", "2" and "3". All three pages share
 * the current type filter in mNotice_type. Tapping the title opens a one-column picker of four
 * notice types. Choosing a different type changes the title and rebuilds all three pages through
 * the adapter. An approval shortcut that opens NoticeAuditActivity shows only for one stored user
 * role. The add button opens a popup whose entries reach onClick, with this fragment as listener.
 * Each entry closes the popup and starts an editor activity with intent_type "add".
 */
package com.meltenex.mkdg.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.bean.common.SelectOptionDataSetCommon;
import com.meltenex.mkdg.ui.class_album.adapter.BaseFragmentPagerAdapter;
import com.meltenex.mkdg.ui.notice.fragment.NoticeListFragment;
import com.meltenex.mkdg.utils.dialog.yc.popup.CustomPopupWindow;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.fly_tablayout.SlidingTabLayout;
import com.meltenex.mkdg.widght.picker.PickerDialog;
import com.meltenex.mkdg.widght.picker.dataset.OptionDataSet;
import com.meltenex.mkdg.widght.picker.picker.OptionPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知
 */
public class NoticeFragment extends BaseMvpFragment implements View.OnClickListener {

    @BindView(R.id.tv_notice_approval)
    TextView mTvApproval;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.tv_notice_add)
    TextView mTvAdd;
    @BindView(R.id.tab_notice)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_notice)
    ViewPager mViewPager;
    private BaseFragmentPagerAdapter mAdapter;
    /**
     * Set each time the add popup opens. onClick closes it before starting an editor, and checks
     * for null first.
     */
    private CustomPopupWindow mPopWindow;
    /**
     * Current type code, copied into the arguments of every page built afterwards. It starts at
     * "0", the code of the first picker entry.
     */
    private String mNotice_type = "0";
    /**
     * Picker options. A picker position is an index into this list, which is why showTypeDialog
     * checks it against the list size.
     */
    private List<SelectOptionDataSetCommon> mListType = new ArrayList<>();
    private String[] mTitlesArrays = new String[]{"我发布的","我收到的","其他通知"};

    @Override
    protected void init() {
        // The role is read from the default shared preferences with "" as the fallback. A missing
        // role does not equal "2", so the button is hidden.
        if (StringUtils.equals("2", SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_role_type",""))){
            mTvApproval.setVisibility(View.VISIBLE);
        }else {
            mTvApproval.setVisibility(View.GONE);
        }
        mListType.add(new SelectOptionDataSetCommon("全部通知","0"));
        mListType.add(new SelectOptionDataSetCommon("普通通知","1"));
        mListType.add(new SelectOptionDataSetCommon("活动通知","2"));
        mListType.add(new SelectOptionDataSetCommon("投票通知","3"));

        initViewPager();
    }

    private List<BaseMvpFragment> mFragmentList = new ArrayList<>();

    /**
     * Each call makes a new fragment and reads mNotice_type at that moment. After the user picks
     * the vote type, for example, every page built later gets notice_type "3".
     */
    private BaseMvpFragment getFragment(String tab) {
        NoticeListFragment fragment = new NoticeListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("notice_type",mNotice_type);
        bundle.putString("tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Tab codes "1" to "3" are added in the same order as the three titles, so each title labels
     * the matching page.
     */
    private void initViewPager() {
        mFragmentList.add(getFragment("1"));
        mFragmentList.add(getFragment("2"));
        mFragmentList.add(getFragment("3"));
        mAdapter = new BaseFragmentPagerAdapter(getChildFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setViewPager(mViewPager, mTitlesArrays);
    }

    /**
     * Pages are replaced, not updated, because each fragment's filter sits in arguments fixed when
     * it was created.
     */
    private void refreshFragment() {
        mAdapter.removeFragmentAll();
        mAdapter.addFragment(getFragment("1"));
        mAdapter.addFragment(getFragment("2"));
        mAdapter.addFragment(getFragment("3"));
    }


    /**
     * Handles the three bound views. Popup entries are handled separately in onClick.
     */
    @OnClick({R.id.tv_notice_approval, R.id.common_title, R.id.tv_notice_add})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.tv_notice_approval:
                startActivity(new Intent(getActivity(), NoticeAuditActivity.class));
                break;
            case R.id.common_title:
                showTypeDialog();
                break;
            case R.id.tv_notice_add:
                showAddSelectDialog();
                break;
        }
    }

    private void showTypeDialog() {

        OptionPicker picker = new OptionPicker.Builder(getActivity(), 1,
                new OptionPicker.OnOptionSelectListener() {
                    @Override
                    public void onOptionSelect(OptionPicker picker, int[] positions, OptionDataSet[] selectedItems) {
                        // Skips empty or out-of-range positions. Picking the type already in use
                        // returns early, so nothing is rebuilt. Example: the current type is "0"
                        // and position 2 is picked, which gives code "2". The title becomes that
                        // entry's name and all three pages are rebuilt with notice_type "2".
                        if (positions != null && positions.length > 0 && positions[0] < mListType.size()) {
                            SelectOptionDataSetCommon dataSet = mListType.get(positions[0]);
                            if (mNotice_type.equals(dataSet.getCode())) {
                                return;
                            }
                            mNotice_type = dataSet.getCode();
                            mTvTitle.setText(dataSet.getName());
                            refreshFragment();
                        }
                    }
                }).create();
        // The picker shows the same list objects that the listener reads back by position.
        picker.setData(mListType);
        ((PickerDialog) picker.dialog()).getTitleView().setText("请选择");
        picker.show();
    }

    /**
     * Gets clicks from the three popup entries set in showAddSelectDialog. Any other id is
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.notice_add_type_pop_common:
                if (mPopWindow != null) {
                    mPopWindow.onDismiss();
                }
                Intent intent = new Intent(getActivity(), NoticeAddActivity.class);
                intent.putExtra("intent_type","add");
                startActivity(intent);
                break;
            case R.id.notice_add_type_pop_sign_up:
                if (mPopWindow != null) {
                    mPopWindow.onDismiss();
                }
                Intent intent1 = new Intent(getActivity(), NoticeSignUpEditActivity.class);
                intent1.putExtra("intent_type","add");
                startActivity(intent1);
                break;
            case R.id.notice_add_type_pop_vote:
                if (mPopWindow != null) {
                    mPopWindow.onDismiss();
                }
                Intent intent2 = new Intent(getActivity(), NoticeVoteEditActivity.class);
                intent2.putExtra("intent_type","add");
                startActivity(intent2);
                break;
        }

    }


    private void showAddSelectDialog() {
        // Inflated fresh on every open, so the listeners are set again each time.
        View view2 = LayoutInflater.from(getActivity())
                .inflate(R.layout.notice_add_type_pop, null);

        TextView commonTv = view2.findViewById(R.id.notice_add_type_pop_common);
        TextView signUpTv = view2.findViewById(R.id.notice_add_type_pop_sign_up);
        TextView voteTv = view2.findViewById(R.id.notice_add_type_pop_vote);

        commonTv.setOnClickListener(this);
        signUpTv.setOnClickListener(this);
        voteTv.setOnClickListener(this);

        // The popup opens under the add button, offset by 30 on each axis. It is kept in
        // mPopWindow so onClick can close it.
        mPopWindow = new CustomPopupWindow.PopupWindowBuilder(getActivity())
                .setView(view2)
                .setFocusable(true)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.ycPopWindowStyle)
                .create()
                .showAsDropDown(mTvAdd, 30, 30);

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice;
    }
}
