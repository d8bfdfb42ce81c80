package net.dorrenia.mysmartcampus.api;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import net.dorrenia.mysmartcampus.bean.BannerBean;
import net.dorrenia.mysmartcampus.bean.BasicBean;
import net.dorrenia.mysmartcampus.bean.ChildBean;
import net.dorrenia.mysmartcampus.bean.CourseBean;
import net.dorrenia.mysmartcampus.bean.CourseBuyBean;
import net.dorrenia.mysmartcampus.bean.CourseInfoBean;
import net.dorrenia.mysmartcampus.bean.EmptyBean;
import net.dorrenia.mysmartcampus.bean.GradeBean;
import net.dorrenia.mysmartcampus.bean.Lunbo;
import net.dorrenia.mysmartcampus.bean.MenuBean;
import net.dorrenia.mysmartcampus.bean.MstpBean;
import net.dorrenia.mysmartcampus.bean.NewsBean;
import net.dorrenia.mysmartcampus.bean.OrderBean;
import net.dorrenia.mysmartcampus.bean.PagerBean;
import net.dorrenia.mysmartcampus.bean.PayBean;
import net.dorrenia.mysmartcampus.bean.PriceBean;
import net.dorrenia.mysmartcampus.bean.ProductBean;
import net.dorrenia.mysmartcampus.bean.RequestBean;
import net.dorrenia.mysmartcampus.bean.ResponseBean;
import net.dorrenia.mysmartcampus.bean.SchoolBean;
import net.dorrenia.mysmartcampus.bean.SmsBean;
import net.dorrenia.mysmartcampus.bean.UpdateBean;
import net.dorrenia.mysmartcampus.bean.UploadBean;
import net.dorrenia.mysmartcampus.bean.UrlBean;
import net.dorrenia.mysmartcampus.bean.UserBean;
import net.dorrenia.mysmartcampus.bean.ZhktIconBean;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * 服务端接口
 */
public interface SmartApi {
    /**
     * banner数据
     */
    @FormUrlEncoded
    @POST("site/slider/index")
    Observable<ResponseBean<PagerBean<BannerBean>>> getBannerData(@Field("demo") String demo);

    /**
     * 资讯数据
     */
    @FormUrlEncoded
    @POST("news/info/index")
    Observable<ResponseBean<PagerBean<NewsBean>>> getNewsData(
            @Field("limit") int limit,
            @Field("demo") String demo);

    /**
     * 资讯详情数据
     */
    @GET("news/info/detail")
    Observable<ResponseBean<PagerBean<NewsBean>>> getNewsDetail(@Query("ni_id") String id);

    /**
     * 更新数据
     */
    @POST("openapi/update/myjy.php?client=android")
    Observable<ResponseBean<UpdateBean>> update();

    /**
     * 学校信息
     */
    @POST("school/main/index")
    Observable<ResponseBean<PagerBean<SchoolBean>>> getSchool(@Body RequestBean bean);

    /**
     * 新用户-请求学校下的年级列表
     */
    @POST("school/main/grade")
    Observable<ResponseBean<PagerBean<GradeBean>>> getGrade(@Body RequestBean bean);

    /**
     * 获取短信验证码
     */
    @POST("sms/main/send")
    Observable<ResponseBean<SmsBean>> getforgetCode(@Body RequestBean bean);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("openapi/users/reg_student.php")
    Observable<ResponseBean<UserBean>> register(@FieldMap Map<String, String> params);

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("user/main/login")
    Observable<ResponseBean<UserBean>> login(
            @Field("user_name") String name,
            @Field("user_password") String password);

    /**
     * 创建学生
     */
    @POST("user/main/self_bind")
    Observable<ResponseBean<EmptyBean>> createdChild(@Body RequestBean bean);

    /**
     * 家长帮定学生
     */
    @FormUrlEncoded
    @POST("user/main/bind")
    Observable<ResponseBean<ChildBean>> bindChild(
            @Field("token") String token,
            @Field("idcard") String card,
            @Field("submit") String submit);

    /**
     * 我的孩子
     */
    @FormUrlEncoded
    @POST("user/main/my_bind")
    Observable<ResponseBean<ChildBean>> getChild(@Field("token") String token);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("feedback/suggestion/add")
    Observable<ResponseBean<EmptyBean>> feelback(@FieldMap Map<String, String> params);

    /**
     * 我的家长
     */
    @FormUrlEncoded
    @POST("user/main/bind_my")
    Observable<ResponseBean<ChildBean>> getParent(@Field("token") String token);

    /**
     * 上传文件
     */
    @Multipart
    @POST("upload/main/file")
    Observable<ResponseBean<UploadBean>> upload(@Part List<MultipartBody.Part> parts);

    /**
     * 上传基本资料
     */
    @POST("user/verification/edit")
    Observable<ResponseBean<EmptyBean>> uploadBasic(@Body RequestBean bean);

    /**
     * 绑定手机号
     */
    @POST("user/verification/edit")
    Observable<ResponseBean<EmptyBean>> bindPhone(@Body RequestBean bean);


    /**
     * 解绑定学生
     */
    @FormUrlEncoded
    @POST("user/main/unbind")
    Observable<ResponseBean<EmptyBean>> unbindChild(
            @Field("token") String token,
            @Field("son_user_id") String son_user_id);

    /**
     * 填的基本资料
     */
    @FormUrlEncoded
    @POST("user/verification/detail")
    Observable<ResponseBean<PagerBean<BasicBean>>> loadBasic(@Field("token") String token);

    /**
     * 更多页面-请求列表
     */
    @FormUrlEncoded
    @POST("mall/shop_products/index")
    Observable<ResponseBean<PagerBean<MenuBean>>> loadMenu(
            @Field("token") String token,
            @Field("demo") String demo);

    /**
     * 年级接口
     */
    @POST("index.php?mod=kzkt&action=course&do=getGrade")
    Observable<ResponseBean<PagerBean<GradeBean>>> loadGrade();

    /**
     * 支付方案页面
     */
    @GET("source/module/mall/mstp_zffa.json")
    Observable<ResponseBean<MstpBean>> getPlan();

    /**
     * 我的订单数据
     */
    @FormUrlEncoded
    @POST("mall/shop_trade_products/my_index")
    Observable<ResponseBean<PagerBean<ProductBean>>> orderList(@Field("token") String token);

    /**
     * 退款接口
     */
    @FormUrlEncoded
    @POST("mall/shop_trade/refund")
    Observable<ResponseBean<PagerBean<EmptyBean>>> refund(@Field("token") String token,
                                                          @Field("mst_id") String mst_id);

    /**
     * 上传订单接口
     */
    @FormUrlEncoded
    @POST("mall/shop_trade/add")
    Observable<ResponseBean<PayBean>> sendOrder(@FieldMap Map<String, String> params);

    /**
     * 请求科目数据
     */
    @POST("index.php?mod=kzkt&action=shop_products&do=index")
    Observable<ResponseBean<PagerBean<CourseBuyBean>>> getSubjects(@Body RequestBean r);

    /**
     * 科目详情请求
     */
    @POST("index.php?mod=kzkt&action=shop_products&do=detail")
    Observable<ResponseBean<CourseBuyBean>> getSubjectsDetail(@Body RequestBean r);

    /**
     * 底部菜单的网页地址
     */
    @POST("index.php?mod=bottom&action=menu&do=all")
    Observable<ResponseBean<UrlBean>> webUrl();

    /**
     * 获取验证码
     */
    @GET("openapi/sms/send.php")
    Observable<ResponseBean<SmsBean>> getCode(@Query("PhoneNumbers") String phoneNumbers);

    /**
     * 获取智慧课堂icon
     */
    @FormUrlEncoded
    @POST("index.php?mod=zhkt&action=icon&do=all")
    Observable<ResponseBean<ZhktIconBean>> zhkt(@Field("token") String token);

    /**
     * 使用忘记密码修改密码接口
     */
    @POST("user/main/reset_password")
    Observable<ResponseBean<UserBean>> forgetPwd(@Body RequestBean requestBean);

    /**
     * 使用个人中心修改密码接口
     */
    @POST("user/main/reset_my_password")
    Observable<ResponseBean<EmptyBean>> changePwd(@Body RequestBean requestBean);

    /**
     * 课程介绍界面的Url
     */
    @POST("index.php?mod=kzkt&action=course&do=detail")
    Observable<ResponseBean<CourseInfoBean>> getCourseDetail(@Body RequestBean r);

    /**
     * 得到支付课程的方式和价钱
     */
    @POST("index.php?mod=kzkt&action=shop_products&do=getPrice")
    Observable<ResponseBean<PriceBean>> getSumPrice(@Body RequestBean r);

    /**
     * 直播课界面的banner
     */
    @POST("index.php?mod=kzkt&action=course&do=getLunbo")
    Observable<ResponseBean<Lunbo>> getKzktBanner(@Body RequestBean r);

    /**
     * 课程列表请求
     */
    @POST("index.php?mod=kzkt&action=course&do=index")
    Observable<ResponseBean<PagerBean<CourseBean>>> loadCourse(@Body RequestBean bean);

    /**
     * 判断是否购买某件物品的接口
     */
    @FormUrlEncoded
    @POST("mall/shop_service/check_inservice")
    Observable<ResponseBean<PagerBean<OrderBean>>> isBuy(@Field("token") String token,
                                                         @Field("msp_id") String msp_id,
                                                         @Field("user_id") String user_id);

    /**
     * 商城二级界面数据
     */
    @FormUrlEncoded
    @POST("mall/shop_products/detail")
    Observable<ResponseBean<PagerBean<MenuBean>>> loadOrderDetail(@Field("token") String token,
                                                                  @Field("msp_id") String msp_id);

}
