/*
 * Shows the detail of one payment record, fetched by the id passed in the "info_id" intent extra.
 * init puts the stateful layout into its loading state, attaches an adapter over mList, and only
 * then asks the presenter for the record. The presenter answers with getInfoSuccess or
 * getInfoFail. Success fills the text fields and the voucher image and refills mList. Both
 * callbacks end in showStateLayout, which refreshes the adapter and takes the layout out of
 * loading.
 */
package com.meltenex.mkdg.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.me.PaidMonitorRecordInfoBean;
import com.meltenex.mkdg.bean.result.me.PaidMonitorRecordStuParentBean;
import com.meltenex.mkdg.ui.me.adapter.PaidMonitorRecordStuParentAdapter;
import com.meltenex.mkdg.ui.me.pv.presenter.PaidMonitorRecordInfoPresenter;
import com.meltenex.mkdg.ui.me.pv.view.PaidMonitorRecordInfoView;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = PaidMonitorRecordInfoPresenter.class)
public class PaidMonitorRecordInfoActivity extends BaseMvpActivity<PaidMonitorRecordInfoPresenter> implements PaidMonitorRecordInfoView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.tv_paid_monitor_record_info_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_paid_monitor_record_info_pay_amount)
    TextView mTvPayAmount;
    @BindView(R.id.tv_paid_monitor_record_info_month)
    TextView mTvMonth;
    @BindView(R.id.tv_paid_monitor_record_info_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_paid_monitor_record_info_cla_name)
    TextView mTvClaName;
    @BindView(R.id.tv_paid_monitor_record_info_pay_type)
    TextView mTvPayType;
    @BindView(R.id.iv_paid_monitor_record_info_voucher_seal)
    ImageView mIvVoucherSeal;

    @BindView(R.id.rv_paid_monitor_record_info)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_paid_monitor_record_info)
    StatefulLayout mStatefulLayout;

    private PaidMonitorRecordStuParentAdapter mAdapter;
    /**
     * This list is handed to the adapter in init and is later refilled in place with clear and
     * addAll, followed by notifyDataSetChanged.
     */
    private List<PaidMonitorRecordStuParentBean> mList = new ArrayList<>();

    private PaidMonitorRecordInfoPresenter mPaidMonitorRecordInfoPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_paid_monitor_record_info;
    }

    @Override
    public void init() {
        // Loading stays visible until showStateLayout runs from one of the two presenter
        // callbacks.
        mStatefulLayout.showLoading();
        mTvTitle.setText("缴费详情");

        mPaidMonitorRecordInfoPresenter = getPresenter();

        // If the extra is absent this is null, and it is passed to the presenter unchanged.
        String id = getIntent().getStringExtra("info_id");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set up before the request is sent, so a callback always finds mAdapter
        // already assigned.
        mAdapter = new PaidMonitorRecordStuParentAdapter(R.layout.paid_monitor_record_info_parent_item, mList);
        mRecyclerView.setAdapter(mAdapter);

        mPaidMonitorRecordInfoPresenter.getInfo(id);
    }

    @Override
    public void getInfoSuccess(PaidMonitorRecordInfoBean paidMonitorRecordInfoBean) {
        mTvOrderNo.setText(paidMonitorRecordInfoBean.getOut_trade_no());
        mTvPayAmount.setText(paidMonitorRecordInfoBean.getPay_amount());
        mTvMonth.setText(paidMonitorRecordInfoBean.getMonth());
        mTvPayTime.setText(paidMonitorRecordInfoBean.getPay_time());
        mTvClaName.setText(paidMonitorRecordInfoBean.getClass_name());
        mTvPayType.setText(paidMonitorRecordInfoBean.getPay_type());

        GlideUtil.showImgImageViewNotNull(this, paidMonitorRecordInfoBean.getVoucher_seal(), mIvVoucherSeal, R.mipmap.ic_v_default);

        // The list is cleared before adding, so a repeated success callback replaces the rows
        // instead of duplicating them.
        mList.clear();
        mList.addAll(paidMonitorRecordInfoBean.getStudent_parent());

        // Success passes an empty message; only the failure path forwards the presenter's message
        // text.
        showStateLayout(true, "");
    }

    @Override
    public void getInfoFail(String msg) {
        showStateLayout(false, msg);
    }

    /**
     * The null checks matter because the binding's unbind sets the view fields to null, so a
     * callback that arrives afterwards skips those views instead of throwing.
     */
    private void showStateLayout(boolean state, String msg) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        if (mStatefulLayout != null) {
            mStatefulLayout.showStateLayout(state, msg);
        }
    }

    @OnClick({R.id.common_back})
    public void viewOnclick(View view) {
        // The back button is the only view bound to this handler.
        if (view.getId() == R.id.common_back) {
            finish();
        }
    }
}
