/*
 * Shared string keys for shared preferences and cached WeChat pay and share state, plus the update
 * address, the WeChat app id and the date picker bounds. Readers and writers must use the same
 * constant, because a typo in a literal key would silently read a different entry.
 */
package com.meltenex.mkdg.common;

public class Constant {
    /**版本更新地址*/
    public static final String APPUPDATAURL = "http://app.example/api/teacher/version";

    /**微信支付appid*/
    public static final String PAYWCHATID = "WECHAT_APP_ID";

    /**设置选择器起始时间*/
    public static final long PICKERSTARTTIME = 946656000000L ;
    /**
     * Other end of the picker range paired with PICKERSTARTTIME. Both are long values, so keep
     * this one larger than the start or the range is empty.
     */
    public static final long PICKERENDTIME = 4070880000000L ;

    /**微信支付缓存参数*/
    public static final String WCHATPAY_PAY_TYPE = "wchat_pay_type";
    /**
     * Written by AppDataProvider.cacheSpWchatType next to WCHATPAY_PAY_TYPE, so the two keys
     * always hold values from the same call.
     */
    public static final String WCHATPAY_PAY_TYPE_INTNET = "wchat_pay_type_intent";
    /**
     * Separate key from WCHATPAY_PAY_TYPE_INTNET; neither AppDataProvider nor UserManager writes
     * it.
     */
    public static final String WCHATPAY_PAY_TYPE_INTNET_TWO = "wchat_pay_type_intent_two";

    /**微信分享缓存参数*/
    public static final String WCHATPAY_SHARE_TYPE = "wchat_share_type";
    /**
     * Share keys mirror the three pay keys with a share prefix, so pay and share state never
     * overwrite each other.
     */
    public static final String WCHATPAY_SHARE_TYPE_INTNET = "wchat_share_type_intent";
    /**
     * Third share key, parallel to WCHATPAY_PAY_TYPE_INTNET_TWO.
     */
    public static final String WCHATPAY_SHARE_TYPE_INTNET_TWO = "wchat_share_type_intent_two";


    /****SharePreference
     * 是否登录
     *
     */
    public static final String USER_IS_LOGIN = "user_islogin";

    /**
     * 同意过隐私政策
     */
    public static final String USER_IS_READ_PRIVACY = "user_read_privacy";

    /**
     * 是否获取了手机权限
     */
    public static final String USER_IS_READ_PERSSION = "user_is_read_perssion";
    /**
     * 用户id
     */
    public static final String USER_ID = "user_id";
    /**
     * 用户token
     */
    public static final String USER_ACCESS_TOKEN = "user_access_token";
    /**
     * 学校token
     */
    public static final String USER_SCHOOL_TOKEN = "access_school_token";
    /**
     * 用户头像
     */
    public static final String USER_PHOTO = "user_photo";
    /**
     * 用户姓名
     */
    public static final String USER_NAME = "user_name";
    /**
     * 用户电话
     */
    public static final String USER_PHONE = "user_phone";
    /**
     * 用户所在学校名字
     */
    public static final String USER_SCHOOL_NAME = "user_school_name";
    /**
     * 用户所在学校id
     */
    public static final String USER_SCHOOL_ID = "user_school_id";
    /**
     * 用户融云token
     */
    public static final String USER_RONG_TOKEN = "user_rong_token";

    /**
     * 用户融云 targetid
     */
    public static final String USER_RONG_TARGETID = "user_rong_target_id";

    /**
     * 用户身份类型
     */
    public static final String USER_ROLE_TYPE = "user_role_type";



}
