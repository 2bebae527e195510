/*
 * Fills each login-device row with the device name and vendor. It also registers the delete view
 * with addOnClickListener, so taps on it are reported through the adapter apart from taps on the
 * whole row.
 */
package com.meltenex.mkdg.ui.me.adapter;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.bean.result.me.LoginDeviceBean;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.brvah.BaseViewHolder;

import java.util.List;

public class LoginDeviceAdapter extends BaseQuickAdapter<LoginDeviceBean, BaseViewHolder> {

    public LoginDeviceAdapter(int layoutResId, List<LoginDeviceBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, LoginDeviceBean loginDeviceBean) {
        baseViewHolder.setText(R.id.login_device_item_name, loginDeviceBean.getDevice_name());
        baseViewHolder.setText(R.id.login_device_item_device_vendor, loginDeviceBean.getDevice_vendor());
        baseViewHolder.addOnClickListener(R.id.login_device_item_del);
    }
}
