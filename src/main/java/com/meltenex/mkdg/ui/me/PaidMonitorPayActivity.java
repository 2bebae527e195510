/*
 * Takes the parent ids passed in, loads their details and the available packages, and lets the
 * user pay for one package. Picking a package asks the server for the amount, and confirm needs
 * both a package and that amount before the pay sheet opens. The chosen method then places an
 * order with the same ids and package. The reply either starts AliPayActivity with the order
 * string or sends a payment request through the WXAPI. mIds, mPackage_id and mPayMoney carry the
 * choice between these callbacks.
 */
package com.meltenex.mkdg.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.me.PaidMonitorPackageBean;
import com.meltenex.mkdg.bean.result.me.PaidMonitorParentBean;
import com.meltenex.mkdg.bean.result.me.PaidMonitorPayBean;
import com.meltenex.mkdg.bean.result.me.PayMonitorCalculationBean;
import com.meltenex.mkdg.common.AppDataProvider;
import com.meltenex.mkdg.common.Constant;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.alipay.AliPayActivity;
import com.meltenex.mkdg.ui.me.adapter.PaidMonitorPackageAdapter;
import com.meltenex.mkdg.ui.me.adapter.PaidMonitorPayParentAdapter;
import com.meltenex.mkdg.ui.me.adapter.listener.PaidMonitorPackageListener;
import com.meltenex.mkdg.ui.me.pv.presenter.PaidMonitorPayPresenter;
import com.meltenex.mkdg.ui.me.pv.view.PaidMonitorPayView;
import com.meltenex.mkdg.utils.dialog.pay.PayBottomFragment;
import com.meltenex.mkdg.utils.dialog.pay.PayDialogListener;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 监控缴费：选中的家长（"parent_list"）选一个套餐，算出金额后用支付宝或微信支付。
 * 支付结果由 AliPayActivity / WXPayEntryActivity 处理（类型 "paid_monitor"）。
 */
@CreatePresenter(presenter = PaidMonitorPayPresenter.class)
public class PaidMonitorPayActivity extends BaseMvpActivity<PaidMonitorPayPresenter> implements PaidMonitorPayView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.sfl_paid_monitor_pay)
    StatefulLayout mStatefulLayout;
    @BindView(R.id.rv_paid_monitor_pay_parent)
    RecyclerView mRvParent;
    @BindView(R.id.rv_paid_monitor_pay_package)
    RecyclerView mRvPackage;
    @BindView(R.id.tv_paid_monitor_pay_money)
    TextView mTvMoney;

    private PaidMonitorPayPresenter mPaidMonitorPayPresenter;
    private PaidMonitorPayParentAdapter mAdapterParent;
    private PaidMonitorPackageAdapter mAdapterPackage;
    /**
     * Both lists are held by their adapters and refilled in place.
     */
    private List<PaidMonitorParentBean> mListParent = new ArrayList<>();
    private List<PaidMonitorPackageBean> mListPackage = new ArrayList<>();

    /**
     * Parent ids joined with commas, e.g. "3,7"; every request of this screen sends it.
     */
    private String mIds = "";
    /**
     * Empty until a package is tapped; confirm refuses to go on while it is blank.
     */
    private String mPackage_id = "";
    //计算出的金额，未计算时为空
    private String mPayMoney = "";
    /**
     * True only after the first load succeeds; getPayDataFail uses it to choose between a tip and
     * the empty view.
     */
    private boolean mIsLoaded = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_paid_monitor_pay;
    }

    @Override
    public void init() {
        mStatefulLayout.showLoading();
        mTvTitle.setText("监控缴费");
        mPaidMonitorPayPresenter = getPresenter();

        ArrayList<String> parentList = getIntent().getStringArrayListExtra("parent_list");
        // Without the extra, mIds stays empty, and that empty string is still sent with every
        // request.
        if (parentList != null) {
            mIds = TextUtils.join(",", parentList);
        }

        mRvParent.setLayoutManager(new LinearLayoutManager(this));
        mAdapterParent = new PaidMonitorPayParentAdapter(R.layout.paid_monitor_pay_parent_item, mListParent);
        mRvParent.setAdapter(mAdapterParent);

        // Packages are laid out three to a row.
        mRvPackage.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapterPackage = new PaidMonitorPackageAdapter(R.layout.paid_monitor_pay_package_item, mListPackage);
        mAdapterPackage.setPaidMonitorPackageListener(new PaidMonitorPackageListener() {
            @Override
            public void selectItme(PaidMonitorPackageBean item) {
                // A new package clears the old amount until the server has computed the new one.
                mPackage_id = item.getId();
                mPayMoney = "";
                mTvMoney.setText("");
                WaitDialog.show(PaidMonitorPayActivity.this, "正在计算...");
                // The reply comes back through calculationSuccess or calculationFail.
                mPaidMonitorPayPresenter.calculationMoney(mIds, mPackage_id);
            }
        });
        mRvPackage.setAdapter(mAdapterPackage);

        mPaidMonitorPayPresenter.getPayData(mIds);
    }

    @OnClick({R.id.common_back, R.id.rtv_paid_monitor_pay_submit})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.rtv_paid_monitor_pay_submit:
                // Checked in this order: no package gives one warning, and a package without an
                // amount (calculation pending or failed) gives the other.
                if (StringUtils.isBlank(mPackage_id)) {
                    TipDialog.show(this, "请选择套餐", TipDialog.TYPE.WARNING);
                    return;
                }
                if (StringUtils.isBlank(mPayMoney)) {
                    TipDialog.show(this, "计算金额出错，请重新选择套餐", TipDialog.TYPE.WARNING);
                    return;
                }
                showPayDialog();
                break;
        }
    }

    private void showPayDialog() {
        PayBottomFragment payBottomFragment = new PayBottomFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_type", "监控缴费");
        // The sheet is given the last computed amount; the order requests below send only the ids
        // and the package id.
        bundle.putString("real_pay_money", mPayMoney);
        payBottomFragment.setArguments(bundle);
        payBottomFragment.setPayDialogListener(new PayDialogListener() {
            @Override
            public void payCancel() {
            }

            @Override
            public void payNextAli() {
                // payALiSuccess dismisses this dialog before starting the pay screen.
                WaitDialog.show(PaidMonitorPayActivity.this, "正在下单...");
                mPaidMonitorPayPresenter.payALiOrder(mIds, mPackage_id);
            }

            @Override
            public void payNextW() {
                WaitDialog.show(PaidMonitorPayActivity.this, "正在下单...");
                mPaidMonitorPayPresenter.payW(mIds, mPackage_id);
            }
        });
        payBottomFragment.show(getSupportFragmentManager(), "PayBottomFragment");
    }

    @Override
    public void getPayDataSuccess(Response<PaidMonitorPayBean> response) {
        // Both lists are cleared first so a reload does not duplicate rows.
        mListParent.clear();
        mListPackage.clear();
        if (response.getData() != null) {
            mListParent.addAll(response.getData().getParent_list());
            mListPackage.addAll(response.getData().getPackage_list());
            // Set only on a non-null answer, so after a null first answer later failures still go
            // to the empty view.
            mIsLoaded = true;
            mAdapterParent.notifyDataSetChanged();
            mAdapterPackage.notifyDataSetChanged();
            mStatefulLayout.showContent();
        } else {
            mStatefulLayout.showEmpty("暂无缴费信息");
        }
    }

    @Override
    public void getPayDataFail(ApiException e) {
        // The presenter also reports failed orders here; once the page is shown they only get a tip.
        if (mIsLoaded) {
            TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
        } else if (mStatefulLayout != null) {
            mStatefulLayout.showEmpty(e.getMsg());
        }
    }

    @Override
    public void calculationSuccess(Response<PayMonitorCalculationBean> response) {
        // Closes the 正在计算 dialog opened in selectItme.
        WaitDialog.dismiss();
        // A blank amount is treated as a failure; mPayMoney then stays empty from the selection,
        // so confirm is blocked.
        if (response.getData() != null && StringUtils.isNotBlank(response.getData().getPay_amount())) {
            mPayMoney = response.getData().getPay_amount();
            // For example, an amount of 30.00 shows as ¥30.00.
            mTvMoney.setText("¥" + mPayMoney);
        } else {
            TipDialog.show(this, "计算金额出错", TipDialog.TYPE.WARNING);
        }
    }

    @Override
    public void calculationFail(ApiException e) {
        // mPayMoney stays empty after this, so the user must pick a package again to pay.
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }

    @Override
    public void payALiSuccess(Response<String> response) {
        WaitDialog.dismiss();
        Intent intent = new Intent(this, AliPayActivity.class);
        // The server's order string goes to AliPayActivity as is.
        intent.putExtra("orderInfo", response.getData());
        intent.putExtra("pay_type", "paid_monitor");
        startActivity(intent);
    }

    @Override
    public void payWSuccess(Response<String> response) {
        // A reply that cannot be turned into a PayReq stops here with an error tip.
        PayReq req = AppDataProvider.getWchatPayReq(response.getData());
        if (req == null) {
            TipDialog.show(this, "支付参数错误", TipDialog.TYPE.ERROR);
            return;
        }
        // The API object is made and registered with the app id on each payment, before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constant.PAYWCHATID);
        api.registerApp(Constant.PAYWCHATID);
        // WXPayEntryActivity reads this type to finish the pay screens and open the records.
        AppDataProvider.cacheSpWchatType("paid_monitor", "");
        WaitDialog.dismiss();
        // sendReq returning false is reported as the app not being installed.
        if (!api.sendReq(req)) {
            TipDialog.show(this, "请先安装微信", TipDialog.TYPE.WARNING);
        }
    }

    @Override
    public void payFail(ApiException e) {
        // Order failures reported here leave the selection in place for another try.
        TipDialog.show(this, e.getMsg(), TipDialog.TYPE.ERROR);
    }
}
