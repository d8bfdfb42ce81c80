/*
 * Loads home-screen data over the network and publishes each result to its own LiveData for the UI
 * to observe. Four calls go through the request helper and arrive wrapped in ResultState. The
 * token call uses requestNoCheck, posting the bare response on success and showing a toast on
 * failure. Several request blocks read the user or grade from CacheUtil when they run, so what
 * they send depends on what was cached at that moment.
 */
package net.dorrenia.mysmartcampus.viewmodel

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonObject
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.ext.requestNoCheck
import me.hgj.jetpackmvvm.network.AppException
import me.hgj.jetpackmvvm.state.ResultState
import net.dorrenia.mysmartcampus.data.FZDTokenResponse
import net.dorrenia.mysmartcampus.data.FiveTeach
import net.dorrenia.mysmartcampus.data.GradeInfoResponse
import net.dorrenia.mysmartcampus.data.PageData
import net.dorrenia.mysmartcampus.data.SubjectResponse
import net.dorrenia.mysmartcampus.data.VipCheckResponse
import net.dorrenia.mysmartcampus.network.NetworkApi
import net.dorrenia.mysmartcampus.network.NetworkFZDkApi
import net.dorrenia.mysmartcampus.network.NetworkUcApi
import net.dorrenia.mysmartcampus.utils.CacheUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class HomeViewModel : BaseViewModel() {

    val homeHotResponse = MutableLiveData<ResultState<PageData<FiveTeach>>>()
    val gradeInfoResponse = MutableLiveData<ResultState<GradeInfoResponse>>()
    /**
     * Not wrapped in ResultState, because only successful token responses are posted here;
     * failures appear as a toast instead.
     */
    val fzdTokenResponse = MutableLiveData<FZDTokenResponse>()
    val fzdVipCheckResponse = MutableLiveData<ResultState<VipCheckResponse>>()

    val subjectInfoResponse = MutableLiveData<ResultState<SubjectResponse>>()

    val gradeChane = MutableLiveData<Any>()

    fun fzdVipCheck(){
        request(
            {
                val userInfo = CacheUtil.getUserInfo()
                // A missing user or user_id is sent as an empty string, so the request still goes
                // out rather than failing locally.
                NetworkApi.INSTANCE.apiService.checkInService("1",userInfo?.user_id.orEmpty())
            },
            fzdVipCheckResponse,true
        )
    }

    /**
     * With the defaults, getHomeHotList("3") asks for page=1, limit=100 and kzz_id=3, sorted by
     * kzy_lll in descending order.
     */
    fun getHomeHotList(id:String,page:Int = 1,limit:Int = 100) {
        request(
            {
                val requestMap = ArrayMap<String, String>()
                requestMap["page"] = page.toString()
                requestMap["limit"] = limit.toString()
                requestMap["kzz_id"] = id
                requestMap["order_by"] = "kzy_lll"
                requestMap["order_type"] = "desc"
                NetworkApi.INSTANCE.apiService.getFiveTeachList(requestMap)
            },
            homeHotResponse
        )
    }

    fun getGrade(){
        request(
            {
                NetworkUcApi.INSTANCE.apiService.getGrade("1")
            },
            gradeInfoResponse
        )
    }

    fun getSubject(){
        request(
            {
                val grade = CacheUtil.getGrade()
                // If no grade is cached, the subject list is requested with an empty grade id.
                NetworkUcApi.INSTANCE.apiService.getSubject(grade?.grade_id?.toString().orEmpty())
            },
            subjectInfoResponse
        )
    }

    fun getFZDToken(){
        requestNoCheck(
            {
                val userInfo = CacheUtil.getUserInfo()
                // Without a cached mask id there is no phone to ask for, so no request is sent and
                // the error toast shows instead.
                val phone = userInfo?.mask_id
                if (phone.isNullOrEmpty()) throw AppException(-1, "用户信息缺失，请重新登录")
                val json = JsonObject()
                json.addProperty("grantType", "client_credentials")
                json.addProperty("phone", phone)
                json.addProperty("appId", "YOUR_FZD_APP_ID")
                // The timestamp is the current epoch milliseconds as text, so it is taken fresh on
                // every call.
                json.addProperty("timestamp", System.currentTimeMillis().toString())
                val body =
                    json.toString().toRequestBody("application/json;charset=utf-8".toMediaType())
                NetworkFZDkApi.INSTANCE.apiService.getFZDToken(body)
            },{
                // Only a successful result updates this LiveData, so observers see no change when
                // the request fails.
                fzdTokenResponse.postValue(it)
            },{
                ToastUtils.showShort("获取token失败:"+it.errorMsg)
            },true
        )

    }
}
