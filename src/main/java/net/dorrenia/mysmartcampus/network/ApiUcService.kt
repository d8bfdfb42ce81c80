/*
 * Declares the Retrofit calls for account registration, password recovery, SMS codes, grade and
 * subject lookup, account deletion and role lookup. Each call has fixed parameters, some with
 * defaults, and each returns an ApiResponse envelope.
 */
package net.dorrenia.mysmartcampus.network

import com.dorrenia.libcommon.base.ApiResponse

import net.dorrenia.mysmartcampus.data.ForgetPwdResponse
import net.dorrenia.mysmartcampus.data.GradeInfoResponse
import net.dorrenia.mysmartcampus.data.SmsBean
import net.dorrenia.mysmartcampus.data.SmsForgetPwdBean
import net.dorrenia.mysmartcampus.data.SubjectResponse

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getCode and sendSms both send a GET to the same SMS path, as query parameters. They differ only
 * in the default type, "bind" or "rstpwd". ApiService.sendSms posts to that same path as a form
 * instead. Because type has a default and comes after the phone number, a call with just the
 * number uses the default type.
 */
interface ApiUcService {

    /**
     * 注册账户
     */
    @FormUrlEncoded
    @POST("/user/main/reg_parent")
    suspend fun register(
        @Field("username") userName: String,
        @Field("password") pwd: String,
        @Field("phone") phone: String
    ): ApiResponse<Any>

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("/user/main/findpwd")
    suspend fun forgetPwd(
        @FieldMap params: Map<String, String>
    ): ApiResponse<ForgetPwdResponse>

    /**
     * 获取验证码
     */
    @GET("/openapi/sms/send.php")
    suspend fun getCode(@Query("PhoneNumbers") phoneNumber: String,@Query("type") type:String="bind"): ApiResponse<SmsBean>

    /**
     * 发送短信
     */
    @GET("/openapi/sms/send.php")
    suspend fun sendSms(@Query("PhoneNumbers") phoneNumber: String,@Query("type") type:String="rstpwd"): ApiResponse<SmsBean>
    /**
     * 获取年级信息
     */
    @FormUrlEncoded
    @POST("/school/main/qqyxt2023_grade")
    suspend fun getGrade(@Field("group")group: String): ApiResponse<GradeInfoResponse>

    /**
     * 获取科目信息
     */
    @POST("/school/main/qqyxt2023_subject")
    @FormUrlEncoded
    suspend fun getSubject(@Field("grade_id")grade_id: String): ApiResponse<SubjectResponse>

    /**
     * 注销账号
     */
    @POST("/user/main/delete")
    @FormUrlEncoded
    suspend fun deleteAccount(@Field("user_id")user_id: String,
                              @Field("check") check:String="app"): ApiResponse<Any>

    /**
     * 获取用户角色
     */
    @FormUrlEncoded
    @POST("/user/main/get_role")
    suspend fun checkIdentity(
        @Field("username") userName: String,
        @Field("for") forget:String="forgetpwd"
    ): ApiResponse<SmsForgetPwdBean>


}
