/*
 * Runs two password-recovery requests: checkIdentity looks up a user name, and forgetPwd submits a
 * user name with a real name. Each call goes through the shared request helper, which publishes
 * its ResultState to its own LiveData for the screen to observe.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.data.ForgetPwdResponse
import net.dorrenia.mysmartcampus.data.SmsForgetPwdBean
import net.dorrenia.mysmartcampus.network.NetworkUcApi

class ForgetPwdViewModel: BaseViewModel() {
    val checkIdentityResponse = MutableLiveData<ResultState<SmsForgetPwdBean>>()
    val forgetPwdResponse = MutableLiveData<ResultState<ForgetPwdResponse>>()
    fun checkIdentity(userName: String){
        request({ NetworkUcApi.INSTANCE.apiService.checkIdentity(userName)},checkIdentityResponse,true)
    }
    fun forgetPwd(userName: String,userRealName: String){
        request({
            // The bracketed keys send user name and real name as fields of a userinfo group, and
            // type names the by-username mode.
            val requestMap = ArrayMap<String,String>().apply {
                put("type","byusername")
                put("userinfo[username]",userName)
                put("userinfo[realname]",userRealName)
            }
            NetworkUcApi.INSTANCE.apiService.forgetPwd(requestMap)
        }, forgetPwdResponse, true)
    }
}
