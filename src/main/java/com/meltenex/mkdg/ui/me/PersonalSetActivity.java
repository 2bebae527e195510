/*
 * Settings screen for the signed-in user. init reads the installed version name and asks the
 * presenter for the latest version; getVersionSuccess compares the two and sets mIsNeedUpdate and
 * the version label. onResume mirrors the notification permission and channel state in the switch.
 * viewOnclick routes each row to another screen, a dialog, logout or account cancellation. Tapping
 * the version row asks for storage permissions and then runs an update check through
 * CustomUpdateParser. Logout, the reboot row and a successful account cancellation all run the
 * same sequence: finish every activity, log the user out, open login, finish this screen.
 */
package com.meltenex.mkdg.ui.me;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.data.SPUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.me.NewVersionBean;
import com.meltenex.mkdg.bean.result.me.UpdateNewVersionBean;
import com.meltenex.mkdg.bean.result.user.MeUserInfoBean;
import com.meltenex.mkdg.common.UserManager;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.PrivacyActivity;
import com.meltenex.mkdg.ui.me.pv.presenter.PersonalSetPresenter;
import com.meltenex.mkdg.ui.me.pv.view.PersonalSetView;
import com.meltenex.mkdg.ui.user.LoginActivity;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.v3.MessageDialog;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDialogButtonClickListener;
import com.meltenex.mkdg.utils.dialog.v3.utils.VBaseDialog;
import com.meltenex.mkdg.utils.notify.NotificationUtils;
import com.meltenex.mkdg.utils.permission.SoulPermission;
import com.meltenex.mkdg.utils.permission.bean.Permission;
import com.meltenex.mkdg.utils.permission.bean.Permissions;
import com.meltenex.mkdg.utils.permission.callbcak.CheckRequestPermissionsListener;
import com.meltenex.mkdg.utils.permission.util.UtilsWithPermission;
import com.meltenex.mkdg.utils.update.XUpdate;
import com.meltenex.mkdg.utils.update.entity.UpdateEntity;
import com.meltenex.mkdg.utils.update.proxy.IUpdateParser;

@CreatePresenter(presenter = PersonalSetPresenter.class)
public class PersonalSetActivity extends BaseMvpActivity<PersonalSetPresenter> implements PersonalSetView {

    @BindView(R.id.common_title)
    TextView mTvTitle;

    @BindView(R.id.iv_account_protect_switch)
    ImageView mIvSwitch;

    @BindView(R.id.tv_personal_set_version)
    TextView mTvVersion;

    private PersonalSetPresenter mPersonalSetPresenter;

    /**
     * This is set in init before getVersion is called. getVersionSuccess and the parser call
     * equals on it, so it must be assigned before either runs.
     */
    private String mAppVersionName;
    /**
     * Set to true by getVersionSuccess or by the parser when versions differ; no shown code sets
     * it back to false. Until it is true, tapping the version row starts no update check.
     */
    private boolean mIsNeedUpdate = false;
    private String mNewVersionUrl = "";

    private Dialog securityDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_set;
    }

    @Override
    public void init() {
        mTvTitle.setText("设置");

        // This must happen before getVersion, so that the version callback has a value to compare
        // against.
        mAppVersionName = AppUtils.getAppVersionName();

        mPersonalSetPresenter = getPresenter();
        mPersonalSetPresenter.getVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The switch first takes the app-level permission state. On API 26 and above with
        // permission on, the "default" channel state overrides it. Example: permission on but
        // channel off leaves the switch unselected.
        mIvSwitch.setSelected(NotificationUtils.isNotificationEnabled(this));
        //Android 8.0以上版本，即使APP通知权限开启，但如果APP的"Default"通知通道被关闭，依然无法弹出通知
        if (NotificationUtils.isNotificationEnabled(this) && Build.VERSION.SDK_INT >= 26) {
            mIvSwitch.setSelected(NotificationUtils.checkNotificationsChannelEnabled(this, "default"));
        }

    }

    /**
     * 提示对话框
     *
     * @param message 提示内容
     */
    private void showSecurityDialog(String message) {
        // The back key and outside touches are disabled, so only the two buttons close this
        // dialog. Each call creates a new Dialog and overwrites this field.
        securityDialog = new Dialog(this, R.style.dialog_center);
        securityDialog.setCancelable(false);
        securityDialog.setCanceledOnTouchOutside(false);

        View view = View.inflate(this, R.layout.dialog_sercurity, null);
        TextView tv_msgnotice = (TextView) view.findViewById(R.id.sercurity_tv_msgnotice);
        TextView tv_cancel = (TextView) view.findViewById(R.id.sercurity_tv_cancel);
        TextView tv_positive = (TextView) view.findViewById(R.id.sercurity_tv_positive);

        tv_msgnotice.setHighlightColor(Color.parseColor("#00ffffff"));
        tv_msgnotice.setText(message);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityDialog.dismiss();
                // Both buttons set the "user_is_read_perssion" preference to true; only the
                // positive button also opens the notification settings.
                SPUtils.putBoolean(SPUtils.getDefaultSharedPreferences(), "user_is_read_perssion", true);
            }
        });
        tv_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityDialog.dismiss();
                SPUtils.putBoolean(SPUtils.getDefaultSharedPreferences(), "user_is_read_perssion", true);
                NotificationUtils.toNotificationSetting(getApplicationContext());
            }
        });
        securityDialog.setContentView(view);
        securityDialog.show();
    }

    @OnClick({R.id.tvhelper, R.id.userprivate, R.id.updatephone, R.id.usercancel, R.id.common_back, R.id.reboot, R.id.tv_personal_set_about_us, R.id.tv_personal_set_account_protect, R.id.tv_personal_set_set_pwd, R.id.iv_account_protect_switch, R.id.tv_personal_set_logout, R.id.ll_personal_set_service_phone, R.id.ll_personal_set_version})
    public void viewOnclick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.tv_personal_set_set_pwd:
                Intent intentSetPwd = new Intent(this, SetPwdActivity.class);
                intentSetPwd.putExtra("intent_type", "set");
                startActivity(intentSetPwd);
                break;
            case R.id.tv_personal_set_about_us:
                startActivity(new Intent(this, AboutAsActivity.class));
                break;
            case R.id.tv_personal_set_account_protect:
                startActivity(new Intent(this, AccountProtectActivity.class));
                break;
            case R.id.ll_personal_set_version:
                checkNewVersion();
                break;
            case R.id.iv_account_protect_switch:
                // A click only ever clears the switch. onResume sets its state again when the user
                // returns from the settings screens.
                if (mIvSwitch.isSelected()) {
                    mIvSwitch.setSelected(false);
                }

                // This check and the channel check below are independent, so both dialogs can
                // appear from one click.
                if (!NotificationUtils.isNotificationEnabled(this)) {
                    showSecurityDialog("当前app未开通通知权限，可能会影响到App的正常使用，请点击确定按钮前往设置打开通知权限");
                }

                //Android 8.0以上版本，即使APP通知权限开启，但如果APP的"Default"通知通道被关闭，依然无法弹出通知
                if (Build.VERSION.SDK_INT >= 26) {
                    new NotificationUtils(this);
                    if (!NotificationUtils.checkNotificationsChannelEnabled(this, "default")) {
                        showSecurityDialog("请在通知设置-开启通知并将Default_Channel并设置成打开状态，才能正常收到通知");
                    }
                }
                break;
            case R.id.tv_personal_set_logout:
                MessageDialog.show(this, "提示", "是否确定退出登录", "确定", "取消").setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(VBaseDialog baseDialog, View v) {
                        // The order is: close all screens, clear the user, then start login and
                        // finish this screen.
                        ActivityUtils.getManager().finishAllActivity();
                        UserManager.userLogout();
                        startActivity(new Intent(PersonalSetActivity.this, LoginActivity.class));
                        finish();
                        return false;
                    }
                });
                break;
            case R.id.reboot:
                // Same sequence as the confirmed logout above, but with no confirmation dialog.
                ActivityUtils.getManager().finishAllActivity();
                UserManager.userLogout();
                startActivity(new Intent(PersonalSetActivity.this, LoginActivity.class));
                finish();
                break;
            case R.id.ll_personal_set_service_phone:
                callServicePhoneDialog();
                break;
            case R.id.usercancel:
                MessageDialog.show(this, "提示", "是否确定注销账号", "确定", "取消").setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(VBaseDialog baseDialog, View v) {
                        // The request goes through the presenter; on success getusercancelSuccess
                        // runs the logout sequence.
                        mPersonalSetPresenter.usercancel();
                        return false;
                    }
                });
                break;
            case R.id.updatephone:
                startActivity(new Intent(PersonalSetActivity.this, UpdatePhoneActivity.class));
                break;
            case R.id.tvhelper:
                startActivity(new Intent(PersonalSetActivity.this, AboutAsActivity.class).putExtra("name", "helper"));
                break;
            case R.id.userprivate:
                startActivity(new Intent(PersonalSetActivity.this, PrivacyActivity.class));
                break;
            default:
                break;
        }
    }

    private void checkNewVersion() {
        // Storage read and write permissions are requested first. The update runs only if all are
        // granted and mIsNeedUpdate is already true; a denial shows a warning tip.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        if (mIsNeedUpdate && mIsNeedUpdate) {
                            // CustomUpdateParser turns the server's JSON into the UpdateEntity
                            // that drives the update flow.
                            XUpdate.newBuild(PersonalSetActivity.this).updateUrl("http://update.example/api/teacher/version").updateParser(new CustomUpdateParser()).update();
                        }
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        TipDialog.show(PersonalSetActivity.this, "请开启权限", TipDialog.TYPE.WARNING);
                    }
                });
    }

    @Override
    public void getVersionSuccess(Response<NewVersionBean> response) {
        // When the response has no data, the label and mIsNeedUpdate stay unchanged.
        if (response.getData() != null) {
            NewVersionBean data = response.getData();
            String version = data.getVersion();
            // This is an exact string comparison. Example: local "1.2" against server "1.2.0"
            // counts as different and marks an update.
            if (mAppVersionName.equals(version)) {
                mTvVersion.setText("已是最新版本");
            } else {
                mTvVersion.setText("有新版本");
                mIsNeedUpdate = true;
                mNewVersionUrl = data.getUrl();
            }
        }
    }
    /**
     * The user-info callback does nothing on this screen.
     */
    @Override
    public void getInfoSuccess(Response<MeUserInfoBean> response) {
    }

    @Override
    public void getusercancelSuccess(Response<JSONObject> response) {
        // Same teardown as logout, run once the server has confirmed the cancellation.
        ActivityUtils.getManager().finishAllActivity();
        UserManager.userLogout();
        startActivity(new Intent(PersonalSetActivity.this, LoginActivity.class));
        finish();
    }

    private void callServicePhoneDialog() {
        final String PHONE = "000-00000000";
        MessageDialog.show(this, "客服电话", PHONE, "拨打", "取消").setOnOkButtonClickListener(new VOnDialogButtonClickListener() {
            @Override
            public boolean onClick(VBaseDialog baseDialog, View v) {
                // The call is placed only after the user taps the dial button in the dialog.
                UtilsWithPermission.makeCall(PersonalSetActivity.this, PHONE);
                return false;
            }
        }).show();
    }

    /**
     * This is an inner class, so it reads the activity's mAppVersionName and can set its
     * mIsNeedUpdate.
     */
    public class CustomUpdateParser implements IUpdateParser {
        @Override
        public UpdateEntity parseJson(String json) throws Exception {
            Logger.d("自定义的版本解析器--->" + json);
            try {
                UpdateNewVersionBean updateNewVersionBean = JsonUtil.fromJson(json, UpdateNewVersionBean.class);
                // Only a response with code "200" and non-null data produces an entity; anything
                // else returns null. A null code throws inside the try block and is caught, which
                // also yields null.
                if (updateNewVersionBean != null && updateNewVersionBean.getCode().equals("200") && updateNewVersionBean.getData() != null) {
                    UpdateNewVersionBean.DataBean data = updateNewVersionBean.getData();
                    // This can only turn the flag on; matching versions leave any earlier true
                    // value in place.
                    if (!mAppVersionName.equals(data.getVersion())) {
                        mIsNeedUpdate = true;
                    }
                    // Only the exact string "2" marks a forced update; any other value, including
                    // null, gives false without throwing.
                    boolean isForce = "2".equals(updateNewVersionBean.getData().getIs_force());
                    // The entity is always marked as not ignorable, and its size is given as zero.
                    return new UpdateEntity()
                            .setHasUpdate(mIsNeedUpdate)
                            .setForce(isForce)
                            .setIsIgnorable(false)
                            .setVersionCode(data.getVersion_code())
                            .setVersionName(data.getVersion())
                            .setUpdateContent(data.getExplain())
                            .setDownloadUrl(data.getUrl())
                            .setSize(0L);
                }
            } catch (Exception e) {
                // Any parse or access failure is logged, and null is returned instead of an
                // entity.
                e.printStackTrace();
                return null;
            }
            return null;
        }
    }
}
