/*
 * Runs the login, SMS-code and registration requests against two network APIs and publishes each
 * outcome through a LiveData field for the screen to observe. Login and registration both clear
 * the cached token before their request is sent.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorrenia.libcommon.base.ApiResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.data.SmsBean
import net.dorrenia.mysmartcampus.data.UserInfo
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.network.NetworkUcApi
import net.dorrenia.mysmartcampus.ui.login.LoginActivity
import net.dorrenia.mysmartcampus.utils.CacheUtil

class LoginViewModel : BaseViewModel() {

    /**
     * Holds the whole ApiResponse rather than a ResultState, so its observer must inspect the
     * result fields itself.
     */
    val loginResponse = MutableLiveData<ApiResponse<UserInfo>>()

    /**
     * Filled by request with the ResultState for each call, so one observer receives both
     * successes and errors.
     */
    val sendCodeResponse = MutableLiveData<ResultState<SmsBean>>()
    val registerResponse = MutableLiveData<ResultState<Any>>()

    /*
    登录页面逻辑
     */
    fun login(username: String, password: String, isShowLoading: Boolean = true) {
        requestNoCheck({
            //清空以前的缓存
            CacheUtil.setToken("")
            //请求登录
            val map = ArrayMap<String, String>().apply {
                // These map keys are the field names the login endpoint receives.
                put("user_name", username)
                put("user_password", password)
            }
            NetworkApi.INSTANCE.apiService.login(map)
        }, {
            //请求成功
            loginResponse.postValue(it)
        }, {
            //请求失败
            ToastUtils.showShort(it.errorMsg)
            // Any login failure shows the error, then opens LoginActivity unless it is the screen showing.
            if (ActivityUtils.getTopActivity() !is LoginActivity) ActivityUtils.startActivity(LoginActivity::class.java)
        }, isShowLoading)
    }

    fun sendCode(phoneNumber: String) {
        // The phone number is passed to getCode as given; no format check happens here.
        request({
            NetworkUcApi.INSTANCE.apiService.getCode(phoneNumber)
        }, sendCodeResponse, true)
    }

    fun register(userName: String,pwd:String,phone:String){
        request({
            // Clears any cached token before registering, the same step login takes.
            CacheUtil.setToken("")
            NetworkUcApi.INSTANCE.apiService.register(userName,pwd,phone)
        },registerResponse,true)
    }
}
