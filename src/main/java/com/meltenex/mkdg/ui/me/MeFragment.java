/*
 * Shows the user's profile header and a menu of entries that each open another screen. Each
 * onResume asks the presenter for the user info. getInfoSuccess fills the name, performance value
 * and avatar and stores photo, name and phone in the default shared preferences. When the response
 * has no data, or getInfoFail is called, setDefaultUserInfo shows the last stored photo and name
 * instead. init only sets the title, hides the back button and keeps the presenter.
 */
package com.meltenex.mkdg.ui.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpFragment;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.user.MeUserInfoBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.me.pv.presenter.MePresenter;
import com.meltenex.mkdg.ui.me.pv.view.MeView;
import com.meltenex.mkdg.utils.picture.GlideUtil;
import com.meltenex.mkdg.widght.round.ShapedImageView;

/**
 * The annotation names the presenter class; the fragment is the MeView that receives
 * getInfoSuccess and getInfoFail.
 */
@CreatePresenter(presenter = {MePresenter.class})
public class MeFragment extends BaseMvpFragment<MePresenter> implements MeView {

    @BindView(R.id.common_back)
    TextView mTvBack;

    @BindView(R.id.common_title)
    TextView mTvTitle;

    @BindView(R.id.iv_me_user_icon)
    ShapedImageView mIvUserIcon;

    @BindView(R.id.tv_me_user_name)
    TextView mTvUserName;

    @BindView(R.id.tv_me_user_performance_value)
    TextView mTvPerformanceValue;

    @BindView(R.id.tv_me_replace_paid)
    TextView tv_me_replace_paid;

    private MePresenter mMePresenter;

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is null until init has run, so a resume that comes before init sends no
        // request; every later resume refreshes the profile.
        if (mMePresenter != null) {
            mMePresenter.getInfo();
        }
    }

    @Override
    protected void init() {
        mTvTitle.setText("个人中心");
        mTvBack.setVisibility(View.GONE);

        mMePresenter = getPresenter();
    }

    // Ten views are routed here; tv_me_scan_card has no case in the switch, so a tap on it reaches
    // default and does nothing.
    @OnClick({
            R.id.tv_me_set,
            R.id.tv_me_manage_parent,
            R.id.iv_me_user_icon,
            R.id.tv_me_user_performance_value,
            R.id.tv_me_scan_card,
            R.id.tv_me_remind,
            R.id.tv_me_website,
            R.id.tv_me_pick_up,
            R.id.tv_me_replace_paid,
            R.id.tv_me_dynamic,
    })
    public void viewOnclick(View view) {
        switch (view.getId()) {

            // 头像
            case R.id.iv_me_user_icon:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;

            // 设置
            case R.id.tv_me_set:
                startActivity(new Intent(getActivity(), PersonalSetActivity.class));
                break;

            // 我的动态
            case R.id.tv_me_dynamic:
                startActivity(new Intent(getActivity(), MyDynamicActivity.class));
                break;

            // 查看业绩
            case R.id.tv_me_user_performance_value:
                startActivity(new Intent(getActivity(), MePerformanceActivity.class));
                break;

            // 管理家长
            case R.id.tv_me_manage_parent:
                startActivity(new Intent(getActivity(), ManageClaActivity.class));
                break;

            // 学生签到提醒
            case R.id.tv_me_remind:
                startActivity(new Intent(getActivity(), MeRemindActivity.class));
                break;

            // 网站
            case R.id.tv_me_website:
                startActivity(new Intent(getActivity(), WebsiteActivity.class));
                break;

            // 派遣接送学生
            case R.id.tv_me_pick_up:
                startActivity(new Intent(getActivity(), SendStuActivity.class));
                break;
            //替缴费
            case R.id.tv_me_replace_paid:
                startActivity(new Intent(getActivity(), PaidMonitorParentActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void getInfoSuccess(Response<MeUserInfoBean> response) {
        // A response without data uses the same cached fallback as a failed request.
        if (response.getData() != null) {
            MeUserInfoBean bean = response.getData();
            mTvUserName.setText(bean.getNick_name());
            // The label text is prefixed to the raw value, so a value of 12 is shown after the
            // label as 12.
            mTvPerformanceValue.setText("总绩效 : " + bean.getPerformance_value());
            GlideUtil.showImgImageViewNotNull(getActivity(), bean.getPhoto(), mIvUserIcon, R.mipmap.ic_me_default);

            // 保存用户头像
            SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "user_photo", bean.getPhoto());
            // 保存用户名称
            SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "user_name", bean.getNick_name());
            // 保存用户手机号
            SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "user_phone", bean.getMobile_phone());

            // The replace-paid entry is hidden only when the mobile phone equals this exact
            // string; the branch never sets it visible.
            if("10000000000".equals(bean.getMobile_phone())){
                tv_me_replace_paid.setVisibility(View.GONE);
            }
        } else {
            setDefaultUserInfo();
        }
    }

    @Override
    public void getInfoFail(ApiException e) {
        setDefaultUserInfo();
    }

    // Missing keys fall back to empty strings, so the name is blank and GlideUtil receives an
    // empty path with ic_me_default as the fallback image; the performance text is cleared because
    // it is not cached.
    private void setDefaultUserInfo() {
        String userPhoto = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_photo", "");
        String userName = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_name", "");

        mTvUserName.setText(userName);
        mTvPerformanceValue.setText("");

        GlideUtil.showImgImageViewNotNull(getActivity(), userPhoto, mIvUserIcon, R.mipmap.ic_me_default);
    }

    // Layout inflated by BaseMvpFragment; it must contain every id bound in
    // MeFragment_ViewBinding.
    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }
}
