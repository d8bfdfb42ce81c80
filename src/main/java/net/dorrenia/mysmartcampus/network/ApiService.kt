/*
 * Declares the app's main Retrofit endpoints as suspend functions: login and profile edits, orders
 * and payment, VIP services, customer and agent registration forms, exam and wrong-question
 * analysis, addresses, invoices, teaching resources and share history. Most of them post a
 * form-encoded field map that the caller fills. All but one return the server's ApiResponse
 * envelope, which wraps a typed payload or a paged PageData list. NetworkApi builds the
 * implementation, and MyHeadInterceptor adds the site, api, client and token query parameters to
 * every call.
 */
package net.dorrenia.mysmartcampus.network

import com.dorrenia.libcommon.base.ApiResponse

import net.dorrenia.mysmartcampus.data.AboutResponse
import net.dorrenia.mysmartcampus.data.AddressBean
import net.dorrenia.mysmartcampus.data.AlyzWyxtDayResponse
import net.dorrenia.mysmartcampus.data.AlyzWyxtResponse
import net.dorrenia.mysmartcampus.data.AppBean
import net.dorrenia.mysmartcampus.data.ErrorBookAlyzResponse
import net.dorrenia.mysmartcampus.data.FamilyHomeTeach
import net.dorrenia.mysmartcampus.data.FamilyTeach
import net.dorrenia.mysmartcampus.data.FamilyTeachDetailResponse
import net.dorrenia.mysmartcampus.data.FiveTeach
import net.dorrenia.mysmartcampus.data.FiveTeachCategory
import net.dorrenia.mysmartcampus.data.FiveTeachDetailResponse
import net.dorrenia.mysmartcampus.data.HelpQuestionBean
import net.dorrenia.mysmartcampus.data.InvoiceBean
import net.dorrenia.mysmartcampus.data.JXSInfoResponse
import net.dorrenia.mysmartcampus.data.KHXXInfoResponse
import net.dorrenia.mysmartcampus.data.MnksAlyz
import net.dorrenia.mysmartcampus.data.OrderBean
import net.dorrenia.mysmartcampus.data.PageData
import net.dorrenia.mysmartcampus.data.ServiceInfoResponse
import net.dorrenia.mysmartcampus.data.ShareCode
import net.dorrenia.mysmartcampus.data.ShareHistory
import net.dorrenia.mysmartcampus.data.UpLoadBean
import net.dorrenia.mysmartcampus.data.UpdateBean
import net.dorrenia.mysmartcampus.data.UserInfo
import net.dorrenia.mysmartcampus.data.VipCheckResponse
import net.dorrenia.mysmartcampus.data.VipProduct
import net.dorrenia.mysmartcampus.data.WXPayBean
import net.dorrenia.mysmartcampus.data.XxdjInfoResponse
import net.dorrenia.mysmartcampus.data.ZnlxAlyzResponse

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Paths that start with "/" resolve from the host root and drop any path in the base URL. Paths
 * without it are appended to the base URL's path. For a base URL ending in /a/, "openapi/app" goes
 * to /a/openapi/app, but "/aboutus" goes to /aboutus.
 */
interface ApiService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("user/main/login")
    suspend fun login(@FieldMap params: Map<String, String>): ApiResponse<UserInfo>

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("user/main/edit")
    suspend fun changeUserInfo(@FieldMap params: Map<String, String>): ApiResponse<Any>

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/main/reset_my_password")
    suspend fun changePwd(@FieldMap params: Map<String, String>): ApiResponse<Any>

    /**
     * 获取apps
     */
    @POST("openapi/app")
    suspend fun getApps(): ApiResponse<List<AppBean>>

    /**
     * 添加错题
     */
    @FormUrlEncoded
    @POST("/yzy/tpctb/add")
    suspend fun addWrong(@FieldMap params: Map<String, String>): ApiResponse<Any>
    @FormUrlEncoded
    @POST
    suspend fun getSituation(@Url url:String,@Field("type") type:String): ApiResponse<ZnlxAlyzResponse>

    /**
     * 获取订单列表
     */
    @FormUrlEncoded
    @POST("/mall/shop_trade/index")
    suspend fun getOrderList(
        @FieldMap params: Map<String, String>
    ): ApiResponse<PageData<OrderBean>>
    /**
     * Payment details come back as a WXPayBean, and the trade is chosen only by whatever the
     * caller puts in params.
     */
    @FormUrlEncoded
    @POST("/mall/shop_trade/apply")
    suspend fun payOrder(
        @FieldMap params: Map<String, String>
    ): ApiResponse<WXPayBean>
    /**
     * This posts to the same path and parses the same page type as getOrderList. The two differ
     * only in the fields each caller puts in the map.
     */
    @FormUrlEncoded
    @POST("/mall/shop_trade/index")
    suspend fun getShareOrder(
        @FieldMap params: Map<String, String>
    ): ApiResponse<PageData<OrderBean>>
    /**
     * This is a relative path, so it sits under the base URL's path. The single "bg" form field is
     * sent under that exact name.
     */
    @FormUrlEncoded
    @POST("openapi/shareapp.php")
    suspend fun getShareCode(@Field("bg")bg:String): ApiResponse<ShareCode>
    /**
     * Neither of these two calls has its own parameters, so the only request data is the query
     * string that MyHeadInterceptor appends.
     */
    @POST("/mall/shop_products/xgcp")
    suspend fun getVipProducts(): ApiResponse<List<VipProduct>>
    /**
     * The payload is one ServiceInfoResponse covering all services, not a paged list.
     */
    @POST("/mall/shop_service/inservice_all")
    suspend fun getAllService(): ApiResponse<ServiceInfoResponse>

    @GET("/aboutus")
    suspend fun loadAboutData(): ApiResponse<AboutResponse>
    /**
     * Both ids are sent as form fields under the names msp_id and user_id, taken as given.
     */
    @FormUrlEncoded
    @POST("/mall/shop_service/check_inservice")
    suspend fun checkInService(@Field("msp_id")msp_id:String,@Field("user_id")user_id:String): ApiResponse<VipCheckResponse>
    /**
     * Both statistics calls take a caller-built map. This one hits zygl_stat/user, and the next
     * one hits zygl_stat/user_day.
     */
    @FormUrlEncoded
    @POST("/khfw/zygl_stat/user")
    suspend fun getAlyzWyxt(
        @FieldMap params: Map<String, String>
    ): ApiResponse<AlyzWyxtResponse>
    @FormUrlEncoded
    @POST ("/khfw/zygl_stat/user_day")
    /**
     * The day-level variant parses into AlyzWyxtDayResponse rather than AlyzWyxtResponse.
     */
    suspend fun getAlyzWyxtByDay(
        @FieldMap params: Map<String, String>
    ): ApiResponse<AlyzWyxtDayResponse>
    /**
     * 文件上传
     */
    @Multipart
    @POST("upload/main/file")
    suspend fun upload(@Part partList: List<MultipartBody.Part>): ApiResponse<UpLoadBean>

    /**
     * 发送短信
     */
    @FormUrlEncoded
    @POST("/openapi/sms/send.php")
    suspend fun sendSms(
        @Field("type") type: String = "rstpwd",
        @Field("PhoneNumbers") phone: String
    ): ApiResponse<KHXXInfoResponse>

    /**
     * 检测版本更新
     */
    @FormUrlEncoded
    @POST("/update")
    suspend fun update(
        @FieldMap params: Map<String, String>
    ): ApiResponse<UpdateBean>
    /**
     * 获取客户信息登记表
     */
    @POST("szbz/khxxdj/apply_detail")
    suspend fun getKHXX(): ApiResponse<KHXXInfoResponse>
    /**
     * Adding a registration form returns no typed payload, so callers can only check the envelope.
     * The edit call below returns the updated KHXXInfoResponse.
     */
    @FormUrlEncoded
    @POST("/szbz/khxxdj/apply_add")
    suspend fun addKHXX(@FieldMap params: Map<String, String>): ApiResponse<Any>
    /**
     * The map must carry every field the server needs to update the form, because nothing is added
     * here besides the interceptor's query parameters.
     */
    @FormUrlEncoded
    @POST("/szbz/khxxdj/apply_edit")
    suspend fun editKHXX(@FieldMap params: Map<String, String>): ApiResponse<KHXXInfoResponse>

    /**
     * 获取经销商信息
     */
    @FormUrlEncoded
    @POST("/openapi/szbz/xxdj")
    suspend fun getJxsInfo(@Field("do")doStr: String = "get_sscsjxstd",
                           @Field("phone")phone: String): ApiResponse<JXSInfoResponse>

    /**
     * 获取代理商信息
     */
    @FormUrlEncoded
    @POST("/openapi/szbz/xxdj")
    suspend fun getDLSXXDJInfo(@Field("do")doStr: String = "get_apply_data"): ApiResponse<XxdjInfoResponse>
    /**
     * This shares its endpoint with getJxsInfo and getDLSXXDJInfo, which choose their operation
     * through a default "do" field. Here no "do" is added, so params is the whole form body.
     */
    @FormUrlEncoded
    @POST("/openapi/szbz/xxdj")
    suspend fun submitDLSXXDJInfo(@FieldMap params: Map<String, String>): ApiResponse<Any>

    /**
     * 题目分析
     */
    @POST
    suspend fun getErrorBookAlyz(@Url url:String):
            ApiResponse<ErrorBookAlyzResponse>
    /**
     * The exam analysis uses a fixed path and a field map. The error-book analysis above takes its
     * full URL from the caller instead.
     */
    @FormUrlEncoded
    @POST("/yzy/main/moni_exam")
    suspend fun getMoniExamAlyz(@FieldMap params: Map<String, String>):
            ApiResponse<PageData<MnksAlyz>>

    /**
     * 获取地址列表
     */
    @FormUrlEncoded
    @POST("/user/address/index")
    suspend fun getAddressList(@FieldMap params: Map<String, String>):
            ApiResponse<PageData<AddressBean>>
    /**
     * Add and edit both return an untyped payload. Which address gets edited depends only on the
     * fields in the map.
     */
    @FormUrlEncoded
    @POST("/user/address/add")
    suspend fun addAddress(@FieldMap params: Map<String, String>):
            ApiResponse<Any>
    @FormUrlEncoded
    @POST("/user/address/edit")
    suspend fun editAddress(@FieldMap params: Map<String, String>):
            ApiResponse<Any>

    /**
     * 获取发票信息
     */
    @FormUrlEncoded
    @POST("/mall/shop_trade_invoice/index")
    suspend fun getInvoiceList(@FieldMap params: Map<String, String>):
            ApiResponse<PageData<InvoiceBean>>
    /**
     * The result is untyped, so success can only be read from the ApiResponse envelope.
     */
    @FormUrlEncoded
    @POST("/mall/shop_trade_invoice/add")
    suspend fun addInvoice(@FieldMap params: Map<String, String>):
            ApiResponse<Any>

    /**
     * This path has no leading slash, so it is appended to the base URL's path.
     */
    @FormUrlEncoded
    @POST("khfw/zygl/index")
    suspend fun getFiveTeachList(@FieldMap params: Map<String, String>):
            ApiResponse<PageData<FiveTeach>>
    /**
     * The category tree comes back inside a PageData wrapper, the same type as the paged lists.
     */
    @FormUrlEncoded
    @POST("khfw/zyfz/list_tree")
    suspend fun getFiveTeachCategory(@FieldMap params: Map<String, String>):
            ApiResponse<PageData<FiveTeachCategory>>
    /**
     * This only records a view on the server. Its untyped result carries no data back.
     */
    @FormUrlEncoded
    @POST("/khfw/zygl_view_log/add")
    suspend fun addViewLog(@FieldMap params: Map<String, String>):
            ApiResponse<Any>

    /**
     * The detail is fetched by the single kzy_id form field. addZan below posts the same field.
     */
    @FormUrlEncoded
    @POST("/khfw/zygl/detail")
    suspend fun getFiveTeachDetail(@Field("kzy_id")kzy_id: String): ApiResponse<FiveTeachDetailResponse>
    /**
     * This posts a like for the resource whose id is kzy_id.
     */
    @FormUrlEncoded
    @POST("/khfw/zygl/set_zan")
    suspend fun addZan(@Field("kzy_id")kzy_id: String): ApiResponse<Any>

    /**
     * 获取家庭教育数据
     */
    @FormUrlEncoded
    @POST("kzkt/jtjy/list_tuijian")
    suspend fun getFamilyHomeTeachList(@FieldMap params: Map<String, String>):
            PageData<FamilyHomeTeach>
    /**
     * getFamilyHomeTeachList above has no ApiResponse wrapper, so Gson maps the top-level JSON
     * straight into PageData. This list and the detail below expect the envelope.
     */
    @FormUrlEncoded
    @POST("kzkt/jtjy/index")
    suspend fun getFamilyTeachList(@FieldMap params: Map<String, String>):
            ApiResponse<PageData<FamilyTeach>>
    /**
     * The item is chosen by fields in the caller's map, not by a typed id parameter.
     */
    @FormUrlEncoded
    @POST("/kzkt/jtjy/detail")
    suspend fun getFamilyTeachDetail(@FieldMap params: Map<String, String>):
            ApiResponse<FamilyTeachDetailResponse>

    /**
     * 获取分享历史记录
     */
    @FormUrlEncoded
    @POST("/szbz/share/mydls_list")
    suspend fun getShareHistoryDLS(@FieldMap params: Map<String, String>):
            ApiResponse<PageData<ShareHistory>>
    /**
     * Both share-history lists parse into PageData<ShareHistory>. This path has no leading slash,
     * unlike the agent list above, so it resolves under the base URL's path.
     */
    @FormUrlEncoded
    @POST("szbz/share/mykh_list")
    suspend fun getShareHistoryKH(@FieldMap params: Map<String, String>):
            ApiResponse<PageData<ShareHistory>>

    /**
     * 获取常见问题列表
     */
    @FormUrlEncoded
    @POST("/szbz/help_cjwt/index")
    suspend fun getHelpQuestion(@FieldMap params: Map<String, String>):
            ApiResponse<PageData<HelpQuestionBean>>

    /**
     * 校验身份信息
     */
    @FormUrlEncoded
    @POST("/openapi/idn.php")
    suspend fun checkId(@FieldMap params: Map<String, String>):
            ApiResponse<Any>


}
