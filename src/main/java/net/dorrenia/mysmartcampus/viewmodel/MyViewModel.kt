/*
 * Sends the account screen's server requests and publishes the results through LiveData fields.
 * Each public method builds one call against NetworkApi, or NetworkUcApi for account deletion. The
 * library's request helpers run that call and post the outcome to the matching field. Most fields
 * hold a ResultState, but user-info changes post the raw ApiResponse instead.
 */
package net.dorrenia.mysmartcampus.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorrenia.libcommon.base.ApiResponse
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.data.AboutResponse
import net.dorrenia.mysmartcampus.data.ServiceInfoResponse
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.network.NetworkUcApi

class MyViewModel : BaseViewModel() {
    val allServiceResponse: MutableLiveData<ResultState<ServiceInfoResponse>> = MutableLiveData()
    /**
     * Holds the unwrapped ApiResponse, so observers must check the server's result themselves.
     */
    val userInfoResponse: MutableLiveData<ApiResponse<Any>> = MutableLiveData()
    val editPwdResponse: MutableLiveData<ResultState<Any>> = MutableLiveData()
    val aboutResponse: MutableLiveData<ResultState<AboutResponse>> = MutableLiveData()
    val deleteAccountResponse: MutableLiveData<ResultState<Any>> = MutableLiveData()
    fun getAllService(){
        // Passing true shows a loading dialog while the call runs.
        request({ NetworkApi.INSTANCE.apiService.getAllService() },allServiceResponse,true)
    }

    /**
     * 修改用户信息
     */
    fun changeUserInfo(userName: String = "", userAvatar: String = "") {
        requestNoCheck({
            // Only non-empty arguments become form keys. For example, with userName "Li" and
            // userAvatar "", the map holds just the realname entry. With both empty, an empty map
            // is still sent.
            val map = HashMap<String, String>()
            //姓名
            if (userName.isNotEmpty()) map["user_main[user_realname]"] = userName
            //头像
            if (userAvatar.isNotEmpty()) map["user_main[user_avatar]"] = userAvatar
            NetworkApi.INSTANCE.apiService.changeUserInfo(map)
        }, {
            userInfoResponse.value = it
        }, isShowDialog = true)
    }

    /**
     * 修改密码
     */
    fun editPwd(oldPwd: String, newPwd: String) {
        request({
            // Insertion order keeps the old-password field ahead of the new one.
            val map = LinkedHashMap<String, String>()
            map["user_main[user_password_old]"] = oldPwd
            map["user_main[user_password_new]"] = newPwd
            NetworkApi.INSTANCE.apiService.changePwd(map)
        }, editPwdResponse, true)
    }

    /**
     * 关于我们
     */
    fun aboutUs() {
        // Passes false, so no loading dialog appears, unlike the other calls.
        request({ NetworkApi.INSTANCE.apiService.loadAboutData() }, aboutResponse, false)
    }

    /**
     * 删除当前账号
     */
    fun deleteAccount(userId: String){
        // Account deletion goes to NetworkUcApi rather than NetworkApi.
        request({ NetworkUcApi.INSTANCE.apiService.deleteAccount(userId) }, deleteAccountResponse, true)
    }
}
