/*
 * Shows the account-protection screen: a toggle image for the protection status and a list of
 * login devices, each of which can be deleted. init sets up the list and asks the presenter for
 * data. The presenter answers through the AccountProtectView callbacks, which refill the shared
 * mList and switch the StatefulLayout between content and an empty message. Toggling or deleting
 * first opens a wait dialog and then calls the presenter. The success and fail callbacks show a
 * tip dialog, and a delete success also refetches the whole list.
 */
package com.meltenex.mkdg.ui.me;

import android.view.LayoutInflater;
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
import com.meltenex.mkdg.bean.result.me.AccountProtectBean;
import com.meltenex.mkdg.bean.result.me.LoginDeviceBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.me.adapter.LoginDeviceAdapter;
import com.meltenex.mkdg.ui.me.pv.presenter.AccountProtectPresenter;
import com.meltenex.mkdg.ui.me.pv.view.AccountProtectView;
import com.meltenex.mkdg.utils.dialog.v3.MessageDialog;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.WaitDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDialogButtonClickListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = AccountProtectPresenter.class)
public class AccountProtectActivity extends BaseMvpActivity<AccountProtectPresenter> implements AccountProtectView {


    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.iv_account_protect_switch)
    ImageView mIvSwitch;
    @BindView(R.id.rv_account_protect_device)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_account_protect)
    StatefulLayout mStatefulLayout;

    private AccountProtectPresenter mAccountProtectPresenter;
    private LoginDeviceAdapter mAdapter;

    /**
     * Backing list owned by this activity and shared with the adapter, so callbacks change it in
     * place and then notify the adapter instead of replacing it.
     */
    private List<LoginDeviceBean> mList = new ArrayList<>();


    @Override
    public void init() {
        // Loading stays visible until getInfoSuccess or getInfoFail replaces it through
        // showStateLayout.
        mStatefulLayout.showLoading();
        mAccountProtectPresenter = getPresenter();
        mTvTitle.setText("账号保护");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LoginDeviceAdapter(R.layout.login_device_item,mList);
        View dataEmpty = LayoutInflater.from(this).inflate(R.layout.common_data_empty, null);
        mAdapter.setEmptyView(dataEmpty);
        mRecyclerView.setAdapter(mAdapter);

        mAccountProtectPresenter.getInfo();

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Skips positions outside mList so that get cannot throw; with 2 items, position 2
                // is ignored.
                if(mList.size() > position){

                    if(view.getId() == R.id.login_device_item_del){
                        showMessageDialog(mList.get(position).getId());
                    }



                }
            }
        });
    }

    private void showMessageDialog(final String id) {
        // The delete request goes to the presenter only after the user confirms; the id is final
        // so the dialog callback can send it.
        MessageDialog.show(this,"提示","是否确定删除","确定","取消").setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
            @Override
            public boolean onClick(VBaseDialog baseDialog, View v) {
                WaitDialog.show(AccountProtectActivity.this,"正在请求...");
                mAccountProtectPresenter.delData(id);
                return false;
            }
        });
    }

    @OnClick({R.id.common_back, R.id.iv_account_protect_switch})
    public void viewOnclick(View view){
        switch (view.getId()){

            case R.id.common_back:
                finish();
                break;
            case R.id.iv_account_protect_switch:

                //修改保护状态
                WaitDialog.show(this,"正在请求...");
                mAccountProtectPresenter.updateData();


                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_account_protect;
    }


    @Override
    public void getInfoSuccess(Response<AccountProtectBean> response) {

        mList.clear();

        if(response.getData() != null){

            AccountProtectBean bean = response.getData();

            // The switch is selected only when the server's protect_status equals "1"; any other
            // value leaves it unselected.
            mIvSwitch.setSelected(StringUtils.equals("1",bean.getProtect_status()));

            mList.addAll(bean.getList());
            // Content is shown even when the device list is empty, because the adapter's empty
            // view covers that case; the state layout's empty message is kept for a missing
            // payload or a failure.
            showStateLayout(true,"");
        }else{
            showStateLayout(false,"获取失败");
        }




    }

    @Override
    public void getInfoFail(ApiException e) {
        showStateLayout(false,e.getMsg());
    }

    @Override
    public void updateSuccess(Response<Object> response) {
        // Flips the switch locally rather than refetching, so its shown state assumes the server
        // applied exactly one toggle.
        mIvSwitch.setSelected(!mIvSwitch.isSelected());
        TipDialog.show(this,response.getMsg(),TipDialog.TYPE.SUCCESS);
    }

    @Override
    public void updateFail(ApiException e) {
        TipDialog.show(this,e.getMsg(),TipDialog.TYPE.WARNING);
    }

    @Override
    public void delSuccess(Response<Object> response) {

        //刷新列表
        mAccountProtectPresenter.getInfo();
        TipDialog.show(this,response.getMsg(),TipDialog.TYPE.SUCCESS);
    }

    @Override
    public void delFail(ApiException e) {

        TipDialog.show(this,e.getMsg(),TipDialog.TYPE.WARNING);
    }

    /**
     * Notifies the adapter first so the rows match mList, then shows content when notEmpty is true
     * or the empty state with msg otherwise. The null checks let it run safely after the views are
     * unbound.
     */
    private void showStateLayout(boolean notEmpty,String msg){

        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }

        if(mStatefulLayout != null){

            if(notEmpty){
                mStatefulLayout.showContent();
            }else{
                mStatefulLayout.showEmpty(msg);
            }
        }
    }
}
