/*
 * Runs the main screen, in which a bottom bar with four tabs swaps fragments inside one container.
 * On start, init creates the fragments and shows tab 0. It then starts the chat connection, checks
 * app permissions (which can lead to an update check) and may show notification prompts. The
 * presenter reports back through the HomeView callbacks. get_app_key sets the badge on tab 2 each
 * time onResume asks for it, and get_token stores a new chat token and connects again. Keys in the
 * default shared preferences keep state across launches, such as the stored token and whether the
 * user has already answered each prompt.
 */
package com.meltenex.mkdg.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.app.AppUtils;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.data.SPUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.meltenex.mkdg.R;
import com.meltenex.mkdg.base.BaseMvpActivity;
import com.meltenex.mkdg.base.mvp.CreatePresenter;
import com.meltenex.mkdg.bean.result.home.HomeMenuBean;
import com.meltenex.mkdg.bean.result.home.HomeMergeBean;
import com.meltenex.mkdg.bean.result.me.UpdateNewVersionBean;
import com.meltenex.mkdg.net.exception.ApiException;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.dynamic.DynamicFragment;
import com.meltenex.mkdg.ui.home.IndexFragment;
import com.meltenex.mkdg.ui.home.NewsFragment;
import com.meltenex.mkdg.ui.home.pv.presenter.HomePresenter;
import com.meltenex.mkdg.ui.home.pv.view.HomeView;
import com.meltenex.mkdg.ui.me.MeFragment;
import com.meltenex.mkdg.ui.notice.NoticeFragment;
import com.meltenex.mkdg.utils.notify.NotificationUtils;
import com.meltenex.mkdg.utils.permission.SoulPermission;
import com.meltenex.mkdg.utils.permission.bean.Permission;
import com.meltenex.mkdg.utils.permission.bean.Permissions;
import com.meltenex.mkdg.utils.permission.callbcak.CheckRequestPermissionsListener;
import com.meltenex.mkdg.utils.str.StringUtils;
import com.meltenex.mkdg.utils.update.XUpdate;
import com.meltenex.mkdg.utils.update.entity.UpdateEntity;
import com.meltenex.mkdg.utils.update.proxy.IUpdateParser;
import com.meltenex.mkdg.widght.botom.BottomBarLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * 首页主界面
 */
@CreatePresenter(presenter = {HomePresenter.class})
public class HomeActivity extends BaseMvpActivity<HomePresenter> implements HomeView {
    // Filled in by HomeActivity_ViewBinding. Positions 0 to 3 are mapped to fragments in init, and
    // position 2 also carries the unread badge.
    @BindView(R.id.bbl_home_tab)
    BottomBarLayout mBottomBarLayout;

    // The tab fragments are created once in init and then reused. switchFragment adds one to the
    // container the first time it is chosen, and after that only hides or shows it, so its state
    // lasts across tab switches.
    private IndexFragment mHomeFragment;
    private MeFragment mMeFragment;
    private DynamicFragment mDynamicFragment;
    private NewsFragment mNewsFragment;
    private NoticeFragment mNoticeFragment;

    // Holds the prompt from the most recent showSecurityDialog call. If both prompts in init fire,
    // two dialogs are open and only the second one is referenced here.
    private Dialog securityDialog;

    // Set on every parse by HCustomUpdateParser, to true whenever the server version name differs
    // from the installed one.
    private boolean mIsNeedUpdate = false;
    // Null until init runs. Both onResume and the chat connect error path call through it.
    private HomePresenter homePresenter;
    // Set once a new chat token has been requested after a failed connect.
    private boolean mRongTokenRefetched = false;

    // The layout must contain bbl_home_tab, which the binding class requires, and fl_home_content,
    // the container that switchFragment fills.
    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when this running activity receives a new intent. It clears the notification whose
        // id came in the pushId extra; if the extra is missing, the id used is 0.
        new NotificationUtils(this).clearNotificationById(intent
                .getIntExtra("pushId", 0));
    }

    @Override
    public void init() {

        homePresenter = getPresenter();
        mHomeFragment = new IndexFragment();
        mMeFragment = new MeFragment();
        mDynamicFragment = new DynamicFragment();
        mNewsFragment = new NewsFragment();
        mNoticeFragment = new NoticeFragment();

        // The first fragment and the selected item are set together so the content and the bar
        // match at start.
        switchFragment(mHomeFragment);
        mBottomBarLayout.setCurrentItem(0);
        // 底部导航
        mBottomBarLayout.setOnItemSelectedListener((bottomBarItem, previousPosition, currentPosition) -> {
            // The new position picks the fragment. Any position outside 0 to 3 matches no case and
            // leaves the content unchanged.
            switch (currentPosition) {
                case 0:
                    switchFragment(mHomeFragment);
                    break;
                case 1:
                    switchFragment(mDynamicFragment);
                    break;
                case 2:
                    switchFragment(mNoticeFragment);
                    break;
                case 3:
                    switchFragment(mMeFragment);
                    break;
            }
        });


        // 用登录时保存的 token 连接融云
        loginRongIM();
        // Together with the checks inside it, this call decides whether the update check runs at
        // launch.
        requestPermissionApp();
        // 通知权限判断
        if (!NotificationUtils.isNotificationEnabled(this) && !SPUtils.getBoolean(SPUtils.getDefaultSharedPreferences(), "user_is_read_perssion", false)) {
            // Shown only when notifications are off and this prompt has never been answered.
            // Either button sets user_is_read_perssion, so across launches it appears until
            // answered once.
            showSecurityDialog("当前app未开通通知权限，可能会影响到App的正常使用，请点击确定按钮前往设置打开通知权限");
        }

        // 针对8.0 的默认通道设置提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            new NotificationUtils(this);
            // On Android 8.0 and later, the check on the channel with id default does not look at
            // user_is_read_perssion. This prompt can therefore appear on every init for as long as
            // that channel stays off.
            if (!NotificationUtils.checkNotificationsChannelEnabled(this, "default")) {
                showSecurityDialog("请在通知设置-开启通知并将Default_Channel并设置成打开状态，才能正常收到通知");
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Asks for the unread count on every resume. The answer comes back through get_app_key,
        // which updates the badge on tab 2.
        homePresenter.get_app_key();
    }

    /**
     * 通知权限提示
     */
    private void showSecurityDialog(String msg) {
        securityDialog = new Dialog(this, R.style.dialog_center);
        // Back presses and outside touches cannot close the dialog, so only its two buttons
        // dismiss it.
        securityDialog.setCancelable(false);
        securityDialog.setCanceledOnTouchOutside(false);
        // The listeners capture this local copy, so each dismisses its own dialog even after a
        // later call reassigns securityDialog.
        final Dialog dialog = securityDialog;
        View view = View.inflate(this, R.layout.dialog_sercurity, null);
        TextView msgnotice = view.findViewById(R.id.sercurity_tv_msgnotice);
        TextView st_cancel = view.findViewById(R.id.sercurity_tv_cancel);
        TextView st_positive = view.findViewById(R.id.sercurity_tv_positive);

        // A fully transparent highlight color means tapping the message text shows no highlight.
        msgnotice.setHighlightColor(Color.parseColor("#00ffffff"));
        msgnotice.setText(msg);
        // 取消
        st_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both buttons set this flag, so whichever is tapped, the check in init skips the
                // prompt from then on.
                SPUtils.putBoolean(SPUtils.getDefaultSharedPreferences(), "user_is_read_perssion", true);
            }
        });
        //确定
        st_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                SPUtils.putBoolean(SPUtils.getDefaultSharedPreferences(), "user_is_read_perssion", true);
                // Only the positive button also opens the system notification settings for this
                // app.
                NotificationUtils.toNotificationSetting(getApplicationContext());
            }
        });
        securityDialog.setContentView(view);
        securityDialog.show();
    }


    //##################################融云登录##############################################

    private void loginRongIM() {
        // Connects only when a non-blank token is stored: from init with the token saved at login,
        // and from get_token after a new token is saved.
        String mRongToken = SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_rong_token", "");
        if (StringUtils.isNotBlank(mRongToken)) {
            // The outcome arrives later through the callback below, not as a return value.
            RongIM.connect(mRongToken, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String userId) {
                    Logger.d("融云登录成功-->" + userId);
                    // Resetting the flag after a success allows one new token request again if a
                    // later connect fails.
                    mRongTokenRefetched = false;

                    // Stores the chat user id that the connection returned.
                    SPUtils.putString(SPUtils.getDefaultSharedPreferences(),"user_rong_target_id",userId);
                    //刷新当前登录用户头像 id  name
                    UserInfo mUserInfo = new UserInfo(
                            userId,//用户 UserId。
                            SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_name", ""),//用户名称。
                            Uri.parse(SPUtils.getString(SPUtils.getDefaultSharedPreferences(), "user_photo", ""))//用户头像 Uri
                    );
                    // Updates the cached profile of the logged-in user with the name and photo
                    // saved in preferences, so the chat screens show the current values.
                    RongIM.getInstance().refreshUserInfoCache(mUserInfo);

                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                    Logger.d("融云登录失败-->" + errorCode);
                    // On failure the stored token is cleared and a new one is requested. get_token
                    // then saves it and calls loginRongIM again. Only one new token is requested
                    // until a connect succeeds.
                    if (mRongTokenRefetched) {
                        return;
                    }
                    mRongTokenRefetched = true;
                    // With the token cleared, a later init skips connecting until get_token saves
                    // a new one.
                    SPUtils.putString(SPUtils.getDefaultSharedPreferences(),"user_rong_token","");
                    homePresenter.get_token();
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                    Logger.d("融云登录onDatabaseOpened-->" + code);

                }
            });
        }
    }

    /**
     * 申请权限
     */
    private void requestPermissionApp() {
        Permission[] permissions = SoulPermission.getInstance().checkPermissions(
                // 读取手机存储
                "android.permission.READ_EXTERNAL_STORAGE",
                // 读取设备信息
                "android.permission.READ_PHONE_STATE",
                // 录音
                "android.permission.RECORD_AUDIO",
                // 写入手机存储
                "android.permission.WRITE_EXTERNAL_STORAGE",
                // 拍摄照片和视频
                "android.permission.CAMERA");
        Log.e("isokpr", "isokpr" + permissions[0]);
        // Counts the permissions that are not granted. For example, with camera and audio denied,
        // isDeniedNum is 2 and the prompt path below runs.
        int isDeniedNum = 0;
        for (Permission permission : permissions) {
            if (!permission.isGranted()) {
                isDeniedNum++;
            }
        }
        // When all five permissions are granted, the update check runs and the method returns
        // before any prompt.
        if (isDeniedNum <= 0) {
            // HCustomUpdateParser turns the server reply into the UpdateEntity that decides
            // whether an update is offered.
            XUpdate.newBuild(HomeActivity.this)
                    .updateUrl("https://api.example/api/teacher/version")
                    .updateParser(new HCustomUpdateParser())
                    .update();
            return;
        }
        // 取出权限是否拒绝过的标识 true忽略不看 false 弹弹看（选择过一次在不选择就不询问再发授权）
        Log.e("isuserreturnperssion", "" + SPUtils.getBoolean(SPUtils.getDefaultSharedPreferences(),
                "isuserreturnperssion", false));
        // Once any refusal in the request flow has set this flag, later launches return here while
        // permissions are still missing. Neither the explanation dialog nor the update check runs
        // then.
        if (SPUtils.getBoolean(SPUtils.getDefaultSharedPreferences(),
                "isuserreturnperssion", false)) {
            return;
        }

        // Explains the three permission groups before asking. Only the agree button starts the
        // request; cancel just closes and leaves the flag unset, so the dialog comes back on the
        // next init.
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_mkdg)
                .setTitle("申请权限")
                .setMessage("我们即将向您申请以下权限\n" +
                        "1.相机权限（用于发布班级动态、发布亲子任务）\n" +
                        "2.录音权限（用于发布班级动态、发布亲子任务）\n" +
                        "3.存储权限（用于系统内部更新，用于保存动态相关图片和视频）")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("ShadyPi", "点击确认");
                        dialog.dismiss();
                        // 开启权限
                        SoulPermission.getInstance().checkAndRequestPermissions(Permissions.build(
                                // 读取手机存储
                                "android.permission.READ_EXTERNAL_STORAGE",
                                // 读取设备信息
                                "android.permission.READ_PHONE_STATE",
                                // 录音
                                "android.permission.RECORD_AUDIO",
                                // 写入手机存储
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                // 拍摄和视频
                                "android.permission.CAMERA"), new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                // The update check runs only after the user grants all five
                                // permissions.
                                Logger.d("HomeActivity已开启权限");
                                // 版本更新
                                XUpdate.newBuild(HomeActivity.this)
                                        .updateUrl("https://api.example/api/teacher/version")
                                        .updateParser(new HCustomUpdateParser())
                                        .update();
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                Logger.d("HomeActivity未开启权限-->" + refusedPermissions);
                                // Any refusal sets the flag that the check above reads, so the
                                // explanation dialog does not appear again.
                                SPUtils.putBoolean(SPUtils.getDefaultSharedPreferences(),
                                        "isuserreturnperssion", true);
                                Log.e("isuserreturnperssion", "" + SPUtils.getBoolean(SPUtils.getDefaultSharedPreferences(),
                                        "isuserreturnperssion", false));
                                for (Permission x : refusedPermissions) {
                                    Logger.d("HomeActivity未开启权限-->" + x.getPermissionNameDesc());
                                }
                            }
                        });
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.e("ShadyPi", "点击取消");
                dialog.dismiss();
            }
        })
                .create().show();


    }

    /**
     * 版本更新自定义解析
     */
    public class HCustomUpdateParser implements IUpdateParser {
        /**
         * Turns the version reply into an UpdateEntity. It returns null when the bean is null,
         * when code is not the string 200, when data is missing, or when any step throws.
         */
        @Override
        public UpdateEntity parseJson(String json) throws Exception {
            Logger.d("自定义的版本解析器--->" + json);

            try {
                UpdateNewVersionBean updateBean = JsonUtil.fromJson(json, UpdateNewVersionBean.class);
                if (updateBean == null || !updateBean.getCode().equals("200") || updateBean.getData() == null) {
                    return null;
                } else {
                    //返回结果数据
                    UpdateNewVersionBean.DataBean data = updateBean.getData();
                    // 判断是否需要更新
                    if (AppUtils.getAppVersionName().equals(data.getVersion())) {
                        mIsNeedUpdate = false;
                    } else {
                        mIsNeedUpdate = true;
                    }

                    // Force is set only when is_force equals the string 2. Ignoring the update is
                    // never allowed, and the size is fixed at 0.
                    return new UpdateEntity()
                            .setHasUpdate(mIsNeedUpdate)
                            .setForce("2".equals(updateBean.getData().getIs_force()))
                            .setIsIgnorable(false)
                            .setVersionCode(data.getVersion_code())
                            .setVersionName(data.getVersion())
                            .setUpdateContent(data.getExplain())
                            .setDownloadUrl(data.getUrl())
                            .setSize(0)
                    ;
                }
            } catch (Exception e) {
                // Any exception, such as a null code inside the bean, is printed here, and the
                // method falls through to return null.
                e.printStackTrace();
            }
            return null;
        }
    }

    // In one transaction, this hides every fragment the manager holds, then adds the target on
    // first use or shows it afterwards. For example, the first switch from tab 0 to tab 3 hides
    // the index fragment and adds the me fragment to fl_home_content.
    public void switchFragment(Fragment fragment) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment value : fragments) {
                transaction.hide(value);
            }
            if (!fragments.contains(fragment)) {
                transaction.add(R.id.fl_home_content, fragment);
            } else {
                transaction.show(fragment);
            }
            transaction.commit();
        } catch (Exception e) {
            // If an exception occurs, such as a commit after the state has been saved, it is
            // printed and the switch is dropped.
            e.printStackTrace();
        }
    }

    /**
     * 退出
     */
    @Override
    public void onBackPressed() {
        // super is never called, so leaving the screen depends entirely on
        // ClickUtils.exitBy2Click.
        ClickUtils.exitBy2Click();
    }

    //##################调用接口获取未读消息条数 成功###########################
    @Override
    public void get_app_key(String msg) {
        Log.d("get_app_key", msg + "");
        // The count arrives as text. Any value that parses to 0 hides the badge on tab 2: for
        // example, 00 hides it, while 5 shows 5. Text that is not an integer makes
        // Integer.parseInt throw NumberFormatException.
        if ("0".equals(msg)||Integer.parseInt(msg) == 0) {
            mBottomBarLayout.hideMsg(2);
        } else {
            mBottomBarLayout.setMsg(2, msg);
        }
    }

    // The merge and tab callbacks have no effect on this screen.
    @Override
    public void mergeSuccess(Response<HomeMergeBean> data) {

    }

    @Override
    public void mergeFail(ApiException e) {

    }

    @Override
    public void tabSuccess(Response<HomeMenuBean> data) {

    }

    @Override
    public void tabFail(ApiException e) {
    }

    //###########################请求融云token 成功#############################
    @Override
    public void get_token(String mtoken) {
        // The token must be saved first because loginRongIM reads it from preferences, not from
        // this argument.
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), "user_rong_token", mtoken);
        loginRongIM();
    }

}
