/*
 * Declares the Retrofit service for the app's server as RxJava Observables. Each method is one
 * HTTP request, built when the returned Observable is subscribed. Most methods take the full or
 * relative address as a @Url parameter. The rest use a fixed path resolved against the base URL
 * that AirClassApiManager sets. The path "/ebag/bigdata/parent_homepage" starts with a slash, so
 * it resolves against the host root rather than under any path in that base URL. Parameters go out
 * as form fields, query parameters, JSON RequestBean or IMBean bodies, or multipart parts for
 * upload. Replies are parsed by Gson into ResponseBean or ResponseListBean wrappers. The one
 * exception is loadOcr, which returns an OcrBean directly and sends its own Authorization header
 * and JSON content type.
 */
package net.dorrenia.mysmartcampus.api;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.entity.AboutBean;
import net.dorrenia.mysmartcampus.entity.BannerBean;
import net.dorrenia.mysmartcampus.entity.BlockBean;
import net.dorrenia.mysmartcampus.entity.CateBean;
import net.dorrenia.mysmartcampus.entity.ChartBean;
import net.dorrenia.mysmartcampus.entity.ChildBean;
import net.dorrenia.mysmartcampus.entity.ClassSubjectBean;
import net.dorrenia.mysmartcampus.entity.CourseBean;
import net.dorrenia.mysmartcampus.entity.CourseListWithTitleBean;
import net.dorrenia.mysmartcampus.entity.DanMuBean;
import net.dorrenia.mysmartcampus.entity.DomainBean;
import net.dorrenia.mysmartcampus.entity.HomeBean;
import net.dorrenia.mysmartcampus.entity.HtmlBean;
import net.dorrenia.mysmartcampus.entity.IMExamBean;
import net.dorrenia.mysmartcampus.entity.ListCourseWithPage;
import net.dorrenia.mysmartcampus.entity.LivePlayBean;
import net.dorrenia.mysmartcampus.entity.OcrBean;
import net.dorrenia.mysmartcampus.entity.OneInfoBean;
import net.dorrenia.mysmartcampus.entity.PagerBean;
import net.dorrenia.mysmartcampus.entity.PracticeBean;
import net.dorrenia.mysmartcampus.entity.ProgressBean;
import net.dorrenia.mysmartcampus.entity.RequestBean;
import net.dorrenia.mysmartcampus.entity.ResponseBean;
import net.dorrenia.mysmartcampus.entity.ResponseListBean;
import net.dorrenia.mysmartcampus.entity.SchoolBean;
import net.dorrenia.mysmartcampus.entity.SmsBean;
import net.dorrenia.mysmartcampus.entity.TbktBean;
import net.dorrenia.mysmartcampus.entity.TrialBean;
import net.dorrenia.mysmartcampus.entity.UpdateBean;
import net.dorrenia.mysmartcampus.entity.UploadBean;
import net.dorrenia.mysmartcampus.entity.UserBean;
import net.dorrenia.mysmartcampus.entity.WatchTimeBean;
import net.dorrenia.mysmartcampus.jim.IMBean;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Instances come only from AirClassApiManager.getAirClassApi. Its interceptor appends the site,
 * api, client, vcode and token query parameters to every call declared here, so none of these
 * methods list them.
 */
public interface AirClassApi {

    /**
     * 检查账号是否存在
     *
     * @param username
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST()
    Observable<ResponseBean<UserBean>> checkIdentity(@Url() String url, @Field("username") String username, @Field("for") String type);


    /**
     * 注册
     *
     * @param username
     * @param password
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST()
    Observable<ResponseBean> register(@Url() String url, @Field("username") String username, @Field("password") String password, @Field("phone") String phone);

    /**
     * 忘记密码修改密码
     *
     * @param requestBean
     * @return
     */
    @POST("user/main/reset_password")
    Observable<ResponseBean> forgetPwd(@Body RequestBean requestBean);


    /**
     * 获取验证码
     *
     * @param mobile 手机号
     * @param type   类型
     * @return
     */
    @GET()
    Observable<ResponseBean<SmsBean>> getCode(@Url() String url, @Query("PhoneNumbers") String mobile, @Query("type") String type);

    //---------账号接口--------

    /**
     * 账号密码登录
     *
     * @param map
     * @return
     */
    @FormUrlEncoded()
    @POST("user/main/login")
    Observable<ResponseBean<UserBean>> login(@FieldMap Map<String, String> map);

    //------------------

    /**
     * 上传图片
     *
     * @return
     */
    @Multipart
    @POST()
    Observable<ResponseBean<UploadBean>> upload(@Url String url, @Part List<MultipartBody.Part> files);

    //-------------------

    /**
     * 修改密码
     *
     * @param
     * @return
     */
    @POST("user/main/reset_my_password")
    Observable<ResponseBean> changePwd(@Body RequestBean requestBean);

    /**
     * 修改个人信息
     *
     * @param request
     * @return
     */
    @POST("user/main/edit")
    Observable<ResponseBean> changeUserInfo(@Body RequestBean request);

    /**
     * 版本更新
     *
     * @return
     */

    @GET()
    Observable<ResponseBean<UpdateBean>> update(@Url() String url);
    //----------课程接口 成长轨迹
    /**
     * 获取Domain
     *
     * @return
     */
    @GET("index/main/pre_domain")
    Observable<ResponseBean<DomainBean>> loadDomain();

    /**
     * 获取首页数据
     *
     * @return
     */
    @GET()
    Observable<ResponseBean<HomeBean>> loadHomeData(@Url() String url);
    /**
     * 获取直播页数据
     *
     * @return
     */
    @GET()
    Observable<ResponseBean<HomeBean>> loadLiveData(@Url() String url);

    /**
     * 获取练习页面数据
     *
     * @return
     */
    @GET()
    Observable<ResponseBean<HomeBean>> loadPracticeData(@Url() String url);

    /**
     * 获取课程标签数据
     *
     * @return
     */
    @GET()
    Observable<ResponseListBean<CourseBean>> loadCourseTabData(@Url() String url);

    /**
     * 获取直播列表数据
     *
     * @return
     */
    @POST()
    Observable<ResponseBean<CourseListWithTitleBean>> loadLiveListData(@Url() String url, @Body RequestBean request);

    /**
     * 获取练习/直播数据
     *
     * @return
     */
    @POST()
    Observable<ResponseListBean<PracticeBean>> loadPracticeListData(@Url() String url, @Body RequestBean request);


    /**
     * 获取评论数据
     *
     * @return
     */
    @POST()
    Observable<ResponseBean<CourseListWithTitleBean>> loadComment(@Url() String url, @Body RequestBean request);

    /**
     * 获取笔记数据
     *
     * @return
     */
    @POST()
    Observable<ResponseBean<CourseListWithTitleBean>> loadNoteData(@Url() String url, @Body RequestBean request);

    /**
     * 创建或编辑笔记
     *
     * @param request
     * @return
     */
    @POST()
    Observable<ResponseBean> createOrEditNote(@Url() String url, @Body RequestBean request);

    /**
     * 删除笔记
     *
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST()
    Observable<ResponseBean> deleteNote(@Url() String url, @Field("id") String id);

    /**
     * 评论或回复评论
     *
     * @param request
     * @return
     */
    @POST()
    Observable<ResponseBean> sendOrReplyComment(@Url() String url, @Body RequestBean request);

    //---------设置 关于 协议 意见反馈-------
    /**
     * 加入班级
     *
     * @param inviteCode 班级邀请码
     * @return
     */
    @FormUrlEncoded()
    @POST()
    Observable<ResponseBean<OneInfoBean>> joinClass(@Url String url, @Field("invite_code") String inviteCode);

    /**
     * 获取协议、意见接口
     *
     * @return
     */
    @FormUrlEncoded()
    @POST()
    Observable<ResponseBean<HtmlBean>> loadHtml(@Url String url, @Field("id") String id);

    /**
     * 获取关于协议页面数据
     *
     * @return
     */
    @GET()
    Observable<ResponseBean<AboutBean>> loadAboutData(@Url String url);

    /**
     * 点赞接口
     *
     * @param id
     * @return
     */

    @GET()
    Observable<ResponseBean> setLike(@Url String url, @Query("id") String id);
    //------------直播页面版本

    /**
     * 执行点播或直播
     *
     * @param id
     * @return
     */
    @FormUrlEncoded()
    @POST()
    Observable<ResponseBean<LivePlayBean>> loadLivePlayData(@Url String url, @Field("id") String id);

    /**
     * 获取白板数据
     *
     * @param id
     * @return
     */
    @FormUrlEncoded()
    @POST()
    Observable<ResponseBean<LivePlayBean>> loadWhiteboard(@Url String url, @Field("id") String id);

    /**
     * 获取搜索结果
     *
     * @return
     */
    @POST()
    Observable<ResponseBean<PagerBean<TbktBean>>> getSubjectData(@Url String url, @Body RequestBean body);

    //---------我的----成长轨迹

    /**
     * 获取用户答题档案
     *
     * @param ze_id      试题编号 (必要)
     * @param teacher_id 老师id
     * @return
     */
    @FormUrlEncoded()
    @POST
    Observable<ResponseBean<ProgressBean>> loadProgress(@Url String url, @Field("ze_id") String ze_id, @Field("teacher_id") String teacher_id);

    /**
     * 智能答疑-获取推荐老师
     *
     * @param ze_id 试题编号 (必要)
     * @return
     */
    @FormUrlEncoded()
    @POST
    Observable<ResponseBean<ProgressBean>> loadTrialTeacher(@Url String url, @Field("ze_id") String ze_id);

    /**
     * 智能答疑-请求问答服务
     *
     * @param ze_id      试题编号 (必要)
     * @param teacher_id 老师id
     * @return
     */
    @FormUrlEncoded()
    @POST
    Observable<ResponseBean<TrialBean>> loadQuestion(@Url String url, @Field("ze_id") String ze_id, @Field("teacher_id") String teacher_id);

    /**
     * 锁定试题
     *
     * @param ze_id 试题编号
     * @return
     */
    @FormUrlEncoded()
    @POST
    Observable<ResponseBean> lockQuestion(@Url String url, @Field("ze_id") String ze_id);

    /**
     * 写分-提交分数
     *
     * @param ze_id         试题编号 (必要)
     * @param user_id       答题用户
     * @param ysdt_stsxbh   题目序号
     * @param ysdt_pydf     评阅得分
     * @param ysdt_pizhu_img 评阅批注
     * @return
     */
    @FormUrlEncoded()
    @POST
    Observable<ResponseBean> commitScore(@Url String url, @Field("ze_id") String ze_id,
                                         @Field("user_id") String user_id,
                                         @Field("ysdt_stsxbh") String ysdt_stsxbh,
                                         @Field("ysdt_pydf") String ysdt_pydf,
                                         @Field("ysdt_pizhu_img") String ysdt_pizhu_img);

    /**
     * 获取学情统计数据
     *
     * @param ze_id      试卷id(必要)
     * @param user_id    用户id(非必要)
     * @return
     */
    @FormUrlEncoded()
    @POST
    Observable<ResponseBean<ChartBean>> loadStatistics(@Url String url,
                                                       @Field("ze_id") String ze_id,
                                                       @Field("user_id") String user_id);

    /**
     * 获取轮播图数据
     *
     * @param api
     * @return
     */
    @FormUrlEncoded()
    @POST()
    Observable<ResponseBean<PagerBean<BannerBean>>> getBannerData(@Url String url, @Field("api") String api);

    /**
     * 拍照搜题-智能题库
     *
     * @param infoCateId 分类id
     * @param limit      每页条数
     * @param page       页码
     * @return
     */
    @FormUrlEncoded()
    @POST()
    Observable<ResponseBean<PagerBean<BannerBean>>> loadShiXunListData(@Url String url,
                                                                       @Field("info_cateid") String infoCateId,
                                                                       @Field("limit") String limit,
                                                                       @Field("page") String page);

    /**
     * 练习页-我的试训
     *
     * @param user_id 用户id(非必要):传值时返回该用户的试训记录
     * @return
     */
    @FormUrlEncoded()
    @POST()
    Observable<ResponseBean<PagerBean<TrialBean>>> loadTrial(@Url String url, @Field("user_id") String user_id);

    /**
     * 获取拍照搜题首页 图文/视讯轮播图列表数据
     *
     * @return
     */
    @POST()
    Observable<ResponseBean<PagerBean<BannerBean>>> loadShiXunBannerData(@Url String url);

    /**
     * 获取拍照搜题首页 试训/视讯/图文分类
     *
     * @return
     */
    @POST()
    Observable<ResponseBean<PagerBean<CateBean>>> loadShiXunCategoryData(@Url String url);

    /**
     * 获取真题训练页面列表数据
     *
     * @param
     * @return
     */
    @POST()
    Observable<ResponseBean<Map<String, ClassSubjectBean>>> loadClassSubjectData(@Url String url, @Body RequestBean request);
    //---------我的---------

    /**
     * 获取孩子列表
     *
     * @return
     */
    @GET()
    Observable<ResponseBean<ChildBean>> loadChild(@Url String url);

    /**
     * 孩子账号+密码绑定
     *
     * @return
     */
    @FormUrlEncoded
    @POST()
    Observable<ResponseBean> bindChild(@Url String url,
                                       @Field("child_username") String child_username,
                                       @Field("child_password") String child_password);

    /**
     * 解绑孩子
     *
     * @param child_user_id ID
     * @return
     */

    @FormUrlEncoded
    @POST()
    Observable<ResponseBean> unbindChild(@Url String url, @Field("child_user_id") String child_user_id);

    //---智能题库---

    /**
     * 获取专属列表
     *
     * @param limit 条数
     * @return
     */

    @FormUrlEncoded
    @POST("qy/course/list_tuijian")
    Observable<ResponseBean<ListCourseWithPage>> loadSpecialData(@Field("limit") int limit);

    /**
     * 获取专属更多
     *
     * @param body
     * @return
     */

    @POST("qy/course/list")
    Observable<ResponseBean<ListCourseWithPage>> loadSpecialListData(@Body RequestBean body);

    //---VIP-----------

    /**
     * 获取家长端首页模块数据
     *
     * @return
     */

    @GET("/ebag/bigdata/parent_homepage")
    Observable<ResponseBean<BlockBean>> loadParentHomeData();

    /**
     * 添加错题到错题本
     *
     * @return
     */
    @POST()
    Observable<ResponseBean> addWrongQuestion(@Url String url, @Body RequestBean body);

    /**
     * 人脸认证
     *
     * @param body
     * @return
     */
    @POST("openapi/aliyun/cloudauth")
    Observable<ResponseBean<UserBean>> loadFace(@Body RequestBean body);

    /**
     * 更新人脸状态
     *
     * @return
     */
    @POST("user/cert/set")
    Observable<ResponseBean> loadFaceStatus();

    /**
     * 根据usid获取用户信息
     *
     * @param usid
     * @return
     */
    @FormUrlEncoded
    @POST("user/main/detail")
    Observable<ResponseBean<UserBean>> loginByUsid(@Field("usid") String usid);

    /**
     * 用户微信登录
     *
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST()
    Observable<ResponseBean<UserBean>> vxLogin(@Url String url, @Field("code") String code, @Field("state") String state);

    /**
     * 用户解绑微信
     *
     * @return
     */
    @POST()
    Observable<ResponseBean> unbindVx(@Url String url);

    /**
     * 搜索学校
     * @param keyword
     * @return
     */
    @FormUrlEncoded
    @POST()
    Observable<ResponseBean<PagerBean<SchoolBean>>> loadSchool(@Url String url, @Field("keyword") String keyword);

    /**
     * 上报观看时长
     * @param body
     * @return
     */
    @POST("kzkt/watched/watched")
    Observable<ResponseBean<WatchTimeBean>> watchTime(@Body RequestBean body);

    /**
     * 获取弹幕
     * @param body
     * @return
     */
    @POST("comment/question/danmu")
    Observable<ResponseBean<DanMuBean>> getDanMuData(@Body RequestBean body);

    //---------IM云平台-------

    @POST("openapi/jmessage/bozim/index.php")
    Observable<ResponseBean<IMExamBean>> imEvent(@Body IMBean body);


    /**
     * 使用aliyun apigateway
     * @return
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST
    Observable<OcrBean> loadOcr(@Url String url, @Header("Authorization") String appcode,@Body RequestBean body);

}
