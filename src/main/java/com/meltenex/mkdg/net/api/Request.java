/*
 * Declares the teacher-side HTTP API as a Retrofit service interface. Each abstract method binds
 * one server endpoint (its HTTP verb, a path relative to the base URL, and named parameters) to an
 * RxJava Observable of a Response wrapper, typed with the bean that the reply's data is parsed
 * into. Retrofit builds the implementation at runtime, and nothing goes over the network until a
 * returned Observable is subscribed. Reads use GET with @Query parameters, most creates use
 * form-encoded POST with @Field parameters, and most updates and deletes use PATCH or DELETE with
 * @Query parameters. Several paths are declared more than once, with different parameter sets or
 * result types, so the caller picks a request shape by picking the method. Code-sending calls come
 * first in the login, password and phone flows, and the code they trigger is later passed as
 * sms_code or code.
 */
package com.meltenex.mkdg.net.api;

import com.alibaba.fastjson.JSONObject;
import com.meltenex.mkdg.bean.HomeRongBean;
import com.meltenex.mkdg.bean.common.CommonShareInfoBean;
import com.meltenex.mkdg.bean.common.PictureResultBean;
import com.meltenex.mkdg.bean.common.VideoResultBean;
import com.meltenex.mkdg.bean.result.bb_attend.BBAllAttendBean;
import com.meltenex.mkdg.bean.result.bb_attend.BBAttendInfoBean;
import com.meltenex.mkdg.bean.result.bb_attend.BBLeaveInfoBean;
import com.meltenex.mkdg.bean.result.bb_attend.BBSignInBean;
import com.meltenex.mkdg.bean.result.bb_attend.BBTClaAttendBean;
import com.meltenex.mkdg.bean.result.bb_diet.BBRecipesBean;
import com.meltenex.mkdg.bean.result.bb_diet.BiDietBean;
import com.meltenex.mkdg.bean.result.bb_task.BBNewsBean;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskBean;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskInfoBean;
import com.meltenex.mkdg.bean.result.bb_task.BBTaskStudentBean;
import com.meltenex.mkdg.bean.result.campus_news.CampusBgPictureBean;
import com.meltenex.mkdg.bean.result.campus_news.CampusNewsBean;
import com.meltenex.mkdg.bean.result.campus_news.CampusNewsInfoBean;
import com.meltenex.mkdg.bean.result.class_album.ClaAlbumInfoBean;
import com.meltenex.mkdg.bean.result.class_album.ClassAlbumDateBean;
import com.meltenex.mkdg.bean.result.conact.ContactAllBean;
import com.meltenex.mkdg.bean.result.conact.ContactClaBean;
import com.meltenex.mkdg.bean.result.conact.ContactCreateBean;
import com.meltenex.mkdg.bean.result.conact.ContactGroupBean;
import com.meltenex.mkdg.bean.result.conact.ContactGroupChatBean;
import com.meltenex.mkdg.bean.result.conact.ContactInfoBean;
import com.meltenex.mkdg.bean.result.conact.ContactTeacherBean;
import com.meltenex.mkdg.bean.result.conact.TeacherRoleBean;
import com.meltenex.mkdg.bean.result.danger.DangerBean;
import com.meltenex.mkdg.bean.result.danger.DangerInfoBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicApprovalBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicCommentBean;
import com.meltenex.mkdg.bean.result.dynamic.DynamicLikeBean;
import com.meltenex.mkdg.bean.result.exam.BBExamBean;
import com.meltenex.mkdg.bean.result.exam.ExamStatusBean;
import com.meltenex.mkdg.bean.result.home.HomeClassRankBean;
import com.meltenex.mkdg.bean.result.home.HomeMenuBean;
import com.meltenex.mkdg.bean.result.home.HomeMergeBean;
import com.meltenex.mkdg.bean.result.home.HomeStudentRankBean;
import com.meltenex.mkdg.bean.result.home.HomeTeacherRankBean;
import com.meltenex.mkdg.bean.result.home.SchoolBean;
import com.meltenex.mkdg.bean.result.me.AccountProtectBean;
import com.meltenex.mkdg.bean.result.me.ManageBabyBean;
import com.meltenex.mkdg.bean.result.me.ManageClaBean;
import com.meltenex.mkdg.bean.result.me.MeClaBean;
import com.meltenex.mkdg.bean.result.me.MePerformanceBean;
import com.meltenex.mkdg.bean.result.me.MeRemindBean;
import com.meltenex.mkdg.bean.result.me.NewVersionBean;
import com.meltenex.mkdg.bean.result.me.PaidMonitorParentBean;
import com.meltenex.mkdg.bean.result.me.PaidMonitorPayBean;
import com.meltenex.mkdg.bean.result.me.PaidMonitorRecordBean;
import com.meltenex.mkdg.bean.result.me.PaidMonitorRecordInfoBean;
import com.meltenex.mkdg.bean.result.me.PayMonitorCalculationBean;
import com.meltenex.mkdg.bean.result.me.SendStuBean;
import com.meltenex.mkdg.bean.result.me.SendStuInfoBean;
import com.meltenex.mkdg.bean.result.monitor.BBMonitorBean;
import com.meltenex.mkdg.bean.result.news.NewsGroupChatBean;
import com.meltenex.mkdg.bean.result.news.NewsUserBean;
import com.meltenex.mkdg.bean.result.notice.NoticeCommonGroupInfoBean;
import com.meltenex.mkdg.bean.result.notice.NoticeInfoBtnBean;
import com.meltenex.mkdg.bean.result.notice.NoticeListBean;
import com.meltenex.mkdg.bean.result.notice.NoticeTemplateBean;
import com.meltenex.mkdg.bean.result.notice.NoticeUserGroupBean;
import com.meltenex.mkdg.bean.result.plan.SchoolClassBean;
import com.meltenex.mkdg.bean.result.plan.WeeklyPlanBean;
import com.meltenex.mkdg.bean.result.propagate.BgMusicBean;
import com.meltenex.mkdg.bean.result.propagate.PosterBean;
import com.meltenex.mkdg.bean.result.propagate.WebsiteEditBean;
import com.meltenex.mkdg.bean.result.propagate.WebsiteInfoBean;
import com.meltenex.mkdg.bean.result.propagate.WebsiteTemplateBean;
import com.meltenex.mkdg.bean.result.user.LoginUserBean;
import com.meltenex.mkdg.bean.result.user.MeUserInfoBean;
import com.meltenex.mkdg.bean.result.work.ApplyProcessGroupBean;
import com.meltenex.mkdg.bean.result.work.ApprovalBean;
import com.meltenex.mkdg.bean.result.work.AttendRuleBean;
import com.meltenex.mkdg.bean.result.work.AttendanceSheetGroupBean;
import com.meltenex.mkdg.bean.result.work.GoOutInfoBean;
import com.meltenex.mkdg.bean.result.work.LeaveInfoBean;
import com.meltenex.mkdg.bean.result.work.LeaveTypeBean;
import com.meltenex.mkdg.bean.result.work.PatchCardInfoBean;
import com.meltenex.mkdg.bean.result.work.StaffSelectBean;
import com.meltenex.mkdg.bean.result.work.TravelInfoBean;
import com.meltenex.mkdg.bean.result.work.WorkCheckGroupBean;
import com.meltenex.mkdg.bean.result.work.WorkClockShiftBean;
import com.meltenex.mkdg.bean.result.work.WorkDurationBean;
import com.meltenex.mkdg.bean.result.work.WorkStatisticsGroupBean;
import com.meltenex.mkdg.common.pv.UpLoadPictureBean;
import com.meltenex.mkdg.net.response.CommPage;
import com.meltenex.mkdg.net.response.CommonEmptyData;
import com.meltenex.mkdg.net.response.Response;
import com.meltenex.mkdg.ui.bb_task.response.CommTaskPage;
import com.meltenex.mkdg.ui.campus_news.Category_listBean;
import com.meltenex.mkdg.ui.work.file.FileListBean;
import com.meltenex.mkdg.ui.work.file.FolderListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Retrofit turns this interface into a proxy, and every abstract method must carry exactly one
 * HTTP-method annotation. Several paths are shared by more than one method. For example,
 * book/teacher_list, photo/stores, trend/list, chat/group_list, monitor_payment/class_list,
 * notice/edit, notice/add and oa/approval/info each back two or more methods. The same server
 * reply is therefore parsed into different beans depending on which method is called.
 * evaluateBBTaskReply is overloaded, and the four-argument form adds comment_id to the same form
 * POST. Code that also uses okhttp3.Request needs a qualified name for one of the two, because the
 * simple names clash.
 */
public interface Request {

    String HOST = "http://school-app.example/api/teacher/";
    /**
     * The value already ends with "?", so a caller only appends key=value pairs. Appending "id=5"
     * yields news.html?id=5, while appending "?id=5" would put a second question mark into the
     * query. Any extra pairs must be joined with "&". Because the string is a constant, every page
     * built from it points at the same host as the API constants.
     */
    String BASEWEBURL = "http://school-app.example/html/news.html?";
    /**
     * Unlike the other three constants, this host-only value has no trailing slash. Any path
     * appended to it must therefore start with "/": appending "/html/x" gives a valid URL, but
     * appending "html/x" would glue the path onto the host name. Keep that in mind if the host
     * ever changes, since the other constants repeat the same host text and are not derived from
     * this one.
     */
    String QHZGBASEURL = "http://school-app.example";
    /**
     * The value ends in "#/", so anything appended becomes part of the URL fragment rather than
     * the path. For example, appending "detail?id=3" produces a fragment route, and the browser
     * never sends it to the server as a path or query. Routing for such URLs happens in the web
     * page itself. Values appended here should not begin with another "#" or "/", or the route
     * will contain a doubled separator.
     */
    String BASR_WEB = "http://school-app.example/web/#/";

    // <editor-fold desc="首页">

    /**
     * 首页菜单
     */
    @GET("index/menu")
    Observable<Response<HomeMenuBean>> getHomeMenu(@Query("type") String type);

    /**
     * 首页位置信息
     */
    @GET("index/position")
    Observable<Response<HomeMergeBean>> getHomeMerge();

    /**
     * 忘记密码发送验证码
     */

    @FormUrlEncoded
    @POST("forget_pwd_code")
    Observable<Response<Object>> forgetSendCode(@Field("mobile_phone") String mobile_phone);

    /**
     * 忘记密码重置密码
     */

    @PATCH("forget_pwd")
    Observable<Response<Object>> forgetSetPwd(@Query("mobile_phone") String mobile_phone,
                                              @Query("sms_code") String sms_code,
                                              @Query("new_password") String new_password,
                                              @Query("confirm_password") String confirm_password);


    // </editor-fold>


    // <editor-fold desc="老师的账号相关接口">

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("login")
    Observable<Response<LoginUserBean>> userLogin(@Field("username") String username,
                                                  @Field("password") String password,
                                                  @Field("device_id") String device_id,
                                                  @Field("device_name") String device_name,
                                                  @Field("sms_code") String sms_code,
                                                  @Field("client_type") String client_type,
                                                  @Field("login_type") String login_type);

    @FormUrlEncoded
    @POST("login_sms_code")
    Observable<Response<Object>> userLoginSendCode(@Field("mobile_phone") String mobile_phone);

    /**
     * 学校列表
     */
    @GET("index/school_list")
    Observable<Response<List<SchoolBean>>> getSchoolList();

    /**
     * 获取用户信息
     */
    @GET("personal/info")
    Observable<Response<MeUserInfoBean>> getMeUserInfo();

    /**
     * 修改密码
     */
    @PATCH("personal/update_password")
    Observable<Response<Object>> setPwd(@Query("sms_code") String sms_code,
                                        @Query("new_password") String new_password,
                                        @Query("confirm_password") String confirm_password);


    @POST("personal/sms_send")
    Observable<Response<Object>> setPwdSendCode();

    @FormUrlEncoded
    @POST("personal/phone_sms")
    Observable<Response<Object>> setPhoneSendCode(@Field("mobile_phone") String mobile_phone);

    @PATCH("personal/update_phone")
    Observable<Response<Object>> updatePhone(@Query("mobile_phone") String mobile_phone,
                                             @Query("code") String code);

    /**
     * Plain GET with no query string, returning the reminder state wrapped in MeRemindBean. It
     * pairs with updateMeRemind just below, which changes one reminder type at a time. Callers
     * typically re-read this list after an update to see the new state, because the update returns
     * untyped Object data rather than a fresh MeRemindBean.
     */
    @GET("personal/remind_list")
    Observable<Response<MeRemindBean>> getMeRemindInfo();

    /**
     * PATCH carrying only a type query parameter, for example personal/remind_status?type=x, with
     * an empty body. No on or off value is sent, so the state this call produces for that type is
     * decided by the server, not by the client. Passing null drops the parameter entirely, which
     * leaves the request with no type at all.
     */
    @PATCH("personal/remind_status")
    Observable<Response<Object>> updateMeRemind(@Query("type") String type);

    /**
     * GET with no parameters, returning the account-protection details parsed into
     * AccountProtectBean. The bean's contents are the source for the two write calls that follow.
     * delLoginDevice takes the id of one entry, and updateAccountProtectStatus changes the
     * protection switch. Neither write returns an updated AccountProtectBean, so a caller that
     * needs the new state must issue this GET again after it.
     */
    @GET("personal/get_protect")
    Observable<Response<AccountProtectBean>> getAccountProtectInfo();

    /**
     * Retrofit's DELETE carries no body, so the device id must be sent as a query parameter:
     * personal/delete_device?id=value. Use an id taken from the getAccountProtectInfo reply. If
     * the id is null, the query pair is omitted and the request names no device at all.
     */
    @DELETE("personal/delete_device")
    Observable<Response<Object>> delLoginDevice(@Query("id") String id);

    /**
     * GET with no parameters, whose data is parsed into HomeRongBean. The method name keeps the
     * server's snake_case style instead of the camelCase used by most methods here. Callers must
     * refer to it as get_app_key exactly.
     */
    @GET("get_app_key")
    Observable<Response<HomeRongBean>> get_app_key();

    /**
     * GET chat/get_token, whose data is typed as a raw String rather than a bean. The caller
     * receives the token text as-is and does any further handling itself. Like get_app_key, the
     * name keeps the server's underscore form.
     */
    @GET("chat/get_token")
    Observable<Response<String>> get_token();


    /**
     * 修改头像
     */
    @PATCH("personal/update_photo")
    Observable<Response<Object>> updateUserPhoto(@Query("photo") String photo);


    /**
     * PATCH with no parameters at all, so both the URL and the body are empty of values. Because
     * the client sends no desired setting, the protection state that results depends entirely on
     * the server's current state and logic. Calling it twice is therefore not necessarily a no-op.
     * Re-read getAccountProtectInfo afterwards to learn the outcome.
     */
    @PATCH("personal/set_protect")
    Observable<Response<Object>> updateAccountProtectStatus();


    /**
     * GET notice/unread with no parameters, whose data is declared as a String. Any numeric use,
     * such as a badge count, requires the caller to parse that text. A failed parse or a null
     * value has to be handled at the call site, because this declaration does no conversion.
     */
    @GET("notice/unread")
    Observable<Response<String>> unread();

    /**
     * 注销账号
     */
    @PATCH("user/cancel")
    Observable<Response<JSONObject>> usercancel();

    // </editor-fold>


    // <editor-fold desc="上传">
    /**
     * 上传图片接口
     */
    @Multipart
    @POST("photo/store")
    Observable<Response<String>> iconMoreUploadone(@Part(value = "type")
                                                           String type, @Part MultipartBody.Part file);

    /**
     * 上传多张图片接口
     */
    @Multipart
    @POST("photo/stores")
    Observable<Response<List<PictureResultBean>>> iconUpload(@Part(value = "type")
                                                                     String type, @PartMap Map<String, RequestBody> files);


    /**
     * 新接口上传多张图片接口
     */
    @Multipart
    @POST("photo/stores")
    Observable<Response<List<UpLoadPictureBean>>> iconMoreUpload(@Part(value = "type")
                                                                         String type, @PartMap Map<String, RequestBody> files);

    /**
     * 上传视频
     */
    @FormUrlEncoded
    @POST("photo/video")
    Observable<Response<VideoResultBean>> videoUpload(@Field(value = "file_suffix") String fileSuffix);

    /**
     * 上传视频 获取视频信息
     */
    @GET("photo/video_info")
    Observable<Response<JSONObject>> video_info(@Query("video_id") String video_id, @Query("type") String type);
    //</editor-fold>


    // <editor-fold desc="联系人">

    /**
     * 联系人列表
     */
    @GET("book/list")
    Observable<Response<ContactAllBean>> getContactAll();

    /**
     * 班级联系人列表
     */
    @GET("book/class_list")
    Observable<Response<ContactClaBean>> getContactClaData(@Query("id") String id, @Query("key_word") String key_word);

    /**
     * 老师联系人列表
     */
    @GET("book/teacher_list")
    Observable<Response<ContactTeacherBean>> getContactTeacherList(@Query("is_approval") String is_approval);


    /**
     * 选择老师列表
     */
    @GET("book/teacher_list")
    Observable<Response<List<StaffSelectBean>>> getAllTeacherList(@Query("is_approval") String is_approval);

    /**
     * 职务列表接口
     */
    @GET("book/role_list")
    Observable<Response<List<TeacherRoleBean>>> getContactTeacherRoleList();

    /**
     * 通讯录详情
     */
    @GET("book/info")
    Observable<Response<ContactInfoBean>> getContactInfo(@Query("id") String id, @Query("type") String type);
    /**
     * 添加联系人
     */
    @FormUrlEncoded
    @POST("book/add")
    Observable<Response<Object>> addContactData(@Field("type") String type,
                                                @Field("nick_name") String nick_name,
                                                @Field("mobile_phone") String mobile_phone,
                                                @Field("class_id") String class_id,
                                                @Field("role_id") String role_id,
                                                @Field("baby_relation") String baby_relation);
    /**
     * 创建群聊
     */
    @FormUrlEncoded
    @POST("chat/add_group")
    Observable<Response<ContactCreateBean>> createContactGroupChat(@Field("id") String id);



    /**
     * 群聊列表
     */
    @GET("book/group_list")
    Observable<Response<List<ContactGroupChatBean>>> getContactGroupChatList(@Query("group_name") String group_name);

    /**
     * 选择群聊列表
     */
    @GET("chat/group_list")
    Observable<Response<List<ContactGroupBean>>> getContactGroupSelectList();

    /**
     * 选择群聊列表（手动添加通讯录人员）
     */
    @GET("chat/group_list")
    Observable<Response<List<ContactGroupBean>>> getContactGroupSelectAddList(@Query("id") String id);


    //</editor-fold>


    //<editor-fold desc="公众号">

    /**
     * 公众号模板列表
     */
    @GET("web/template")
    Observable<Response<List<WebsiteTemplateBean>>> getWebTemplate();


    /**
     * 公众号详情编辑
     */
    @GET("web/school/info")
    Observable<Response<WebsiteEditBean>> getWebsiteEditInfo();


    /**
     * 公众号详情
     */
    @GET("web/info")
    Observable<Response<WebsiteInfoBean>> getWebsiteInfo();


    /**
     * 修改公众号模板
     */
    @PATCH("web/edit")
    Observable<Response<CommonEmptyData>> updateWebsiteTemplate(@Query("id") String id, @Query("template_id") String template_id);


    /**
     * 编辑园所信息和主页信息
     */
    @PATCH("web/edit")
    Observable<Response<CommonEmptyData>> updateWebsiteInfo(@Query("id") String id,
                                                            @Query("index_data") String index_data,
                                                            @Query("school_desc_data") String school_desc_data,
                                                            @Query("is_music") String is_music,
                                                            @Query("music_id") String music_id,
                                                            @Query("template_id") String template_id);


    //</editor-fold>


    //<editor-fold desc="教学安排">

    //<editor-fold desc="课程最新">

    /**
     * 课程列表
     */
    @GET("course/list")
    Observable<Response<CommTaskPage<BBNewsBean>>> getBBNewsList(@Query("page") String page,
                                                                 @Query("page_size") String page_size,
                                                                 @Query("class_id") String class_id);

    /**
     * 课程信息
     */


    @GET("course/info")
    Observable<Response<JSONObject>> courseinfo(@Query("id") String id);

    /**
     * 课程保存
     */


    @FormUrlEncoded
    @POST("course/save")
    Observable<Response<JSONObject>> coursesave(@Field("id") String id,
                                                @Field("title") String title,
                                                @Field("type") String type,
                                                @Field("image_url") String image_url,
                                                @Field("content") String content,
                                                @Field("intro") String intro,
                                                @Field("class_id") String class_id,
                                                @Field("vod_video_id") String vod_video_id,
                                                @Field("back_image_id") String back_image_id);

    /**
     * 课程删除
     */


    @DELETE("course/delete")
    Observable<Response<JSONObject>> delcourse(@Query("id") String id);


    //</editor-fold>


    //<editor-fold desc="班级任务">

    /**
     * 任务列表
     */
    @GET("classwork/list")
    Observable<Response<CommTaskPage<BBTaskBean>>> getBBTaskList(@Query("page") String page,
                                                                 @Query("page_size") String page_size,
                                                                 @Query("class_id") String class_id);

    /**
     * 任务详情
     */
    @GET("classwork/info")
    Observable<Response<BBTaskInfoBean>> getBBTaskInfo(@Query("id") String id);

    /**
     * 未完成任务的学生列表
     */
    @GET("classwork/studentlist")
    Observable<Response<List<BBTaskStudentBean>>> getBBTaskNoCompleteStudentList(@Query("id") String id);

    /**
     * 发布任务
     */
    @FormUrlEncoded
    @POST("classwork/add")
    Observable<Response<Object>> addBbTask(@Field("class_id") String class_id,
                                           @Field("content") String content,
                                           @Field("images") String images,
                                           @Field("vod_video_id") String vod_video_id,
                                           @Field("music_url") String music_url,
                                           @Field("task_type") String task_type,
                                           @Field("video_image") String video_image);

    /**
     * 删除任务
     */
    @DELETE("classwork/delete")
    Observable<Response<Object>> delBBTask(@Query("id") String id);

    /**
     * 删除任务评论
     */
    @DELETE("classwork/deletecomment")
    Observable<Response<Object>> delBBTaskComment(@Query("id") String id);

    /**
     * 删除任务回复
     */
    @DELETE("classwork/deletereply")
    Observable<Response<Object>> delBBTaskReply(@Query("reply_id") String reply_id);

    /**
     * 评价任务回复
     */
    @FormUrlEncoded
    @POST("classwork/comment")
    Observable<Response<Object>> evaluateBBTaskReply(@Field("task_id") String task_id,
                                                     @Field("reply_id") String reply_id,
                                                     @Field("comment") String comment);

    /**
     * 修改任务回复的评价
     */
    @FormUrlEncoded
    @POST("classwork/comment")
    Observable<Response<Object>> evaluateBBTaskReply(@Field("task_id") String task_id,
                                                     @Field("reply_id") String reply_id,
                                                     @Field("comment") String comment,
                                                     @Field("comment_id") String comment_id);


    //</editor-fold>


    /**
     * 周计划
     */
    @GET("week_plan/get_week_plan")
    Observable<Response<WeeklyPlanBean>> getWeeklyPlan(@Query("class_id") String class_id);

    /**
     * 保存周计划
     */
    @FormUrlEncoded
    @POST("week_plan/save")
    Observable<Response<CommonEmptyData>> addWeeklyPlan(@Field("class_id") String class_id,
                                                        @Field("plan_type") String plan_type,
                                                        @Field("plan_image") String plan_image,
                                                        @Field("plan_data") String plan_data);

    /**
     * 复制上周
     */
    @FormUrlEncoded
    @POST("week_plan/cpsave")
    Observable<Response<CommonEmptyData>> copyWeeklyPlan(@Field("class_id") String class_id);


    //</editor-fold>


    //<editor-fold desc="动态">

    /**
     * 动态列表
     */
    @GET("trend/list")
    Observable<Response<CommPage<DynamicBean>>> getDynamicList(@Query("page") String page,
                                                               @Query("page_size") String page_size,
                                                               @Query("audit_state") String audit_state,
                                                               @Query("is_self") String is_self);


    /**
     * 动态列表（审核的）
     */
    @GET("trend/list")
    Observable<Response<CommPage<DynamicApprovalBean>>> getDynamicApprovalList(@Query("page") String page,
                                                                               @Query("page_size") String page_size,
                                                                               @Query("audit_state") String audit_state);

    /**
     * 动态详情
     */
    @GET("trend/info")
    Observable<Response<DynamicBean>> getDynamicInfo(@Query("id") String id);

    /**
     * 添加动态
     */
    @FormUrlEncoded
    @POST("trend/add")
    Observable<Response<Object>> addDynamic(@Field("content") String content,
                                            @Field("images") String images,
                                            @Field("vod_video_id") String vod_video_id,
                                            @Field("class_id") String class_id,
                                            @Field("type") String type,
                                            @Field("video_image") String video_image);


    /**
     * 动态审核
     */
    @PATCH("trend/audit")
    Observable<Response<Object>> approvalDynamic(@Query("id") String id,
                                                 @Query("audit_state") String audit_state);


    /**
     * 动态点赞
     */
    @FormUrlEncoded
    @POST("trend/like")
    Observable<Response<DynamicLikeBean>> likeDynamic(@Field("id") String id);

    /**
     * 动态评论
     */
    @FormUrlEncoded
    @POST("trend/comment")
    Observable<Response<DynamicCommentBean>> commentDynamic(@Field("trend_id") String trend_id,
                                                            @Field("parent_id") String parent_id,
                                                            @Field("level") String level,
                                                            @Field("comment_msg") String comment_msg);

    /**
     * 删除动态
     */
    @DELETE("trend/delete")
    Observable<Response<Object>> delDynamic(@Query("id") String id);

    /**
     * 删除评论
     */
    @DELETE("trend/delcomment")
    Observable<Response<Object>> delCommentDynamic(@Query("id") String id);


    //</editor-fold>

    //<editor-fold desc="美篇">

    /**
     * 获取美篇背景图片
     */
    @GET("public/image_list")
    Observable<Response<List<CampusBgPictureBean>>> getCampusNewsBgList();

    /**
     * 获取美篇音乐
     */
    @GET("public/music_list")
    Observable<Response<List<BgMusicBean>>> getBgMusicList();

    /**
     * 美篇列表
     */
    @GET("campus_news/list")
    Observable<Response<CommPage<CampusNewsBean>>> getCampusNewsList(@Query("page") String page,
                                                                     @Query("page_size") String page_size,
                                                                     @Query("audit_state") String audit_state);


    /**
     * 老师端美篇列表
     */
    @GET("campus_news/teacher_list")
    Observable<Response<CommPage<CampusNewsBean>>> getCampusTeacherNewsList(@Query("page") String page,
                                                                            @Query("page_size") String page_size,
                                                                            @Query("category_id") String category_id);


    /**
     * 美篇保存，确认发布
     */
    @FormUrlEncoded
    @POST("campus_news/add")
    Observable<Response<String>> addCampusNews(@Field("type") String type,
                                               @Field("news_type") String news_type,
                                               @Field("title") String title,
                                               @Field("content") String content,
                                               @Field("image_url") String image_url,
                                               @Field("link_url") String link_url,
                                               @Field("is_back_image") String is_back_image,
                                               @Field("back_image_id") String back_image_id,
                                               @Field("is_music") String is_music,
                                               @Field("music_id") String music_id,
                                               @Field("category_id") String category_id);


    /**
     * 美篇详情
     */
    @GET("campus_news/info")
    Observable<Response<CampusNewsInfoBean>> getCampusNewsInfo(@Query("id") String id);


    /**
     * 美篇修改
     */
    @PATCH("campus_news/edit")
    Observable<Response<String>> editCampusNews(@Query("type") String type,
                                                @Query("id") String id,
                                                @Query("news_type") String news_type,
                                                @Query("title") String title,
                                                @Query("content") String content,
                                                @Query("image_url") String image_url,
                                                @Query("link_url") String link_url,
                                                @Query("is_back_image") String is_back_image,
                                                @Query("back_image_id") String back_image_id,
                                                @Query("is_music") String is_music,
                                                @Query("music_id") String music_id,
                                                @Query("category_id") String category_id);

    /**
     * 美篇审核
     */
    @PATCH("campus_news/audit")
    Observable<Response<CommonEmptyData>> auditCampusNews(@Query("id") String id,
                                                           @Query("audit_state") String audit_state);


    /**
     * 增加点击次数
     */
    @PATCH("campus_news/clicks_inc")
    Observable<Response<Object>> addCampusNewsOnclickLink(@Query("id") String id);

    /**
     * 申请预览链接
     */
    @PATCH("campus_news/confirm_release")
    Observable<Response<Object>> addCampusPreviewNews(@Query("id") String id,
                                                      @Query("type") String type);


    /**
     * 美篇删除
     */
    @DELETE("campus_news/delete")
    Observable<Response<CommonEmptyData>> delCampusNews(@Query("id") String id);


    /**
     * 分享绩效加分
     */
    @FormUrlEncoded
    @POST("performance/add")
    Observable<Response<Object>> addCampusNewsShare(@Field("performance_type") String performance_type);


    /**
     * 微官网大分类
     */
    @GET("campus_news/category_list")
    Observable<Response<List<Category_listBean>>> category_list();

    //</editor-fold>


    //<editor-fold desc="专题">
    /**
     * 专题列表
     */
    @GET("class_album/list")
    Observable<Response<CommPage<ClassAlbumDateBean>>> getClassAlbumList(@Query("page") String page,
                                                                         @Query("page_size") String page_size,
                                                                         @Query("class_id") String class_id,
                                                                         @Query("type") String type);


    /**
     * 专题详情
     */
    @GET("class_album/detail_list")
    Observable<Response<CommPage<ClaAlbumInfoBean>>> getClassAlbumByData(@Query("page") String page,
                                                                         @Query("page_size") String page_size,
                                                                         @Query("class_id") String class_id,
                                                                         @Query("type") String type,
                                                                         @Query("add_date") String add_date);


    //</editor-fold>


    //<editor-fold desc="健康与饮食">
    /**
     * 健康与饮食
     */
    @GET("recipes/info")
    Observable<Response<BBRecipesBean>> getBabyRecipes(@Query("now_time") String now_time);


    /**
     * 复制餐谱
     */
    @GET("recipes/cpinfo")
    Observable<Response<CommonEmptyData>> copyBabyRecipes(@Query("now_time") String now_time);


    /**
     * 餐谱时间列表
     */
    @GET("recipes/recipes_time")
    Observable<Response<List<BiDietBean>>> getrecipesTime();


    //</editor-fold>

    //<editor-fold desc="考勤">

    /**
     * 幼儿考勤列表（考勤打卡记录班级列表）
     */
    @GET("baby_oa/census/all_class")
    Observable<Response<BBAllAttendBean>> getBBAllAttend(@Query("day_time") String day_time);


    /**
     * 幼儿某天单个班级考勤人员列表
     */
    @GET("baby_oa/census/every_day_class")
    Observable<Response<BBTClaAttendBean>> getBBClaAttend(@Query("day_time") String day_time,
                                                          @Query("class_id") String class_id);


    /**
     * 幼儿考勤人员打卡列表
     */
    @GET("baby_oa/census/card_list")
    Observable<Response<BBAttendInfoBean>> getBBAttendCardInfo(@Query("day_time") String day_time,
                                                               @Query("baby_id") String baby_id);


    /**
     * 幼儿签到列表
     */
    @GET("baby_oa/card/sign_baby_list")
    Observable<Response<List<BBSignInBean>>> getBBSignList(@Query("class_id") String class_id,
                                                           @Query("day_time") String day_time,
                                                           @Query("punch_card_type") String punch_card_type,
                                                           @Query("type") String type);

    /**
     * 发起幼儿补打卡申请
     */
    @FormUrlEncoded
    @POST("baby_oa/card/add")
    Observable<Response<Object>> addBBSignCard(@Field("day_time") String day_time,
                                               @Field("baby_id") String baby_id,
                                               @Field("punch_card_type") String punch_card_type,
                                               @Field("card_status") String card_status);


    /**
     * 请假申请列表
     */
    @GET("baby_oa/leave/list")
    Observable<Response<CommPage<ApprovalBean>>> getBBLeaveList(@Query("page") String page,
                                                                @Query("page_size") String page_size);


    /**
     * 请假申请详情
     */
    @GET("oa/approval/info")
    Observable<Response<BBLeaveInfoBean>> getBBLeaveInfo(@Query("id") String id,
                                                         @Query("approval_type") String approval_type,
                                                         @Query("is_mark") String is_mark);

    //</editor-fold>


    //<editor-fold desc="通告">

    /**
     * 通告列表
     */
    @GET("notice/list")
    Observable<Response<CommPage<NoticeListBean>>> getNoticeList(@Query("page") String page,
                                                                  @Query("page_size") String page_size,
                                                                  @Query("notice_type") String notice_type,
                                                                  @Query("tab") String tab,
                                                                  @Query("audit_state") String audit_state);

    /**
     * 修改通告
     */

    @FormUrlEncoded
    @PATCH("notice/edit")
    Observable<Response<Object>> upDateNoticeCommon(@Field("id") String id,
                                                 @Field("notice_id") String notice_id,
                                                 @Field("title") String title,
                                                 @Field("content") String content,
                                                 @Field("notice_type") String notice_type,
                                                 @Field("back_image_id") String back_image_id,
                                                 @Field("image_url") String image_url,
                                                 @Field("user_baby_data") String user_baby_data,
                                                 @Field("music_id") String music_id,
                                                 @Field("send_type") String send_type);

    @FormUrlEncoded
    @PATCH("notice/edit")
    Observable<Response<Object>> upDateNoticeSignUp(@Field("id") String id,
                                                 @Field("notice_id") String notice_id,
                                                 @Field("title") String title,
                                                 @Field("content") String content,
                                                 @Field("notice_type") String notice_type,
                                                 @Field("back_image_id") String back_image_id,
                                                 @Field("image_url") String image_url,
                                                 @Field("user_baby_data") String user_baby_data,
                                                 @Field("music_id") String music_id,
                                                 @Field("send_type") String send_type,
                                                 @Field("start_time") String start_time,
                                                 @Field("end_time") String end_time,
                                                 @Field("contact_name") String contact_name,
                                                 @Field("contact_phone") String contact_phone,
                                                 @Field("sign_number") String sign_number);

    /**
     * Vote variant of the notice edit on the same notice/edit path. After the ten shared fields it
     * adds vote_data, vote_type, start_time and end_time, and it has no contact or sign_number
     * fields. Which of the three edit methods a caller picks therefore decides which extra fields
     * reach the server at all. vote_data is a single form field, so any structured vote options
     * must already be serialized into one string before the call.
     */
    @FormUrlEncoded
    @PATCH("notice/edit")
    Observable<Response<Object>> upDateNoticeVote(@Field("id") String id,
                                               @Field("notice_id") String notice_id,
                                               @Field("title") String title,
                                               @Field("content") String content,
                                               @Field("notice_type") String notice_type,
                                               @Field("back_image_id") String back_image_id,
                                               @Field("image_url") String image_url,
                                               @Field("user_baby_data") String user_baby_data,
                                               @Field("music_id") String music_id,
                                               @Field("send_type") String send_type,
                                               @Field("vote_data") String vote_data,
                                               @Field("vote_type") String vote_type,
                                               @Field("start_time") String start_time,
                                               @Field("end_time") String end_time);

    /**
     * 新增通告
     */
    @FormUrlEncoded
    @POST("notice/add")
    Observable<Response<Object>> addNoticeCommon(@Field("title") String title,
                                              @Field("content") String content,
                                              @Field("notice_type") String notice_type,
                                              @Field("back_image_id") String back_image_id,
                                              @Field("image_url") String image_url,
                                              @Field("user_baby_data") String user_baby_data,
                                              @Field("music_id") String music_id,
                                              @Field("send_type") String send_type);

    /**
     * Sign-up variant of notice creation on the notice/add path. It has no id or notice_id, unlike
     * the edit variant, since the record does not exist yet. Otherwise it mirrors
     * upDateNoticeSignUp field for field after those two. It is sent as a form-encoded POST, and
     * any null argument is omitted from the body. The reply's data is typed as Object, so no new
     * record id is exposed through a typed bean.
     */
    @FormUrlEncoded
    @POST("notice/add")
    Observable<Response<Object>> addNoticeSignUp(@Field("title") String title,
                                              @Field("content") String content,
                                              @Field("notice_type") String notice_type,
                                              @Field("back_image_id") String back_image_id,
                                              @Field("image_url") String image_url,
                                              @Field("user_baby_data") String user_baby_data,
                                              @Field("music_id") String music_id,
                                              @Field("send_type") String send_type,
                                              @Field("start_time") String start_time,
                                              @Field("end_time") String end_time,
                                              @Field("contact_name") String contact_name,
                                              @Field("contact_phone") String contact_phone,
                                              @Field("sign_number") String sign_number);

    /**
     * Vote variant of notice creation on the same notice/add path. It sends the eight shared
     * fields plus vote_data, vote_type, start_time and end_time, and it matches upDateNoticeVote
     * apart from the missing id and notice_id. Three add methods and three edit methods share two
     * paths, so the server has to tell the kinds apart from the submitted fields, notice_type
     * among them. Keep each add method's field set in step with its edit counterpart when changing
     * either one.
     */
    @FormUrlEncoded
    @POST("notice/add")
    Observable<Response<Object>> addNoticeVote(@Field("title") String title,
                                            @Field("content") String content,
                                            @Field("notice_type") String notice_type,
                                            @Field("back_image_id") String back_image_id,
                                            @Field("image_url") String image_url,
                                            @Field("user_baby_data") String user_baby_data,
                                            @Field("music_id") String music_id,
                                            @Field("send_type") String send_type,
                                            @Field("vote_data") String vote_data,
                                            @Field("vote_type") String vote_type,
                                            @Field("start_time") String start_time,
                                            @Field("end_time") String end_time);

    /**
     * 通告人员组选择
     */
    @GET("notice/groups")
    Observable<Response<List<NoticeUserGroupBean>>> getNoticeUserList();

    /**
     * 获取通告信息
     */
    @GET("notice/info")
    Observable<Response<NoticeCommonGroupInfoBean>> getNoticeCommonInfo(@Query("id") String id);


    /**
     * 获取通告详情按钮信息
     */
    @GET("notice/info_button")
    Observable<Response<NoticeInfoBtnBean>> getNoticeInfoBtn(@Query("id") String id);


    /**
     * 删除通告信息
     */
    @DELETE("notice/delete")
    Observable<Response<Object>> delNotice(@Query("id") String id);


    /**
     * 审核
     */
    @PATCH("notice/audit")
    Observable<Response<Object>> auditNotice(@Query("id") String id,
                                             @Query("audit_state") String audit_state);



    /**
     * 获取通告模板
     */
    @GET("notice/get_template")
    Observable<Response<CommPage<NoticeTemplateBean>>> getNoticeTemplateList();

    //</editor-fold>


    //<editor-fold desc="考试">

    /**
     * 老师端考试幼儿班级列表
     */
    @GET("inspection/baby_list")
    Observable<Response<List<MeClaBean>>> getBabyExamClaStuList(@Query("nick_name") String nick_name);

    /**
     * 幼儿检查日历状态列表
     */
    @GET("inspection/calendar")
    Observable<Response<List<ExamStatusBean>>> getBabyExamStatusList(@Query("baby_id") String baby_id,
                                                                     @Query("date") String date);

    /**
     * 幼儿检查历史记录
     */
    @GET("inspection/history_record")
    Observable<Response<BBExamBean>> getBabyExam(@Query("baby_id") String baby_id,
                                                 @Query("date") String date);


    //</editor-fold>


    //<editor-fold desc="学校">

    /**
     * 班级排名
     */
    @GET("index/student/rank")
    Observable<Response<List<HomeClassRankBean>>> getClaRankList(@Query("data_type") String data_type);


    /**
     * 幼儿个人排名
     */
    @GET("index/child/rank")
    Observable<Response<List<HomeStudentRankBean>>> getStudentRankList(@Query("data_type") String data_type);

    /**
     * 老师个人排名
     */
    @GET("index/teacher/rank")
    Observable<Response<List<HomeTeacherRankBean>>> getTeacherRankList(@Query("data_type") String data_type);

    /**
     * 监控列表
     */
    @GET("monitor/list")
    Observable<Response<BBMonitorBean>> getMonitorData();


    //</editor-fold>


    //<editor-fold desc="通用">

    /**
     * 分享信息接口
     */
    @GET("share/info")
    Observable<Response<CommonShareInfoBean>> getCommonShareInfo(@Query("id") String id,
                                                                 @Query("share_type") String share_type);



    //</editor-fold>


    //<editor-fold desc="私聊">
    /**
     *  私聊对象
     */
    @GET("chat/user_info")
    Observable<Response<NewsUserBean>> getNewsUserInfo(@Query("target_id") String target_id,
                                                       @Query("mode") String mode);


    //</editor-fold>


    //<editor-fold desc="版本">

    @GET("version")
    Observable<Response<NewVersionBean>> getNewVersion(@Query("client_type") String client_type);

    //</editor-fold>

    // <editor-fold desc="工作相关">

    /**
     * 考勤默认班次和外勤默认班次接口
     */
    @GET("oa/punch/get_shift")
    Observable<Response<WorkClockShiftBean>> getWorkShift(@Query("time") String time,
                                                          @Query("wifi_mac") String wifi_mac,
                                                          @Query("shift_id") String shift_id);


    /**
     * 班次班规列表
     */
    @GET("oa/punch/shifts")
    Observable<Response<AttendRuleBean>> getAttendRule(@Query("shift_id") String shift_id);


    /**
     * 计算请假，出差，外出时长
     */
    @GET("oa/public/reckon_duration")
    Observable<Response<WorkDurationBean>> getWorkDuration(@Query("start_time") String start_time,
                                                           @Query("end_time") String end_time,
                                                           @Query("compute_type") String compute_type,
                                                           @Query("is_evection") String is_evection);


    /**
     * 申请流程
     */
    @GET("oa/public/approval_type")
    Observable<Response<ApplyProcessGroupBean>> getWorkApplyProcess(@Query("approval_type") String approval_type,
                                                                    @Query("day_num") String day_num);


    /**
     * 请假类型列表
     */
    @GET("oa/leave/leave_type")
    Observable<Response<List<LeaveTypeBean>>> getWorkLeaveTypeList();

    /**
     * 补打卡
     */
    @FormUrlEncoded
    @POST("oa/missing_card/add")
    Observable<Response<Object>> addWorkPatchCard(@Field("card_time") String card_time,
                                                  @Field("missing_content") String missing_content,
                                                  @Field("mark_ids") String mark_ids,
                                                  @Field("punch_card_num") String punch_card_num,
                                                  @Field("images") String images,
                                                  @Field("approval_data") String approval_data,
                                                  @Field("shift_id") String shift_id);

    /**
     * 发起出差申请
     */
    @FormUrlEncoded
    @POST("oa/evection/add")
    Observable<Response<Object>> addWorkTravel(@Field("evection_cause") String evection_cause,
                                               @Field("traffic_type") String traffic_type,
                                               @Field("traffic_status") String traffic_status,
                                               @Field("out_city") String out_city,
                                               @Field("in_city") String in_city,
                                               @Field("start_time") String start_time,
                                               @Field("end_time") String end_time,
                                               @Field("duration") String duration,
                                               @Field("mark_ids") String mark_ids,
                                               @Field("traffic_name") String traffic_name,
                                               @Field("evection_desc") String evection_desc,
                                               @Field("images") String images,
                                               @Field("out_city_code") String out_city_code,
                                               @Field("in_city_code") String in_city_code,
                                               @Field("approval_data") String approval_data);

    /**
     * 发起外出申请
     */
    @FormUrlEncoded
    @POST("oa/egress/add")
    Observable<Response<Object>> addWorkGoOut(@Field("start_time") String start_time,
                                              @Field("end_time") String end_time,
                                              @Field("duration") String duration,
                                              @Field("egress_content") String egress_content,
                                              @Field("mark_ids") String mark_ids,
                                              @Field("images") String images,
                                              @Field("approval_data") String approval_data);

    /**
     * 发起请假申请
     */
    @FormUrlEncoded
    @POST("oa/leave/add")
    Observable<Response<Object>> addWorkLeave(@Field("vacation_id") String vacation_id,
                                              @Field("start_time") String start_time,
                                              @Field("end_time") String end_time,
                                              @Field("duration") String duration,
                                              @Field("leave_content") String leave_content,
                                              @Field("mark_ids") String mark_ids,
                                              @Field("images") String images,
                                              @Field("approval_data") String approval_data);



    /**
     * 打卡
     */
    @FormUrlEncoded
    @POST("oa/punch/add")
    Observable<Response<Object>> addWorkPunchCard(@Field("start_time") String start_time,
                                              @Field("end_time") String end_time,
                                             @Field("punch_card_num") String punch_card_num,
                                              @Field("shift_id") String shift_id,
                                              @Field("card_text") String card_text,
                                              @Field("card_phone_device") String card_phone_device);

    /**
     * 考勤页面的统计列表
     */
    @GET("oa/census/info")
    Observable<Response<AttendanceSheetGroupBean>> getWorkAttendanceSheet(@Query("time") String time);


    /**
     * 全员工作统计列表
     */
    @GET("oa/census/list")
    Observable<Response<WorkStatisticsGroupBean>> getWorkStatisticsByMonth(@Query("month_time") String month_time);



    /**
     * 检查是否在考勤组
     */
    @GET("oa/public/check_in_group")
    Observable<Response<WorkCheckGroupBean>> checkWorkGroup();




    /**
     * 请假申请详情
     */
    @GET("oa/approval/info")
    Observable<Response<LeaveInfoBean>> getWorkLeaveInfo(@Query("id") String id,
                                                         @Query("approval_type") String approval_type,
                                                         @Query("is_mark") String is_mark);
    /**
     * 出差申请详情
     */
    @GET("oa/approval/info")
    Observable<Response<TravelInfoBean>> getWorkTravelInfo(@Query("id") String id,
                                                           @Query("approval_type") String approval_type,
                                                           @Query("is_mark") String is_mark);

    /**
     * 补打卡详情
     */
    @GET("oa/approval/info")
    Observable<Response<PatchCardInfoBean>> getWorkPatchCardInfo(@Query("id") String id,
                                                                 @Query("approval_type") String approval_type,
                                                                 @Query("is_mark") String is_mark);

    /**
     * 外出申请详情
     */
    @GET("oa/approval/info")
    Observable<Response<GoOutInfoBean>> getWorkGoOutInfo(@Query("id") String id,
                                                         @Query("approval_type") String approval_type,
                                                         @Query("is_mark") String is_mark);


    /**
     * 工作审批我提交的申请列表
     */
    @GET("oa/approval/submit_list")
    Observable<Response<CommPage<ApprovalBean>>> getApprovalMeSubmit(@Query("page") String page,
                                                                     @Query("page_size") String page_size);




    /**
     * 工作审批抄送我的申请列表
     */
    @GET("oa/approval/mark_list")
    Observable<Response<CommPage<ApprovalBean>>> getApprovalMakeMe(@Query("page") String page,
                                                                   @Query("page_size") String page_size,
                                                                   @Query("is_unread") String is_unread);


    /**
     * 工作审批需要我审批的申请列表
     */
    @GET("oa/approval/need_list")
    Observable<Response<CommPage<ApprovalBean>>> getApprovalNeedMe(@Query("page") String page,
                                                                   @Query("page_size") String page_size,
                                                                   @Query("status") String status);

    /**
     * 工作审批审批
     */
    @PATCH("oa/approval/edit")
    Observable<Response<Object>> approvalWork(@Query("id") String id,
                                              @Query("status") String status,
                                              @Query("process_id") String process_id,
                                              @Query("approval_type") String approval_type,
                                              @Query("refuse_content") String refuse_content);

    /**
     * 工作审批撤销
     */
    @PATCH("oa/approval/revoke")
    Observable<Response<Object>> revokeWorkApproval(@Query("id") String id,
                                              @Query("approval_type") String approval_type);

    //</editor-fold>


    //<editor-fold desc="学校接口">
    /**
     * 园所班级列表
     */
    @GET("monitor_payment/class_list")
    Observable<Response<List<SchoolClassBean>>> getSchoolClassList();



    //</editor-fold>


    //<editor-fold desc="送生">


    /**
     * 添加送生
     */
    @FormUrlEncoded
    @POST("deliver/add")
    Observable<Response<Object>> addSendStudent(@Field("baby_id") String baby_id,
                                                @Field("image_url") String image_url,
                                                @Field("title") String title);

    /**
     * 送生宝贝列表
     */
    @GET("deliver/baby_list")
    Observable<Response<List<MeClaBean>>> getMeClaStuList();

    /**
     * 送生列表
     */
    @GET("deliver/list")
    Observable<Response<CommPage<SendStuBean>>> getSendStudent(@Query("status") String status,
                                                               @Query("page") String page,
                                                               @Query("page_size") String page_size);

    /**
     * 送生详情
     */
    @GET("deliver/info")
    Observable<Response<SendStuInfoBean>> getSendStudentInfo(@Query("id") String id);

    /**
     * 送生发送通知
     */
    @FormUrlEncoded
    @POST("deliver/send_notice")
    Observable<Response<Object>> noticeSendStudent(@Field("id") String id);

    /**
     * 个人绩效信息
     */
    @GET("performance/self_list")
    Observable<Response<MePerformanceBean>> getMePerformance();

    //</editor-fold>


    //<editor-fold desc="付费监控">


    /**
     * 家长列表
     */
    @GET("monitor_payment/parent_list")
    Observable<Response<List<PaidMonitorParentBean>>> getPaidMonitorParentList(@Query("class_id") String class_id);


    /**
     * 园所的年级班级列表
     */
    @GET("monitor_payment/class_list")
    Observable<Response<List<SchoolClassBean>>> getMeClassList();

    /**
     * 付费监控基本信息
     */
    @GET("monitor_payment/detail")
    Observable<Response<PaidMonitorPayBean>> getPaidMonitorPayData(@Query("id") String id);


    /**
     * 充值计算
     */
    @GET("monitor_payment/calculation")
    Observable<Response<PayMonitorCalculationBean>> calculationPaidMonitorMoney(@Query("id") String id,
                                                                                @Query("package_id") String package_id);


    /**
     * 充值支付
     */
    @FormUrlEncoded
    @POST("monitor_payment/pay")
    Observable<Response<String>> payMonitor(@Field("id") String id,
                                            @Field("package_id") String package_id,
                                            @Field("pay_type") String pay_type,
                                            @Field("pay_mode") String pay_mode);


    /**
     * 充值记录列表
     */
    @GET("monitor_record/list")
    Observable<Response<CommPage<PaidMonitorRecordBean>>> getPaidMonitorRecordList(@Query("page") String page,
                                                                                   @Query("page_size") String page_size);

    /**
     * 充值记录详情
     */
    @GET("monitor_record/detail")
    Observable<Response<PaidMonitorRecordInfoBean>> getPaidMonitorRecordInfo(@Query("id") String id);

    /**
     * 推荐家长安装
     */
    @GET("personal/parent/install")
    Observable<Response<Object>> recommendParentInstall(@Query("id") String id);

    /**
     * 家长管理班级列表
     */
    @GET("personal/parent/class_list")
    Observable<Response<List<ManageClaBean>>> getManageClaList();

    /**
     * 家长管理班级下的宝贝家长列表
     */
    @GET("personal/parent/baby_list")
    Observable<Response<List<ManageBabyBean>>> getManageBabyList(@Query("class_id") String class_id,
                                                                 @Query("nick_name") String nick_name,
                                                                 @Query("type") String type);
    //</editor-fold>


    //<editor-fold desc="宣传">

    //<editor-fold desc="微官网">

    /**
     * 宣传海报列表
     */
    @GET("propagate/list")
    Observable<Response<CommPage<PosterBean>>> getPosterList(@Query("page") String page,
                                                             @Query("page_size") String page_size);
    //</editor-fold>


    //</editor-fold>


    //<editor-fold desc="群聊">

    /**
     * 获取群聊信息
     */
    @GET("chat/group_info")
    Observable<Response<NewsGroupChatBean>> getgroupinfo(@Query("id") String id);

    /**
     * 群聊添加成员
     */
    @FormUrlEncoded
    @POST("chat/add_member")
    Observable<Response<Object>> groupChatAddMember(@Field("id") String id,
                                                    @Field("user_id") String user_id);

    /**
     * 修改群名
     */
    @PATCH("chat/group_name_update")
    Observable<Response<Object>> updateNewsGroupChatName(@Query("id") String id,
                                                         @Query("group_name") String group_name);

    /**
     * 修改群头像
     */
    @PATCH("chat/group_image_update")
    Observable<Response<Object>> updateNewsGroupChatIcon(@Query("id") String id,
                                                         @Query("group_image") String group_image);

    /**
     * 获取群聊名片
     */
    @GET("chat/business_card")
    Observable<Response<NewsGroupChatBean>> getNewsGroupChatInfo(@Query("id") String id);

    /**
     * 退出群聊
     */
    @PATCH("chat/login_out")
    Observable<Response<Object>> logoutGroupChat(@Query("id") String id);


    /**
     * 群聊管理员删除群聊成员
     */
    @DELETE("chat/delete_member")
    Observable<Response<Object>> removeGroupChatMember(@Query("id") String id, @Query("user_id") String user_id);

    /**
     * 解散群聊
     */
    @DELETE("chat/dissolution")
    Observable<Response<Object>> dissolutionGroupChat(@Query("id") String id);

    //</editor-fold>


    //<editor-fold desc="隐患">

    /**
     * 隐患列表
     */
    @GET("hidden/trouble/list")
    Observable<Response<CommPage<DangerBean>>> getHiddenDangerList(@Query("page") String page,
                                                                   @Query("page_size") String page_size,
                                                                   @Query("trouble_status") String trouble_status);

    /**
     * 隐患详情
     */
    @GET("hidden/trouble/info")
    Observable<Response<DangerInfoBean>> getHiddenDangerInfo(@Query("id") String id);


    /**
     * 隐患添加
     */
    @FormUrlEncoded
    @POST("hidden/trouble/add")
    Observable<Response<CommonEmptyData>> addHiddenDanger(@Field("trouble_title") String trouble_title,
                                                          @Field("trouble_content") String trouble_content,
                                                          @Field("image_url") String image_url);


    /**
     * 隐患审核
     */
    @PATCH("hidden/trouble/edit")
    Observable<Response<CommonEmptyData>> approvalHiddenDanger(@Query("id") String id,
                                                               @Query("trouble_status") String trouble_status);


    //</editor-fold>


    //<editor-fold desc="公用资源库">

    /**
     * 文件列表
     */
    @GET("oa/file/list")
    Observable<Response<CommPage<FileListBean>>> getFileList(@Query("page") String page,
                                                             @Query("page_size") String page_size,
                                                             @Query("file_type_id") String file_type_id,
                                                             @Query("file_name") String file_name);


    /**
     * 文件夹列表
     */
    @GET("oa/file/type_list")
    Observable<Response<List<FolderListBean>>> getFolerList();


    /**
     * 文件上传
     */
    @FormUrlEncoded
    @POST("oa/file/add")
    Observable<Response<Object>> fileAdd(@Field("file_name") String file_name,
                                         @Field("file_type_id") String file_type_id,
                                         @Field("file_url") String file_url);

    //</editor-fold>
}
