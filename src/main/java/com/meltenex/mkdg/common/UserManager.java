/*
 * Keeps the logged-in user's profile and tokens in default shared preferences, under keys from
 * Constant. saveUserInfo writes them from a LoginUserBean. userLogout undoes login: it ends the
 * RongIM session, blanks the same keys, sets the login flag to false, clears ACache and asks the
 * push service to remove the alias. RongIM logout is wrapped so a failure there cannot stop the
 * local cleanup.
 */
package com.meltenex.mkdg.common;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.orhanobut.logger.Logger;
import com.xuexiang.xutil.data.ACache;
import com.xuexiang.xutil.data.SPUtils;
import com.meltenex.mkdg.bean.result.user.LoginUserBean;

import io.rong.imkit.RongIM;

public class UserManager {

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(LoginUserBean loginUserBean){
        // Each getter value is stored as is, so a null field in the bean goes straight into
        // preferences; the keys match the ones userLogout blanks.
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_ID, loginUserBean.getUser_id());
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_PHOTO, loginUserBean.getPhoto_url());
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_NAME, loginUserBean.getNick_name());
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_PHONE, loginUserBean.getMobile_phone());
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_SCHOOL_NAME, loginUserBean.getSchool_name());
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_SCHOOL_ID, loginUserBean.getSchool_id());
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_RONG_TOKEN, loginUserBean.getRong_token());
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_ROLE_TYPE, loginUserBean.getRole_type());
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_ACCESS_TOKEN, loginUserBean.getAccess_token());
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_SCHOOL_TOKEN, loginUserBean.getSchoolTokenStr());
    }


    public static void userLogout() {
        // Runs first and never throws (see logoutRongIM), so the preference cleanup below always
        // happens.
        logoutRongIM();
        // Keys are overwritten with "" instead of removed, so later reads get an empty string
        // rather than the caller's default value.
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_ID, "");
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_PHOTO, "");
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_NAME, "");
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_PHONE, "");
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_SCHOOL_NAME, "");
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_SCHOOL_ID, "");
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_RONG_TOKEN, "");
        // USER_RONG_TARGETID is also blanked, although saveUserInfo does not write it.
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_RONG_TARGETID, "");
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_ROLE_TYPE, "");
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_ACCESS_TOKEN,"");
        SPUtils.putString(SPUtils.getDefaultSharedPreferences(), Constant.USER_SCHOOL_TOKEN,"");
        // Explicitly set to false so any check on USER_IS_LOGIN sees the user as logged out.
        SPUtils.putBoolean(SPUtils.getDefaultSharedPreferences(), Constant.USER_IS_LOGIN, false);
        // Also drops cached data held in ACache, not only the preference keys.
        ACache.get().clear();

        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // removeAlias is asynchronous; the result is only logged and logout returns without
        // waiting, so a failure leaves local state cleared anyway.
        pushService.removeAlias(null, new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.d("removeAlias成功-->" + s);
            }

            @Override
            public void onFailed(String s, String s1) {
                Logger.d("removeAlias onFailed-->" + s1);
            }
        });
    }

    /**
     * 融云退出登录
     */
    public static void logoutRongIM() {
        try {
            // Exceptions, for example when the instance is not ready, are printed and swallowed so
            // callers never need a try block.
            RongIM.getInstance().logout();
        }catch (Exception e){
            e.printStackTrace();
        }
    }





}
