/*
 * Lets the user pick staff from a list the presenter fetches. It starts from a selection passed in
 * by the caller and returns the edited selection as the activity result. mListIntent is the
 * ordered selection that gets returned, and mSetSelectId mirrors its user ids so rows can be
 * marked. mSetSelectIdDefault holds ids flagged as default, which row taps cannot toggle. Row taps
 * and the bottom dialog's remove buttons both edit mListIntent, and each change is followed by a
 * footer text refresh and an adapter notify.
 */
package com.meltenex.mkdg.ui.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.work.ApproverBean;
import com.meltenex.mkdg.bean.result.work.StaffSelectBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.work.adapter.StaffSelectAdapter;
import com.meltenex.mkdg.ui.work.adapter.StaffSelectDialogAdapter;
import com.meltenex.mkdg.ui.work.pv.presenter.StaffSelectPresenter;
import com.meltenex.mkdg.ui.work.pv.view.StaffSelectView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BottomDialogFragment;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.round.RoundTextView;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

@CreatePresenter(presenter = StaffSelectPresenter.class)
public class StaffSelectActivity extends BaseMvpActivity<StaffSelectPresenter> implements StaffSelectView {
    @BindView(R.id.common_title)
    TextView mTvTitle;//标题
    @BindView(R.id.tv_staff_select_count)
    TextView mTvCount;//选择的人数
    @BindView(R.id.rv_staff_select)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_staff_select)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.rtv_tv_staff_select_submit)
    RoundTextView mTvSubmit;//提交

    private StaffSelectPresenter mStaffSelectPresenter;

    /**
     * Rows shown in the list. getDataSuccess fills this same object in place because the adapter
     * was handed this instance.
     */
    private List<StaffSelectBean> mList = new ArrayList<>();
    /**
     * Current selection in pick order. Submit returns it, and the bottom dialog's adapter works on
     * this same list.
     */
    private List<ApproverBean> mListIntent = new ArrayList<>();
    /**
     * User ids of mListIntent, used for quick membership checks when a row is toggled.
     */
    private Set<String> mSetSelectId = new HashSet<>();
    /**
     * Ids whose is_default is "1". Row taps leave these selected.
     */
    private Set<String> mSetSelectIdDefault = new HashSet<>();
    /**
     * Upper bound on mListIntent's size. The "max_num" extra replaces it in init.
     */
    private int mMaxNum = 20;
    /**
     * Sent back unchanged on submit, or -1 when the caller supplied none, so the caller gets back
     * the value it passed.
     */
    private int mIntentGroupPosition;

    @Override
    protected int getContentView() {
        return R.layout.activity_staff_select;
    }

    private StaffSelectAdapter mAdapter;

    @Override
    public void init() {
        // The loading state stays until getDataSuccess or getDataFail switches it through
        // showStateLayout.
        mStatefulLayout.showLoading();
        mStaffSelectPresenter = getPresenter();
        mTvTitle.setText("请选择");

        Intent intent = getIntent();
        mMaxNum = intent.getIntExtra("max_num", 20);
        mIntentGroupPosition = intent.getIntExtra("group_position", -1);

        // A missing extra yields null, which is replaced by an empty list so later size checks and
        // iteration need no null handling.
        mListIntent = (List<ApproverBean>) intent.getSerializableExtra("list");
        if (mListIntent == null) {
            mListIntent = new ArrayList<>();
        }
        //被选择的人员id
        mSetSelectId = Stream.of(mListIntent)
                .map(value -> value.getUser_id())
                .collect(Collectors.toSet());
        //默认添加的人员
        mSetSelectIdDefault = Stream.of(mListIntent).filter(value ->
                (StringUtils.equals("1", value.getIs_default()))).map(value -> value.getUser_id()).collect(Collectors.toSet());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives mList and mSetSelectId, and later code changes both in place rather
        // than reassigning them.
        mAdapter = new StaffSelectAdapter(R.layout.staff_select_employee_item, mList, mSetSelectId);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position beyond mList, for example after the list was cleared
                // and refilled.
                if (mList.size() > position) {
                    StaffSelectBean item = mList.get(position);

                    // Default staff cannot be deselected. The tap still reaches the notify below.
                    if (!mSetSelectIdDefault.contains(item.getUser_id())) {
                        if (mSetSelectId.contains(item.getUser_id())) {
                            mSetSelectId.remove(item.getUser_id());

                            // Every ApproverBean with this id is dropped, not only the first.
                            // Iterator.remove avoids the ConcurrentModificationException that
                            // removing inside a for-each would raise.
                            Iterator<ApproverBean> iterator = mListIntent.iterator();
                            while (iterator.hasNext()) {
                                ApproverBean value = iterator.next();
                                if (value.getUser_id().equals(item.getUser_id())) {
                                    iterator.remove();
                                }
                            }
                        } else {
                            // Defaults count toward the cap because they sit in mListIntent. For
                            // example, with max_num 3 and three entries already present, a fourth
                            // tap shows the warning and returns before the notify.
                            if (mMaxNum <= mListIntent.size()) {
                                TipDialog.show(StaffSelectActivity.this, "最多选择" + mMaxNum + "人", TipDialog.TYPE.WARNING);
                                return;
                            }

                            mSetSelectId.add(item.getUser_id());
                            // Only photo, id and nickname are copied from the row; is_default is
                            // left unset.
                            ApproverBean value = new ApproverBean();
                            value.setPhoto(item.getPhoto());
                            value.setUser_id(item.getUser_id());
                            value.setNickname(item.getNick_name());
                            mListIntent.add(value);
                        }
                    }
                }

                // Runs after every tap that passes the cap check, including taps on defaults, so
                // rows redraw from mSetSelectId.
                mAdapter.notifyDataSetChanged();
                showBotTvData();
            }
        });

        // Sets the footer text for the passed-in selection before any data arrives.
        showBotTvData();

        // The fetch starts last, so mAdapter already exists when getDataSuccess notifies it.
        mStaffSelectPresenter.getData();
    }


    /**
     * Rebuilds mSetSelectId from mListIntent after the dialog removes entries, so the main list
     * unmarks them. The set is cleared and refilled rather than replaced, keeping the instance the
     * adapter was given.
     */
    private void refreshListAdapter() {
        mSetSelectId.clear();
        mSetSelectId.addAll(Stream.of(mListIntent)
                .map(value -> value.getUser_id())
                .collect(Collectors.toSet()));
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 根据已选人员更新文案
     */
    private void showBotTvData() {
        // With nothing selected it shows the cap. Otherwise it shows the count and a ratio, e.g. 3
        // picked with max 20 gives a count of 3 and a submit label of "(3/20)".
        if (mListIntent.size() == 0) {
            mTvCount.setText("最多可选" + mMaxNum + "人");
            mTvSubmit.setText("确定");
        } else {
            mTvCount.setText("已选择" + mListIntent.size() + "人");
            mTvSubmit.setText("确定(" + mListIntent.size() + "/" + mMaxNum + ")");
        }
    }

    @OnClick({R.id.common_back, R.id.tv_staff_select_count, R.id.rtv_tv_staff_select_submit})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rtv_tv_staff_select_submit:
                submitData();
                break;
            case R.id.tv_staff_select_count:
                // The selection dialog opens only when at least one person is selected.
                if (mListIntent.size() > 0) {
                    showSelectDialog();
                }
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submitData() {
        Intent intent = new Intent();
        // Returns the whole selection, defaults included, plus the group position read in init.
        intent.putExtra("list", (Serializable) mListIntent);
        intent.putExtra("group_position", mIntentGroupPosition);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 显示弹出数据
     */
    private void showSelectDialog() {
        final BottomDialogFragment bottomDialogFragment = new BottomDialogFragment();
        bottomDialogFragment.setFragmentManager(getSupportFragmentManager());
        bottomDialogFragment.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tvTitle = v.findViewById(R.id.custom_bottom_dialog_rv_title);
                tvTitle.setText("已选择人员");

                RecyclerView recyclerView = v.findViewById(R.id.rv_custom_bottom_dialog_rv);
                recyclerView.setLayoutManager(new LinearLayoutManager(StaffSelectActivity.this));

                // The dialog adapter works on mListIntent itself, so removing by position here
                // edits the selection directly.
                StaffSelectDialogAdapter staffSelectDialogAdapter = new StaffSelectDialogAdapter(R.layout.staff_select_dialog_item, mListIntent);
                staffSelectDialogAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.rtv_tv_staff_select_remove:
                                // Skips removal when the position is no longer inside the list,
                                // while still refreshing the views below.
                                if (mListIntent.size() > position) {
                                    mListIntent.remove(position);
                                }
                                adapter.notifyDataSetChanged();
                                showBotTvData();
                                // The dialog list refreshes first, then the footer text, then the
                                // id set and main list are brought in line with mListIntent.
                                refreshListAdapter();
                                break;
                        }
                    }
                });
                recyclerView.setAdapter(staffSelectDialogAdapter);
            }
        });
        bottomDialogFragment.setLayoutRes(R.layout.custom_bottom_dialog_rv);
        bottomDialogFragment.setDimAmount(0.5f);
        bottomDialogFragment.setTag("SelectBottomDialog");
        bottomDialogFragment.setCancelOutside(true);
        // The dialog takes two thirds of the screen height, e.g. 1920 px gives 1280.
        bottomDialogFragment.setHeight(ScreenUtils.getScreenHeight() * 2 / 3);
        bottomDialogFragment.show();
    }




    @Override
    public void getDataSuccess(Response<List<StaffSelectBean>> response) {
        // Cleared even when data is null, so an old list does not linger behind the empty state.
        mList.clear();
        if (response.getData() != null) {
            mList.addAll(response.getData());
            // A non-null but empty list still shows the content view, not the empty message.
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "暂无数据");
        }
    }

    @Override
    public void getDataFail(ApiException e) {
        showStateLayout(false, e.getMsg());
    }

    /**
     * true shows the content view and false shows the empty view with msg. The null checks let a
     * callback that arrives after unbind has cleared mStatefulLayout do nothing instead of
     * crashing.
     */
    private void showStateLayout(boolean status, String msg) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mStatefulLayout != null) {
            if (status) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(msg);
            }
        }
    }
}
