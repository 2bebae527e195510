/*
 * Shows a class's parents in a selectable list and sends the chosen parent ids to a payment
 * screen. On init it shows a loading state, takes two presenters by index from the provider, and
 * requests both the class list and the parent list for an empty class id. The parent-list callback
 * then takes the class id and name from the first returned parent. Selection lives in the
 * adapter's select set, and the item listener and the select-all toggle keep the "all" marker and
 * the tip text in step with it. Tapping the title opens a bottom sheet of classes, and picking a
 * different class clears the selection and reloads parents for that class id.
 */
package com.meltenex.mkdg.ui.me;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.annimon.stream.Stream;
import com.xuexiang.xutil.display.DensityUtils;
import com.xuexiang.xutil.display.ScreenUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.me.PaidMonitorParentBean;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.pv.presenter.TaskMeClaSelectPresenter;
import com.meltenex.mkdg.ui.bb_task.pv.view.TaskMeClaSelectView;
import com.meltenex.mkdg.ui.me.adapter.PaidMonitorParentAdapter;
import com.meltenex.mkdg.ui.me.adapter.listener.PaidMonitorParentListener;
import com.meltenex.mkdg.ui.me.pv.presenter.PaidMonitorParentPresenter;
import com.meltenex.mkdg.ui.me.pv.view.PaidMonitorParentView;
import com.meltenex.mkdg.ui.plan.adapter.SchoolClassDialogAdapter;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.yc.fragment.BottomDialogFragment;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费监管
 * Paid Monitor
 */
@CreatePresenter(presenter = {PaidMonitorParentPresenter.class, TaskMeClaSelectPresenter.class})
public class PaidMonitorParentActivity extends BaseMvpActivity implements PaidMonitorParentView, TaskMeClaSelectView {

    @BindView(R.id.common_title)
    TextView mTvTitle;

    @BindView(R.id.common_right)
    TextView mTvRight;

    @BindView(R.id.rv_paid_monitor_parent)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_paid_monitor_parent_all)
    TextView mTvAll;

    @BindView(R.id.tv_paid_monitor_parent_tip)
    TextView mTvTip;

    @BindView(R.id.sfl_paid_monitor_parent)
    StatefulLayout mStatefulLayout;

    private PaidMonitorParentAdapter mAdapter;
    private PaidMonitorParentPresenter mPaidMonitorParentPresenter;
    private TaskMeClaSelectPresenter mTaskMeClaSelectPresenter;

    // Filled only by getListSuccess; the title tap opens the class picker only when this list is
    // non-empty.
    private List<SchoolClassBean> mListCla = new ArrayList<>();
    // Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
    // keeps the same reference and only needs notifyDataSetChanged.
    private List<PaidMonitorParentBean> mList = new ArrayList<>();
    // Current class id. It starts empty, so the first parent request sends "". It is later set
    // from the first returned parent or from the class picked in the dialog.
    private String mCla_id = "";

    @Override
    protected int getContentView() {
        return R.layout.activity_paid_monitor_parent;
    }

    @Override
    public void init() {

        mStatefulLayout.showLoading();

        // Indexes 0 and 1 follow the order of the presenter array in @CreatePresenter; reordering
        // that array would make these casts fail.
        mPaidMonitorParentPresenter = (PaidMonitorParentPresenter) getPresenterProviders().getPresenter(0);

        mTaskMeClaSelectPresenter = (TaskMeClaSelectPresenter) getPresenterProviders().getPresenter(1);

        mTvTitle.setText("家长列表");
        mTvRight.setText("缴费记录");

        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // to the drawable's minimum size before attaching it to the right of the title.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_white_downup);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvTitle.setCompoundDrawables(null, null, drawable, null);
        mTvTitle.setCompoundDrawablePadding(DensityUtils.dip2px(5));

        // Fired before the adapter exists; its success callback only appends to mListCla and never
        // touches the adapter.
        mTaskMeClaSelectPresenter.getList();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new PaidMonitorParentAdapter(R.layout.paid_monitor_parent_item, mList);

        // Inflated without a parent; the adapter shows it whenever mList is empty.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_data_empty, null);
        mAdapter.setEmptyView(emptyView);

        mRecyclerView.setAdapter(mAdapter);

        // Called after the adapter changes its selection. With 3 parents, 3 selected marks "all"
        // selected and 2 selected clears it. The tip shows the selected count, or is blanked when
        // the count is zero.
        mAdapter.setPaidMonitorParentListener(new PaidMonitorParentListener() {
            @Override
            public void changeItem() {
                if (mAdapter.getSelectSet().size() == mList.size()) {
                    mTvAll.setSelected(true);
                } else {
                    mTvAll.setSelected(false);
                }
                if (mAdapter.getSelectSet().size() > 0) {
                    mTvTip.setText("已选择" + mAdapter.getSelectSet().size() + "位家长");
                } else {
                    mTvTip.setText("");
                }
            }
        });

        // The first request uses the empty class id; getParentListSuccess then fixes mCla_id and
        // the title from the first parent returned.
        mPaidMonitorParentPresenter.getList(mCla_id);
    }

    @OnClick({R.id.common_back, R.id.common_right, R.id.common_title, R.id.tv_paid_monitor_parent_all,
            R.id.rtv_paid_monitor_parent_submit})
    public void viewOnclick(View view) {
        // Single handler for the five views wired in the binding class; back closes the screen,
        // and the right title text opens the payment record screen.
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.common_right:
                startActivity(new Intent(this, PaidMonitorRecordActivity.class));
                break;
            // The class picker opens only after a non-empty class list has arrived; otherwise a
            // warning tip is shown.
            case R.id.common_title:
                if (mListCla.size() > 0) {
                    showClassDialog();
                } else {
                    TipDialog.show(this, "暂无班级列表", TipDialog.TYPE.WARNING);
                }
                break;
            case R.id.tv_paid_monitor_parent_all:
                // Acts as a toggle. If every parent is already selected, the set is replaced with
                // an empty list. Otherwise it is replaced with the id of every parent in mList, so
                // a partial selection becomes a full one.
                if (mList.size() == mAdapter.getSelectSet().size()) {
                    mTvAll.setSelected(false);
                    mAdapter.refreshSet(new ArrayList<>());
                } else {
                    mTvAll.setSelected(true);
                    List<String> stringList = Stream.of(mList).map(
                            PaidMonitorParentBean::getId).toList();
                    mAdapter.refreshSet(stringList);
                }
                break;
            case R.id.rtv_paid_monitor_parent_submit:
                submitData();
                break;
        }
    }

    //支付
    private void submitData() {
        // The select set holds parent ids. An empty selection stops here with a warning, and
        // otherwise the ids go to the pay screen under the "parent_list" extra.
        ArrayList<String> stringSet = mAdapter.getSelectSet();
        if (stringSet.size() == 0) {
            TipDialog.show(this, "请选择家长", TipDialog.TYPE.WARNING);
            return;
        }
        Intent intent = new Intent(this, PaidMonitorPayActivity.class);
        intent.putStringArrayListExtra("parent_list", stringSet);
        startActivity(intent);
    }

    /**
     * 班级列表
     * @param response
     */
    @Override
    public void getListSuccess(Response<List<SchoolClassBean>> response) {
        // Appends rather than replaces, and null data leaves the list unchanged.
        if (response.getData() != null) {
            mListCla.addAll(response.getData());
        }
    }

    @Override
    public void getListFail(ApiException e) {

    }

    /**
     * 家长列表
     * @param response
     */
    @Override
    public void getParentListSuccess(Response<List<PaidMonitorParentBean>> response) {
        // Cleared first so the previous class's parents vanish even when the new response is
        // empty.
        mList.clear();
        if (response.getData() != null && response.getData().size() > 0) {
            mList.addAll(response.getData());
            // The class shown is taken from the first parent, which is how the initial request
            // with an empty id settles on a class id and title.
            PaidMonitorParentBean bean = mList.get(0);
            mCla_id = bean.getClass_id();
            mTvTitle.setText(bean.getClass_name());
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "暂无家长数据");
        }
    }

    @Override
    public void getParentListFail(ApiException e) {
        // On failure the list is emptied and the error message is shown in the empty state.
        mList.clear();
        showStateLayout(false, e.getMsg());
    }

    // Because mList is changed in place, the adapter is notified first. The layout then shows
    // content when ishow is true, or the empty state with tip when it is false. The null checks
    // allow calls before the views or adapter are set.
    private void showStateLayout(boolean ishow, String tip) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (mStatefulLayout != null) {
            if (ishow) {
                mStatefulLayout.showContent();
            } else {
                mStatefulLayout.showEmpty(tip);
            }
        }
    }

    /**
     * 班级列表
     */
    private void showClassDialog() {
        // Captured by the inner listeners below so both the close button and an item click can
        // dismiss it.
        BottomDialogFragment bottomDialog = new BottomDialogFragment();

        bottomDialog.setFragmentManager(getSupportFragmentManager());

        bottomDialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tvTitle = v.findViewById(R.id.rv_dialog_select_title);
                TextView tvClose = v.findViewById(R.id.rv_dialog_select_close);
                RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.rv_dialog_select_list);

                tvTitle.setText("请选择班级");
                tvClose.setVisibility(View.VISIBLE);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (bottomDialog != null) {
                            bottomDialog.dismissDialogFragment();
                        }
                    }
                });

                recyclerView.setLayoutManager(new LinearLayoutManager(PaidMonitorParentActivity.this));

                // The adapter reads the same mListCla list and receives the current class id.
                SchoolClassDialogAdapter dialogAdapter = new SchoolClassDialogAdapter(R.layout.school_class_dialog_item, mListCla, mCla_id);

                dialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Bounds check against mListCla before reading the clicked class.
                        if (mListCla.size() > position) {
                            SchoolClassBean bean = mListCla.get(position);

                            if (bottomDialog != null) {
                                bottomDialog.dismissDialogFragment();
                            }

                            // Picking the current class only closes the dialog. A different class
                            // updates the id and title, shows loading, clears the selection, the
                            // "all" marker and the tip, and then requests that class's parents.
                            if (!bean.getId().equals(mCla_id)) {
                                mCla_id = bean.getId();
                                mTvTitle.setText(bean.getClass_name());
                                //刷新数据
                                if (bottomDialog != null) {
                                    bottomDialog.dismissDialogFragment();
                                }
                                mStatefulLayout.showLoading();
                                mAdapter.clearSet();
                                mTvAll.setSelected(false);
                                mTvTip.setText("");
                                mPaidMonitorParentPresenter.getList(mCla_id);
                            }
                        }
                    }
                });

                recyclerView.setAdapter(dialogAdapter);
            }
        });

        bottomDialog.setLayoutRes(R.layout.rv_dialog_select);  //底部dialog
        bottomDialog.setDimAmount(0.5f);  //阴影 0-1（1为纯黑）
        bottomDialog.setTag("BottomDialog");
        bottomDialog.setCancelOutside(false);  //点击外部不可以取消dialog
        // Two thirds of the screen height, multiplied before dividing so integer division loses
        // less; a 1920 px screen gives 1280 px.
        bottomDialog.setHeight(ScreenUtils.getScreenHeight() * 2 / 3);  //高度
        bottomDialog.show();
    }

}
