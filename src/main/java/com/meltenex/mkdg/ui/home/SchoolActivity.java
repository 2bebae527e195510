/*
 * Shows the schools available to the user and lets them switch the active one. init puts the
 * layout into its loading state, attaches an adapter over mList and asks the presenter for the
 * list. The presenter answers through getListSuccess or getListFail, which refill mList and then
 * update both the adapter and the state layout. Choosing a school other than the stored one
 * overwrites the stored school keys and closes other screens. Once a success dialog is dismissed,
 * it opens HomeActivity and finishes this one.
 */
package com.meltenex.mkdg.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.home.SchoolBean;
import com.meltenex.mkdg.bean.result.user.LoginSchoolTokenBean;
import com.meltenex.mkdg.common.UserManager;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.HomeActivity;
import com.meltenex.mkdg.ui.home.adapter.SchoolAdapter;
import com.meltenex.mkdg.ui.home.pv.presenter.SchoolPresenter;
import com.meltenex.mkdg.ui.home.pv.view.SchoolView;
import com.meltenex.mkdg.utils.act.ActivityUtils;
import com.meltenex.mkdg.utils.dialog.v3.TipDialog;
import com.meltenex.mkdg.utils.dialog.v3.interfaces.VOnDismissListener;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.widght.brvah.BaseQuickAdapter;
import com.meltenex.mkdg.widght.statelayout.StatefulLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {SchoolPresenter.class})
public class SchoolActivity extends BaseMvpActivity<SchoolPresenter> implements SchoolView {

    @BindView(R.id.common_title)
    TextView mTvTitle;
    @BindView(R.id.rv_school)
    RecyclerView mRecyclerView;
    @BindView(R.id.sfl_school)
    StatefulLayout mStatefulLayout;

    private SchoolAdapter mAdapter;
    // Handed to the adapter and refilled in place by getListSuccess; item clicks read from it by
    // position.
    private List<SchoolBean> mList = new ArrayList<>();

    private SchoolPresenter mSchoolPresenter;


    @Override
    protected int getContentView() {
        return R.layout.activity_school;
    }

    @Override
    public void init() {

        // Stays in the loading state until showStateLayout reports the list result.
        mStatefulLayout.showLoading();

        mSchoolPresenter = getPresenter();
        mTvTitle.setText("学校列表");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SchoolAdapter(R.layout.school_item, mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Ignores positions outside the current list, for example position 3 when only
                // three schools are loaded.
                if (mList.size() > position) {
                    SchoolBean bean = mList.get(position);
                    //防止切换学校和之前的学校一样
                    String schoolId = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_school_id", "");
                    // When the ids match, nothing happens: no keys change, no dialog appears and
                    // this screen stays open.
                    if (!StringUtils.equals(schoolId, bean.getSchool_id())) {
                        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "user_rong_target_id", "");
                        //清空融云用户
                        UserManager.logoutRongIM();
                        //保留此界面，结束其余界面
                        ActivityUtils.getManager().finishAllActivityToIgnore(SchoolActivity.class);
                        //保存当前学校信息
                        LoginSchoolTokenBean schoolTokenBean = new LoginSchoolTokenBean();
                        schoolTokenBean.setRole_type(bean.getRole_type());
                        schoolTokenBean.setSchool_id(bean.getSchool_id());
                        // All school keys are written before the dialog is shown, so they are
                        // already saved when HomeActivity starts on dismiss.
                        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "access_school_token", bean.getSchoolTokenStr());
                        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "user_school_id", bean.getSchool_id());
                        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "user_school_name", bean.getSchool_name());
                        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "user_role_type", bean.getRole_type());
                        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "user_rong_token", bean.getRong_token());
                        TipDialog.show(SchoolActivity.this, "切换成功", TipDialog.TYPE.SUCCESS)
                                .setOnDismissListener(new VOnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // Navigation waits for the dialog to close, and finishing
                                        // afterwards removes this list from the back stack.
                                        startActivity(new Intent(SchoolActivity.this, HomeActivity.class));
                                        finish();
                                    }
                                });
                    }
                }
            }
        });

        mSchoolPresenter = getPresenter();
        mSchoolPresenter.getList();
    }

    @OnClick({
            R.id.common_back,
    })
    public void viewOnclick(View v) {
        // Only the back button is routed here; any other id falls through to default and is
        // ignored.
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getListSuccess(Response<List<SchoolBean>> response) {
        // Cleared first so that a null result shows an empty list with the error, not stale
        // schools.
        mList.clear();
        if (response.getData() != null) {
            mList.addAll(response.getData());
            showStateLayout(true, "");
        } else {
            showStateLayout(false, "获取详情失败");
        }
    }

    @Override
    public void getListFail(ApiException ex) {
        // The exception's message becomes the error text in the state layout.
        showStateLayout(false, ex.getMsg());
    }

    // Refreshes the list, then switches the state layout. The null checks skip a step when init
    // has not run yet or when unbind has cleared mStatefulLayout.
    private void showStateLayout(boolean isSuccess, String errorStr) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (mStatefulLayout != null) {
            mStatefulLayout.showStateLayout(isSuccess, errorStr);
        }
    }
}
