/*
 * Hub screen of the work module. It shows a loading state, takes its title from the "title" extra
 * of the launching Intent, and asks WorkTabPresenter to check the group; the loading view stays
 * until getSuccess shows the content or getFail shows an empty state with the message. Every tile
 * tap is routed through viewOnclick to another screen. The three approval tiles all open
 * ApprovalActivity and differ only in the "type" extra, while the clock-on tile first goes through
 * a runtime permission request.
 */
package com.meltenex.mkdg.ui.work;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.ui.work.pv.presenter.WorkTabPresenter;
import com.meltenex.mkdg.ui.work.pv.view.WorkTabView;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.permission.SoulPermission;
import com.meltenex.mkdg.utils.permission.bean.Permission;
import com.meltenex.mkdg.utils.permission.bean.Permissions;
import com.meltenex.mkdg.utils.permission.callbcak.CheckRequestPermissionsListener;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

/**
 * 工作模块
 */
@CreatePresenter(presenter = WorkTabPresenter.class)
public class WorkActivity extends BaseMvpActivity<WorkTabPresenter> implements WorkTabView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    /**
     * Set to null by WorkActivity_ViewBinding.unbind, which is why getSuccess and getFail check it
     * before use.
     */
    @BindView(R.id.sfl_work)
    StatefulLayout mStatefulLayout;
    private WorkTabPresenter mWorkTabPresenter;

    @Override
    public void init() {
        // Loading is shown first so the screen stays in that state until one of the two view
        // callbacks replaces it.
        mStatefulLayout.showLoading();
        mWorkTabPresenter = getPresenter();
        // A launching Intent without a "title" extra yields null here.
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mWorkTabPresenter.checkGroup();
    }


    @OnClick({R.id.common_back, R.id.tv_work_make_me, R.id.tv_work_need_approval, R.id.tv_work_me_submit, R.id.tv_work_clock_on,
            R.id.tv_work_statistics, R.id.tv_work_leave, R.id.tv_work_travel, R.id.tv_work_go_out, R.id.tv_work_patch_card})
    public void viewOnclick(View view) {
        // Only ids listed in the @OnClick annotation reach this dispatcher, so the switch has no
        // default branch.
        switch (view.getId()) {
            case R.id.common_back:
                //返回
                finish();
                break;
            case R.id.tv_work_make_me:
                // The three approval tiles share ApprovalActivity, and only the "type" string
                // passed differs (make_me, need_me, me_submit). These values are therefore what
                // that screen receives to tell the cases apart.
                Intent in = new Intent(WorkActivity.this, ApprovalActivity.class);
                in.putExtra("type", "make_me");
                startActivity(in);
                break;
            case R.id.tv_work_need_approval:
                Intent intent = new Intent(WorkActivity.this, ApprovalActivity.class);
                intent.putExtra("type", "need_me");
                startActivity(intent);
                break;
            case R.id.tv_work_me_submit:
                Intent intent1 = new Intent(WorkActivity.this, ApprovalActivity.class);
                intent1.putExtra("type", "me_submit");
                startActivity(intent1);
                break;
            case R.id.tv_work_clock_on:
                //请求wifi权限
                requestWifiPermission();
                break;
            case R.id.tv_work_statistics:
                startActivity(new Intent(WorkActivity.this, WorkStatisticsActivity.class));
                break;
            case R.id.tv_work_leave:
                //请假
                startActivity(new Intent(WorkActivity.this, LeaveActivity.class));
                break;
            case R.id.tv_work_travel:
                //出差
                startActivity(new Intent(WorkActivity.this, TravelActivity.class));
                break;
            case R.id.tv_work_go_out:
                //外出
                startActivity(new Intent(WorkActivity.this, GoOutActivity.class));
                break;
            case R.id.tv_work_patch_card:
                startActivity(new Intent(WorkActivity.this,AttendanceSheetActivity.class));
                break;
        }
    }


    /**
     * 请求wifi权限
     */
    private void requestWifiPermission() {
        // Storage, Wi-Fi state and both location permissions are requested in one batch. The
        // listener opens ClockOnActivity from onAllPermissionOk and shows a warning TipDialog from
        // onPermissionDenied, so a refusal leaves the user on this screen.
        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION), new CheckRequestPermissionsListener() {
            @Override
            public void onAllPermissionOk(Permission[] allPermissions) {
                Intent intent = new Intent(WorkActivity.this, ClockOnActivity.class);
                startActivity(intent);
            }

            @Override
            public void onPermissionDenied(Permission[] refusedPermissions) {
                TipDialog.show(WorkActivity.this, "请开启权限", TipDialog.TYPE.WARNING);
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_work;
    }


    @Override
    public void getSuccess() {
        // The null check covers a presenter result that arrives after unbind has cleared the bound
        // views.
        if (mStatefulLayout != null) {
            mStatefulLayout.showContent();
        }
    }

    @Override
    public void getFail(String msg) {
        if (mStatefulLayout != null) {
            // The presenter's failure message becomes the empty-state text.
            mStatefulLayout.showEmpty(msg);
        }
    }
}
